// Stand-in for xUtils 2's HttpUtils: sends the request through okhttp3, keeps its cookies in the
// cookie store of an Apache DefaultHttpClient (as the real class does), and calls back on the main
// thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {

    private final DefaultHttpClient httpClient = new DefaultHttpClient();
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .cookieJar(new StoreCookieJar(httpClient.getCookieStore()))
            .build();

    public HttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * The stand-in keeps no response cache, so the expiry has nothing to apply to.
     */
    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        return this;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
            final RequestCallBack<T> callBack) {
        final RequestBody body = params == null ? null : params.toRequestBody();
        Request request = new Request.Builder().url(url).method(method.name(), body).build();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(callBack::onStart);
        // The request is sent once and never retried, whereas xUtils retries a failed request up
        // to its retry count, three by default.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final long total = body == null ? 0 : body.contentLength();
                    final String text = response.body().string();
                    if (!response.isSuccessful()) {
                        // The message holds the status code and the reason together, and the
                        // exception carries no status code; xUtils gives the HttpException the
                        // status code and uses the reason phrase as its message.
                        final String message = response.code() + " " + response.message();
                        mainHandler.post(() -> callBack.onFailure(new HttpException(message), message));
                        return;
                    }
                    mainHandler.post(() -> {
                        // Progress is reported once, after the whole response has arrived, and
                        // only for requests with a body; xUtils calls onLoading repeatedly while
                        // the body uploads and the response downloads.
                        if (body != null) {
                            callBack.onLoading(total, total, true);
                        }
                        callBack.onSuccess(new ResponseInfo<T>((T) text));
                    });
                } catch (final IOException e) {
                    mainHandler.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Lets okhttp read and write the cookies of the Apache cookie store.
     */
    private static class StoreCookieJar implements CookieJar {

        private final CookieStore store;

        StoreCookieJar(CookieStore store) {
            this.store = store;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            for (Cookie cookie : cookies) {
                BasicClientCookie stored = new BasicClientCookie(cookie.name(), cookie.value());
                stored.setDomain(cookie.domain());
                stored.setPath(cookie.path());
                if (cookie.persistent()) {
                    stored.setExpiryDate(new Date(cookie.expiresAt()));
                }
                store.addCookie(stored);
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            store.clearExpired(new Date());
            List<Cookie> cookies = new ArrayList<>();
            for (org.apache.http.cookie.Cookie stored : store.getCookies()) {
                Cookie cookie = new Cookie.Builder().name(stored.getName()).value(stored.getValue())
                        .domain(stored.getDomain()).path(stored.getPath()).build();
                if (cookie.matches(url)) {
                    cookies.add(cookie);
                }
            }
            return cookies;
        }
    }
}
