/*
 * Exposes methods that page JavaScript calls through the WebView bridge to drive a
 * CustomHeaderToolBar: height, title, tab and menu texts, visibility flags and the contents of a
 * pop-up list. setCustomHeaderToolBar must be called before any bridge call, because every
 * @JavascriptInterface method returns early while the toolbar is null. setSystemWebView must be
 * called before a pop-up item is picked. Arguments arrive as strings and are converted here, and
 * toolbar updates are handed to Utils.runOnUiThread. A pop-up selection flows back to the page by
 * loading a javascript: URL whose argument is built by toJsArgument.
 */
package com.zennomex.hrms.bean;

import android.view.View;
import android.webkit.JavascriptInterface;

import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.CustomHeaderToolBar;

import java.util.ArrayList;

import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * @description JS桥接到Java
 * @class JsBridge
 */
public class JsBridge {
    /**
     * Target of every bridge call; it is null until setCustomHeaderToolBar runs.
     */
    private CustomHeaderToolBar mCustomHeaderToolBar;
    /**
     * Used only by the pop-up selection callback to run JavaScript in the page.
     */
    private SystemWebView mSystemWebView;
    //纬度
    private double mLatitude;
    //经度
    private double mLongitude;
    //省
    private String mProvince;
    //市
    private String mCity;
    //街道
    private String mStreet;


    /***
     * 设置自定义头部导航栏工具类的对象
     * @param mCustomHeaderToolBar CustomHeaderToolBar
     */
    public void setCustomHeaderToolBar(CustomHeaderToolBar mCustomHeaderToolBar) {
        // The Runnables read this field when they run rather than capturing it, so calls already
        // queued use whichever toolbar is set at that moment.
        this.mCustomHeaderToolBar = mCustomHeaderToolBar;
    }

    /***
     * 设置 Web 组件
     * @param systemWebView SystemWebView
     */
    public void setSystemWebView(SystemWebView systemWebView) {
        this.mSystemWebView = systemWebView;
    }

    /**
     * 设置导航栏高度
     *
     * @param heightJs 导航栏高度
     */
    @JavascriptInterface
    public void setHeight(final String heightJs) {
        // Without a toolbar the call returns with no effect. The same early return opens every
        // bridge method below.
        if (mCustomHeaderToolBar == null) {
            new NullPointerException("mCustomHeaderToolBar 为空，请先调用 setCustomHeaderToolBar");
            return;
        }

        // WebView invokes JavaScript interface methods on a background thread, so the view change
        // is queued through Utils.runOnUiThread. The argument is final so that the Runnable can
        // capture it.
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // heightJs must be an integer string. Otherwise the call is ignored and only a
                // trace is printed. The value is passed through Utils.px2dp
                // before being applied.
                int height;
                try {
                    // For example, "48" parses to 48, while "48px" or "4.5" throws and leaves the
                    // height unchanged.
                    height = Integer.parseInt(heightJs);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
                mCustomHeaderToolBar.setHeight(Utils.px2dp(height));
            }
        });

    }


    /**
     * 设置是否展示浮动标题
     *
     * @param status 是否展示
     */
    @JavascriptInterface
    public void setIsShowTitle(final String status) {
        if (mCustomHeaderToolBar == null) {
            new NullPointerException("mCustomHeaderToolBar 为空，请先调用 setCustomHeaderToolBar");
            return;
        }

        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Boolean.parseBoolean gives true only for "true" in any letter case. "1", "yes"
                // and null all give false, so the page must pass the literal word.
                mCustomHeaderToolBar.setIsShowTitle(Boolean.parseBoolean(status));
            }
        });
    }


    /**
     * 选择下拉框是否展示
     *
     * @param status 是否展示
     */
    @JavascriptInterface
    public void setIsShowPopWindow(final String status) {
        if (mCustomHeaderToolBar == null) {
            new NullPointerException("mCustomHeaderToolBar 为空，请先调用 setCustomHeaderToolBar");
            return;
        }

        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same string-to-boolean rule as setIsShowTitle; the other show flags below use it
                // as well.
                mCustomHeaderToolBar.setIsShowPopWindow(Boolean.parseBoolean(status));
            }
        });
    }

    /**
     * 设置右边文本
     *
     * @param text 文本
     */
    @JavascriptInterface
    public void setRightMenuText(final String text) {
        if (mCustomHeaderToolBar == null) {
            new NullPointerException("mCustomHeaderToolBar 为空，请先调用 setCustomHeaderToolBar");
            return;
        }

        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The text is forwarded as received, with no trimming or null check here.
                mCustomHeaderToolBar.setRightMenuText(text);
            }
        });
    }

    /**
     * 设置左边 Tab 名称
     *
     * @param mTabTextLeft 文本
     */
    @JavascriptInterface
    public void setTabTextLeft(final String mTabTextLeft) {
        if (mCustomHeaderToolBar == null) {
            new NullPointerException("mCustomHeaderToolBar 为空，请先调用 setCustomHeaderToolBar");
            return;
        }

        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCustomHeaderToolBar.setmTabTextLeft(mTabTextLeft);
            }
        });
    }

    /**
     * 设置右边 Tab 名称
     *
     * @param mTabTextRight 文本
     */
    @JavascriptInterface
    public void setTabTextRight(final String mTabTextRight) {
        if (mCustomHeaderToolBar == null) {
            new NullPointerException("mCustomHeaderToolBar 为空，请先调用 setCustomHeaderToolBar");
            return;
        }

        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCustomHeaderToolBar.setmTabTextRight(mTabTextRight);
            }
        });
    }

    /**
     * 是否展示右侧文本
     *
     * @param status 是否展示
     */
    @JavascriptInterface
    public void setShowRightMenuText(final String status) {
        if (mCustomHeaderToolBar == null) {
            new NullPointerException("mCustomHeaderToolBar 为空，请先调用 setCustomHeaderToolBar");
            return;
        }

        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCustomHeaderToolBar.setIsShowRightMenuText(Boolean.parseBoolean(status));
            }
        });
    }


    /**
     * 是否展示 Tab
     *
     * @param status 是否展示
     */
    @JavascriptInterface
    public void setShowTab(final String status) {
        if (mCustomHeaderToolBar == null) {
            new NullPointerException("mCustomHeaderToolBar 为空，请先调用 setCustomHeaderToolBar");
            return;
        }

        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCustomHeaderToolBar.setIsShowTab(Boolean.parseBoolean(status));
            }
        });
    }

    /**
     * 是否展示Menu
     *
     * @param status 是否展示
     */
    @JavascriptInterface
    public void setShowMenu(final String status) {
        if (mCustomHeaderToolBar == null) {
            new NullPointerException("mCustomHeaderToolBar 为空，请先调用 setCustomHeaderToolBar");
            return;
        }

        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCustomHeaderToolBar.setisShowMenu(Boolean.parseBoolean(status));
            }
        });
    }

    /**
     * 设置标题文本
     *
     * @param text 文本
     */
    @JavascriptInterface
    public void setTitleText(final String text) {
        if (mCustomHeaderToolBar == null) {
            new NullPointerException("mCustomHeaderToolBar 为空，请先调用 setCustomHeaderToolBar");
            return;
        }

        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCustomHeaderToolBar.setTitleText(text);
            }
        });
    }

    /***
     * 设置弹出窗口中的数据
     * @param jsonString String
     */
    @JavascriptInterface
    public void setPopwindowData(final String jsonString){
        if (mCustomHeaderToolBar == null) {
            new NullPointerException("mCustomHeaderToolBar 为空，请先调用 setCustomHeaderToolBar");
            return;
        }

        // All parsing happens before anything touches the toolbar. A missing "data" array or
        // "title", or a missing "text" or "icon" in any item, throws JSONException and nothing is
        // applied. For example, {"title":"More","data":[{"text":"Scan","icon":"scan.png"}]} yields
        // one item with text Scan.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            final String title = jsonObject.getString("title");
            ArrayList<PopwindowDataBean> popwindowDataBeans = new ArrayList<>();
            for (int i = 0 ; i<jsonArray.length(); i++){
                JSONObject item = (JSONObject) jsonArray.get(i);
                String text = item.getString("text");
                String icon = item.getString("icon");
                PopwindowDataBean popwindowDataBean = new PopwindowDataBean();
                popwindowDataBean.setText(text);
                popwindowDataBean.setIconUrl(icon);
                popwindowDataBeans.add(popwindowDataBean);
            }

            // The title becomes the right-hand menu text and is applied on the UI thread, like the
            // other setters.
            Utils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //设置标题
                    mCustomHeaderToolBar.setRightMenuText(title);
                }
            });
            // Unlike the title, the list and its callback are handed to the toolbar directly on
            // the calling thread, so they can take effect before the queued title change does.
            mCustomHeaderToolBar.setPopWindow(popwindowDataBeans, new CustomHeaderToolBar.DataSelectCallBack() {
                @Override
                public void success(final String data) {
                    //选中一个后，执行Js的回调函数
                    Utils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The chosen item's data is spliced into a javascript: URL through
                            // toJsArgument. JSON text such as {"id":3} arrives in the page as an
                            // object, while plain text such as Scan arrives as the string "Scan".
                            mSystemWebView.loadUrl("javascript:navigator.notification.openNotificationInAndroidCallback(" + toJsArgument(data) + ")");
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置导航事件
     */
    public void Navigation() {
    }

    /**
     * Turns an arbitrary string into text that can sit as an argument inside a JavaScript call. It
     * tries to read data as exactly one JSON value. Objects, arrays, numbers, booleans and null
     * are emitted as JSON, and a string that was quoted in the input is re-quoted. Anything else,
     * such as a bare word, text trailing after the value, or unparsable input, is quoted as a
     * whole.
     */
    private static String toJsArgument(String data) {
        // A Java null becomes the JavaScript literal null, not the quoted text "null".
        if (data == null) {
            return "null";
        }
        try {
            JSONTokener tokener = new JSONTokener(data);
            Object value = tokener.nextValue();
            // nextClean returns 0 only at the end of input, after skipping whitespace. So "  5 "
            // is accepted, but "5 6" falls through and is quoted whole.
            if (tokener.nextClean() == 0) {
                if (value instanceof JSONObject || value instanceof JSONArray
                        || value instanceof Number || value instanceof Boolean
                        || value == JSONObject.NULL) {
                    // For example, "42" returns 42 and "[1,2]" returns [1,2], so the page receives
                    // a real number or array.
                    return String.valueOf(value);
                }
                // The startsWith check separates a quoted JSON string from a bare word, which the
                // tokener also returns as a String. Input "\"hi\"" is re-escaped here, while the
                // bare word hi skips this branch and is quoted by the final return.
                if (value instanceof String && data.trim().startsWith("\"")) {
                    return JSONObject.quote((String) value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // JSONObject.quote escapes backslashes, quotes and control characters and wraps the text
        // in double quotes.
        return JSONObject.quote(data);
    }

    /**
     * 设置Menu按钮的回调
     */
    @JavascriptInterface
    public void setMenuOnClickListener(String value) {
        if (mCustomHeaderToolBar == null) {
            new NullPointerException("mCustomHeaderToolBar 为空，请先调用 setCustomHeaderToolBar");
            return;
        }

        // Registration happens on the calling bridge thread rather than through
        // Utils.runOnUiThread, and the value argument is not read; the same holds for the two tab
        // listener methods below.
        mCustomHeaderToolBar.setMenuOnClickListener(new CustomHeaderToolBar.MenuOnClikListener() {
            @Override
            public void onClick(View v) {
                // TODO 执行 JS 里面的回调，告诉 JS 执行了对应的逻辑
            }
        });
    }

    /**
     * 设置右侧 Tab 的回调
     */
    @JavascriptInterface
    public void setRightListener(String value) {
        if (mCustomHeaderToolBar == null) {
            new NullPointerException("mCustomHeaderToolBar 为空，请先调用 setCustomHeaderToolBar");
            return;
        }

        mCustomHeaderToolBar.setRightListener(new CustomHeaderToolBar.TabOnClickListener() {
            @Override
            public void onClick() {
                // TODO: 执行 JS 里面的回调，告诉 JS 执行了对应的逻辑
            }
        });
    }

    /**
     * 设置左侧 Tab 的回调
     */
    @JavascriptInterface
    public void setLeftListener(String value) {
        if (mCustomHeaderToolBar == null) {
            new NullPointerException("mCustomHeaderToolBar 为空，请先调用 setCustomHeaderToolBar");
            return;
        }

        mCustomHeaderToolBar.setLeftListener(new CustomHeaderToolBar.TabOnClickListener() {
            @Override
            public void onClick() {
                // TODO:  执行 JS 里面的回调，告诉 JS 执行了对应的逻辑
            }
        });
    }

}
