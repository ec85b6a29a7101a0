package com.zennomex.hrms.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ColleagueSearchBeanBiz {

  private ArrayList<ColleagueSearchBean> colleagueList = new ArrayList<>();

  public ArrayList<ColleagueSearchBean> pareJson(String json) {

    // If parsing throws, the list from the last successful call is returned, or an empty list if
    // none succeeded.
    try {
      colleagueList = new Gson().fromJson(
          new JsonParser().parse(json)
              .getAsJsonObject()
              .getAsJsonArray("rows"),
          new TypeToken<ArrayList<ColleagueSearchBean>>() {
          }.getType()
      );
    } catch (Exception e) {
      e.printStackTrace();
    }
    return colleagueList;
  }
}
