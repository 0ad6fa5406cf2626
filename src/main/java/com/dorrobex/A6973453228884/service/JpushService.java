/*
 * A started service that reacts to push payloads for a shop. onStartCommand reads an "alert" text
 * and an "extras" JSON object from the starting intent. It may post an order lookup whose results
 * go to PrintQueue, and it may queue the alert text on AudioUtils' shared speech queue. onCreate
 * registers a MessageReceiver for MESSAGE_RECEIVED_ACTION broadcasts, which plays a bundled sound
 * when the extras carry sound "1", and onDestroy unregisters it. Speech and sound both depend on a
 * per-user alert preference that defaults to true.
 */
package com.dorrobex.A6973453228884.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.ApiCallback;
import com.dorrobex.A6973453228884.entity.ApiResponse;
import com.dorrobex.A6973453228884.entity.PrinterOrder;
import com.dorrobex.A6973453228884.utils.AudioUtils;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.UIUtils;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.utils.Utils;
import com.dorrobex.A6973453228884.utils.print.PrintQueue;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class JpushService extends Service {
    private static final String TAG = "JpushService";
    /**
     * Set in onCreate and unregistered in onDestroy, so it is null only before onCreate has run.
     */
    private MessageReceiver mMessageReceiver;
    /**
     * A broadcast must carry exactly this action string, or MessageReceiver ignores it.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    /**
     * A new SoundPool is stored here for each sound-bearing broadcast, so the field only refers to
     * the latest one.
     */
    private SoundPool soundPool;
    public static final String KEY_MESSAGE = "message";
    /**
     * Same text as the literal "extras" key that onStartCommand reads, so broadcasts and start
     * intents use one extra name.
     */
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_TITLE="title";
    public static final String KEY_ALERT="alert";


    public static boolean isForeground = true;
    /**
     * Static, so one listener is shared by every instance of the service; a later
     * setOnReciverAction call replaces it.
     */
    public static OnReciverAction onReciverActions;
    public JpushService() {

    }
    @Override
    public void onCreate() {
        super.onCreate();
        registerMessageReceiver();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    public static void setOnReciverAction(OnReciverAction onReciverAction){
        onReciverActions=onReciverAction;
    }
    public interface OnReciverAction{
        public void onGet();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The listener fires on every start, including starts with a null intent, before any
        // payload is read.
        if (onReciverActions != null) {
            Log.i(TAG,"oNGET");
            onReciverActions.onGet();
        }
        // A null intent carries no payload, so only the listener above runs.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        } else {
            String extras=intent.getStringExtra("extras");
            String alert=intent.getStringExtra("alert");
            // Both extras are needed, and extras must parse as a JSON object for the lookups
            // below.
            if(!Utils.isBlank(alert)&&!Utils.isBlank(extras)){
                JSONObject extrasJson= JSON.parseObject(extras);
                String sign=extrasJson.getString("sign");
                String order_id = extrasJson.getString("order_id");
                String auto_print = extrasJson.getString("auto_print");
                // Printing needs both the payload flag "1" and the device preference, which
                // defaults to false; a payload with auto_print "1" on a device that never saved
                // the preference prints nothing.
                if ("1".equals(auto_print)&& PrefsConfig.loadIsAutoPrintfromPrefs(UIUtils.getContext())) {
                    printReceipt(order_id);
                }
                // The alert flag is stored under the current uid, so each user keeps their own
                // choice, and an unset flag counts as true.
                boolean isAlert = PrefsConfig.loadIsAlertfromPrefs(this, PrefsConfig.loadUIdfromPrefs(this));
                Log.i(TAG,isAlert+"");
                if(isAlert){
                    // Only "shop_pay" payloads are spoken, while any sign can still trigger
                    // auto-print above.
                    if ("shop_pay".equals(sign)){
                        // AudioUtils.init must already have run, because playText calls the
                        // synthesizer without a null check.
                        AudioUtils.getInstance().speakText(alert);

                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public void onDestroy() {
        // the receiver is only present if registerMessageReceiver() was called
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
        }
        super.onDestroy();

    }
    /**
     * Posts the order id, auto_print "1" and the stored shop id, then hands the returned orders to
     * PrintQueue once the asynchronous callback arrives; a failed request prints nothing.
     */
    private void printReceipt(String order_id) {
        OkHttpUtils
                .post()
                .url(URLUtils.getInstance().getOrderById())
                .addParams("order_id", order_id)
                .addParams("auto_print", "1")
                .addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(UIUtils.getContext()))
                .build()
                .execute(new ApiCallback<ApiResponse<List<PrinterOrder>>, List<PrinterOrder>>() {

                    @Override
                    protected void onSuccess(List<PrinterOrder> ps) {
                        // A null or empty order list reaches the printer as nothing at all.
                        if (ps == null || ps.size() == 0) {
                            return;
                        }
                        PrintQueue.print(ps);
                    }

                    @Override
                    protected void onError(String msg) {
                    }
                });
    }


    //for receive customer msg from jpush server
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // For ordered broadcasts, this priority lets the receiver run ahead of lower-priority
        // receivers.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * An inner, non-static class, so it can assign the enclosing service's soundPool.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                if (!Utils.isBlank(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
                if (!Utils.isBlank(extras)) {
                    // Only the "sound" field of extras drives this path; the message text is never
                    // used for decisions.
                    String sound = JSON.parseObject(extras).getString("sound");
                    //声音提示
                    boolean isAlert = PrefsConfig.loadIsAlertfromPrefs(context, PrefsConfig.loadUIdfromPrefs(context));
                    if (isAlert) {
                        if ("1".equals(sound)) {
                            // The SoundPool holds one stream on the system stream, and load is
                            // asynchronous, so playback waits for the load-complete callback;
                            // calling play right after load could find no sample ready.
                            soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 10);
                            soundPool.load(context, R.raw.dingding, 1);
                            Log.w(TAG, "MessageReceiver::onReceive！！！");
                            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                                @Override
                                public void onLoadComplete(SoundPool sp, int sampleId, int status) {
                                    // Plays at full left and right volume with priority 1, no
                                    // loop, and normal rate.
                                    sp.play(1, 1, 1, 1, 0, 1);
                                }
                            });

                        }
                    }


                }
            }
        }

    }




}
