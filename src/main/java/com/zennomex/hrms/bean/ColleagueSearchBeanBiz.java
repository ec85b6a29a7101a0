/*
 * Turns a JSON reply into a list of ColleagueSearchBean with Gson, reading the array under the
 * top-level "rows" key.
 */
package com.zennomex.hrms.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ColleagueSearchBeanBiz {

  private ArrayList<ColleagueSearchBean> colleagueList = new ArrayList<>();

  public ArrayList<ColleagueSearchBean> pareJson(String json) {

    // If parsing throws, an empty list is returned.
    try {
      // If "rows" is absent, Gson is handed a null element and returns null, so callers can
      // receive null rather than an empty list.
      colleagueList = new Gson().fromJson(
          new JsonParser().parse(json)
              .getAsJsonObject()
              .getAsJsonArray("rows"),
          new TypeToken<ArrayList<ColleagueSearchBean>>() {
          }.getType()
      );
    } catch (Exception e) {
      e.printStackTrace();
      colleagueList = new ArrayList<>();
    }
    return colleagueList;
  }
}
