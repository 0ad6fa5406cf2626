/*
 * Stand-in server: the seller's account (login) and the app's crash reports.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

class AccountApi {

    static void register(final SellerServer s) {
        s.on("user/userLogin", req -> {
            String mobile = req.need("mobile");
            String password = req.need("password");
            JSONObject seller = s.find("sellers", "mobile", mobile);
            if (seller == null || !password.equals(seller.getString("password"))) {
                throw new SellerServer.Refusal("帐号或密码错误");
            }
            JSONObject data = new JSONObject(true);
            data.put("shop_id", seller.getString("shop_id"));
            data.put("seller_uid", seller.getString("seller_uid"));
            data.put("partner_uid", seller.getString("partner_uid"));
            return SellerServer.ok("登录成功", data);
        });
        s.on("AppException/recordAppException", req -> {
            JSONObject report = new JSONObject(true);
            report.putAll(req.params);
            report.put("time", SellerServer.format(SellerServer.now()));
            s.list("app_exceptions").add(report);
            return SellerServer.ok("已记录", null);
        });
    }
}
