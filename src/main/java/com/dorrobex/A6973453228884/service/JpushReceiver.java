package com.dorrobex.A6973453228884.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * Hands the push library's broadcasts on: the alert of a notification (or the text of a custom
 * message) and its extras JSON start JpushService, which prints, speaks and refreshes, and reach
 * its MessageReceiver, which plays the sound. MessageReceiver listens only while JpushService runs,
 * so MainActivity starts the service with the dashboard.
 */
public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String alert = intent.getStringExtra(JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())
                ? JPushInterface.EXTRA_MESSAGE : JPushInterface.EXTRA_ALERT);
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        context.startService(new Intent(context, JpushService.class)
                .putExtra(JpushService.KEY_ALERT, alert).putExtra(JpushService.KEY_EXTRAS, extras));
        context.sendBroadcast(new Intent(JpushService.MESSAGE_RECEIVED_ACTION)
                .putExtra(JpushService.KEY_MESSAGE, alert).putExtra(JpushService.KEY_EXTRAS, extras));
    }
}
