/*
 * Drives the promotion, coupon and message-center screens end to end under Robolectric against the
 * stub server inherited from ServerTest, checking both what the lists draw and what records the
 * server keeps. Each test signs in, opens a screen with open and reaches its add form with next.
 * It fills fields with type and the pick and wheel helpers, then polls with waitFor because the
 * screens load asynchronously. Rows are read through row and texts, which ask the adapter to build
 * each view afresh, so a list need not be laid out to be checked. Tests that expect a failed load
 * add the endpoint's path to server.down before the action and clear it before retrying.
 */
package com.dorrobex.A6973453228884;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.activity.AddCouponActivity;
import com.dorrobex.A6973453228884.activity.AddEventActivity;
import com.dorrobex.A6973453228884.activity.DoingsActivity;
import com.dorrobex.A6973453228884.activity.DoingsDetailActivity;
import com.dorrobex.A6973453228884.activity.MessageCenterActivity;
import com.dorrobex.A6973453228884.activity.SalesManagementActivity;
import com.dorrobex.A6973453228884.utils.WheelView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class PromotionMessageTest extends ServerTest {

    @Test
    public void fullReducePromotionListsByItsDatesAndShowsItsDetail() throws Exception {
        signIn();
        DoingsActivity doings = open(DoingsActivity.class);
        ListView list = list(doings, 0);
        // The seeded store holds one ended promotion, so the list starts with a single row.
        waitFor(() -> texts(list, R.id.text_status).size() == 1);
        assertEquals("已结束", texts(list, R.id.text_status).get(0));

        // Tab 0 is the promotions fragment; its save button starts AddCouponActivity.
        AddCouponActivity add = next(doings, 0, AddCouponActivity.class);
        type(add, R.id.edit_manprice, "100");
        type(add, R.id.edit_jianprice, "20");
        // Without a name the save must stop in the form: the toast names the missing field and no
        // add request reaches the server.
        click(add, R.id.save);
        assertEquals("活动名称未填写", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.contains("promotion/promotionadd"));

        type(add, R.id.edit_name, "周末满减");
        // pick returns the Calendar it set, so the detail dates can be rebuilt from it; the start
        // is now and the end is one year later.
        Calendar start = pick(add, R.id.edit_time1, 0);
        Calendar end = pick(add, R.id.edit_time2, 1);
        type(add, R.id.edit_context, "全场满100减20");
        click(add, R.id.save);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        // The list reloads after the add and now has two rows. The new promotion is first, and
        // because it starts now it shows as in progress.
        waitFor(() -> texts(list, R.id.text_status).size() == 2);
        assertEquals("周末满减", texts(list, R.id.text_name).get(0));
        assertEquals("进行中", texts(list, R.id.text_status).get(0));

        // Position 1 is the first data row, because position 0 is the pull-to-refresh header, the
        // same offset row applies.
        list.performItemClick(null, 1, 0);
        Intent intent = shadowOf(doings).getNextStartedActivity();
        DoingsDetailActivity detail = Robolectric.buildActivity(DoingsDetailActivity.class, intent).setup().get();
        waitFor(() -> "周末满减".equals(text(detail, R.id.text_name)));
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The detail shows times at minute precision, padding the start with :00 and the end with
        // :59, so a start picked at 09:05 reads 09:05:00 and an end at 09:05 reads 09:05:59.
        assertEquals("有效期为" + minute.format(start.getTime()) + ":00至" + minute.format(end.getTime()) + ":59",
                text(detail, R.id.text_time));
        assertEquals("此活动参加的优惠为:满100减20", text(detail, R.id.text_yh1));
        assertEquals("全场满100减20", text(detail, R.id.text_context));
    }

    @Test
    public void fullGiftChosenOnTheWheelIsSentAsMarkTwoAndListsAsUpcoming() throws Exception {
        signIn();
        DoingsActivity doings = open(DoingsActivity.class);
        ListView list = list(doings, 0);
        AddCouponActivity add = next(doings, 0, AddCouponActivity.class);
        type(add, R.id.edit_name, "新品满赠");
        // The category label opens a wheel popup; setSeletion(1) turns it to the second item and
        // btn confirms it.
        click(add, R.id.tv_starttime);
        View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) wheel.findViewById(R.id.wheel_view_wv)).setSeletion(1);
        wheel.findViewById(R.id.btn).performClick();
        assertEquals("满赠", text(add, R.id.tv_starttime));
        // Choosing 满赠 shows JianLayout, so the prices go into the second pair of fields,
        // edit_manprice2 and edit_jianprice2.
        assertEquals(View.VISIBLE, add.findViewById(R.id.JianLayout).getVisibility());
        type(add, R.id.edit_manprice2, "200");
        type(add, R.id.edit_jianprice2, "13");
        // A start one year out keeps the promotion from beginning, so it lists as 待开始.
        pick(add, R.id.edit_time1, 1);
        pick(add, R.id.edit_time2, 2);
        type(add, R.id.edit_context, "满200赠招牌菜");
        click(add, R.id.save);
        waitFor(() -> texts(list, R.id.text_status).size() == 2);
        assertEquals("待开始", texts(list, R.id.text_status).get(0));
        JSONObject saved = server.find("promotions", "promotion_name", "新品满赠");
        // The 满赠 category is stored as mark "2", and the second field of the pair is sent as
        // reduce_price.
        assertEquals("2", saved.getString("mark"));
        assertEquals("13", saved.getString("reduce_price"));
    }

    @Test
    public void couponIsAddedListedAndEndedFromTheList() throws Exception {
        signIn();
        DoingsActivity doings = open(DoingsActivity.class);
        // rb_coupons switches to the coupon tab, which is fragment 1 of the host.
        doings.findViewById(R.id.rb_coupons).performClick();
        ListView list = list(doings, 1);
        waitFor(() -> texts(list, R.id.lingqu_status).size() == 2);

        AddEventActivity add = next(doings, 1, AddEventActivity.class);
        type(add, R.id.edit_name, "满30减5");
        type(add, R.id.edit_num, "50");
        type(add, R.id.edit_manprice, "30");
        type(add, R.id.edit_jianprice, "5");
        // The sale window (tv_starttime, tv_endtime) and the validity window (coupon_starttime,
        // coupon_endtime) each run from now to one year on.
        pick(add, R.id.tv_starttime, 0);
        pick(add, R.id.tv_endtime, 1);
        pick(add, R.id.coupon_starttime, 0);
        pick(add, R.id.coupon_endtime, 1);
        click(add, R.id.save);
        waitForToast("添加成功");
        waitFor(() -> texts(list, R.id.lingqu_status).size() == 3);
        assertEquals("满30减5", texts(list, R.id.coupon_name).get(0));
        assertEquals("进行中", texts(list, R.id.lingqu_status).get(0));
        JSONObject saved = server.find("coupons", "coupon_title", "满30减5");
        assertEquals("4", saved.getString("state"));
        assertEquals("50", saved.getString("number"));

        // Tapping text_end on the first row asks for confirmation, and only the dialog's positive
        // button ends the coupon.
        row(list, 0).findViewById(R.id.text_end).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The ended coupon stays first in the list, and only its status text changes.
        waitFor(() -> texts(list, R.id.lingqu_status).indexOf("已结束") == 0);
        assertEquals("0", saved.getString("open"));
        View ended = row(list, 0);
        // Once a coupon has ended, its row hides the end control.
        assertEquals(View.GONE, ended.findViewById(R.id.EndLayout).getVisibility());
        // Each row keeps its own colour: the sold-out coupon drawn after it leaves the ended one grey.
        assertEquals("抢光了", text(row(list, 2), R.id.lingqu_status));
        assertEquals(0xFF818181, ((GradientDrawable) ended.findViewById(R.id.lineLay_couponUp).getBackground())
                .getColor().getDefaultColor());
    }

    @Test
    public void messageCenterListsEachTypeAndOrderMessagesOpenTheirOrdersTab() throws Exception {
        signIn();
        MessageCenterActivity center = open(MessageCenterActivity.class);
        // The tabs are taken in order, so tab i maps to fragment i and to message type i + 1,
        // giving 1 for system, 2 for activities and 3 for orders.
        int[] tabs = {R.id.rb_msg_system, R.id.rb_msg_doings, R.id.rb_msg_order};
        for (int i = 0; i < tabs.length; i++) {
            center.findViewById(tabs[i]).performClick();
            List<JSONObject> messages = server.where("messages", "type", "" + (i + 1));
            // The expected titles are sorted newest first by add_time, compared as strings, so the
            // stored times must sort lexically.
            messages.sort((a, b) -> b.getString("add_time").compareTo(a.getString("add_time")));
            List<String> expected = new ArrayList<>();
            for (JSONObject m : messages) {
                expected.add(m.getString("title"));
            }
            ListView list = list(center, i);
            waitFor(() -> texts(list, R.id.tv_title).equals(expected));
        }
        list(center, 0).performItemClick(null, 1, 0);
        // A system message opens nothing when tapped.
        assertNull(shadowOf(center).getNextStartedActivity());

        ListView orders = list(center, 2);
        // The order message titled 订单待配送 is found by title, and 1 is added to its index to skip
        // the header.
        orders.performItemClick(null, texts(orders, R.id.tv_title).indexOf("订单待配送") + 1, 0);
        Intent intent = shadowOf(center).getNextStartedActivity();
        SalesManagementActivity sales = Robolectric.buildActivity(SalesManagementActivity.class, intent).setup().get();
        // That message opens sales management with the deliver tab already checked.
        assertEquals(R.id.rb_sales_deliver, ((RadioGroup) sales.findViewById(R.id.rg_sales)).getCheckedRadioButtonId());
    }

    @Test
    public void wheelClosedWithoutConfirmKeepsTheCategoryItShows() throws Exception {
        signIn();
        AddCouponActivity add = next(open(DoingsActivity.class), 0, AddCouponActivity.class);
        // The first wheel call confirms 满赠. The second turns the wheel back to item 0, and the
        // popup is then dismissed without btn.
        wheel(add, 1).findViewById(R.id.btn).performClick();
        wheel(add, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // The label and the saved mark "2" both show that only btn commits the wheel's position.
        assertEquals("满赠", text(add, R.id.tv_starttime));
        type(add, R.id.edit_name, "新品满赠");
        type(add, R.id.edit_manprice2, "200");
        type(add, R.id.edit_jianprice2, "13");
        pick(add, R.id.edit_time1, 1);
        pick(add, R.id.edit_time2, 2);
        type(add, R.id.edit_context, "满200赠招牌菜");
        click(add, R.id.save);
        waitForToast("添加成功");
        assertEquals("2", server.find("promotions", "promotion_name", "新品满赠").getString("mark"));
    }

    @Test
    public void promotionListFailingToReloadAfterAnAddEndsItsProgressAndStillLaysOut() throws Exception {
        signIn();
        DoingsActivity doings = open(DoingsActivity.class);
        ListView list = list(doings, 0);
        waitFor(() -> texts(list, R.id.text_status).size() == 1);
        AddCouponActivity add = next(doings, 0, AddCouponActivity.class);
        type(add, R.id.edit_manprice, "100");
        type(add, R.id.edit_jianprice, "20");
        type(add, R.id.edit_name, "周末满减");
        pick(add, R.id.edit_time1, 0);
        pick(add, R.id.edit_time2, 1);
        type(add, R.id.edit_context, "全场满100减20");
        // The add itself succeeds, but the list reload that follows it is made to fail.
        server.down.add("promotion/promotionlist");
        click(add, R.id.save);
        waitForToast("出现错误，请重试！");
        // The failed reload must still close its progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The list is laid out by hand so that a list left empty after the failure is drawn once.
        list.layout(0, 0, 480, 800);
        assertEquals(0, texts(list, R.id.text_status).size());
    }

    @Test
    public void couponPageThatFailedToLoadIsAskedForAgainByTheNextPull() throws Exception {
        signIn();
        // Ten clones with ids 100 to 109 join the two seeded coupons, giving twelve, so the first
        // load shows only ten.
        for (int i = 0; i < 10; i++) {
            JSONObject coupon = (JSONObject) server.list("coupons").getJSONObject(0).clone();
            coupon.put("id", "" + (100 + i));
            server.list("coupons").add(coupon);
        }
        DoingsActivity doings = open(DoingsActivity.class);
        doings.findViewById(R.id.rb_coupons).performClick();
        ListView list = list(doings, 1);
        waitFor(() -> texts(list, R.id.coupon_name).size() == 10);
        server.down.add("activity/couponlists");
        // A pull with false asks for the next page. It is made to fail once, and the test waits
        // for its progress dialog to close.
        pull((PullToRefreshListView) list.getParent(), false);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        server.down.clear();
        pull((PullToRefreshListView) list.getParent(), false);
        // The retried pull must ask for the same page again, bringing the list to all twelve
        // coupons.
        waitFor(() -> texts(list, R.id.coupon_name).size() == 12);
        assertEquals("新客立减券", texts(list, R.id.coupon_name).get(11));
    }

    @Test
    public void messageRefreshThatFailedCanBePulledAgain() throws Exception {
        signIn();
        ListView list = list(open(MessageCenterActivity.class), 0);
        // The system tab is ready once it shows every type "1" message.
        waitFor(() -> texts(list, R.id.tv_title).size() == server.where("messages", "type", "1").size());
        server.down.add("msg/messagelist");
        pull((PullToRefreshListView) list.getParent(), true);
        settle();
        server.down.clear();
        // The request count is taken after the failed refresh, so the wait below passes only if
        // the second pull sends a new request.
        int asked = Collections.frequency(server.requests, "msg/messagelist");
        pull((PullToRefreshListView) list.getParent(), true);
        waitFor(() -> Collections.frequency(server.requests, "msg/messagelist") > asked);
    }

    /** Opens the category wheel and turns it to the 满赠 item, then to the item at this position. */
    private static View wheel(Activity add, int position) {
        // Clicking the category label opens the wheel popup that the test turns.
        click(add, R.id.tv_starttime);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) popup.findViewById(R.id.wheel_view_wv)).setSeletion(1);
        ((WheelView) popup.findViewById(R.id.wheel_view_wv)).setSeletion(position);
        return popup;
    }

    /** Opens the screen as the dashboard does, with orderType. */
    private static <T extends Activity> T open(Class<T> screen) {
        // Every screen opened this way gets orderType "2", as the dashboard passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderType", "2");
        // setup runs create, start and resume, so the screen has begun loading when it returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the add button of the tab's fragment and opens the screen it starts. */
    private static <T extends Activity> T next(Activity host, int tab, Class<T> screen) {
        // The add button shares the id save in each tab's fragment, and the intent it starts
        // builds the returned screen.
        fragmentView(host, tab).findViewById(R.id.save).performClick();
        return Robolectric.buildActivity(screen, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static View fragmentView(Activity host, int tab) {
        // tab is the fragment's index in the support fragment manager's list, so it follows the
        // order the host added its fragments.
        return ((FragmentActivity) host).getSupportFragmentManager().getFragments().get(tab).getView();
    }

    private static ListView list(Activity host, int tab) {
        View view = fragmentView(host, tab);
        // A fragment's root either is the PullToRefreshListView or holds one under
        // pull_refresh_list; getRefreshableView gives the inner ListView.
        return ((PullToRefreshListView) (view instanceof PullToRefreshListView ? view
                : view.findViewById(R.id.pull_refresh_list))).getRefreshableView();
    }

    /** The list's row i (after the pull-to-refresh header), as the adapter draws it. */
    private static View row(ListView list, int i) {
        // getView with a null convertView builds a fresh row, so each call shows what the adapter
        // binds for item i.
        return list.getAdapter().getView(i + 1, null, list);
    }

    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        // getCount includes the one header row, so a count of 3 gives texts for rows 0 and 1.
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searching from the decor view finds any view in the activity's window.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Picks now, the given years later, in the date and time popup the field opens. */
    private static Calendar pick(Activity activity, int field, int years) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.YEAR, years);
        click(activity, field);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((DatePicker) popup.findViewById(R.id.datepicker))
                .updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        TimePicker time = (TimePicker) popup.findViewById(R.id.timepicker);
        // Only the hour and minute are set, so the picked time carries minute precision, which is
        // why the detail test formats with HH:mm.
        time.setHour(at.get(Calendar.HOUR_OF_DAY));
        time.setMinute(at.get(Calendar.MINUTE));
        // The popup's own save button writes the chosen time into the field.
        popup.findViewById(R.id.save).performClick();
        return at;
    }
}
