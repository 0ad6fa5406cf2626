/*
 * Stand-in server: goods creation. The platform's goods types (first level pid "0", second level
 * under its parent with is_flag "Y" for package goods), the shop's own goods categories, picture
 * uploads, and new products, kept in "products" with every field the app sends, the shop_id, a
 * product_id, mastermap (the first picture, detail_img1) and status "1" (draft) or "2" (waiting
 * for review); skulist is kept as a JSON array.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class GoodsApi {

    /** The query fields every URL carries; not part of a product. */
    static final List<String> PUBLIC = Arrays.asList("ssign", "interfaceid", "mtime", "token",
            "channel_device", "channel_id", "systest", "device_type", "app_ver", "partner_uid");

    static void register(final SellerServer s) {
        s.on("Product/typeOneShow", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject type : s.where("goods_types", "pid", "0")) {
                JSONObject row = (JSONObject) type.clone();
                row.put("typename", type.getString("name"));
                rows.add(row);
            }
            return SellerServer.ok(rows);
        });
        s.on("Shoptype/thirdtype", req -> SellerServer.ok(s.where("goods_types", "pid", req.need("type"))));
        s.on("Product/getProductCategory", req -> {
            List<JSONObject> rows = s.where("product_categories", "shop_id", req.need("shop_id"));
            rows.sort((a, b) -> a.getIntValue("order_limit") - b.getIntValue("order_limit"));
            return SellerServer.ok(rows);
        });
        s.on("Product/addProductCategory", req -> {
            String shopId = req.need("shop_id");
            String id = req.get("category_id");
            String name = req.need("category_name");
            String order = req.need("order_limit").trim();
            if (!order.matches("\\d+")) {
                throw new SellerServer.Refusal("分类排序须为数字");
            }
            JSONObject row;
            if (id == null || id.isEmpty()) {
                row = new JSONObject(true);
                row.put("category_id", s.nextId("product_categories", "category_id"));
                row.put("shop_id", shopId);
                s.list("product_categories").add(row);
            } else {
                row = category(s, shopId, id);
            }
            row.put("catalog", name);
            row.put("order_limit", order);
            return SellerServer.ok("保存成功", null);
        });
        s.on("Product/delCategory", req -> {
            s.list("product_categories").remove(category(s, req.need("shop_id"), req.need("category_id")));
            return SellerServer.ok("删除成功", null);
        });
        s.on("product/uploadimgNew", req -> {
            req.need("shop_id");
            byte[] file = req.files.get("file");
            if (file == null) {
                throw new SellerServer.Refusal("请选择图片");
            }
            return SellerServer.ok("上传成功", s.keepFile(req, req.fileNames.get("file"), file));
        });
        s.on("product/productAdd", req -> {
            JSONObject product = new JSONObject(true);
            product.put("product_id", s.nextId("products", "product_id"));
            product.putAll(req.params);
            PUBLIC.forEach(product::remove);
            req.need("shop_id");
            req.need("product_name");
            if (!"1".equals(req.get("status")) && !"2".equals(req.get("status"))) {
                throw new SellerServer.Refusal("商品状态不正确");
            }
            product.put("mastermap", req.get("detail_img1") == null ? "" : req.get("detail_img1"));
            product.put("skulist", JSON.parseArray(req.get("skulist") == null ? "[]" : req.get("skulist")));
            s.list("products").add(product);
            return SellerServer.ok("2".equals(req.get("status")) ? "已提交审核" : "已保存", null);
        });
    }

    /** The shop's category with this id; an unknown one is refused. */
    static JSONObject category(SellerServer s, String shopId, String id) {
        JSONObject row = s.find("product_categories", "category_id", id);
        if (row == null || !shopId.equals(row.getString("shop_id"))) {
            throw new SellerServer.Refusal("分类不存在");
        }
        return row;
    }
}
