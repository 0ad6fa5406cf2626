/*
 * A static facade that names preference keys and delegates storage to PrefsUtils. The shop id
 * exists under two separate keys: "SE_shop_id" through saveShopidToPrefs and loadShopIdfromPrefs,
 * and "shop_id" through the static fields that loadFromPref and saveToPref move to and from
 * storage. The alert flag is stored under the uid string itself. Defaults come from the load
 * calls: alert true, auto print false, login status false.
 */
package com.dorrobex.A6973453228884.utils;

import android.content.Context;

public class PrefsConfig {
    /**
     * In-memory copies that are valid only after loadFromPref; saveToPref writes them back.
     */
    public static boolean login_status;
    public static String shop_id;
    public static boolean isAlertMsg;

    public static void saveShopidToPrefs(Context context, String shop_id) {
        PrefsUtils.savePrefString(context, "SE_shop_id", shop_id);
    }

    public static String loadShopIdfromPrefs(Context context) {
        return PrefsUtils.loadPrefString(context, "SE_shop_id");
    }
    public static void saveDeviceIdPrefs(Context context, String device_id) {
        PrefsUtils.savePrefString(context, "DeviceId", device_id);
    }

    public static String loadDeviceIdfromPrefs(Context context) {
        return PrefsUtils.loadPrefString(context, "DeviceId");
    }

    public static void saveUidToPrefs(Context context, String uid) {
        PrefsUtils.savePrefString(context, "SE_uid", uid);
    }



    public static void savePartnerUid(Context mContext, String uid) {
        PrefsUtils.savePrefString(mContext, "partner_uid", uid);
    }

    public static String loadUIdfromPrefs(Context context) {
        return PrefsUtils.loadPrefString(context, "SE_uid");
    }
    /**
     * The key is the uid value itself, so each user's flag is separate.
     */
    public static void saveIsAlertToPrefs(Context context,String u_id, boolean isAlert){
        PrefsUtils.savePrefBoolean(context, u_id,isAlert);
    }
    public static boolean loadIsAlertfromPrefs(Context context,String uid){
         // Defaults to true, so alerts are on until a user turns them off.
         return PrefsUtils.loadPrefBoolean(context,uid,true);
    }
    public static void saveIsAutoPrintToPrefs(Context context, boolean isAutoPrinter){
        PrefsUtils.savePrefBoolean(context,"auto_print",isAutoPrinter);
    }
    public static boolean loadIsAutoPrintfromPrefs(Context context){
        // Defaults to false, so auto-print stays off until it is saved as true.
        return PrefsUtils.loadPrefBoolean(context, "auto_print",false);
    }

    public static void saveAudittypeToPrefs(Context context, String audit_type) {
        PrefsUtils.savePrefString(context, "audit_type", audit_type);
    }

    public static String loadAuditTypeFormPrefs(Context context) {
        return PrefsUtils.loadPrefString(context, "audit_type");
    }

    /**
     * 保存用户名
     * */
    public static void saveUserName(Context mContext, String user_name) {
        PrefsUtils.savePrefString(mContext, "username", user_name);
    }

    public static String loadUserNameFormPrefs(Context mContext){
        return PrefsUtils.loadPrefString(mContext,"username");
    }
    /**
     * Reads the "login_status" and "shop_id" keys, not "SE_shop_id".
     */
    public static void loadFromPref(Context context) {
        login_status = PrefsUtils.loadPrefBoolean(context, "login_status",
                false);
        shop_id = PrefsUtils.loadPrefString(context, "shop_id", "");
    }

    /**
     * Prints to standard output with a prefix and no trailing newline.
     */
    public static void string(String strings) {
        System.out.print("system" + "-->" + strings);
    }

    /**
     * Writes whatever the static fields hold at the moment, which is why logout sets them first.
     */
    public static void saveToPref(final Context context) {
        PrefsUtils.savePrefBoolean(context, "login_status", login_status);
        PrefsUtils.savePrefString(context, "shop_id", shop_id);
    }

    // 退出操作是的操作
    public static void logout(final Context context) {
        // Clears only the login status and the "shop_id" key; "SE_shop_id", "SE_uid" and the other
        // keys keep their values.
        login_status = false;
        shop_id = "";
        saveToPref(context);
    }
    /**
     *保存商家名称
     */
    public static void saveShopName(Context context, String shop_name) {
        PrefsUtils.savePrefString(context, "shop_name", shop_name);
    }

    /**
     *返回商家名称
     */
    public static String loadShopName(Context context) {
        return PrefsUtils.loadPrefString(context, "shop_name");
    }
}
