/*
 * Stand-in server: the shop's orders (today's and all, by status, one order's detail, search),
 * their handling (confirm 18 -> 16, deliver 16 -> 19, complete 19 -> 4, cancel -> -1, delete) and the
 * after-sales refund requests. Seeded orders carry days_ago; at load their times become
 * epoch-second strings counted back from now.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SalesApi {

    static final Map<String, String> LABELS = new HashMap<>();

    static {
        String[] labels = {"18", "待确认", "16", "待配送", "19", "配送中", "4", "已完成", "1", "未付款", "-1", "已取消"};
        for (int i = 0; i < labels.length; i += 2) {
            LABELS.put(labels[i], labels[i + 1]);
        }
    }

    static void register(final SellerServer s) {
        long now = SellerServer.now();
        int n = 0;
        for (Object o : s.list("orders")) {
            JSONObject order = (JSONObject) o;
            long created = now - order.getLongValue("days_ago") * 86400 - n++;
            String status = order.getString("order_status");
            order.put("create_time", "" + created);
            order.put("order_time", SellerServer.format(created));
            order.put("order_time_full", SellerServer.format(created));
            order.put("pay_time", "1".equals(status) ? "" : "" + (created + 30));
            order.put("consign_time", "19".equals(status) || "4".equals(status) ? "" + (created + 600) : "");
            order.put("confirm_time", "4".equals(status) ? "" + (created + 1800) : "");
            order.put("close_time", "-1".equals(status) ? "" + (created + 300) : "");
        }

        s.on("order/orderShowByTime", req -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : newestFirst(s.where("orders", "shop_id", req.need("shop_id")))) {
                if (!"1".equals(req.need("time_mark")) || order.getString("order_time").startsWith(today)) {
                    rows.add(bean(order));
                }
            }
            String size = req.get("pageage");
            return SellerServer.ok(SellerServer.page(rows, req.get("page"), size == null ? 20 : Integer.parseInt(size)));
        });
        s.on("order/orderShow", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : newestFirst(s.where("orders", "shop_id", req.need("shop_id")))) {
                if (order.getString("order_status").equals(req.need("order_status"))) {
                    rows.add(bean(order));
                }
            }
            return SellerServer.ok(SellerServer.page(rows, req.get("page"), 10));
        });
        s.on("order/orderSearch", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : newestFirst(s.where("orders", "shop_id", req.need("shop_id")))) {
                if (order.getString("order_id").contains(req.need("order_id").trim())) {
                    rows.add(bean(order));
                }
            }
            if (rows.isEmpty()) {
                throw new SellerServer.Refusal("没有找到该订单");
            }
            return SellerServer.ok(rows);
        });
        s.on("order/orderDetail", req -> {
            JSONObject order = order(s, req);
            JSONObject arr = new JSONObject(true);
            for (String key : new String[] {"order_id", "create_time", "pay_time", "consign_time", "confirm_time",
                    "close_time", "post_fee", "youhui_price", "buyer_mark", "receiver_name", "receiver_mobile",
                    "receiver_address", "pickup"}) {
                arr.put(key, order.getString(key) == null ? "" : order.getString(key));
            }
            // The detail screen knows the order states -1 closed, 1 unpaid, 2 paid, 3 shipped, 4 done.
            String status = order.getString("order_status");
            arr.put("order_status", "18".equals(status) || "16".equals(status) ? "2" : "19".equals(status) ? "3" : status);
            arr.put("remaining", "1".equals(status) ? Math.max(0, order.getLongValue("create_time") + 900 - SellerServer.now()) : 0);
            arr.put("total_fee", new BigDecimal(order.getString("total_fee")));
            arr.put("pay_fee", new BigDecimal(order.getString("pay_fee")));
            arr.put("item", order.getJSONArray("item"));
            JSONObject data = new JSONObject();
            data.put("arr", arr);
            return SellerServer.ok(data);
        });
        s.on("order/checkOrderOk", req -> {
            JSONObject order = order(s, req, req.need("order_status"));
            if ("18".equals(order.getString("order_status"))) {
                order.put("order_status", "16");
                return SellerServer.ok("订单已确认", null);
            }
            if (!"16".equals(order.getString("order_status"))) {
                throw new SellerServer.Refusal("订单状态不能确认");
            }
            order.put("order_status", "19");
            order.put("consign_time", "" + SellerServer.now());
            return SellerServer.ok("订单已配送", null);
        });
        s.on("order/setMeals", req -> {
            JSONObject order = order(s, req, "19");
            order.put("order_status", "4");
            order.put("confirm_time", "" + SellerServer.now());
            return SellerServer.ok("订单已完成", null);
        });
        s.on("order/setDis", req -> {
            JSONObject order = order(s, req, req.need("order_status"));
            if ("4".equals(order.getString("order_status")) || "-1".equals(order.getString("order_status"))) {
                throw new SellerServer.Refusal("订单不能取消");
            }
            order.put("order_status", "-1");
            order.put("close_time", "" + SellerServer.now());
            order.put("cancel_reason", req.need("content"));
            return SellerServer.ok("订单已取消", null);
        });
        s.on("order/orderDel", req -> {
            s.list("orders").remove(order(s, req));
            return SellerServer.ok("删除成功", null);
        });
        s.on("Order/getRefund", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject refund : s.where("refunds", "shop_id", req.need("shop_id"))) {
                JSONObject order = s.find("orders", "order_id", refund.getString("order_id"));
                JSONObject row = (JSONObject) refund.clone();
                row.put("order_time", order.getString("order_time"));
                row.put("channel_tow", order.getString("channel_tow"));
                row.put("order_status", order.getString("order_status"));
                row.put("total_fee", new BigDecimal(refund.getString("one_price"))
                        .multiply(new BigDecimal(refund.getString("buy_num"))).toString());
                rows.add(row);
            }
            rows.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
            return SellerServer.ok(SellerServer.page(rows, req.get("page"), 10));
        });
        s.on("Order/refund", req -> {
            JSONObject refund = s.find("refunds", "id", req.need("refund_id"));
            if (refund == null || !refund.getString("shop_id").equals(req.need("shop_id"))) {
                throw new SellerServer.Refusal("退款申请不存在");
            }
            if (!"0".equals(refund.getString("status"))) {
                throw new SellerServer.Refusal("该退款申请已处理");
            }
            // 2 agrees (the refund starts: 1), 1 refuses (3).
            refund.put("status", "2".equals(req.need("is_agree")) ? "1" : "3");
            return SellerServer.ok("操作成功", 1);
        });
    }

    /** The order of the request's order_id; refused when unknown. */
    static JSONObject order(SellerServer s, Req req) {
        JSONObject order = s.find("orders", "order_id", req.need("order_id"));
        if (order == null) {
            throw new SellerServer.Refusal("订单不存在");
        }
        return order;
    }

    /** The order, refused when it is no longer in the state the screen showed. */
    private static JSONObject order(SellerServer s, Req req, String status) {
        JSONObject order = order(s, req);
        if (!status.equals(order.getString("order_status"))) {
            throw new SellerServer.Refusal("订单状态已改变，请刷新");
        }
        return order;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> orders) {
        orders.sort((a, b) -> Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time")));
        return orders;
    }

    /** An order as the lists read it, with its status text on the order and on each item. */
    static JSONObject bean(JSONObject order) {
        JSONObject bean = JSON.parseObject(order.toJSONString());
        String label = LABELS.get(order.getString("order_status"));
        bean.put("order_status_str", label);
        for (Object item : bean.getJSONArray("item")) {
            ((JSONObject) item).put("order_status_str", label);
        }
        return bean;
    }
}
