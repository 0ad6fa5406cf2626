/*
 * Stand-in server: the shop's orders and the service voucher codes they carry.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class OrderApi {

    static void register(final SellerServer s) {
        s.on("order/conCode", req -> {
            String shopId = req.need("shop_id");
            String code = req.need("code").trim();
            JSONObject voucher = s.find("codes", "code", code);
            if (voucher == null || !shopId.equals(voucher.getString("shop_id"))) {
                throw new SellerServer.Refusal("服务券号码不存在");
            }
            if ("1".equals(voucher.getString("used"))) {
                throw new SellerServer.Refusal("该服务券已使用");
            }
            voucher.put("used", "1");
            voucher.put("use_time", SellerServer.format(SellerServer.now()));
            return SellerServer.ok("验证成功：" + voucher.getString("product_name"), null);
        });
        s.on("order/conedCodeShow", req -> {
            List<JSONObject> used = new ArrayList<>();
            for (JSONObject voucher : s.where("codes", "shop_id", req.need("shop_id"))) {
                if ("1".equals(voucher.getString("used"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("product_name", voucher.getString("product_name"));
                    row.put("code", voucher.getString("code"));
                    row.put("use_time", voucher.getString("use_time"));
                    used.add(row);
                }
            }
            used.sort((a, b) -> b.getString("use_time").compareTo(a.getString("use_time")));
            return SellerServer.ok(SellerServer.page(used, req.get("page"), 10));
        });
    }
}
