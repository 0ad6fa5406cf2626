/*
 * Sets up process-wide services when the app starts and keeps the Application object in a static
 * field, so static helpers can reach a Context without one being passed in. MultiDex is installed
 * in attachBaseContext, which runs before onCreate. onCreate then stores the instance, starts the
 * image loader and JPush, registers a shared OkHttp client, and initializes speech, audio and
 * crash handling. The version helpers read the app's own PackageInfo through the stored instance.
 */
package com.dorrobex.A6973453228884;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dorrobex.A6973453228884.utils.AudioUtils;
import com.dorrobex.A6973453228884.utils.CrashHandler;
import com.dorrobex.A6973453228884.utils.ToolImage;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.OkHttpClient;

public class BaseApplication extends Application {

    protected final String TAG = getClass().getSimpleName();
    public static String channelId = "Ajava";
    public static String version = "error";
    public static String deviceId = "error";
    public static String registrationID;
    /**
     * Imageloader
     */
    private ImageLoader mImageLoader;

    /**
     * Set in onCreate, so gainContext and getInstance return null until then.
     */
    private static BaseApplication instance;


    public static Context gainContext() {
        return instance;
    }


    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so the static accessors return this object for the rest of
        // startup.
        instance = this;
        init();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        // Registers a default-built client with OkHttpUtils, whose post builders the activities
        // use for their requests.
        OkHttpUtils.getInstance(okHttpClient);
        SpeechUtility.createUtility(getApplicationContext(), "appid=" + "YOUR_APP_ID");
        AudioUtils.getInstance().init(getApplicationContext());
        CrashHandler.getInstance().init(this);
    }


    private void init() {
        mImageLoader = ToolImage.init(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    /**
     * 获取软件版本名
     */
    public static String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = gainContext().getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(gainContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("info", "获取应用程序版本失败，原因：" + e.getMessage());
            // If the package lookup fails, the version name falls back to an empty string.
            return "";
        }
        return packInfo.versionName;
    }

    /**
     * 获取软件版本号
     */
    public static Integer getVersionCode() {
        // 获取packagemanager的实例
        PackageManager packageManager = gainContext().getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(gainContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("info", "获取应用程序版本失败，原因：" + e.getMessage());
            // If the lookup fails, the version code falls back to 1 instead of an exception
            // reaching the caller.
            return 1;
        }
        return packInfo.versionCode;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called right after the base context is attached, so classes in secondary dex files can
        // load before onCreate runs.
        MultiDex.install(this);
    }

}
