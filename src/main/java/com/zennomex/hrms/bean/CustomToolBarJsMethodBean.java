/*
 * Lets JavaScript in a Cordova SystemWebView drive a CustomHeaderToolBar. Each bridge method
 * receives a string from the page, turns it into the type the toolbar setter wants
 * (Boolean.parseBoolean, Integer.parseInt or a JSON parse) and applies it. Both fields are set
 * once by the constructor and shared by every method. setPopwindowData is the one two-way path: it
 * builds a list of PopwindowDataBean menu items from JSON and hands it to the toolbar, and when
 * the user picks an item the toolbar's callback runs JavaScript back in the page with the chosen
 * position.
 */
package com.zennomex.hrms.bean;

import android.view.View;
import android.webkit.JavascriptInterface;

import com.zennomex.hrms.utils.LogUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.CustomHeaderToolBar;

import java.util.ArrayList;

import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置自定义ToolBar的属性  js调用方法类
 */
public class CustomToolBarJsMethodBean {
    /**
     * Target of every setter below; each change is applied to this one toolbar instance.
     */
    private CustomHeaderToolBar customHeaderToolBar;
    /**
     * Used only to send the popup selection back to the page through a javascript: URL.
     */
    private SystemWebView systemWebView;

    /**
     * Neither reference is checked here; a null shows up later as a NullPointerException inside
     * the bridge method or its Runnable.
     */
    public CustomToolBarJsMethodBean(CustomHeaderToolBar customHeaderToolBar, SystemWebView systemWebView) {
        this.customHeaderToolBar = customHeaderToolBar;
        this.systemWebView = systemWebView;
    }

    /**
     * JS bridge calls arrive off the main thread, so each view change here is handed to
     * Utils.runOnUiThread. The string must be a plain integer: any other value is ignored.
     * The value is treated as pixels and converted with Utils.px2dp.
     */
    @JavascriptInterface
    public void setHeight(final String heightJs) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int height;
                try {
                    height = Integer.parseInt(heightJs);
                } catch (NumberFormatException e) {
                    return;
                }
                customHeaderToolBar.setHeight(Utils.px2dp(height));
            }
        });
    }

    @JavascriptInterface
    public void setIsShowTitle(final String status) {
        // Logged on the calling bridge thread, before the change is queued.
        LogUtils.error("方法执行了  setIsShowTitle" + status);
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // parseBoolean gives true only for "true" in any letter case; "1", "yes" or null
                // all give false, so the title is hidden for them.
                customHeaderToolBar.setIsShowTitle(Boolean.parseBoolean(status));
            }
        });
    }

    @JavascriptInterface
    public void setIsShowPopWindow(final String status) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customHeaderToolBar.setIsShowPopWindow(Boolean.parseBoolean(status));
            }
        });
    }

    @JavascriptInterface
    public void setRightMenuText(final String text) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The text is passed on unchanged, null included.
                customHeaderToolBar.setRightMenuText(text);
            }
        });
    }

    @JavascriptInterface
    public void setmTabTextLeft(final String mTabTextLeft) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customHeaderToolBar.setmTabTextLeft(mTabTextLeft);
            }
        });
    }


    @JavascriptInterface
    public void setmTabTextRight(final String mTabTextRight) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customHeaderToolBar.setmTabTextRight(mTabTextRight);
            }
        });
    }


    /**
     * Like the setters above, the three below hand the toolbar change to the main thread.
     */
    @JavascriptInterface
    public void setIsShowRightMenuText(final String s) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customHeaderToolBar.setIsShowRightMenuText(Boolean.parseBoolean(s));
            }
        });
    }

    @JavascriptInterface
    public void setIsShowTab(final String s) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customHeaderToolBar.setIsShowTab(Boolean.parseBoolean(s));
            }
        });
    }


    @JavascriptInterface
    public void setisShowMenu(final String s) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customHeaderToolBar.setisShowMenu(Boolean.parseBoolean(s));
            }
        });
    }


    @JavascriptInterface
    public void setTitleText(final String text) {
        LogUtils.infor("zhix l setTitleText");
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customHeaderToolBar.setTitleText(text);
            }
        });

    }

    /***
     * 设置右上角菜单展开详情
     */
    @JavascriptInterface
    public void setPopwindowData(String s) {
        LogUtils.infor("这里执行了 setPopwindowData");
        try {
            // Expected shape: {"title": ..., "data": [{"text": ..., "icon": ...}, ...]}. A missing
            // key or malformed JSON throws JSONException, which lands in the catch at the end, so
            // neither the menu text nor the popup is changed.
            JSONObject jsonObject = new JSONObject(s);
            JSONArray datas = jsonObject.getJSONArray("data");
            final String title = jsonObject.getString("title");
            ArrayList<PopwindowDataBean> data = new ArrayList<>();
            // An empty "data" array yields an empty list, which is still passed to the toolbar.
            for (int i = 0; i < datas.length(); i++) {
                // Each element must be a JSON object; any other value makes this cast throw
                // ClassCastException, which the JSONException catch does not handle.
                JSONObject jsonOBJ = (JSONObject) datas.get(i);
                String text = jsonOBJ.getString("text");
                String icon = jsonOBJ.getString("icon");
                PopwindowDataBean popwindowDataBean = new PopwindowDataBean();
                popwindowDataBean.setText(text);
                popwindowDataBean.setIconUrl(icon);
                data.add(popwindowDataBean);
            }
            // The popup title becomes the right-hand menu text, switched to the main thread like
            // the simple setters.
            Utils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    customHeaderToolBar.setRightMenuText(title);
                }
            });
            // The callback's position string is the only value forwarded to the page when an item
            // is chosen.
            customHeaderToolBar.setPopWindow(data, new CustomHeaderToolBar.DataSelectCallBack() {
                @Override
                public void success(String position) {
                    final String data = position;
                    Utils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The position is inserted unquoted, so a position of "2" runs
                            // openNotificationInAndroidCallback(2) and the page receives a number;
                            // loadUrl is posted through the Handler from Utils.getHandler().
                            systemWebView.loadUrl("javascript:navigator.notification.openNotificationInAndroidCallback(" + data + ")");
                        }
                    });

                }
            });
        } catch (JSONException e) {
            // Parse failures are only printed; nothing is reported back to JavaScript.
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void setMenuOnClickListener(String s) {
        customHeaderToolBar.setMenuOnClickListener(new CustomHeaderToolBar.MenuOnClikListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @JavascriptInterface
    public void setRightListener(String s) {
        customHeaderToolBar.setRightListener(new CustomHeaderToolBar.TabOnClickListener() {
            @Override
            public void onClick() {
            }
        });
    }

    @JavascriptInterface
    public void setLeftListener(String s) {
        customHeaderToolBar.setLeftListener(new CustomHeaderToolBar.TabOnClickListener() {
            @Override
            public void onClick() {
            }
        });
    }

}
