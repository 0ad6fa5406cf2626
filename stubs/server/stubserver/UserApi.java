/*
 * Stand-in server: registering a seller, the SMS code and password changes, feedback, and the
 * information pages the app shows in its web views. The SMS is not sent: the code goes to this
 * server's log (and stays in the data under sms_codes) for the user to read.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

class UserApi {

    static void register(final SellerServer s) {
        s.on("shop/shopAdd", req -> {
            String name = req.need("uname").trim();
            String password = req.need("pass1");
            req.need("invest");
            if (!password.equals(req.get("pass2"))) {
                throw new SellerServer.Refusal("两次输入的密码不一致");
            }
            if (s.find("sellers", "mobile", name) != null) {
                throw new SellerServer.Refusal("该用户名已被注册");
            }
            JSONObject seller = new JSONObject(true);
            seller.put("mobile", name);
            seller.put("password", password);
            seller.put("seller_uid", s.nextId("sellers", "seller_uid"));
            seller.put("shop_id", s.nextId("shops", "shop_id"));
            seller.put("partner_uid", s.nextId("sellers", "partner_uid"));
            seller.put("invest", req.get("invest"));
            JSONObject shop = new JSONObject(true);
            shop.put("shop_id", seller.getString("shop_id"));
            shop.put("seller_uid", seller.getString("seller_uid"));
            shop.put("shop_name", "");
            shop.put("audit_type", "4");
            shop.put("is_onpay", "0");
            shop.put("shop_logo", "");
            s.list("sellers").add(seller);
            s.list("shops").add(shop);
            return SellerServer.ok("注册成功", null);
        });
        s.on("user/sendSmsCode", req -> {
            String mobile = req.need("mobile");
            if (s.find("sellers", "mobile", mobile) == null) {
                throw new SellerServer.Refusal("该手机号未注册");
            }
            s.list("sms_codes").remove(s.find("sms_codes", "mobile", mobile));
            JSONObject sms = new JSONObject(true);
            sms.put("mobile", mobile);
            sms.put("code", String.format("%06d", new Random().nextInt(1000000)));
            sms.put("checked", false);
            s.list("sms_codes").add(sms);
            System.out.println("SMS to " + mobile + ": 您的验证码是" + sms.getString("code"));
            return SellerServer.ok("验证码已发送", null);
        });
        s.on("user/checkSmsCode", req -> {
            JSONObject sms = s.find("sms_codes", "mobile", req.need("mobile"));
            if (sms == null || !sms.getString("code").equals(req.need("sms_code").trim())) {
                throw new SellerServer.Refusal("验证码错误");
            }
            sms.put("checked", true);
            return SellerServer.ok("验证成功", null);
        });
        s.on("user/userForget", req -> {
            String mobile = req.need("mobile");
            String password = req.need("password");
            if (!password.equals(req.get("password1"))) {
                throw new SellerServer.Refusal("两次输入的密码不一致");
            }
            JSONObject sms = s.find("sms_codes", "mobile", mobile);
            if (sms == null || !sms.getBooleanValue("checked")) {
                throw new SellerServer.Refusal("请先验证手机号");
            }
            s.list("sms_codes").remove(sms);
            s.find("sellers", "mobile", mobile).put("password", password);
            return SellerServer.ok("密码设置成功，请登录", null);
        });
        s.on("user/uppass", req -> {
            JSONObject seller = s.find("sellers", "seller_uid", req.need("uid"));
            if (seller == null || !seller.getString("password").equals(req.need("oldpass"))) {
                throw new SellerServer.Refusal("原密码错误");
            }
            seller.put("password", req.need("newpass"));
            return SellerServer.ok("密码修改成功", null);
        });
        s.on("user/outLogin", req -> {
            if (s.find("sellers", "seller_uid", req.need("uid")) == null) {
                throw new SellerServer.Refusal("用户不存在");
            }
            return SellerServer.ok("已退出登录", null);
        });
        s.on("shop/questionType", req -> SellerServer.ok(s.list("question_types")));
        s.on("shop/feedback", req -> {
            JSONObject feedback = new JSONObject(true);
            feedback.put("uid", req.need("uid"));
            feedback.put("problem", req.need("problem"));
            feedback.put("opinion", req.need("opinion"));
            feedback.put("tell", req.get("tell"));
            feedback.put("time", SellerServer.format(SellerServer.now()));
            s.list("feedbacks").add(feedback);
            return SellerServer.ok("提交成功", null);
        });
        page(s, "agreement/showAgreement", "商家协议", "商家入驻平台前应如实填写店铺及资质信息，遵守平台的交易、核销与结算规则。");
        page(s, "agreement/pub2privTip", "公对私说明", "对私账户结算时，须上传开户人的授权书，款项将结算至该个人账户。");
        page(s, "Agreement/verifyRule", "审核规范", "商品名称、图片与描述须真实一致，价格须明确，违规商品将被驳回。");
        page(s, "agreement/instructions", "关于我们", "商家版帮助商家管理店铺、商品、订单与服务券核销。");
        s.on("Sale/saleList", req -> {
            StringBuilder rows = new StringBuilder();
            double total = 0;
            int count = 0;
            for (JSONObject order : s.where("orders", "shop_id", req.need("shop_id"))) {
                if (!"4".equals(order.getString("order_status"))) {
                    continue;
                }
                StringBuilder items = new StringBuilder();
                for (Object o : order.getJSONArray("item")) {
                    JSONObject item = (JSONObject) o;
                    items.append(item.getString("productname")).append(" ×").append(item.getString("buy_num")).append(' ');
                }
                rows.append("<tr><td>").append(order.getString("order_id")).append("</td><td>").append(items)
                        .append("</td><td>").append(order.getString("total_fee")).append("</td></tr>");
                total += order.getDoubleValue("total_fee");
                count++;
            }
            return new SellerServer.Page("数据管家", "<p>成交订单 " + count + " 笔，销售额 " + String.format("%.2f", total)
                    + " 元</p><table><tr><th>订单号</th><th>商品</th><th>金额</th></tr>" + rows + "</table>");
        });
    }

    private static void page(SellerServer s, String path, String title, String text) {
        s.on(path, req -> new SellerServer.Page(title, "<p>" + text + "</p>"));
    }
}
