/*
 * Stand-in server: the shop's private rooms and hall tables, its pay QR code (a real QR image of
 * the pay link, made with ZXing and served back), and the customers' comments with the shop's
 * replies.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

class RoomQrCommentApi {

    private static final String[] ROOM_FIELDS = {"room_name", "seats_num", "room_num", "room_type", "book_status"};

    static void register(final SellerServer s) {
        s.on("Reservation/getPrivatelist", req ->
                SellerServer.ok(SellerServer.page(s.where("rooms", "shop_id", req.need("shop_id")), req.get("page"), 10)));
        s.on("Reservation/getRoomdetails", req -> SellerServer.ok(room(s, req)));
        s.on("Reservation/updatePrivate", req -> {
            JSONObject values = new JSONObject(true);
            for (String field : ROOM_FIELDS) {
                values.put(field, req.need(field));
            }
            JSONObject room;
            if (req.get("id") == null) {
                room = new JSONObject(true);
                room.put("id", s.nextId("rooms", "id"));
                room.put("shop_id", req.need("shop_id"));
                s.list("rooms").add(room);
            } else {
                room = room(s, req);
            }
            room.putAll(values);
            return SellerServer.ok("保存成功", null);
        });
        s.on("Reservation/delRoomById", req -> {
            JSONObject room = room(s, req);
            if (!"0".equals(room.getString("book_status"))) {
                throw new SellerServer.Refusal("请先修改预订状态");
            }
            s.list("rooms").remove(room);
            return SellerServer.ok("删除成功", 1);
        });
        s.on("ewm/getShopsBySid", req -> {
            String shopId = req.need("shop_id");
            JSONObject shop = s.find("shops", "shop_id", shopId);
            if (shop == null) {
                throw new SellerServer.Refusal("店铺不存在");
            }
            if (shop.getString("pay_qr") == null) {
                String payLink = "http://" + req.host + "/pay?shop_id=" + shopId;
                BitMatrix qr = new QRCodeWriter().encode(payLink, BarcodeFormat.QR_CODE, 300, 300);
                shop.put("pay_qr", s.keepFile(req, "pay_qr_" + shopId + ".png", png(qr)));
            }
            JSONObject data = new JSONObject(true);
            data.put("shop_name", shop.getString("shop_name"));
            data.put("area", shop.getString("area"));
            data.put("img", shop.getString("pay_qr"));
            return SellerServer.ok(data);
        });
        s.on("Comment/shop_comment_head", req -> {
            String shopId = req.need("shop_id");
            List<JSONObject> own = s.where("comments", "shop_id", shopId);
            List<JSONObject> all = new ArrayList<>();
            for (Object o : s.list("comments")) {
                all.add((JSONObject) o);
            }
            double shopAvg = average(own, "conform");
            double productAvg = average(own, "product_conform");
            JSONObject info = new JSONObject(true);
            info.put("comment_num", String.valueOf(own.size()));
            info.put("shop_son_num", String.valueOf(s.where("branch_shops", "shop_id", shopId).size()));
            info.put("shop_avg_mark", mark(shopAvg, average(all, "conform")));
            info.put("shop_product_avg_mark", mark(productAvg, average(all, "product_conform")));
            info.put("shop_avg", shopAvg);
            info.put("shop_product_avg", productAvg);
            JSONObject answer = SellerServer.ok(null);
            answer.put("info", info);
            return answer;
        });
        s.on("Comment/shop_comment_list", req -> {
            boolean withPictures = "2".equals(req.get("mark"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : s.where("comments", "shop_id", req.need("shop_id"))) {
                if (!withPictures || !c.getString("img1").isEmpty()) {
                    rows.add(c);
                }
            }
            rows.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
            rows = SellerServer.page(rows, req.get("page"), Integer.parseInt(req.need("page_num")));
            for (JSONObject c : rows) {
                for (int i = 1; i <= 5; i++) {
                    String img = c.getString("img" + i);
                    // A seeded picture is a bare name: the customer's photo, kept and served here.
                    if (!img.isEmpty() && !img.startsWith("http")) {
                        BitMatrix photo = new BitMatrix(64);
                        photo.setRegion(8, 8, 48, 48);
                        c.put("img" + i, s.keepFile(req, img, png(photo)));
                    }
                }
            }
            JSONObject answer = SellerServer.ok(null);
            answer.put("info", rows);
            return answer;
        });
        s.on("Comment/shop_reply_comment", req -> {
            JSONObject comment = s.find("comments", "comment_id", req.need("comment_id"));
            if (comment == null) {
                throw new SellerServer.Refusal("评价不存在");
            }
            comment.put("shop_reply", req.need("c_text"));
            return SellerServer.ok("回复成功", null);
        });
    }

    /** The shop's room whose id is asked for; an unknown one is refused. */
    private static JSONObject room(SellerServer s, Req req) {
        String shopId = req.need("shop_id");
        for (JSONObject room : s.where("rooms", "id", req.need("id"))) {
            if (shopId.equals(room.getString("shop_id"))) {
                return room;
            }
        }
        throw new SellerServer.Refusal("包间不存在");
    }

    /** The average of the numeric field over the comments, to one decimal; 0 without comments. */
    private static double average(List<JSONObject> comments, String field) {
        double sum = 0;
        for (JSONObject c : comments) {
            sum += c.getDoubleValue(field);
        }
        return comments.isEmpty() ? 0 : Math.round(sum * 10 / comments.size()) / 10.0;
    }

    /** 1 (高) above the average of all shops, 2 (低) below it, 3 (平) level with it. */
    private static int mark(double shop, double allShops) {
        return shop > allShops ? 1 : shop < allShops ? 2 : 3;
    }

    private static byte[] png(BitMatrix matrix) throws IOException {
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
