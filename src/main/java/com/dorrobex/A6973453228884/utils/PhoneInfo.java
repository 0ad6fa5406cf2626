/*
 * Reads telephony details from a TelephonyManager that is fetched again on each call and kept in a
 * static field. getProvidersName maps the IMSI prefix to a provider name, or gives "N/A".
 * getPhoneInfo collects many values into a string map. The getters need the phone-state
 * permission: getProvidersName catches failures, while the other methods let exceptions propagate.
 */
package com.dorrobex.A6973453228884.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dorrobex.A6973453228884.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class PhoneInfo {
    /**
     * Shared and overwritten by every method call; nothing depends on a value kept from an earlier
     * call.
     */
    private static TelephonyManager telephonyManager;
    // IMSI即是SIM卡的身份识别码
    private static String IMSI ;
    /**
     * 取得本机号码
     * @return
     */
    public static String getNativePhoneNumber(){
        // Uses BaseApplication's context, while getPhoneInfo uses UIUtils'.
        telephonyManager =(TelephonyManager) BaseApplication.gainContext().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getLine1Number();
    }

    /**
     * 获取网络提供商的名字
     *
     * @return
     */
    public static String getProvidersName() {
        // Returned for any unknown prefix and after any exception below.
        String ProvidersName = "N/A";
        telephonyManager = (TelephonyManager) BaseApplication.gainContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // A null IMSI makes startsWith throw; the catch then leaves "N/A".
            IMSI = telephonyManager.getSubscriberId();
            // IMSI号前面3位460是国家，紧接着后面2位00 02是中国移动，01是中国联通，03是中国电信。
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                ProvidersName = "中国移动";
            } else if (IMSI.startsWith("46001")) {
                ProvidersName = "中国联通";
            } else if (IMSI.startsWith("46003")) {
                ProvidersName = "中国电信";
            }
        } catch (Exception e) {

            e.printStackTrace();

        }

        return ProvidersName;
    }

    /**
     * 获取运营商相关信息
     */

    public static Map<String,String> getPhoneInfo() {
        telephonyManager = (TelephonyManager) UIUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
          StringBuilder sb = new StringBuilder();
          Map<String,String> map=new HashMap<>();

        // HashMap accepts null values, so a getter that returns null leaves a null entry instead
        // of failing.
        map.put( "DeviceId(IMEI)",telephonyManager.getDeviceId());

        map.put("DeviceSoftwareVersion",telephonyManager.getDeviceSoftwareVersion());

        map.put("Line1Number", telephonyManager.getLine1Number());

        map.put("NetworkCountryIso", telephonyManager.getNetworkCountryIso());

        map.put("NetworkOperator", telephonyManager.getNetworkOperator());

        map.put("NetworkOperatorName", telephonyManager.getNetworkOperatorName());

        // Integer codes are turned into strings by concatenation, so the map holds only strings.
        map.put("NetworkType", ""+telephonyManager.getNetworkType());

        map.put("PhoneType",""+telephonyManager.getPhoneType());

        map.put("SimCountryIso", telephonyManager.getSimCountryIso());

        map.put("SimOperator", telephonyManager.getSimOperator());

        map.put("SimOperatorName", telephonyManager.getSimOperatorName());

        map.put("SimSerialNumber", telephonyManager.getSimSerialNumber());

        map.put("SimState",""+ telephonyManager.getSimState());

        map.put("SubscriberId(IMSI)", telephonyManager.getSubscriberId());

        map.put("VoiceMailNumber", telephonyManager.getVoiceMailNumber());

        return map;

    }


}
