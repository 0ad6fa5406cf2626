/*
 * Installs itself as the process-wide handler for uncaught exceptions: init records the
 * Application and the previous handler, and uncaughtException turns the stack trace into text,
 * posts it with the shop id and device model from a helper thread, waits a bounded time, then
 * passes the exception on. The shop id is read through the Application that init stored.
 */
package com.dorrobex.A6973453228884.utils;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Reports an uncaught exception to the server (AppException/recordAppException), then hands it to
 * the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Application application;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        // Skipping a repeat init keeps the handler from saving itself as the previous handler,
        // which would make it call itself forever.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The trace is built up front and held in a final local so the helper thread can read it.
        final StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        // Sent from its own thread, since the crashed one may be the main thread.
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FormBody body = new FormBody.Builder()
                            .add("shop_id", PrefsConfig.loadShopIdfromPrefs(application))
                            .add("device", Build.MODEL + " Android " + Build.VERSION.RELEASE)
                            .add("content", trace.toString())
                            .build();
                    Request request = new Request.Builder().url(URLUtils.getInstance().uploadException()).post(body).build();
                    new OkHttpClient().newCall(request).execute().close();
                } catch (Exception e) {
                    Log.e(TAG, "crash report not sent", e);
                }
            }
        });
        sender.start();
        try {
            // Waits at most five seconds, so a slow or failing upload cannot hold the crashed
            // thread forever before the previous handler runs.
            sender.join(5000);
        } catch (InterruptedException ignored) {
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
