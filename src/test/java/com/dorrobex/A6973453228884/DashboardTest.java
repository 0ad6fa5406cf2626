/*
 * Drives the dashboard (MainActivity) after signing in against the SellerServer held by
 * ServerTest, and checks its order counts and logo, where each tile leads, and how tiles behave
 * when the shop is not approved, when the shop info request fails, or when the dashboard is gone
 * before an answer arrives. Each test first changes server rows or routes (server.find, server.on,
 * server.down), then builds the screen through dashboard() or signIn(), then clicks and reads
 * views, with waitFor and settle letting asynchronous replies reach the UI. Rows are changed
 * before the screen is built so that its first load already sees them.
 */
package com.dorrobex.A6973453228884;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.activity.CommentActivity;
import com.dorrobex.A6973453228884.activity.DataManagerActivity;
import com.dorrobex.A6973453228884.activity.DoingsActivity;
import com.dorrobex.A6973453228884.activity.MainActivity;
import com.dorrobex.A6973453228884.activity.ManagementGoogsActivity;
import com.dorrobex.A6973453228884.activity.MessageCenterActivity;
import com.dorrobex.A6973453228884.activity.NewAndEditShopActivity;
import com.dorrobex.A6973453228884.activity.OrderActivity;
import com.dorrobex.A6973453228884.activity.PrinterListActivity;
import com.dorrobex.A6973453228884.activity.QRCodeActivity;
import com.dorrobex.A6973453228884.activity.QualificationActivity;
import com.dorrobex.A6973453228884.activity.ReservationListActivity;
import com.dorrobex.A6973453228884.activity.SalesManagementActivity;
import com.dorrobex.A6973453228884.activity.SettlementActivity;
import com.dorrobex.A6973453228884.utils.ImageLoad;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import stubserver.SellerServer;

public class DashboardTest extends ServerTest {

    /** Signs in through the launcher and waits until the dashboard shows the stand-in's shop. */
    private MainActivity dashboard() throws Exception {
        final MainActivity main = signIn();
        // The shop name arrives asynchronously, so it is awaited; once it matches, later reads of
        // counts and tile clicks see the loaded shop rather than the bare layout.
        waitFor(() -> "好味小厨".equals(text(main, R.id.business_name)));
        return main;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the view is absent.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherLoginShowsTheShopLogoAndOrderCounts() throws Exception {
        final MainActivity main = dashboard();
        assertEquals("管理中心", main.getTitle().toString());
        // The first ten characters of the server's formatted current time are the date part that
        // each order_time is matched against by prefix.
        String today = SellerServer.format(SellerServer.now()).substring(0, 10);
        int todayCount = 0;
        // The expected count is taken from the server's own table, so it follows whatever seed
        // rows exist; for example, three orders of shop 1 with one starting with today's prefix
        // gives todayCount 1.
        for (JSONObject order : server.where("orders", "shop_id", "1")) {
            todayCount += order.getString("order_time").startsWith(today) ? 1 : 0;
        }
        assertEquals(String.valueOf(todayCount), text(main, R.id.today_order_num));
        assertEquals(String.valueOf(server.where("orders", "shop_id", "1").size()), text(main, R.id.total_order_num));
        // The logo is loaded by the image loader off the main flow, so the drawable is waited for
        // rather than asserted at once.
        waitFor(() -> ((ImageView) main.findViewById(R.id.business_logo)).getDrawable() != null);
    }

    @Test
    public void eachTileOfAnApprovedShopOpensItsScreen() throws Exception {
        MainActivity main = dashboard();
        // Each entry is {tile id, activity it must start, expected orderType extra}; null means
        // the intent must carry no orderType.
        Object[][] tiles = {
                {R.id.TodayOrder, OrderActivity.class, "1"}, {R.id.AllOrder, OrderActivity.class, "2"},
                {R.id.img_sale_manage, SalesManagementActivity.class, "2"}, {R.id.img_settlement, SettlementActivity.class, "2"},
                {R.id.img_msg, MessageCenterActivity.class, "2"}, {R.id.img_comment, CommentActivity.class, "2"},
                {R.id.img_product_manage, ManagementGoogsActivity.class, "2"}, {R.id.img_events, DoingsActivity.class, "2"},
                {R.id.lookshop, NewAndEditShopActivity.class, null}, {R.id.img_shop_create, NewAndEditShopActivity.class, "2"},
                {R.id.img_QR_code, QRCodeActivity.class, "2"}, {R.id.img_reservation, ReservationListActivity.class, "2"},
                {R.id.img_printer, PrinterListActivity.class, null}, {R.id.img_qualification, QualificationActivity.class, null},
                {R.id.img_banks, DataManagerActivity.class, null}};
        for (Object[] tile : tiles) {
            click(main, (Integer) tile[0]);
            // getNextStartedActivity consumes the recorded intent, so each pass sees only its own
            // click's intent; a tile that started nothing would make next null.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            assertEquals(tile[2], next.getStringExtra("orderType"));
        }
        // The shop tile edits the shop itself.
        click(main, R.id.lookshop);
        // The lookshop intent was consumed inside the loop, so the tile is tapped again to read
        // num; -1 is only the fallback when num is absent.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("num", -1));
    }

    @Test
    public void tilesOfAShopNotApprovedOrWithoutPayAtShopOpenNothing() throws Exception {
        // Both fields are changed before dashboard() so that the very first shop load sees the
        // unapproved state and no pay-at-shop.
        server.find("shops", "shop_id", "1").put("audit_type", "5");
        server.find("shops", "shop_id", "1").put("is_onpay", "0");
        MainActivity main = dashboard();
        click(main, R.id.img_comment);
        waitForToast("资质认证还未通过");
        click(main, R.id.img_QR_code);
        // The QR tile's toast is read straight after the click, with no wait in between.
        assertEquals("该店铺不支持到店付", ShadowToast.getTextOfLatestToast());
        // Neither blocked tile may have started a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Screens that need no approval still open.
        click(main, R.id.img_qualification);
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void tilesTappedWhileTheShopInfoFailsOpenTheOneTappedLast() throws Exception {
        // The shop info path is marked down before sign-in, so the dashboard's first request for
        // it fails.
        server.down.add("user/getuserinfobyuid");
        MainActivity main = signIn();
        settle();
        // This tap lands while the info is still failing; after down is cleared, the later comment
        // tap must be the one that opens.
        click(main, R.id.img_QR_code);
        settle();
        server.down.clear();
        click(main, R.id.img_comment);
        // peek leaves the intent in place, so the assertion below can still take it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(CommentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void auditAnswerAfterTheDashboardClosedOpensNothing() throws Exception {
        server.find("shops", "shop_id", "1").put("audit_type", "5");
        MainActivity first = dashboard();
        // A second dashboard is built from the first one's intent; only this one is clicked and
        // closed.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup();
        settle();
        CountDownLatch closed = new CountDownLatch(1);
        // The handler blocks on the latch, so the approving audit answer cannot be sent until the
        // test counts down after the screen is destroyed.
        server.on("user/getUserinfoByUid", req -> {
            closed.await();
            return SellerServer.ok(JSONObject.parseObject("{info:{audit_type:'1'}}"));
        });
        click(again.get(), R.id.img_comment);
        // The lifecycle runs pause, stop, destroy in order before the answer is released.
        again.pause().stop().destroy();
        closed.countDown();
        settle();
        // Even though the late answer approves the shop, the destroyed dashboard must start
        // nothing.
        assertNull(shadowOf(again.get()).getNextStartedActivity());
    }

    @Test
    public void unreadablePrinterListIsReportedNotShownEmpty() throws Exception {
        // The printer list path answers with a Page built from a message and an empty string,
        // instead of an ok reply.
        server.on("print/getPrinters", req -> new SellerServer.Page("维护中", ""));
        MainActivity main = dashboard();
        click(main, R.id.img_printer);
        // next checks that the tile started PrinterListActivity; the error toast then comes from
        // that screen's own load.
        next(main, PrinterListActivity.class);
        waitForToast("网络异常");
    }

    @Test
    public void imageOptionsStayTheirGettersOwn() {
        // Calling the other getters first checks that building their options leaves the ones
        // returned by getInstance and getInstance2 as they were.
        ImageLoad.getInstance4();
        ImageLoad.getInstance5();
        assertTrue(ImageLoad.getInstance().isCacheInMemory());
        assertFalse(ImageLoad.getInstance().getDisplayer() instanceof RoundedBitmapDisplayer);
        assertTrue(ImageLoad.getInstance2().getDisplayer() instanceof RoundedBitmapDisplayer);
    }
}
