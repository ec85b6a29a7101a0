/*
 * Turns a JSON request description into an HttpInfoBean holding url, method, timeout, body and
 * headers. When no Authorization header is given, it adds a Bearer token.
 */
package com.zennomex.hrms.http;

import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;

import java.util.Iterator;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpInfoBiz {

    HttpInfoBean httpInfoBean;

    public HttpInfoBiz() {
        httpInfoBean = new HttpInfoBean();
    }

    /**
     * Fills and returns the one bean this instance holds, so repeated calls return the same
     * object. A missing url or method throws JSONException, timeout defaults to 10000 ms and body
     * defaults to an empty string.
     */
    public HttpInfoBean getHttpInfo(JSONObject jsonObject) throws JSONException {

        httpInfoBean.setUrl(jsonObject.getString("url"));
        httpInfoBean.setMethod(jsonObject.getString("method"));
        httpInfoBean.setTimeout(jsonObject.optInt("timeout", 10000));
        httpInfoBean.setBody(jsonObject.optString("body", ""));

        JSONObject header = jsonObject.optJSONObject("header");
        Headers.Builder headerBuilder = new Headers.Builder();

        // 1. 设置header
        if (header != null) {
            Iterator iterator = header.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String value = header.getString(key);
                headerBuilder.add(key, value);
            }
        }

        // 2. 处理token
        if (StringUtils.isEmpty(headerBuilder.get("Authorization"))) {
            headerBuilder.add("Authorization", "Bearer " + SharedPreferenceUtils.getToken());
        }

        Headers headers = headerBuilder.build();

        httpInfoBean.setHeaders(headers);

        return httpInfoBean;
    }
}
