package com.zennomex.hrms.http;

import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.utils.StringUtils;

import okhttp3.Headers;

/**
 * One request for OkHttpClientManager: url, method, headers, body and timeout.
 */
public class HttpInfoBean {

    private static final int DEFAULT_TIMEOUT = 10 * 1000;

    private String url;
    private String method;
    private Headers headers = new Headers.Builder().build();
    private String body = "";
    private int timeout = DEFAULT_TIMEOUT;
    private boolean showTokenErrorTip = true;

    public HttpInfoBean() {
    }

    /**
     * A request sent without a token.
     */
    public HttpInfoBean(String url, String method, String body) {
        this(url, method, null, body);
    }

    /**
     * A url relative to the server is joined to Constants.BASE_URL. With a token, the
     * Authorization: Bearer header is sent.
     */
    public HttpInfoBean(String url, String method, String token, String body) {
        this.url = toAbsoluteUrl(url);
        this.method = method;
        setBody(body);
        if (!StringUtils.isEmpty(token)) {
            headers = new Headers.Builder().add("Authorization", "Bearer " + token).build();
        }
    }

    private static String toAbsoluteUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("/") && Constants.BASE_URL.endsWith("/")) {
            url = url.substring(1);
        }
        return Constants.BASE_URL + url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Kept as given: the url must already be absolute.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers != null ? headers : new Headers.Builder().build();
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body != null ? body : "";
    }

    /**
     * In milliseconds.
     */
    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout > 0 ? timeout : DEFAULT_TIMEOUT;
    }

    public boolean isShowTokenErrorTip() {
        return showTokenErrorTip;
    }

    public void setShowTokenErrorTip(boolean showTokenErrorTip) {
        this.showTokenErrorTip = showTokenErrorTip;
    }
}
