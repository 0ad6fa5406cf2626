/*
 * Wraps one Baidu LocationClient, built on the first init with address lookup on, and passes each
 * position to at most one callback. Callers must call init before getInstance, then set the
 * callback and start. stopLocation halts updates until the next start.
 */
package com.dorrobex.A6973453228884.bd.baiduutils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One location client for the app; each position it gets is handed to the callback as province,
 * city, district, street, longitude and latitude.
 */
public class BaiduLocationManager {

    public interface LocationStrAddCallBack {
        /**
         * The fifth argument receives the longitude and the sixth the latitude, in that order.
         */
        void locationStrAdd(String province, String city, String district, String street, double hd, double dw);
    }

    private static BaiduLocationManager instance;
    private final LocationClient locationClient;
    private LocationStrAddCallBack callBack;

    private BaiduLocationManager(Context context) {
        // The application context keeps this long-lived client from holding on to any screen.
        locationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Null positions, and positions that arrive with no callback set, are dropped. The
                // callback is read at each position, so one set after start still gets later
                // positions.
                if (location != null && callBack != null) {
                    callBack.locationStrAdd(location.getProvince(), location.getCity(), location.getDistrict(),
                            location.getStreet(), location.getLongitude(), location.getLatitude());
                }
            }
        });
    }

    public static void init(Context context) {
        // Later calls keep the first client, whatever context they pass.
        if (instance == null) {
            instance = new BaiduLocationManager(context);
        }
    }

    public static BaiduLocationManager getInstance() {
        // Returns null until init has run.
        return instance;
    }

    public void setLocationAddCallBack(LocationStrAddCallBack callBack) {
        // Only one callback is kept: setting another replaces it, and setting null stops delivery.
        this.callBack = callBack;
    }

    public void startLocation() {
        // The isStarted check keeps repeated calls from restarting a client that is already
        // running.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }

    public void stopLocation() {
        locationClient.stop();
    }
}
