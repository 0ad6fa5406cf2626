/*
 * Stand-in server: the shop's settlement account. Completed orders (status 4) are settled; the
 * balance is what they brought in less the withdrawals. A withdrawal is a bill of the settled
 * orders no earlier bill holds; it waits for review (审核中) until the platform pays it (已到账).
 * The statement lists the completed orders, four a page.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class FinanceApi {

    static void register(final SellerServer s) {
        for (Object o : s.list("withdrawals")) {
            JSONObject w = (JSONObject) o;
            w.put("addtime", SellerServer.format(SellerServer.now() - w.getLongValue("days_ago") * 86400));
        }

        s.on("Pocket/shoppayyue", req -> {
            String shopId = req.need("shop_id");
            JSONObject shop = shop(s, shopId);
            BigDecimal total = sum(settled(s, shopId), "pay_fee"), checking = new BigDecimal("0.00"), success = checking;
            for (JSONObject w : s.where("withdrawals", "shop_id", shopId)) {
                if ("1".equals(w.getString("confirm"))) {
                    success = success.add(w.getBigDecimal("money"));
                } else {
                    checking = checking.add(w.getBigDecimal("money"));
                }
            }
            String yue = total.subtract(checking).subtract(success).toString();
            JSONObject pocket = new JSONObject(true);
            pocket.put("uid_type", "1");
            pocket.put("total", total.toString());
            pocket.put("checking", checking.toString());
            pocket.put("success", success.toString());
            pocket.put("yue", yue);
            JSONObject shopInfo = new JSONObject(true);
            for (String key : new String[] {"shop_id", "shop_name", "shop_truename"}) {
                shopInfo.put(key, shop.getString(key));
            }
            JSONObject data = new JSONObject(true);
            data.put("shopInfo", shopInfo);
            data.put("pocketInfo", pocket);
            data.put("available_cash", yue);
            return SellerServer.ok(data);
        });
        s.on("Pocket/getSellerBank", req -> {
            JSONObject shop = shop(s, req.need("shop_id"));
            JSONObject data = (JSONObject) bank(shop).clone();
            data.put("shop_truename", shop.getString("shop_truename"));
            return SellerServer.ok(data);
        });
        s.on("Pocket/shoppay_outdo", req -> {
            String shopId = req.need("shop_id");
            JSONObject bank = bank(shop(s, shopId));
            BigDecimal money = new BigDecimal(req.need("yue"));
            BigDecimal yue = sum(settled(s, shopId), "pay_fee").subtract(sum(s.where("withdrawals", "shop_id", shopId), "money"));
            if (money.signum() <= 0 || money.compareTo(yue) > 0) {
                throw new SellerServer.Refusal("提现金额超出可提现余额");
            }
            List<String> billed = new ArrayList<>();
            for (JSONObject w : s.where("withdrawals", "shop_id", shopId)) {
                billed.addAll(w.getJSONArray("orders").toJavaList(String.class));
            }
            List<JSONObject> unbilled = new ArrayList<>();
            JSONArray orders = new JSONArray();
            for (JSONObject order : settled(s, shopId)) {
                if (!billed.contains(order.getString("order_id"))) {
                    unbilled.add(order);
                    orders.add(order.getString("order_id"));
                }
            }
            String id = s.nextId("withdrawals", "id");
            JSONObject w = new JSONObject(true);
            w.put("id", id);
            w.put("oid", "TX" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + id);
            w.put("shop_id", shopId);
            w.put("type", req.need("type_id"));
            w.put("money", money.toString());
            w.put("total_fee", sum(unbilled, "total_fee").toString());
            w.put("confirm", "0");
            w.put("statusname", "审核中");
            w.put("addtime", SellerServer.format(SellerServer.now()));
            w.putAll(bank);
            w.put("orders", orders);
            s.list("withdrawals").add(w);
            return SellerServer.ok("提现申请已提交", null);
        });
        s.on("Pocket/shoppayoutlist", req -> {
            List<JSONObject> rows = s.where("withdrawals", "shop_id", req.need("shop_id"));
            rows.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
            return SellerServer.ok(SellerServer.page(rows, req.get("page"), 10));
        });
        s.on("pocket/shoppaydetail", req -> {
            JSONObject w = s.find("withdrawals", "oid", req.need("oid"));
            if (w == null || !w.getString("shop_id").equals(req.need("shop_id"))) {
                throw new SellerServer.Refusal("账单不存在");
            }
            List<JSONObject> orders = new ArrayList<>();
            for (Object id : w.getJSONArray("orders")) {
                orders.add(s.find("orders", "order_id", (String) id));
            }
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject order : orders) {
                int num = 0;
                for (Object item : order.getJSONArray("item")) {
                    num += ((JSONObject) item).getIntValue("buy_num");
                }
                JSONObject row = new JSONObject(true);
                row.put("oid", order.getString("order_id"));
                row.put("pay_time", SellerServer.format(order.getLongValue("pay_time")));
                row.put("confirm_time", SellerServer.format(order.getLongValue("confirm_time")));
                row.put("buy_num", "" + num);
                row.put("total_fee", order.getString("total_fee"));
                row.put("money", order.getString("pay_fee"));
                row.put("true_pay", order.getString("pay_fee"));
                row.put("cash_price", "0.00");
                row.put("platform_price", order.getString("youhui_price"));
                items.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("oid", w.getString("oid"));
            data.put("money", w.getString("money"));
            data.put("total_fee", sum(orders, "total_fee").toString());
            data.put("fan", "0.00");
            data.put("adjust_price", "0.00");
            data.put("coupon_price", sum(orders, "youhui_price").toString());
            data.put("order_num", "" + orders.size());
            data.put("end_time", w.getString("addtime"));
            data.put("item", SellerServer.page(items, req.get("page"), 10));
            return SellerServer.ok(data);
        });
        s.on("Sale/statement", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : settled(s, req.need("shop_id"))) {
                JSONObject row = SalesApi.bean(order);
                // The statement's rows hold pay_fee as a whole number of fen.
                row.put("pay_fee", order.getBigDecimal("pay_fee").movePointRight(2).intValueExact());
                rows.add(row);
            }
            rows.sort((a, b) -> Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time")));
            return SellerServer.ok(SellerServer.page(rows, req.get("page"), 4));
        });
    }

    private static JSONObject shop(SellerServer s, String shopId) {
        JSONObject shop = s.find("shops", "shop_id", shopId);
        if (shop == null) {
            throw new SellerServer.Refusal("店铺不存在");
        }
        return shop;
    }

    /** The bank account of the shop's qualification; refused while it has none. */
    private static JSONObject bank(JSONObject shop) {
        JSONObject bank = shop.getJSONObject("bank");
        if (bank == null) {
            throw new SellerServer.Refusal("请先在资质认证中填写银行账户");
        }
        return bank;
    }

    /** The shop's completed orders. */
    private static List<JSONObject> settled(SellerServer s, String shopId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : s.where("orders", "shop_id", shopId)) {
            if ("4".equals(order.getString("order_status"))) {
                rows.add(order);
            }
        }
        return rows;
    }

    private static BigDecimal sum(List<JSONObject> rows, String field) {
        BigDecimal sum = new BigDecimal("0.00");
        for (JSONObject row : rows) {
            sum = sum.add(row.getBigDecimal(field));
        }
        return sum;
    }
}
