/*
 * Receives list data from a web page. setListViewData parses a JSON object whose "data" array
 * holds an iconUrl, title and targetUrl for each entry, then posts the built list to the UI
 * thread, where it replaces dataList and a new adapter is set on the ListView. Tapping a row opens
 * BaseOpenNetViewActivity with that row's targetUrl.
 */
package com.zennomex.hrms.bean;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ListView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.adapter.CommonAdapter;
import com.zennomex.hrms.adapter.ViewHolder;
import com.zennomex.hrms.base.BaseOpenNetViewActivity;
import com.zennomex.hrms.utils.ImageLoadUtils;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;

import java.util.ArrayList;

import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript interface that fills a ListView with items sent from the web page.
 */
public class CustomListviewJsMethodBean {

  private ListView mListview;
  private SystemWebView mSystemWebview;
  private ArrayList<DynamicListItemBean> dataList;

  public CustomListviewJsMethodBean(ListView mListview, SystemWebView mSystemWebview) {
    this.mListview = mListview;
    this.mSystemWebview = mSystemWebview;
  }

  @JavascriptInterface
  public void setListViewData(String jsonStr) {
    // Built in a local final list so the Runnable can capture it; dataList is assigned only inside
    // the Runnable, on the UI thread.
    final ArrayList<DynamicListItemBean> list = new ArrayList<DynamicListItemBean>();
    try {
      JSONObject jsonObject = new JSONObject(jsonStr);
      JSONArray jsonArray = jsonObject.getJSONArray("data");
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject obj = jsonArray.getJSONObject(i);
        String iconUrl = obj.getString("iconUrl");
        String title = obj.getString("title");
        String targetUrl = obj.getString("targetUrl");
        DynamicListItemBean dynamicListItemBean = new DynamicListItemBean();
        dynamicListItemBean.setmIconUrl(iconUrl);
        dynamicListItemBean.setmTitle(title);
        dynamicListItemBean.setmTagetUrl(targetUrl);
        list.add(dynamicListItemBean);
      }
      // Methods marked @JavascriptInterface are called on a WebView background thread, and views
      // must be changed on the main thread, hence the hand-off.
      Utils.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          dataList = list;
          setAdapter();
        }
      });
    } catch (JSONException e) {
      // A missing key in any entry, for example one without "targetUrl", aborts the whole call
      // before anything is posted, so the ListView keeps its previous items.
      e.printStackTrace();
    }
  }

  private void setAdapter() {
    // Without a ListView nothing is shown, though dataList still holds the latest list.
    if (mListview == null) {
      return;
    }
    mListview.setAdapter(new CommonAdapter<DynamicListItemBean>(Utils.getContext(), dataList,
        R.layout.layout_dymanic_listview_item) {
      @Override
      public void convert(ViewHolder helper, final DynamicListItemBean item, int position) {

        helper.setTextView(R.id.id_dynamic_listivew_title, item.getmTitle());
        ImageView imageView = (ImageView) helper.getViewById(R.id.id_dynamic_listivew_icon);
        if (!StringUtils.isEmpty(item.getmIconUrl())) {
          ImageLoadUtils.loadImage(item.getmIconUrl(), imageView, R.drawable.application_banner);
        }
        // The listener is set on the whole row each time it is bound, so a recycled row opens the
        // item now shown in it.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onClickToOther(item);
          }
        });
      }
    });
  }

  private void onClickToOther(DynamicListItemBean item) {
    Intent intent = new Intent();
    intent.setClass(Utils.getContext(), BaseOpenNetViewActivity.class);
    intent.putExtra("target_url", item.getmTagetUrl());
    // This flag is required when starting an activity from a context that is not an Activity, and
    // Utils.getContext() is not known to be one.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Utils.getContext().startActivity(intent);
  }
}
