/*
 * Exercises reservation rooms, the shop QR code and customer comments against the stub server.
 * Room tests open ReservationListActivity and reach ReservationDetailActivity through the add menu
 * or a row's edit icon via detail. They pause and resume the list to reload it after each form
 * finishes. Deletion goes through delete, which lays the list out, long-presses a row and picks
 * the first context-menu entry. QR tests wait for the code image and save it to external storage's
 * Download folder. Comment tests read the header counts and scores, filter by pictures and reply
 * through a dialog. Paging tests make one load fail before pulling again.
 */
package com.dorrobex.A6973453228884;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.activity.CommentActivity;
import com.dorrobex.A6973453228884.activity.QRCodeActivity;
import com.dorrobex.A6973453228884.activity.ReservationDetailActivity;
import com.dorrobex.A6973453228884.activity.ReservationListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

public class RoomQrCommentTest extends ServerTest {

    private static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** The row of the adapter item, built the way the list builds it. */
    private static View row(ListView list, int item) {
        // The header count is read from the list, so item 0 is always the first data row whatever
        // headers it has.
        return list.getAdapter().getView(list.getHeaderViewsCount() + item, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks the choice at this position in the open picker popup. */
    private static void pick(Activity activity, int chooser, int position) {
        click(activity, chooser);
        // The choices sit in a grid inside the latest popup the field opened.
        GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.a5_2_gridview2);
        grid.performItemClick(null, position, position);
    }

    /** Long-presses the row of the adapter item and picks 删除 from its context menu. */
    private static void delete(ListView list, int item) {
        // getChildAt sees only laid-out children, so the list is laid out at 480 by 800 first, and
        // the row must fit in that height.
        list.layout(0, 0, 480, 800);
        View child = list.getChildAt(list.getHeaderViewsCount() + item);
        assertTrue(list.showContextMenuForChild(child));
        // The context menu opens as an AlertDialog whose list holds the menu items.
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("删除", ((MenuItem) menu.getAdapter().getItem(0)).getTitle());
        menu.performItemClick(null, 0, 0);
    }

    private ReservationDetailActivity detail(ActivityController<ReservationListActivity> rooms) {
        // Both the add menu and a row's edit icon start the detail screen from the list.
        Intent next = shadowOf(rooms.get()).getNextStartedActivity();
        return Robolectric.buildActivity(ReservationDetailActivity.class, next).setup().get();
    }

    @Test
    public void roomIsAddedEditedAndAFreeOneDeleted() throws Exception {
        signIn();
        ActivityController<ReservationListActivity> rooms = Robolectric.buildActivity(ReservationListActivity.class).setup();
        final ListView list = list(rooms.get(), R.id.lv_reject);
        // The seeded shop has two rooms.
        waitFor(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount());

        shadowOf(rooms.get()).clickMenuItem(R.id.add_room);
        ReservationDetailActivity add = detail(rooms);
        type(add, R.id.edit_roomname, "兰花厅");
        type(add, R.id.edit_seanum, "8");
        type(add, R.id.edit_roomnum, "A02");
        // Type choice 0 shows as 包间, and state choice 1 shows as 已预订.
        pick(add, R.id.choose_type, 0);
        pick(add, R.id.choose_state, 1);
        click(add, R.id.btn_roomsubmit);
        waitFor(add::isFinishing);
        // Pausing and resuming the list makes it reload, which brings in the new room as the third
        // row.
        rooms.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 3 + list.getHeaderViewsCount());
        View added = row(list, 2);
        assertEquals("兰花厅", text(added, R.id.tv_room_name));
        assertEquals("8", text(added, R.id.tv_room_num));
        assertEquals("包间", text(added, R.id.tv_room_type));
        assertEquals("已预订", text(added, R.id.tv_rese_state));

        added.findViewById(R.id.img_edit).performClick();
        final ReservationDetailActivity edit = detail(rooms);
        // The edit form fills its fields asynchronously, so the test waits for the stored name.
        waitFor(() -> "兰花厅".equals(((TextView) edit.findViewById(R.id.edit_roomname)).getText().toString()));
        assertEquals("已预订", ((TextView) edit.findViewById(R.id.choose_state)).getText().toString());
        type(edit, R.id.edit_roomname, "兰花厅（大）");
        pick(edit, R.id.choose_state, 0);
        click(edit, R.id.btn_roomsubmit);
        waitFor(edit::isFinishing);
        rooms.pause().resume();
        waitFor(() -> "兰花厅（大）".equals(text(row(list, 2), R.id.tv_room_name)));
        // The edit updates the room in place, so the server still holds three rooms.
        assertEquals(3, server.list("rooms").size());

        delete(list, 2);
        waitFor(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount());
        assertEquals(2, server.list("rooms").size());
        assertEquals(null, server.find("rooms", "room_name", "兰花厅（大）"));
    }

    @Test
    public void roomInUseIsNotDeleted() throws Exception {
        signIn();
        ReservationListActivity rooms = Robolectric.buildActivity(ReservationListActivity.class).setup().get();
        final ListView list = list(rooms, R.id.lv_reject);
        waitFor(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount());
        // The second seeded room is in use.
        assertEquals("使用中", text(row(list, 1), R.id.tv_rese_state));
        // The request count is taken before the delete, so the check below shows that no request
        // was sent.
        int sent = server.requests.size();
        delete(list, 1);
        // Deleting a room in use is refused in the app with a toast and never reaches the server.
        assertEquals("请先修改预订状态", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(sent, server.requests.size());
        assertEquals(2, server.list("rooms").size());
    }

    @Test
    public void qrCodeOfTheShopShowsAndIsSaved() throws Exception {
        signIn();
        final QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        final ImageView image = (ImageView) qr.findViewById(R.id.sdv_shop_qrcode);
        waitFor(() -> image.getDrawable() != null);
        assertEquals("好味小厨", ((TextView) qr.findViewById(R.id.tv_shop_name)).getText().toString());
        // The address line shows the shop's area field.
        assertEquals(server.find("shops", "shop_id", "1").getString("area"), ((TextView) qr.findViewById(R.id.tv_shop_address)).getText().toString());

        click(qr, R.id.sdv_shop_qrcode);
        // Tapping the code opens a dialog whose baocun_pgoot view saves the image.
        ShadowDialog.getLatestDialog().findViewById(R.id.baocun_pgoot).performClick();
        final File download = new File(Environment.getExternalStorageDirectory(), "Download");
        waitForToast(qr.getString(R.string.save_picture_success, download.getAbsolutePath()));
        // The success toast names the Download folder, and exactly one file is written there.
        assertEquals(1, download.list().length);
    }

    @Test
    public void commentsAreSummedFilteredAndReplied() throws Exception {
        signIn();
        // Two branch shops are linked to shop 1.
        server.list("branch_shops").addAll(JSON.parseArray("[{shop_zid:'2',shop_id:'1'},{shop_zid:'3',shop_id:'1'}]"));
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class).setup().get();
        final ListView list = list(comments, R.id.lv_comment);
        waitFor(() -> list.getAdapter().getCount() == 3 + list.getHeaderViewsCount());
        // text is given the ListView itself, so findViewById reaches the header that shows the
        // totals.
        assertEquals("3", text(list, R.id.comment_count));
        // The online shop count is expected to match the two branches added above.
        assertEquals("2", text(list, R.id.online_shopconunt));
        assertEquals("店铺评分4.0", text(list, R.id.tv_shopmark));
        assertEquals("商品评分4.3", text(list, R.id.tv_productmark));
        assertEquals("上菜有点慢", text(row(list, 1), R.id.tv_content));

        RadioGroup filter = (RadioGroup) list.findViewById(R.id.rg_haspicture);
        // Child 1 of the filter group keeps only comments with pictures, leaving one comment that
        // has two images.
        filter.getChildAt(1).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1 + list.getHeaderViewsCount());
        View withPictures = row(list, 0);
        assertEquals("菜量足，味道好", text(withPictures, R.id.tv_content));
        assertEquals(2, ((GridView) withPictures.findViewById(R.id.gv_img)).getAdapter().getCount());

        // Child 0 restores all three comments; the second of them is unanswered, so it shows its
        // reply area.
        filter.getChildAt(0).performClick();
        waitFor(() -> list.getAdapter().getCount() == 3 + list.getHeaderViewsCount());
        View unanswered = row(list, 1);
        assertEquals(View.VISIBLE, unanswered.findViewById(R.id.rl_reply).getVisibility());
        unanswered.findViewById(R.id.tv_reply).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((TextView) reply.findViewById(R.id.et_content)).setText("感谢建议，已加派人手");
        reply.findViewById(R.id.tv_tj).performClick();
        waitFor(() -> !reply.isShowing());
        // After the reply is sent, the row shows the shop's answer and hides its reply area.
        waitFor(() -> "感谢建议，已加派人手".equals(text(row(list, 1), R.id.tv_sjcomment)));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.rl_reply).getVisibility());
    }

    @Test
    public void afterAPullUpTheRoomListReloadsItsFirstPage() throws Exception {
        signIn();
        // Ten extra rooms join the two seeded ones, giving twelve, so the first page shows ten.
        for (int i = 0; i < 10; i++) {
            server.list("rooms").add(JSON.parseObject("{id:'" + (10 + i) + "',shop_id:'1',room_name:'散座" + i
                    + "',room_num:'B" + i + "',seats_num:'4',room_type:'2',book_status:'0'}"));
        }
        ActivityController<ReservationListActivity> rooms = Robolectric.buildActivity(ReservationListActivity.class).setup();
        final ListView list = list(rooms.get(), R.id.lv_reject);
        PullToRefreshListView pulled = (PullToRefreshListView) list.getParent();
        // onCreate and onResume each ask for page 1: both answers are in before the pull.
        waitFor(() -> Collections.frequency(server.requests, "reservation/getprivatelist") == 2
                && list.getAdapter().getCount() == 10 + list.getHeaderViewsCount());
        settle();
        pull(pulled, false);
        // A pull with false loads the next page, bringing the list to all twelve rooms.
        waitFor(() -> list.getAdapter().getCount() == 12 + list.getHeaderViewsCount());
        delete(list, 2);
        // After the delete the list drops to ten rows, not eleven, because it reloads only its
        // first page.
        waitFor(() -> list.getAdapter().getCount() == 10 + list.getHeaderViewsCount());
        // Row 9 matches the server's tenth room, so the page keeps the server's order after the
        // removal.
        assertEquals(server.list("rooms").getJSONObject(9).getString("room_name"), text(row(list, 9), R.id.tv_room_name));

        pull(pulled, false);
        // Pulling again brings the one room left on the next page.
        waitFor(() -> list.getAdapter().getCount() == 11 + list.getHeaderViewsCount());
        final String name = text(row(list, 2), R.id.tv_room_name);
        row(list, 2).findViewById(R.id.img_edit).performClick();
        final ReservationDetailActivity edit = detail(rooms);
        // The room is edited after the second pull, and the test checks that its row reloads with
        // the new name.
        waitFor(() -> name.equals(((TextView) edit.findViewById(R.id.edit_roomname)).getText().toString()));
        type(edit, R.id.edit_roomname, name + "（大）");
        click(edit, R.id.btn_roomsubmit);
        waitFor(edit::isFinishing);
        rooms.pause().resume();
        waitFor(() -> (name + "（大）").equals(text(row(list, 2), R.id.tv_room_name)));
    }

    @Test
    public void qrCodeListCanBePulledAgainAfterEachRefresh() throws Exception {
        signIn();
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        PullToRefreshListView codes = (PullToRefreshListView) qr.findViewById(R.id.list_item);
        settle();
        // Only the first pull fails. The loop pulls down, up and down again, and each pull must
        // send a new request.
        server.down.add("ewm/getshopsbysid");
        for (boolean down : new boolean[] {true, false, true}) {
            int asked = Collections.frequency(server.requests, "ewm/getshopsbysid");
            pull(codes, down);
            waitFor(() -> Collections.frequency(server.requests, "ewm/getshopsbysid") > asked);
            settle();
            server.down.clear();
        }
    }

    @Test
    public void qrCodeThatCannotBeSavedIsNotReportedSaved() throws Exception {
        signIn();
        final QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        final ImageView image = (ImageView) qr.findViewById(R.id.sdv_shop_qrcode);
        waitFor(() -> image.getDrawable() != null);
        // A plain file named Download takes the place of the folder, so the image cannot be saved
        // there.
        Environment.getExternalStorageDirectory().mkdirs();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download").createNewFile());
        click(qr, R.id.sdv_shop_qrcode);
        ShadowDialog.getLatestDialog().findViewById(R.id.baocun_pgoot).performClick();
        waitForToast(qr.getString(R.string.save_picture_failed));
        // The failure toast is shown, and no success toast is shown alongside it.
        assertFalse(ShadowToast.showedToast("保存成功！"));
    }

    @Test
    public void commentPageThatFailedToLoadIsAskedForAgainByTheNextPull() throws Exception {
        signIn();
        // Four clones of the second comment, with ids 10 to 13, bring the total to seven, so the
        // first load shows six.
        for (int i = 0; i < 4; i++) {
            JSONObject comment = (JSONObject) server.list("comments").getJSONObject(1).clone();
            comment.put("comment_id", "" + (10 + i));
            server.list("comments").add(comment);
        }
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class).setup().get();
        final ListView list = list(comments, R.id.lv_comment);
        PullToRefreshListView pulled = (PullToRefreshListView) list.getParent();
        waitFor(() -> list.getAdapter().getCount() == 6 + list.getHeaderViewsCount());
        server.down.add("comment/shop_comment_list");
        // The next-page pull fails once, and the retried pull must ask for the same page again,
        // bringing in the seventh comment.
        pull(pulled, false);
        settle();
        server.down.clear();
        pull(pulled, false);
        waitFor(() -> list.getAdapter().getCount() == 7 + list.getHeaderViewsCount());
    }
}
