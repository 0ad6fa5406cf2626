// Stand-in for okhttputils' RequestCall: sends the request through okhttp3 off the main thread and
// delivers the result to the callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final String url;
    /** Form fields of a POST; null for a GET. */
    private final Map<String, String> params;
    /**
     * This stub sets only the connect timeout; the library's RequestCall also offers readTimeOut
     * and writeTimeOut.
     */
    private long connTimeOut;

    public RequestCall(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        Request.Builder request = new Request.Builder().url(url);
        if (params != null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            request.post(form.build());
        }
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut > 0) {
            client = client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build();
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        client.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final T result = callback.parseNetworkResponse(response);
                    mainHandler.post(() -> callback.onResponse(result));
                } catch (final Exception e) {
                    mainHandler.post(() -> callback.onError(call, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
