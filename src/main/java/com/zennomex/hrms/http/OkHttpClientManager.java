/*
 * Sends HTTP requests through one shared OkHttpClient and hands the response body to a
 * ResultCallback. Each static entry point gets an instance with getInstance(timeout), which
 * replaces the shared instance whenever the requested timeout differs. The entry point then builds
 * a request and passes it to deliveryRequest, which enqueues it and checks the token status in the
 * body before invoking the callback. getSync is the blocking exception and returns the body string
 * directly.
 */
package com.zennomex.hrms.http;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.utils.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Wraps a shared OkHttpClient, rebuilt with the pool kept when the timeout changes. Results are
 * always delivered on the main thread.
 */
public class OkHttpClientManager {

    /**
     * Replaced, not updated, when a different timeout is requested, and instances already handed
     * out keep their own client.
     */
    private static OkHttpClientManager mInstance;

    private static final String POST = "POST";
    private static final String GET = "GET";
    private OkHttpClient mOkHttpClient;
    private Handler mHandler;
    private int mTimeOut;

    private OkHttpClientManager(int timeOut) {
        mTimeOut = timeOut;
        // Besides the pool, newBuilder carries over the previous client's dispatcher and other
        // settings, so only the three timeouts change.
        OkHttpClient.Builder builder = mInstance != null
                ? mInstance.mOkHttpClient.newBuilder() : new OkHttpClient.Builder();
        mOkHttpClient = builder
                .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
                .build();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static OkHttpClientManager getInstance(int timeout) {
        OkHttpClientManager instance = mInstance;
        // Double-checked: the unlocked test skips locking when the timeout matches, and the
        // re-read under the lock stops two threads from both building a client. Example:
        // getInstance(10000) followed by getInstance(15000) builds a second client, and a later
        // getInstance(10000) builds a third.
        if (instance == null || instance.mTimeOut != timeout) {
            synchronized (OkHttpClientManager.class) {
                instance = mInstance;
                if (instance == null || instance.mTimeOut != timeout) {
                    instance = new OkHttpClientManager(timeout);
                    mInstance = instance;
                }
            }
        }
        return instance;
    }

    /**
     * 方法名：_postAsyn
     * 功能：post异步请求
     * 使用：传入HttpInfoBean， http内容（url，method，header，body）数据和ResultCallback（回调函数，处理返回结果）
     */
    private void _postAsyn(HttpInfoBean httpInfo, ResultCallback callback) {

        // The body is JSON unless the bean's headers give another Content-Type (a form, for oauth/token).
        String contentType = httpInfo.getHeaders().get("Content-Type");
        // Example: a Content-Type header of application/x-www-form-urlencoded sends the body as a
        // form, and with no Content-Type header the body goes as JSON in UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType != null ? contentType : "application/json; charset=utf-8"), httpInfo.getBody());
        deliveryRequest(callback,
                new Request.Builder()
                        .url(httpInfo.getUrl())
                        .headers(httpInfo.getHeaders())
                        .post(requestBody)
                        .build(),
                httpInfo);


    }

    /**
     * 方法名：_getAsyn
     * 功能：get异步请求
     * 使用：传入HttpInfoBean， http内容（url，method，header，body）数据和ResultCallback（回调函数，处理返回结果）
     */
    private void _getAsyn(HttpInfoBean httpInfo, ResultCallback callback) {


        deliveryRequest(callback,
                new Request.Builder()
                        .url(httpInfo.getUrl())
                        .headers(httpInfo.getHeaders())
                        .build(),
                httpInfo);
    }

    /**
     * 方法名:_uploadImage
     * 功能：upload异步请求
     * 使用：传入url， headers  ，Bitmap（需要上传的位图）
     */
    private void _uploadImage(String url, Headers headers, Bitmap bitmap, ResultCallback callback) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();


        // PNG is lossless, so the quality value of 100 has no effect, and the whole bitmap is
        // encoded in memory before upload.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Sent as one multipart form part named file, with the filename icon.png.
        builder.addFormDataPart("file", "icon.png",
                RequestBody.create(MediaType.parse("image/png"), bytes));

        RequestBody requestBody = builder.build();


        // Unlike the bean-based methods, this one prefixes the url with Constants.BASE_URL.
        // Passing null for the bean makes deliveryRequest use the token check that shows a tip.
        deliveryRequest(callback,
                new Request.Builder()
                        .url(Constants.BASE_URL + url)
                        .post(requestBody)
                        .headers(headers)
                        .build(),
                null);
    }

    /**
     * 方法名:deliveryRequest
     * 功能：deliverRequest方法主要用来运送Request，设置CallBack回调处理
     */
    private void deliveryRequest(final ResultCallback callback, Request request, @Nullable final HttpInfoBean httpInfoBean) {

        //异步请求
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(call, e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {

                // The body is read here on OkHttp's worker thread because string() does blocking
                // I/O and closes the body, and only the finished string is passed to the main
                // thread.
                final String code = response.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Tips are suppressed only when a bean is given and its
                        // isShowTokenErrorTip() is false. The callback still receives the body
                        // afterwards, whatever the HTTP status.
                        if (httpInfoBean != null && !httpInfoBean.isShowTokenErrorTip()) {
                            HttpUtils.checkTokenStatusNoTip(code);
                        } else {
                            HttpUtils.checkTokenStatus(code);
                        }
                        // The callback may be null: the request is still sent and the token check
                        // still runs.
                        if (callback != null) {
                            callback.onResponse(code);
                        }
                    }
                });
            }
        });

    }

    /**
     * 方法名:uploadImage
     * 功能：uploadImage上传图片
     * 使用：同_uploadImage，一致。
     */
    public static void uploadImage(String url, Headers headers, Bitmap bitmap, ResultCallback callback) {
        // Uses a fixed 15000 ms timeout, and like any timeout change this can replace the shared
        // instance used by later calls.
        getInstance(15 * 1000)._uploadImage(url, headers, bitmap, callback);
    }

    /**
     * 方法名:postAsyn
     * 功能：暴露的postAsyn请求
     * 使用：同_postAsyn，一致。
     */
    public static void postAsyn(HttpInfoBean httpInfo, ResultCallback callback) {
        // The timeout comes from the bean, so beans with different timeouts keep swapping the
        // shared instance.
        getInstance(httpInfo.getTimeout())._postAsyn(httpInfo, callback);
    }

    /**
     * 方法名:getAsyn
     * 功能：暴露的getAsyn请求
     * 使用：同_getAsyn，一致。
     */
    public static void getAsyn(HttpInfoBean httpInfo, ResultCallback callback) {
        getInstance(httpInfo.getTimeout())._getAsyn(httpInfo, callback);
    }

    /**
     * Blocks the calling thread with a fixed 15000 ms timeout, and returns the body string or null
     * on IOException.
     */
    public static String getSync(HttpInfoBean httpInfo) {
        return getInstance(15 * 1000)._getSync(httpInfo);
    }

    /**
     * 方法名:_getSync
     * 功能：同步get请求，失败时返回null
     */
    private String _getSync(HttpInfoBean httpInfo) {

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), httpInfo.getBody());
        Request request = new Request.Builder()
                .url(httpInfo.getUrl())
                .headers(httpInfo.getHeaders())
                .build();
        try {
            Response response = mOkHttpClient.newCall(request).execute();
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;


    }

    /**
     * 方法名:requestAsyn
     * 功能：暴露的requestAsyn请求
     * 使用：同_getxxx，就比如   "POST"  ->   _postAsyn(httpInfo, callback)
     */
    public static void requestAsyn(HttpInfoBean httpInfo, ResultCallback callback) {

        // Only POST and GET, after upper-casing, send a request. For example, "delete" sends
        // nothing and the callback is never called.
        String method = httpInfo.getMethod().toUpperCase();

        if (method != null && method.equals(POST)) {
            getInstance(httpInfo.getTimeout())._postAsyn(httpInfo, callback);
        } else if (method != null && method.equals(GET)) {
            getInstance(httpInfo.getTimeout())._getAsyn(httpInfo, callback);
        }

    }


    /**
     * 回调抽象类
     */
    public static abstract class ResultCallback<T> {

        /**
         * 请求成功后调用此方法
         */
        public abstract void onResponse(T response);

        /**
         * 请求失败后调用此方法
         */
        public abstract void onError(Call call, Exception e);
    }
}
