/*
 * Receives card data from a web page. setListViewData parses a "data" array whose entries each
 * need iconUrl, title, targetUrl, author, count, type and height, then posts the list to the UI
 * thread, where setAdapter shows it in a two-column vertical staggered grid. As in the ListView
 * variant, a missing or mistyped field in any entry raises JSONException and drops the whole call.
 */
package com.zennomex.hrms.bean;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.webkit.JavascriptInterface;

import com.zennomex.hrms.adapter.DividerItemDecoration;
import com.zennomex.hrms.adapter.DynamicRecyclerViewAdapter;
import com.zennomex.hrms.utils.Utils;

import java.util.ArrayList;

import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript interface that fills a RecyclerView with items sent from the web page.
 */
public class CustomRecyclerViewJsMethodBean {

  private RecyclerView mRecyclerView;
  private SystemWebView mSystemWebview;
  private ArrayList<DynamicListItemBean> dataList;
  private boolean mDividerAdded;

  public CustomRecyclerViewJsMethodBean(RecyclerView mRecyclerView, SystemWebView mSystemWebview) {
    this.mSystemWebview = mSystemWebview;
    this.mRecyclerView = mRecyclerView;
  }

  @JavascriptInterface
  public void setListViewData(String jsonStr) {
    final ArrayList<DynamicListItemBean> list = new ArrayList<DynamicListItemBean>();
    try {
      JSONObject jsonObject = new JSONObject(jsonStr);
      JSONArray jsonArray = jsonObject.getJSONArray("data");
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject obj = jsonArray.getJSONObject(i);
        String iconUrl = obj.getString("iconUrl");
        String title = obj.getString("title");
        String targetUrl = obj.getString("targetUrl");
        String author = obj.getString("author");
        String count = obj.getString("count");
        String type = obj.getString("type");
        // getInt accepts a JSON number or a numeric string, so 240 and "240" both give 240; a
        // value like "tall" throws and aborts the call.
        int height = obj.getInt("height");
        DynamicListItemBean dynamicListItemBean = new DynamicListItemBean();
        dynamicListItemBean.setmIconUrl(iconUrl);
        dynamicListItemBean.setmTitle(title);
        dynamicListItemBean.setmTagetUrl(targetUrl);
        dynamicListItemBean.setHeight(height);
        dynamicListItemBean.setmAuthor(author);
        dynamicListItemBean.setmCount(count);
        dynamicListItemBean.setmType(type);
        list.add(dynamicListItemBean);
      }
      // The JavaScript call arrives off the main thread, so both the dataList swap and all
      // RecyclerView changes are posted to the UI thread.
      Utils.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          dataList = list;
          setAdapter();
        }
      });
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * This runs on every call from the page. The layout manager, animator and adapter are replaced,
   * while the divider decoration is added only on the first call.
   */
  private void setAdapter() {

    mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    // A new adapter on each call discards the previous one and its items.
    DynamicRecyclerViewAdapter recyclerViewAdapter = new DynamicRecyclerViewAdapter(dataList);
    mRecyclerView.setAdapter(recyclerViewAdapter);
    // RecyclerView keeps every decoration added to it, so adding one per call would stack them and
    // widen the spacing each time the page sends data.
    if (!mDividerAdded) {
      mRecyclerView.addItemDecoration(new DividerItemDecoration(16));
      mDividerAdded = true;
    }
  }

}
