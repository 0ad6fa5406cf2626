/*
 * Builds the full request URLs for the app's seller back end. Each public method joins the host
 * from getHost, the fixed "/Seller/" segment, an endpoint path and a shared query string from
 * getPubParams (getLoginPubParams for login). Some methods then append shop parameters, taken
 * either from their arguments or from the shop id stored in preferences. The shared query string
 * is rebuilt on every call from values held in the store returned by DWActivity.getSPInstance,
 * plus a device id and a partner uid. A URL therefore carries the token and signature present at
 * the moment it is built. Callers reach the single instance through getInstance and get back
 * strings only; no request is sent here.
 */
package com.dorrobex.A6973453228884.utils;

import android.content.Context;
import android.util.Log;

import com.dorrobex.A6973453228884.bd.DWActivity;

import java.util.UUID;

/**
 * 线程安全的单例模式
 */
public class URLUtils {
    /**
     * Private, so the only instance is the one the Singleton enum below creates.
     */
    private URLUtils() {
    }

    /**
     * Delegates to the enum holder. The JVM initialises the enum class once, under its
     * class-initialisation lock, on first use, so concurrent first calls all receive the same
     * object.
     */
    public static URLUtils getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    private enum Singleton {
        INSTANCE;
        /**
         * Assigned once in the enum constructor and never reassigned, so every getInstance call
         * returns this same object.
         */
        private URLUtils urlUtils;

        Singleton() {
            urlUtils = new URLUtils();
        }

        public URLUtils getInstance() {
            return urlUtils;
        }
    }

    //service
    private static final String SHOP_DOMAIN = "https://api.vendor.example";
    private static final String SHOP_DOMAIN_TEST = "https://api.vendor.example";

    /**
     * Log tag used only by the two query-string builders.
     */
    private static final String TAG = URLUtils.class.getSimpleName();


    /**
     * Endpoint paths are appended directly after the trailing slash. With shop.host unset,
     * uploadException yields SHOP_DOMAIN + "/Seller/AppException/recordAppException?ssign=...".
     */
    private String getSellerUrl() {
        return getHost() + "/Seller/";
    }


    /**
     * app异常崩溃日志上传
     *
     * @return
     */
    public String uploadException() {
        return getSellerUrl() + "AppException/recordAppException" + getPubParams();
    }

    /**
     * 注册 shop/shopAdd
     *
     * @return
     */
    public String getRegister() {
        return getSellerUrl() + "shop/shopAdd" + getPubParams();
    }

    /**
     * 获取token api/gettonken
     *
     * @return
     */
    public String getTonken() {
        return getSellerUrl() + "api/gettonken" + getPubParams();
    }

    /**
     * 个推key api/getkey
     *
     * @return
     */
    public String getkey() {
        return getSellerUrl() + "api/getkey" + getPubParams();
    }

    /**
     * 登录 user/userLogin?
     *
     * @return
     */
    public String getLogin() {
        // The only endpoint built with getLoginPubParams, so its query string has no partner_uid
        // parameter, unlike every other URL in this class.
        return getSellerUrl() + "user/userLogin" + getLoginPubParams();
    }

    /**
     * 获取短信验证码 user/sendSmsCode
     *
     * @return
     */
    public String getSmsCode() {
        return getSellerUrl() + "user/sendSmsCode" + getPubParams();
    }

    /**
     * 验证验证码
     *
     * @return
     */
    public String checkCode() {
        return getSellerUrl() + "user/checkSmsCode" + getPubParams();
    }

    /**
     * 获取商户详情 shop/shopShow
     *
     * @return
     */
    public String getShopShow() {
        return getSellerUrl() + "shop/shopShow" + getPubParams();
    }

    /**
     * 获取商圈 Shoptype/getCitysById
     *
     * @return
     */
    public String getCity() {
        // Produces exactly the same URL as getShopCity.
        return getSellerUrl() + "Shoptype/getCitysById" + getPubParams();
    }

    /**
     * 获取银行列表 shop/bank
     *
     * @return
     */
    public String getBank() {
        return getSellerUrl() + "shop/bank" + getPubParams();
    }

    //上传接口
    /**
     * 上传资质证件 user/uploadimg_certNew
     *
     * @return
     */
    public String upLoad() {
        return getSellerUrl() + "user/uploadimg_certNew" + getPubParams();
    }

    /**
     * 提交 shop/shopEditNew
     *
     * @return
     */
    public String commit() {
        return getSellerUrl() + "shop/shopEditNew" + getPubParams();
    }

    /**
     * 银行卡绑定审核 shop/bankBind
     *
     * @return
     */
    public String bankBind() {
        return getSellerUrl() + "shop/bankBind" + getPubParams();
    }

    /**
     * 获取shopSon列表
     *
     * @param shopId
     * @return
     */
    public String getShopList(String shopId) {
        // getPubParams already ends with "&", so shop_id follows with no separator. For shopId
        // "12" the tail is "...&partner_uid=<stored uid>&shop_id=12". The argument is concatenated
        // as given, so a null becomes the text "null".
        return getSellerUrl() + "shop/shopsonAllShow" + getPubParams() + "shop_id=" + shopId;
    }

    /**
     * 删除分店 shop/shopsonDel
     *
     * @return
     */
    public String delShop(String shopId, String shopZid) {
        // Both caller-supplied ids are appended in order, joined by "&": delShop("12", "5") ends
        // in "shop_id=12&shop_zid=5".
        return getSellerUrl() + "shop/shopsonDel" + getPubParams() + "shop_id=" + shopId + "&shop_zid=" + shopZid;
    }

    /**
     * 添加分店 shop/shopsonAddNew
     *
     * @return
     */
    public String addNewShop() {
        return getSellerUrl() + "shop/shopsonAddNew" + getPubParams();
    }

    /**
     * 编辑分店 shop/shopsonEditNew
     *
     * @return
     */
    public String editShop() {
        return getSellerUrl() + "shop/shopsonEditNew" + getPubParams();
    }

    ///==============================商品管理接口======================    

    /**
     * 获取店铺分类 Product/getProductCategory
     *
     * @return
     */
    public String getProductCategory() {
        return getSellerUrl() + "Product/getProductCategory" + getPubParams();
    }

    /**
     * 添加店铺分类 Product/addProductCategory
     *
     * @return
     */
    public String addProductCategory() {
        return getSellerUrl() + "Product/addProductCategory" + getPubParams();
    }

    /**
     * 获取商品列表 product/ProductShow
     *
     * @return*/
    public String getProductShow() {
        // Same path and parameters as productShow.
        return getSellerUrl() + "product/ProductShow" + getPubParams();
    }

    /**
     * 删除 Product/delCategory
     *
     * @return
     */
    public String delCategory() {
        return getSellerUrl() + "Product/delCategory" + getPubParams();
    }


    //打印管理
    /**
     * 获取门店分类  shoptype/getTypes
     *
     * @return
     */
    public String getShopClass(String pid) {
        // pid is appended as given, straight after the trailing "&" of the shared parameters.
        return getSellerUrl() + "shoptype/getTypes" + getPubParams() + "pid=" + pid;
    }

    /**
     * 新增打印机 print/addPrinter
     *
     * @return
     */
    public String addPrinter() {
        return getSellerUrl() + "print/addPrinter" + getPubParams();
    }

    /**
     * 关联规格 print/addPrinterProducts
     *
     * @return
     */
    public String addPrinterProducts() {
        return getSellerUrl() + "print/addPrinterProducts" + getPubParams();
    }


    /**
     * 打印机删除 print/delPrinters
     *
     * @return
     */
    public String delPrinters() {
        return getSellerUrl() + "print/delPrinters" + getPubParams();
    }

    /**
     * 获取打印机列表 print/getPrinters
     *
     * @return
     */
    public String getPrinters() {
        return getSellerUrl() + "print/getPrinters" + getPubParams();
    }

    /**
     * 获取打印商品列表 print/ProductLists
     *
     * @return
     */
    public String getPrintProductLists() {
        return getSellerUrl() + "print/ProductLists" + getPubParams();
    }

    /**
     * 获取商圈 Shoptype/getCitysById
     *
     * @return
     */
    public String getShopCity() {
        // Same URL as getCity.
        return getSellerUrl() + "Shoptype/getCitysById" + getPubParams();
    }

    /**
     * 上传图片 user/uploadimgNew
     *
     * @return
     */
    public String upLoadImg() {
        return getSellerUrl() + "user/uploadimgNew" + getPubParams();
    }

    /**
     * 获取商家详情 shop/shopsonShow
     *
     * @return
     */
    public String getShopdDetails() {
        return getSellerUrl() + "shop/shopsonShow" + getPubParams();
    }


//==============================订单接口
    /**
     * 获取商家分类：shoptype/getTypesNew
     *
     * @return
     */
    public String getShopTypes() {
        return getSellerUrl() + "shoptype/getTypesNew" + getPubParams();
    }

    /**
     * order/orderShowByTime  查看未完成订单
     *
     * @return
     */
    public String getOrderForm() {
        return getSellerUrl() + "order/orderShowByTime" + getPubParams();
    }

    /***
     * order/orderDetail  查看订单详情
     *
     * @return
     */
    public String getOrderDetail() {
        return getSellerUrl() + "order/orderDetail" + getPubParams();
    }


    //==============================核销查询接口
    /**
     * 核销/查询  短信查询核销
     *
     * @return
     */
    public String getJiesuanUrl() {
        return getSellerUrl() + "shop/BalanceShow" + getPubParams();
    }

    public String getVerify() {
        return getSellerUrl() + "order/conCode" + getPubParams();
    }

    public String getVerified() {
        return getSellerUrl() + "order/conedCodeShow" + getPubParams();
    }

    //==============================意见反馈接口
    /**意见反馈接口
     *
     * @return
     */
    public String getFeedBack() {
        return getSellerUrl() + "shop/questionType" + getPubParams();
    }

    public String commitFeedBack() {
        return getSellerUrl() + "shop/feedback" + getPubParams();
    }


    //==============================消息提醒


    /**
     * user/setMsgAlert 设置消息提醒
     *
     * @return
     */
    public String getMsgAlert() {
        return getSellerUrl() + "user/setMsgAlert" + getPubParams();
    }


    /**
     * 修改密码
     *
     * @return
     */
    public String changePwd() {
        return getSellerUrl() + "user/uppass" + getPubParams();
    }


    /**
     * 忘记密码 user/userForget
     *
     * @return
     */
    public String resetPwd() {
        return getSellerUrl() + "user/userForget" + getPubParams();
    }

    //============================卡券接口

    /**
     * 卡券列表
     *
     * @return
     */
    public String getCouponList() {
        return getSellerUrl() + "Activity/CouponLists" + getPubParams();
    }

    /**
     * 活动列表
     *
     * @return
     */
    public String getDoingsList() {
        return getSellerUrl() + "Promotion/PromotionList" + getPubParams();
    }

    /**
     * 活动详情
     *
     * @return
     */
    public String getDoingsDetail() {
        return getSellerUrl() + "Promotion/PromotionShowByid" + getPubParams();
    }

    /**
     * 添加卡券
     *
     * @return
     */
    public String getAddCoupon() {
        return getSellerUrl() + "Activity/addCoupon" + getPubParams();
    }

    /**
     * 添加活动
     *
     * @return
     */
    public String addDoings() {
        return getSellerUrl() + "Promotion/PromotionAdd" + getPubParams();
    }


    //==============================结算账户

    public String getJieSuan() {
        return getSellerUrl() + "Pocket/shoppayyue" + getPubParams();
    }

    //==============================数据中心

    public String getTodaySales() {
        // The shop id is not an argument. PrefsConfig.loadShopIdfromPrefs reads it on every call,
        // so the URL follows whichever shop id is stored at that moment.
        return getSellerUrl() + "Sale/todaySales" + getPubParams() + "shop_id=" + PrefsConfig.loadShopIdfromPrefs(UIUtils.getContext());
    }

    public String getTotalSales() {
        return getSellerUrl() + "Sale/totalSales" + getPubParams() + "shop_id=" + PrefsConfig.loadShopIdfromPrefs(UIUtils.getContext());
    }

    public String getTodayRefund() {
        // Shares the order/refundList path with getTotalRefund; only the type value differs, today
        // here and all there.
        return getSellerUrl() + "order/refundList" + getPubParams() + "shop_id=" + PrefsConfig.loadShopIdfromPrefs(UIUtils.getContext()) + "&type=today";
    }

    public String getTotalRefund() {
        return getSellerUrl() + "order/refundList" + getPubParams() + "shop_id=" + PrefsConfig.loadShopIdfromPrefs(UIUtils.getContext()) + "&type=all";
    }


    public String getWithdrawals() {
        return getSellerUrl() + "Sale/withdrawals" + getPubParams() + "shop_id=" + PrefsConfig.loadShopIdfromPrefs(UIUtils.getContext());
    }

    public String getAvailableCash() {
        return getSellerUrl() + "Sale/availableCash" + getPubParams() + "shop_id=" + PrefsConfig.loadShopIdfromPrefs(UIUtils.getContext());
    }

    public String getStatement() {
        return getSellerUrl() + "Sale/statement" + getPubParams() + "shop_id=" + PrefsConfig.loadShopIdfromPrefs(UIUtils.getContext());
    }

    //==============================规则
    public String getRuleWithdraw() {
        // Reads the current shop id at call time, like the sales URLs above.
        return getSellerUrl() + "Rule/withdraw" + getPubParams() + "shop_id=" + PrefsConfig.loadShopIdfromPrefs(UIUtils.getContext());
    }

    /**
     * 退款管理

     * @return
     */
    public String getRefund(){
        return getSellerUrl()+"Order/getRefund"+getPubParams();
    }
    public String refund(){
        return getSellerUrl()+"Order/refund"+getPubParams();
    }

    //==============================通过订单编号查询订单信息
    public String getOrderById(){
        return  getSellerUrl()+"print/getOrderById"+getPubParams();
    }

    //==============================提现
    public String getSellerBank(){
        return  getSellerUrl()+"Pocket/getSellerBank"+getPubParams();
    }

    public String getQuerenTiXian(){
        return  getSellerUrl()+"Pocket/shoppay_outdo"+getPubParams();
    }

    //==============================提现记录
    public String getTiXianHistory(){
        return getSellerUrl() + "Pocket/shoppayoutlist" + getPubParams();
    }

    //==============================二维码获取
    public String getErWeiMas(){
        return  getSellerUrl()+"ewm/getShopsBySid"+getPubParams();
    }

    //==============================版本更新
    public String updateVersion(){
        return getSellerUrl()+"user/versions"+getPubParams();
    }

    //==============================提现详情
    public String getShoppayDetail(){
        return getSellerUrl()+"pocket/shoppaydetail"+getPubParams();
    }

    //==============================删除卡券
    public String delCoupon(){
        return getSellerUrl()+"activity/openCoupon"+getPubParams();
    }

    //==============================协议相关
    //店铺合作服务协议
    public String getProtocol(){
        return getSellerUrl()+"agreement/showAgreement"+getPubParams();
    }

    //电子合同
    public String getGongDuiSi(){
        return getSellerUrl()+"agreement/pub2privTip"+getPubParams();
    }

    //授权书
    public String getShouQuan(){
        return getSellerUrl()+"agreement/downTpl"+getPubParams();
    }

    //==============================个人信息
    public String getUserInfoById(){
        return getSellerUrl()+"user/getUserinfoByUid"+getPubParams();
    }

    //==============================常用商品分类管理接口
    //获取商品一级分类
    public String getOneType(){
        return getSellerUrl() + "Product/typeOneShow" + getPubParams();
    }
    //获取店铺二级分类
    public String getTwoType(){
        return getSellerUrl() + "Shoptype/thirdtype" + getPubParams();
    }
    //添加商品
    public String getUpLoadImgNew(){
        return getSellerUrl() + "product/uploadimgNew" + getPubParams();
    }
    public String addProduct(){
        return getSellerUrl() + "product/productAdd" + getPubParams();
    }

    //==============================添加规格接口
    public String getShopSonAll(){
        // Same path as getShopList but with no shop_id added, so the query string still ends with
        // the "&" from getPubParams.
        return getSellerUrl() + "shop/shopsonAllShow" + getPubParams();
    }
    public String getProductLists(){
        return getSellerUrl() + "product/productlists" + getPubParams();
    }

    //==============================下架
    public String getOutofStock(){
        return getSellerUrl() + "product/offLineById" + getPubParams();
    }

    /**
     * 再次上架
     *
     * @return
     */
    public String getOnlineProduct() {
        return getSellerUrl() + "product/onlineProduct" + getPubParams();
    }
    /**
     * 上架编辑
     *
     * @return
     */
    public String getOnlineProductEdit(){
        return getSellerUrl() + "product/onlineProductEdit" + getPubParams();
    }
    /**
     * 库存列表
     *
     * @return
     */
    public String getStockManage() {
        // Like the data-centre URLs, the shop id comes from preferences on each call rather than
        // from the caller.
        return getSellerUrl() + "Stock/stockList" + getPubParams() + "shop_id=" + PrefsConfig.loadShopIdfromPrefs(UIUtils.getContext());
    }

    public String productEdit() {
        return getSellerUrl() + "product/productEdit" + getPubParams();
    }
    public String productShow() {
        return getSellerUrl() + "product/ProductShow" + getPubParams();
    }

    public String orderShow() {
        return getSellerUrl() + "order/orderShow" + getPubParams();
    }

    public String orderDel() {
        return getSellerUrl() + "order/orderDel" + getPubParams();
    }

    public String sendAdd() {
        return getSellerUrl() + "order/sendAdd" + getPubParams();
    }

    public String checkOrderOk() {
        return getSellerUrl() + "order/checkOrderOk" + getPubParams();
    }

    public String setDis() {
        return getSellerUrl() + "order/setDis" + getPubParams();
    }

    public String setMeals() {
        return getSellerUrl() + "order/setMeals" + getPubParams();
    }

    //==============================订单搜索
    public String orderSearch(){
        return getSellerUrl() + "order/orderSearch" + getPubParams();
    }

    public String shopCommentHead(){
        return getSellerUrl() + "Comment/shop_comment_head" + getPubParams();
    }

    public String shopCommentList() {
        return getSellerUrl() + "Comment/shop_comment_list" + getPubParams();
    }

    public String shopCommentReply() {
        return getSellerUrl() + "Comment/shop_reply_comment" + getPubParams();
    }


    //==============================核销规则接口
    public String getVerifyRule(){
        return getSellerUrl()+"Agreement/verifyRule"+getPubParams();
    }


    //==============================消息中心接口
    public String getMessageList(){
        return getSellerUrl()+"msg/messagelist"+getPubParams();
    }



    //==============================退出登录接口
    public String outLogin(){
        return getSellerUrl()+"user/outLogin"+getPubParams();
    }

    //==============================是否已经告警
    public String getIsAlert(){
        return getSellerUrl()+"user/getMsgAlert"+getPubParams();
    }

    //==============================数据管家
    public String getDataManager(){
        return getSellerUrl()+"Sale/saleList"+getPubParams()+"&shop_id="+PrefsConfig.loadShopIdfromPrefs(UIUtils.getContext());
    }

    //==============================包间预约列表
    public String getPrivatelist(){
        return getSellerUrl()+"Reservation/getPrivatelist"+getPubParams();
    }

    /**
     * 包间预约详情
     * @return
     */
    public String getRoomdetails(){
        return getSellerUrl()+"Reservation/getRoomdetails"+getPubParams();
    }

    //更新未接单数量
    public String updatePrivate(){
        return getSellerUrl()+"Reservation/updatePrivate"+getPubParams();
    }
    //删除包间预约
    public String delRoomById(){
        return getSellerUrl()+"Reservation/delRoomById"+getPubParams();
    }

    /**
     * 关于我们
     */
    public String getAboutContent(){
        return getSellerUrl() + "agreement/instructions" + getPubParams();
    }

    /**
     * Same fields in the same order as getPubParams, minus partner_uid. The result starts with "?"
     * and ends with "&", so it must follow the path directly, and a caller can append more
     * key=value pairs without adding a separator.
     */
    private String getLoginPubParams() {
        StringBuffer sb = new StringBuffer();
        // Each helper reads storage at the moment of the call and nothing is cached. A URL built
        // before a token change and one built after it therefore differ, and a built URL should
        // not be kept for reuse.
        sb.append("?ssign=")
                .append(MD5())
                .append("&interfaceid=")
                .append(Interfaceid())
                .append("&mtime=")
                .append(Time())
                .append("&token=")
                .append(Token())
                .append("&channel_device=")
                .append(DeviceId(UIUtils.getContext()))//设备号
                .append("&channel_id=qinqinbaby&systest=1&device_type=android&app_ver=102&");
        // 参数中含有签名和token，不写入日志
        Log.d(TAG, "public_params built");
        return sb.toString();
    }

    /**
     * Builds the query string for every endpoint except login, in the shape
     * "?ssign=<md5>&interfaceid=<id>&mtime=<time>&token=<token>&channel_device=<device>&channel_id=qinqinbaby&systest=1&device_type=android&app_ver=102&partner_uid=<uid>&".
     * The partner uid comes from PrefsUtils with "" as the default.
     */
    private String getPubParams() {
        StringBuffer sb = new StringBuffer();
        sb.append("?ssign=")
                .append(MD5())
                .append("&interfaceid=")
                .append(Interfaceid())
                .append("&mtime=")
                .append(Time())
                .append("&token=")
                .append(Token())
                .append("&channel_device=")
                .append(DeviceId(UIUtils.getContext()))//设备号
                .append("&channel_id=qinqinbaby&systest=1&device_type=android&app_ver=102&partner_uid=").append(PrefsUtils.loadPrefString(UIUtils.getContext(), "partner_uid", ""))
                .append("&");
        // 参数中含有签名和token，不写入日志
        Log.d(TAG, "public_params built");
        return sb.toString();
    }

    /**
     * Resolves the device id in up to three steps. It first takes the "DeviceId(IMEI)" entry from
     * PhoneInfo.getPhoneInfo(), then the id stored through PrefsConfig, and as a last resort a
     * random UUID. Both query-string builders call it, so it runs for every URL built.
     */
    public static String DeviceId(Context mContext) {
        String deviceid = PhoneInfo.getPhoneInfo().get("DeviceId(IMEI)");
        // The stored id is consulted only when StringUtil.isEmpty rejects the phone value. An id
        // obtained from the phone is returned without being saved.
        if (StringUtil.isEmpty(deviceid)) {
            deviceid = PrefsConfig.loadDeviceIdfromPrefs(mContext);
        }
        if (StringUtil.isEmpty(deviceid)) {
            // Generated only when both sources came back empty. Saving it means later calls find
            // it in the second step and keep channel_device stable instead of creating a new UUID
            // each time.
            deviceid = UUID.randomUUID().toString();
            PrefsConfig.saveDeviceIdPrefs(mContext, deviceid);
        }
        Log.e("DeviceId", "DeviceId:" + deviceid);
        return deviceid;
    }


    /**
     * Returns the stored "token" value, or "" when the key is absent. The log line records only a
     * fixed label, never the value.
     */
    public static String Token() {
        Log.e("Token", "Token");
        String tokenStr = DWActivity.getSPInstance(UIUtils.getContext()).getString("token", "");
        return tokenStr;
    }

    /**
     * mtime is not read from the clock. It is whatever was last stored under "time", so it changes
     * only when that stored value changes.
     */
    public static String Time() {
        Log.e("Time", "Time");
        String timeStr = DWActivity.getSPInstance(UIUtils.getContext()).getString("time", "");
        return timeStr;
    }

    /**
     * Same pattern as Token, for the "interfaceid" key.
     */
    public static String Interfaceid() {
        Log.e("Interfaceid", "Interfaceid");
        String interfaceId = DWActivity.getSPInstance(UIUtils.getContext()).getString("interfaceid", "");
        return interfaceId;
    }

    /**
     * No hashing happens here. ssign carries whatever string was last stored under "md5", or "" if
     * nothing was.
     */
    public static String MD5() {
        Log.e("q", "MD5");
        String md5 = DWActivity.getSPInstance(UIUtils.getContext()).getString("md5", "");
        return md5;
    }

    /**
     * The system property shop.host when it is set, else SHOP_DOMAIN. Every URL built by this
     * class goes through here, so changing the host only needs this method.
     */
    public static String getHost() {
        // The default applies only when the property is absent. A property that is set but empty
        // is returned as is, so getSellerUrl would then give a bare "/Seller/".
        String ip = System.getProperty("shop.host", SHOP_DOMAIN);

        return ip;
    }
}
