/*
 * Stand-in server: the shop's qualification (kept in its "shops" record: names, legal person,
 * certificate images, the bank account under "bank", the region in "position") and its review.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class QualificationApi {

    /** What shop/shopShow answers from the record ("" when unset). */
    private static final String[] FIELDS = ("shop_name shop_truename legal_name contact_mobile legal_number audit_type"
            + " audit_txt reject_reason checkdo_type is_pub2priv carda permit_edition authImg").split(" ");
    /** shop/shopEditNew's fields and, after a colon, where the record keeps them. */
    private static final String[] SUBMIT = ("shop_name shop_truename name:legal_name mobile:contact_mobile"
            + " number:legal_number card:carda permit:permit_edition otherImg is_pub2priv authImg").split(" ");
    private static final String[] BANK = "b_name:bank_name b_number:bank_number b_open_s:sub_name b_open:bank_open".split(" ");

    static void register(final SellerServer s) {
        s.on("shop/shopShow", req -> {
            JSONObject shop = shop(s, req.need("shop_id"));
            JSONObject data = new JSONObject(true);
            for (String field : FIELDS) {
                // a shop never checked yet (a new account) counts as checkdo_type 0
                data.put(field, shop.getOrDefault(field, field.equals("checkdo_type") ? "0" : ""));
            }
            JSONObject bank = new JSONObject(true);
            for (String pair : BANK) {
                bank.put(pair.split(":")[1], "");
            }
            if (shop.getJSONObject("bank") != null) {
                bank.putAll(shop.getJSONObject("bank"));
            }
            data.put("bank", bank);
            String[] position = (shop.getString("position") + ",,").split(",", -1);
            JSONArray ccArr = new JSONArray();
            for (int i = 0; i < 3; i++) {
                ccArr.add(ShopApi.region(s, position[i]));
            }
            data.put("ccArr", ccArr);
            return SellerServer.ok(data);
        });
        s.on("shop/bank", req -> SellerServer.ok(s.list("banks")));
        s.on("shop/shopEditNew", req -> {
            JSONObject shop = shop(s, req.need("shop_id"));
            req.need("shop_name");
            req.need("permit");
            keep(shop, req, SUBMIT);
            JSONObject bank = shop.getJSONObject("bank") == null ? new JSONObject(true) : shop.getJSONObject("bank");
            keep(bank, req, BANK);
            shop.put("bank", bank);
            shop.put("position", req.get("provinceId") + "," + req.get("cityId") + "," + req.get("countyId"));
            shop.put("audit_type", "5");
            shop.put("checkdo_type", "0");
            shop.put("audit_txt", "资质审核中，请耐心等待");
            shop.put("reject_reason", "");
            return SellerServer.ok("提交成功，请等待审核", null);
        });
        s.on("agreement/downTpl", req -> new SellerServer.Page("授权书", "<p>本人（开户人）授权____（店铺名称）将平台结算款项"
                + "转入本人以下银行账户：开户行____，账号____。</p><p>授权人签字：____ 日期：____</p>"));
    }

    private static JSONObject shop(SellerServer s, String id) {
        JSONObject shop = s.find("shops", "shop_id", id);
        if (shop == null) {
            throw new SellerServer.Refusal("店铺不存在");
        }
        return shop;
    }

    /** Copies the sent fields into the record under its names. */
    private static void keep(JSONObject record, Req req, String[] pairs) {
        for (String pair : pairs) {
            String[] names = (pair + ":" + pair).split(":");
            if (req.get(names[0]) != null) {
                record.put(names[1], req.get(names[0]));
            }
        }
    }
}
