/*
 * Stand-in server: goods creation. The platform's goods types (first level pid "0", second level
 * under its parent with is_flag "Y" for package goods), the shop's own goods categories, picture
 * uploads, and new products, kept in "products" with every field the app sends, the shop_id, a
 * product_id, mastermap (the first picture, detail_img1) and status "1" (draft) or "2" (waiting
 * for review); skulist is kept as a JSON array.
 * Goods management: status "3" on sale, "4" rejected (verify holds the reason), "5" taken off sale.
 * The shop's info with its order counts and product counts per status (user/getUserinfoByUid); its products by
 * status, and those on sale lowest stock first (Stock/stockList); a product as the edit and preview screens read
 * it, where mastermap is the first picture and detail_img1..4 the ones after it, so the pictures
 * the edit sends back (the master first, as detail_img1) are stored as they came; edits send the
 * product back to draft or review; the price and SKU stock of a product on sale; taking it off
 * sale. Seeded pictures are bare names, drawn once when first asked for and then kept and served.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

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
        s.on("user/getUserinfoByUid", req -> {
            JSONObject shop = s.find("shops", "shop_id", req.need("shop_id"));
            if (shop == null || !req.need("uid").equals(shop.getString("seller_uid"))) {
                throw new SellerServer.Refusal("用户不存在");
            }
            shop.put("shop_logo", picture(s, req, shop.getString("shop_logo")));
            JSONObject info = new JSONObject(true);
            for (String key : new String[]{"shop_name", "shop_logo", "audit_type", "is_onpay"}) {
                info.put(key, shop.getString(key));
            }
            JSONObject data = new JSONObject(true);
            data.put("info", info);
            // Order counts of the dashboard: today's (made today) and all of the shop's orders.
            List<JSONObject> orders = s.where("orders", "shop_id", shop.getString("shop_id"));
            String today = SellerServer.format(SellerServer.now()).substring(0, 10);
            int todayCount = 0;
            for (JSONObject order : orders) {
                todayCount += String.valueOf(order.getString("order_time")).startsWith(today) ? 1 : 0;
            }
            JSONObject ordercount = new JSONObject(true);
            ordercount.put("today", new JSONObject(true).fluentPut("count", String.valueOf(todayCount)));
            ordercount.put("total", String.valueOf(orders.size()));
            data.put("ordercount", ordercount);
            data.put("status", "1".equals(info.getString("audit_type")) ? "资质已认证" : "资质认证还未通过");
            String[] counts = {"productcount_cg", "productcount_dsh", "productcount", "productcount_bh", "productcount_off"};
            for (int i = 0; i < counts.length; i++) {
                data.put(counts[i], String.valueOf(products(s, shop.getString("shop_id"), String.valueOf(i + 1)).size()));
            }
            return SellerServer.ok(data);
        });
        s.on("product/productlists", req -> SellerServer.ok(rows(s, req,
                products(s, req.need("shop_id"), req.need("status")))));
        s.on("Stock/stockList", req -> {
            List<JSONObject> onSale = products(s, req.need("shop_id"), "3");
            onSale.sort((a, b) -> a.getIntValue("total") - b.getIntValue("total"));
            return SellerServer.ok(rows(s, req, onSale));
        });
        s.on("product/ProductShow", req -> {
            JSONObject p = product(s, req, null);
            pictures(s, req, p);
            JSONObject data = (JSONObject) p.clone();
            for (int i = 1; i <= 4; i++) {
                data.put("detail_img" + i, p.getString("detail_img" + (i + 1)));
            }
            data.put("market_price", p.getString("store_price"));
            data.put("vip_price", p.getString("exclusive_price"));
            double market = p.getDoubleValue("store_price");
            double vip = p.getDoubleValue("exclusive_price");
            data.put("discount", vip > 0 && vip < market ? String.valueOf(Math.round(vip * 100 / market) / 10.0) : "0");
            StringBuilder html = new StringBuilder("<p>" + p.getString("introduce") + "</p>");
            for (Object url : JSON.parseArray(p.getString("contents1"))) {
                html.append("<img src=\"").append(url).append("\" width=\"100%\"/>");
            }
            data.put("contents", html.toString());
            data.put("sku", skus(p));
            return SellerServer.ok(data);
        });
        s.on("product/productEdit", req -> {
            JSONObject p = product(s, req, null);
            if (!"1".equals(req.get("status")) && !"2".equals(req.get("status"))) {
                throw new SellerServer.Refusal("商品状态不正确");
            }
            req.need("product_name");
            p.keySet().removeIf(key -> key.startsWith("detail_img"));
            p.remove("verify");
            p.putAll(req.params);
            PUBLIC.forEach(p::remove);
            p.remove("shop_name");
            p.put("mastermap", req.get("detail_img1") == null ? "" : req.get("detail_img1"));
            p.put("skulist", JSON.parseArray(req.get("skulist") == null ? "[]" : req.get("skulist")));
            return SellerServer.ok("2".equals(req.get("status")) ? "已提交审核" : "已保存", null);
        });
        s.on("product/onlineProduct", req -> {
            JSONObject p = product(s, req, "3");
            JSONObject data = new JSONObject(true);
            data.put("product_id", p.getString("product_id"));
            data.put("product_name", p.getString("product_name"));
            data.put("vip_price", p.getString("exclusive_price"));
            data.put("sku", skus(p));
            return SellerServer.ok(data);
        });
        s.on("product/onlineProductEdit", req -> {
            JSONObject p = product(s, req, "3");
            String price = req.need("vip_price").trim();
            if (!price.matches("\\d+(\\.\\d{1,2})?")) {
                throw new SellerServer.Refusal("请输入正确的价格");
            }
            JSONArray skulist = p.getJSONArray("skulist");
            for (Object o : JSON.parseArray(req.need("sku"))) {
                JSONObject sku = (JSONObject) o;
                int id = sku.getIntValue("sku_id");
                if (id < 0 || id > skulist.size() || id == 0 && !skulist.isEmpty()) {
                    throw new SellerServer.Refusal("规格不存在");
                }
                if (id == 0) {
                    p.put("total", sku.getString("inventory"));
                } else {
                    skulist.getJSONObject(id - 1).put("inventory", sku.getString("inventory"));
                }
            }
            if (!skulist.isEmpty()) {
                int total = 0;
                for (int i = 0; i < skulist.size(); i++) {
                    total += skulist.getJSONObject(i).getIntValue("inventory");
                }
                p.put("total", String.valueOf(total));
            }
            p.put("exclusive_price", price);
            return SellerServer.ok("修改成功", null);
        });
        s.on("product/offLineById", req -> {
            product(s, req, "3").put("status", "5");
            return SellerServer.ok("下架成功", null);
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

    /** The shop's products in this status, the newest first. */
    static List<JSONObject> products(SellerServer s, String shopId, String status) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : s.where("products", "shop_id", shopId)) {
            if (status.equals(p.getString("status"))) {
                rows.add(0, p);
            }
        }
        return rows;
    }

    /** The page asked for (ten a page) as list rows. */
    static List<JSONObject> rows(SellerServer s, Req req, List<JSONObject> products) throws IOException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : SellerServer.page(products, req.get("page"), 10)) {
            pictures(s, req, p);
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"product_id", "product_name", "total", "mastermap", "verify", "status"}) {
                row.put(key, p.getString(key));
            }
            row.put("vip_price", p.getString("exclusive_price"));
            rows.add(row);
        }
        return rows;
    }

    /** The shop's product asked for, refused when unknown or, with a status, not in it. */
    static JSONObject product(SellerServer s, Req req, String status) {
        String shopId = req.need("shop_id");
        for (JSONObject p : s.where("products", "product_id", req.need("product_id"))) {
            if (shopId.equals(p.getString("shop_id"))) {
                if (status != null && !status.equals(p.getString("status"))) {
                    throw new SellerServer.Refusal("商品未在售");
                }
                return p;
            }
        }
        throw new SellerServer.Refusal("商品不存在");
    }

    /** The SKUs, numbered from 1; a product without any has one, "0", holding its stock. */
    static JSONArray skus(JSONObject p) {
        JSONArray skulist = p.getJSONArray("skulist");
        JSONArray skus = new JSONArray();
        if (skulist.isEmpty()) {
            skus.add(new JSONObject(true).fluentPut("sku_id", "0").fluentPut("sku_name", "默认")
                    .fluentPut("shop_skuid", "").fluentPut("inventory", String.valueOf(p.getIntValue("total"))));
        }
        for (int i = 0; i < skulist.size(); i++) {
            JSONObject row = skulist.getJSONObject(i);
            skus.add(new JSONObject(true).fluentPut("sku_id", String.valueOf(i + 1)).fluentPut("sku_name", row.getString("name"))
                    .fluentPut("shop_skuid", row.getString("shop_skuid")).fluentPut("inventory", String.valueOf(row.getIntValue("inventory"))));
        }
        return skus;
    }

    /** Turns the product's seeded picture names into served URLs; mastermap is the first picture. */
    static void pictures(SellerServer s, Req req, JSONObject p) throws IOException {
        for (String key : new ArrayList<>(p.keySet())) {
            if (key.startsWith("detail_img")) {
                p.put(key, picture(s, req, p.getString(key)));
            }
        }
        JSONArray intro = JSON.parseArray(p.getString("contents1"));
        for (int i = 0; i < intro.size(); i++) {
            intro.set(i, picture(s, req, intro.getString(i)));
        }
        p.put("contents1", intro.toJSONString());
        p.put("mastermap", p.getString("detail_img1") == null ? "" : p.getString("detail_img1"));
    }

    /** A seeded picture name, drawn as a square of a colour of its own and kept; a URL stays. */
    static String picture(SellerServer s, Req req, String name) throws IOException {
        if (name == null || name.isEmpty() || name.startsWith("http")) {
            return name;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return s.keepFile(req, name, out.toByteArray());
    }
}
