/*
 * Stand-in server: the shop's receipt printers (type 0 network: ip and port; 1 Bluetooth: mac and
 * real_name; auto_print "1" for those that print new orders by themselves), the products each one
 * prints ("printer_products": printer_id, product_id) and the orders as those printers receive them.
 * Like a database counter, a printer id is never given out twice while the process runs.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

class PrintApi {

    private static int lastId;

    static void register(final SellerServer s) {
        s.on("print/getPrinters", req -> SellerServer.ok(s.where("printers", "shop_id", req.need("shop_id"))));
        s.on("print/addPrinter", req -> {
            JSONObject printer = new JSONObject(true);
            printer.put("shop_id", req.need("shop_id"));
            printer.put("name", req.need("name"));
            for (String key : new String[] {"type", "amount", "pager_width", "flag"}) {
                printer.put(key, number(req, key));
            }
            printer.put("split", "0");
            printer.put("auto_print", "1".equals(req.get("auto_print")) ? "1" : "0");
            if (printer.getIntValue("type") == 0) {
                printer.put("ip", req.need("ip"));
                printer.put("port", number(req, "port"));
            } else {
                printer.put("mac", req.need("mac"));
                printer.put("real_name", req.get("real_name"));
            }
            printer.put("id", String.valueOf(++lastId));
            s.list("printers").add(printer);
            return SellerServer.ok("添加成功", null);
        });
        s.on("print/delPrinters", req -> {
            JSONObject printer = printer(s, req);
            s.list("printers").remove(printer);
            s.list("printer_products").removeAll(s.where("printer_products", "printer_id", printer.getString("id")));
            return SellerServer.ok("删除成功", null);
        });
        s.on("print/ProductLists", req -> {
            String printerId = printer(s, req).getString("id");
            Map<String, JSONObject> categories = new LinkedHashMap<>();
            for (JSONObject product : s.where("products", "shop_id", req.need("shop_id"))) {
                JSONObject category = categories.get(product.getString("category_id"));
                if (category == null) {
                    JSONObject known = s.find("product_categories", "category_id", product.getString("category_id"));
                    category = new JSONObject(true);
                    category.put("category_id", product.getString("category_id"));
                    category.put("catalog", known == null ? product.getString("category_name") : known.getString("catalog"));
                    category.put("order_limit", known == null ? "" : known.getString("order_limit"));
                    category.put("item", new JSONArray());
                    categories.put(product.getString("category_id"), category);
                }
                JSONObject row = new JSONObject(true);
                row.put("product_id", product.getString("product_id"));
                row.put("product_name", product.getString("product_name"));
                row.put("printer_id", bound(s, printerId, product.getString("product_id")) ? printerId : "");
                category.getJSONArray("item").add(row);
            }
            return SellerServer.ok(categories.values());
        });
        s.on("print/addPrinterProducts", req -> {
            String printerId = req.need("printer_id");
            if (s.find("printers", "id", printerId) == null) {
                throw new SellerServer.Refusal("打印机不存在");
            }
            s.list("printer_products").removeAll(s.where("printer_products", "printer_id", printerId));
            for (String productId : req.params.getOrDefault("product_id", "").split(",")) {
                if (s.find("products", "product_id", productId) != null) {
                    JSONObject row = new JSONObject(true);
                    row.put("printer_id", printerId);
                    row.put("product_id", productId);
                    s.list("printer_products").add(row);
                }
            }
            return SellerServer.ok("保存成功", null);
        });
        // Each printer bound to one of the order's products gets the order; a push (auto_print 1)
        // only goes to the printers that print by themselves, a reprint (2) to all of them.
        s.on("print/getOrderById", req -> {
            JSONObject order = SalesApi.order(s, req);
            boolean push = "1".equals(req.need("auto_print"));
            JSONArray out = new JSONArray();
            for (JSONObject printer : s.where("printers", "shop_id", req.need("shop_id"))) {
                if (push && !"1".equals(printer.getString("auto_print"))) {
                    continue;
                }
                for (Object item : order.getJSONArray("item")) {
                    if (bound(s, printer.getString("id"), ((JSONObject) item).getString("product_id"))) {
                        JSONObject row = (JSONObject) printer.clone();
                        row.put("item", SalesApi.bean(order));
                        out.add(row);
                        break;
                    }
                }
            }
            return SellerServer.ok(out);
        });
    }

    /** The shop's printer of the request's printer_id; refused when unknown. */
    private static JSONObject printer(SellerServer s, Req req) {
        JSONObject printer = s.find("printers", "id", req.need("printer_id"));
        if (printer == null || !printer.getString("shop_id").equals(req.need("shop_id"))) {
            throw new SellerServer.Refusal("打印机不存在");
        }
        return printer;
    }

    private static boolean bound(SellerServer s, String printerId, String productId) {
        return s.where("printer_products", "printer_id", printerId).stream()
                .anyMatch(row -> row.getString("product_id").equals(productId));
    }

    private static int number(Req req, String key) {
        String v = req.need(key).trim();
        if (!v.matches("\\d+")) {
            throw new SellerServer.Refusal("请输入正确的数字");
        }
        return Integer.parseInt(v);
    }
}
