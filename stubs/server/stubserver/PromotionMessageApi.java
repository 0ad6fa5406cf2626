/*
 * Stand-in server: the shop's promotions (full-reduce mark 1, full-gift mark 2; running, upcoming
 * or ended by their dates against now), its coupons (listed newest first page by page, ended on
 * request) and the seller's messages of each type. Times are kept as epoch seconds.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class PromotionMessageApi {

    private static final String[] PROMOTION_FIELDS = {"shop_id", "mark", "full_price", "reduce_price",
            "promotion_name", "start_time", "end_time", "promotion_remark"};
    private static final String[] COUPON_FIELDS = {"shop_id", "state", "producttype", "coupon_title", "number",
            "is_type", "man_di", "man_di_price", "issue", "gettype", "getstarttime", "getendtime", "starttime", "endtime"};
    private static final String[] TIME_TITLES = {"", "进行中", "待开始", "已结束"};

    static void register(final SellerServer s) {
        s.on("Promotion/PromotionList", req -> {
            long now = SellerServer.now();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : s.where("promotions", "shop_id", req.need("shop_id"))) {
                long start = p.getLongValue("start_time"), end = p.getLongValue("end_time");
                int mark = now < start ? 2 : now > end ? 3 : 1;
                JSONObject row = new JSONObject(true);
                row.put("promotion_id", p.get("promotion_id"));
                row.put("promotion_name", p.get("promotion_name"));
                row.put("promotion_starttime", SellerServer.format(start));
                row.put("promotion_endtime", SellerServer.format(end));
                row.put("promotion_remark", p.get("promotion_remark"));
                row.put("time_mark", mark);
                row.put("time_title", TIME_TITLES[mark]);
                rows.add(row);
            }
            Collections.reverse(rows);
            return SellerServer.ok(rows);
        });
        s.on("Promotion/PromotionAdd", req -> {
            JSONObject p = new JSONObject(true);
            p.put("promotion_id", s.nextId("promotions", "promotion_id"));
            for (String field : PROMOTION_FIELDS) {
                p.put(field, req.need(field));
            }
            if (!"1".equals(p.getString("mark")) && !"2".equals(p.getString("mark"))) {
                throw new SellerServer.Refusal("活动分类不存在");
            }
            checkPeriod(p, "start_time", "end_time");
            s.list("promotions").add(p);
            return SellerServer.ok("添加成功", null);
        });
        s.on("Promotion/PromotionShowByid", req -> {
            JSONObject p = s.find("promotions", "promotion_id", req.need("promotion_id"));
            if (p == null) {
                throw new SellerServer.Refusal("活动不存在");
            }
            JSONObject detail = (JSONObject) p.clone();
            detail.put("start_time", SellerServer.format(p.getLongValue("start_time")));
            detail.put("end_time", SellerServer.format(p.getLongValue("end_time")));
            return SellerServer.ok(detail);
        });

        s.on("Activity/CouponLists", req -> {
            long now = SellerServer.now();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : s.where("coupons", "shop_id", req.need("shop_id"))) {
                int number = c.getIntValue("number");
                JSONObject row = new JSONObject(true);
                row.put("id", c.get("id"));
                row.put("price", c.get("man_di_price"));
                row.put("coupon_title", c.get("coupon_title"));
                row.put("mark", "满" + c.getString("man_di") + "元可用");
                row.put("status", "0".equals(c.getString("open")) || now > c.getLongValue("endtime") ? "已结束"
                        : number > 0 && c.getIntValue("got") >= number ? "抢光了" : "进行中");
                row.put("color", "8".equals(c.getString("state")) ? "3F8FE8" : "E8541E");
                row.put("add_time", c.get("starttime"));
                row.put("end_time", c.get("endtime"));
                rows.add(row);
            }
            Collections.reverse(rows);
            String size = req.get("pageage");
            return SellerServer.ok(SellerServer.page(rows, req.get("page"), size == null ? 10 : Integer.parseInt(size)));
        });
        s.on("Activity/addCoupon", req -> {
            JSONObject c = new JSONObject(true);
            c.put("id", s.nextId("coupons", "id"));
            for (String field : COUPON_FIELDS) {
                c.put(field, req.need(field));
            }
            if ("8".equals(c.getString("state"))) {
                c.put("product_id", req.need("product_id"));
            } else if (!"4".equals(c.getString("state"))) {
                throw new SellerServer.Refusal("优惠券类型不存在");
            }
            checkPeriod(c, "getstarttime", "getendtime");
            checkPeriod(c, "starttime", "endtime");
            c.put("open", "1");
            c.put("got", "0");
            s.list("coupons").add(c);
            return SellerServer.ok("添加成功", null);
        });
        s.on("activity/openCoupon", req -> {
            JSONObject c = s.find("coupons", "id", req.need("codeid"));
            if (c == null || !c.getString("shop_id").equals(req.need("shop_id"))) {
                throw new SellerServer.Refusal("优惠券不存在");
            }
            c.put("open", req.need("open"));
            return SellerServer.ok("0".equals(c.getString("open")) ? "优惠券已结束" : "优惠券已开启", null);
        });

        s.on("msg/messagelist", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : s.where("messages", "uid", req.need("uid"))) {
                if (m.getString("type").equals(req.need("type"))) {
                    JSONObject row = (JSONObject) m.clone();
                    // An order message opens the sales tab its order is on now; a refund's names "refund".
                    JSONObject order = s.find("orders", "order_id", m.getString("order_id"));
                    if (order != null && row.get("detail_type") == null) {
                        row.put("detail_type", order.getString("order_status"));
                    }
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> b.getString("add_time").compareTo(a.getString("add_time")));
            return SellerServer.ok(SellerServer.page(rows, req.get("page"), 10));
        });
    }

    private static void checkPeriod(JSONObject row, String start, String end) {
        if (row.getLongValue(end) <= row.getLongValue(start)) {
            throw new SellerServer.Refusal("结束时间须晚于开始时间");
        }
    }
}
