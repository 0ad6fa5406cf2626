/*
 * Stand-in server: the shop's information (the "shops" record), its branch shops
 * ("branch_shops"), the region and shop-type lists the pickers show, and picture uploads.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

class ShopApi {

    /** The fields a shop keeps, under the names shop/shopsonShow answers them. */
    static final List<String> FIELDS = Arrays.asList(("shop_name shop_desc type_id type_name type_id2 area tel1 tel2"
            + " sale_time latitude longitude is_flag is_onpay onpay_policy onpay_youhui onpay_type_new onpay_start"
            + " onpay_end way single part tableware tablewareval subscribe auto_confirm is_dis dis_totime dis_statr"
            + " dis_fee dis_fee_free shop_logo shop_banner shop_banner2 shop_banner3 shop_banner4 shop_banner5").split(" "));

    static void register(final SellerServer s) {
        s.on("Shoptype/getCitysById", req -> SellerServer.ok(s.where("regions", "parent", req.need("parent"))));
        SellerServer.Endpoint types = req -> SellerServer.ok(s.where("shop_types", "pid", req.need("pid")));
        s.on("shoptype/getTypes", types);
        s.on("shoptype/getTypesNew", types);
        s.on("shop/shopsonShow", req -> {
            String id = req.need("shop_id");
            JSONObject shop = s.find("shops", "shop_id", id);
            if (shop == null) {
                shop = s.find("branch_shops", "shop_zid", id);
            }
            if (shop == null) {
                throw new SellerServer.Refusal("店铺不存在");
            }
            JSONObject arr = new JSONObject(true);
            for (String field : FIELDS) {
                arr.put(field, shop.getString(field) == null ? "" : shop.getString(field));
            }
            String[] position = (shop.getString("position") + ",,").split(",");
            arr.put("province", region(s, position[0]));
            arr.put("city", region(s, position[1]));
            arr.put("county", region(s, position[2]));
            String delivery = shop.getString("delivery");
            arr.put("delivery", delivery == null || delivery.isEmpty() ? new String[0] : delivery.split(","));
            JSONObject data = new JSONObject(true);
            data.put("arr", arr);
            data.put("type_two", s.where("shop_types", "pid", arr.getString("type_id")));
            return SellerServer.ok(data);
        });
        s.on("shop/shopsonAddNew", req -> {
            String shopId = req.need("shop_id");
            if (s.find("shops", "shop_id", shopId) == null) {
                throw new SellerServer.Refusal("店铺不存在");
            }
            JSONObject branch = new JSONObject(true);
            branch.put("shop_zid", String.valueOf(Math.max(Long.parseLong(s.nextId("shops", "shop_id")),
                    Long.parseLong(s.nextId("branch_shops", "shop_zid")))));
            branch.put("shop_id", shopId);
            keep(branch, req);
            s.list("branch_shops").add(branch);
            return SellerServer.ok("添加成功", null);
        });
        s.on("shop/shopsonEditNew", req -> {
            String shopId = req.need("shop_id");
            String zid = req.need("shop_zid");
            JSONObject shop = zid.equals(shopId) ? s.find("shops", "shop_id", shopId) : s.find("branch_shops", "shop_zid", zid);
            if (shop == null || !shopId.equals(shop.getString("shop_id"))) {
                throw new SellerServer.Refusal("店铺不存在");
            }
            keep(shop, req);
            return SellerServer.ok("修改成功", null);
        });
        s.on("shop/shopsonAllShow", req -> {
            JSONObject data = new JSONObject(true);
            data.put("arr", s.where("branch_shops", "shop_id", req.need("shop_id")));
            return SellerServer.ok(data);
        });
        s.on("shop/shopsonDel", req -> {
            JSONObject branch = s.find("branch_shops", "shop_zid", req.need("shop_zid"));
            if (branch == null || !req.need("shop_id").equals(branch.getString("shop_id"))) {
                throw new SellerServer.Refusal("分店不存在");
            }
            s.list("branch_shops").remove(branch);
            return SellerServer.ok("删除成功", null);
        });
        SellerServer.Endpoint upload = req -> {
            req.need("shop_id");
            byte[] file = req.files.get("file");
            if (file == null) {
                throw new SellerServer.Refusal("缺少参数file");
            }
            return SellerServer.ok("上传成功", s.keepFile(req, req.need("mark") + ".jpg", file));
        };
        s.on("user/uploadimgNew", upload);
        s.on("user/uploadimg_certNew", upload);
    }

    /**
     * Stores the shop's fields as the app sends them (a missing required one is refused): the logo
     * as shop_logo, contact_tel as tel1, bussiness_time as sale_time, position and delivery as sent.
     */
    private static void keep(JSONObject shop, Req req) {
        for (String field : Arrays.asList("shop_img", "shop_name", "shop_desc", "position", "area", "type_id", "type_id2")) {
            req.need(field);
        }
        req.params.forEach((name, value) -> {
            String field = name.equals("shop_img") ? "shop_logo" : name.equals("contact_tel") ? "tel1"
                    : name.equals("bussiness_time") ? "sale_time" : name;
            if (FIELDS.contains(field) || field.equals("position") || field.equals("delivery")) {
                shop.put(field, value);
            }
        });
    }

    /** The region's id and name; both blank when the id is unknown. */
    static JSONObject region(SellerServer s, String id) {
        JSONObject row = new JSONObject(true);
        JSONObject region = s.find("regions", "id", id);
        row.put("id", region == null ? "" : id);
        row.put("name", region == null ? "" : region.getString("name"));
        return row;
    }
}
