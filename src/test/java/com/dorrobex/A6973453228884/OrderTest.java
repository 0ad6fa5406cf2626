/*
 * Exercises the order screens against the server's order and refund lists: today's and all orders,
 * order detail, the sales-management tabs, refund answers, search, paging after failed loads, and
 * answers without rows or items. The helper shown reads the order ids off an expandable list's
 * groups. waitForTab compares those ids with the server's orders of one status, answer taps a row
 * button and confirms its dialog, and pullAfterAFailure pulls once while a path fails and once
 * after. The assertions compare against server data read at the time, so they follow changes made
 * earlier in the same test.
 */
package com.dorrobex.A6973453228884;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.activity.FirstHisSearchActivity;
import com.dorrobex.A6973453228884.activity.OrderActivity;
import com.dorrobex.A6973453228884.activity.OrderDetailActivty;
import com.dorrobex.A6973453228884.activity.SalesManagementActivity;
import com.dorrobex.A6973453228884.activity.SalesOrderActivity;
import com.dorrobex.A6973453228884.activity.SearchresultActivity;
import com.dorrobex.A6973453228884.adapter.SalesManagementOrderListViewAdapter;
import com.dorrobex.A6973453228884.adapter.SalesOrderListViewAdapter;
import com.dorrobex.A6973453228884.bean.HisSearch;
import com.dorrobex.A6973453228884.entity.GoodsSalesEntity;
import com.dorrobex.A6973453228884.fragment.Sales.GoodsSalesOrderFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.SellerServer;

public class OrderTest extends ServerTest {

    @Test
    public void todaysAndAllOrdersListTheirRangeAndOpenTheDetail() throws Exception {
        signIn();
        List<String> today = new ArrayList<>(), all = new ArrayList<>();
        // Only shop 1's orders count, and those with days_ago 0 make up today's list.
        for (JSONObject order : server.where("orders", "shop_id", "1")) {
            all.add(order.getString("order_id"));
            if (order.getIntValue("days_ago") == 0) {
                today.add(order.getString("order_id"));
            }
        }
        // The dashboard opens the orders with orderType 1 (today) or 2 (all).
        final ExpandableListView todays = list(orders("1"), R.id.pull_refresh_list);
        // Both sides are sorted because the screen's order may differ from the server's; sorted
        // sorts in place, which changes today too.
        waitFor(() -> sorted(shown(todays)).equals(sorted(today)));
        Activity allOrders = orders("2");
        final ExpandableListView list = list(allOrders, R.id.pull_refresh_list);
        waitFor(() -> sorted(shown(list)).equals(sorted(all)));

        int group = shown(list).indexOf("10002");
        list.expandGroup(group);
        // The flat position comes from the packed position of child 1 in the expanded group;
        // clicking it starts the detail screen, whose intent is read next.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 1)), 0);
        Intent next = shadowOf(allOrders).getNextStartedActivity();
        // The detail screen is built from the started intent so it gets the same extras the list
        // put in.
        final OrderDetailActivty detail = Robolectric.buildActivity(OrderDetailActivty.class, next).setup().get();
        waitFor(() -> "10002".equals(text(detail, R.id.OrderNumbering)));
        assertEquals("已付款", text(detail, R.id.OrderStatus));
        assertEquals("王五", text(detail, R.id.Receiver));
        assertEquals("13900000003", text(detail, R.id.phone));
        assertEquals("学院路66号", text(detail, R.id.address));
        // The asserts pin the formats as shown: one decimal for the goods price and two for the
        // shipment.
        assertEquals("81.0元", text(detail, R.id.Goods_Price));
        assertEquals("5.00元", text(detail, R.id.Shipment));
        ListView items = (ListView) detail.findViewById(R.id.MyList);
        assertEquals(2, items.getAdapter().getCount());
        View row = items.getAdapter().getView(1, null, items);
        assertEquals("酸梅汤", ((TextView) row.findViewById(R.id.Commodity_name)).getText().toString());
        assertEquals("数量:2", ((TextView) row.findViewById(R.id.Commodity_num)).getText().toString());
    }

    @Test
    public void salesOrdersMoveThroughTheTabsAndRefundsAreAnswered() throws Exception {
        signIn();
        final SalesManagementActivity sales = Robolectric.buildActivity(SalesManagementActivity.class).setup().get();
        // Tabs 0 to 3 list statuses 18, 16, 19 and 4, and btn_send moves an order along 18 to 16
        // to 19 to 4; tab 4 holds refunds.
        ExpandableListView list = tab(sales, 0, "18");
        answer(list, "10001", R.id.btn_send);
        waitFor(() -> "16".equals(order("10001").getString("order_status")));
        answer(list, "10002", R.id.btn_cancle_order);
        waitFor(() -> "-1".equals(order("10002").getString("order_status")));
        assertEquals("系统取消", order("10002").getString("cancel_reason"));
        // Once its status changes the order must leave the tab, so the tab is checked again
        // against the server.
        waitForTab(list, "18");
        // Confirming prints the order's receipt.
        assertTrue(server.requests.contains("print/getorderbyid"));

        answer(list = tab(sales, 1, "16"), "10001", R.id.btn_send);
        waitFor(() -> "19".equals(order("10001").getString("order_status")));
        waitForTab(list, "16");
        answer(list = tab(sales, 2, "19"), "10001", R.id.btn_send);
        waitFor(() -> "4".equals(order("10001").getString("order_status")));
        waitForTab(list, "19");
        list = tab(sales, 3, "4");
        list.getExpandableListAdapter().getGroupView(shown(list).indexOf("10001"), false, null, list)
                .findViewById(R.id.btn_print).performClick();
        // Printing without a bound printer shows this toast.
        waitForToast("未找到绑定打印机,请检查打印机设置");

        tab(sales, 4, null);
        // The refund tab is not compared by status; it must list as many rows as the server has
        // refunds.
        waitFor(() -> shown(tabList(sales)).size() == server.list("refunds").size());
        answer(tabList(sales), "10009", R.id.btn_send);
        waitFor(() -> "1".equals(refund("1").getString("status")));
        // On refund rows btn_print carries the refuse label, as
        // recycledOrderRowsShowTheirOwnButtons shows, so tapping it sets refund 2 to status 3.
        answer(tabList(sales), "10007", R.id.btn_print);
        waitFor(() -> "3".equals(refund("2").getString("status")));
        // Leaving the refund tab and coming back makes the list load again, which is how the
        // refused status text shows.
        tab(sales, 3, "4");
        tab(sales, 4, null);
        waitFor(() -> "已拒绝".equals(status(tabList(sales), "10007")));
        assertEquals("正在退款", status(tabList(sales), "10009"));
    }

    @Test
    public void refundTabFromAMessagePagesWithoutRepeats() throws Exception {
        for (int id = 4; id <= 12; id++) {
            // The clone leaves refund 3 itself unchanged; ids 4 to 12 add nine refunds, which with
            // those already stored make the twelve the last assert expects.
            JSONObject refund = (JSONObject) server.find("refunds", "id", "3").clone();
            refund.put("id", "" + id);
            server.list("refunds").add(refund);
        }
        signIn();
        // An order message opens sales management on the tab its detail_type names.
        Intent intent = new Intent().putExtra("detail_type", "refund");
        final SalesManagementActivity sales = Robolectric.buildActivity(SalesManagementActivity.class, intent).setup().get();
        // The first page shows 10 refunds.
        waitFor(() -> shown(tabList(sales)).size() == 10);
        // A pull-up that fails on the network ends its refresh and asks for the same page again.
        pullAfterAFailure((PullToRefreshBase<?>) sales.findViewById(R.id.lv_expandsales), "order/getrefund", false);
        waitFor(() -> shown(tabList(sales)).size() >= 12);
        // settle lets any further loads finish, so the exact count of 12 shows the repeated page
        // request added no duplicates.
        settle();
        assertEquals(12, shown(tabList(sales)).size());
    }

    @Test
    public void recycledOrderRowsShowTheirOwnButtons() {
        // A refund row (status 0 with receiver_state 0) and an order with status 16 are each drawn
        // into a recycled row to check that buttons are reset per row.
        GoodsSalesEntity.DataBean refund = bean("0"), order = bean("16");
        refund.setReceiver_state("0");
        SalesOrderListViewAdapter adapter = new SalesOrderListViewAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(refund, bean("4"), order));
        View row = adapter.getGroupView(0, false, null, null);
        assertEquals("拒绝", ((Button) row.findViewById(R.id.btn_print)).getText().toString());
        // Position 2's row reuses the view made for position 1, which reused position 0's, so a
        // label left over from the refund row would show here.
        row = adapter.getGroupView(2, false, adapter.getGroupView(1, false, row, null), null);
        assertEquals("打印", ((Button) row.findViewById(R.id.btn_print)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_send).getVisibility());
        assertEquals("配送", ((Button) row.findViewById(R.id.btn_send)).getText().toString());

        GoodsSalesEntity.DataBean described = bean("18"), itemless = bean("16");
        described.setOrder_desc("顾客要求取消");
        // A null item list checks that a recycled row's handling of a missing item list neither
        // throws nor keeps the description line of the row before.
        itemless.setItem(null);
        adapter = new SalesOrderListViewAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(described, itemless));
        row = adapter.getGroupView(1, false, adapter.getGroupView(0, false, null, null), null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.order_caozuo).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.order_desc_textview).getVisibility());

        SalesManagementOrderListViewAdapter management = new SalesManagementOrderListViewAdapter(
                Arrays.asList(bean("4"), itemless), RuntimeEnvironment.getApplication());
        // The management adapter takes the list first and the context second, and position 1
        // reuses position 0's view.
        row = management.getView(1, management.getView(0, null, null), null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_send).getVisibility());
    }

    @Test
    public void searchFindsAnOrderAndKeepsTheText() throws Exception {
        signIn();
        SalesManagementActivity sales = Robolectric.buildActivity(SalesManagementActivity.class).setup().get();
        shadowOf(sales).clickMenuItem(R.id.sales_search);
        FirstHisSearchActivity history = Robolectric.buildActivity(FirstHisSearchActivity.class,
                shadowOf(sales).getNextStartedActivity()).setup().get();
        // search returns the intent that the search started; it is built into the result screen
        // below.
        Intent search = search(history, "10003");
        SearchresultActivity result = Robolectric.buildActivity(SearchresultActivity.class, search).setup().get();
        final ExpandableListView found = list(result, R.id.lv_searchresult);
        waitFor(() -> shown(found).equals(Collections.singletonList("10003")));
        // Returning 111 to the history screen makes the search appear first in its history list.
        shadowOf(history).receiveResult(search, 111, null);
        ListAdapter his = ((ListView) history.findViewById(R.id.seach_his_list)).getAdapter();
        assertEquals("10003", ((HisSearch) his.getItem(0)).getContent());

        final SearchresultActivity none = Robolectric.buildActivity(SearchresultActivity.class,
                search(history, "99999")).setup().get();
        waitForToast("没有找到该订单");
        // With nothing found the result screen finishes itself and returns 111, the same code used
        // at 660.
        assertTrue(none.isFinishing());
        assertEquals(111, shadowOf(none).getResultCode());
        click(history, R.id.his_layout);
        // Tapping his_layout finishes the history screen with result code 103.
        assertEquals(103, shadowOf(history).getResultCode());
    }

    @Test
    public void refusedCancelsAndDeletesAreNotShownAsDone() throws Exception {
        signIn();
        SalesManagementActivity sales = Robolectric.buildActivity(SalesManagementActivity.class).setup().get();
        ExpandableListView list = tab(sales, 0, "18");
        // Another device completes 10001 and deletes 10002 while this list still shows them.
        order("10001").put("order_status", "4");
        server.list("orders").remove(order("10002"));
        answer(list, "10001", R.id.btn_cancle_order);
        waitForToast("订单状态已改变，请刷新");
        ((GoodsSalesOrderFragment) sales.getSupportFragmentManager().findFragmentById(R.id.container)).doDelete("18", "10002");
        waitForToast("订单不存在");
        // Neither refused action may remove a row.
        assertEquals(Arrays.asList("10001", "10002"), sorted(shown(list)));

        shadowOf(sales).clickMenuItem(R.id.sales_search);
        SearchresultActivity result = Robolectric.buildActivity(SearchresultActivity.class,
                search(next(sales, FirstHisSearchActivity.class), "1000")).setup().get();
        final ExpandableListView found = list(result, R.id.lv_searchresult);
        waitFor(() -> shown(found).contains("10003"));
        order("10003").put("order_status", "19");
        answer(found, "10003", R.id.btn_cancle_order);
        waitForToast("订单状态已改变，请刷新");
        int before = shown(found).size();
        // The result screen's doDelete is called the same way; the count saved before must not
        // change.
        result.doDelete("16", "10002");
        waitForToast("订单不存在");
        assertEquals(before, shown(found).size());
    }

    @Test
    public void failedLoadsEndTheirRefreshAndAskForTheSamePageAgain() throws Exception {
        // Ten copies of 10001 keep its status 18. All orders then shows a full page of 20 and one
        // more on the next page, and the first tab shows the two originals plus ten copies, a page
        // of 10 and then 2.
        for (int id = 20001; id <= 20010; id++) {
            JSONObject copy = (JSONObject) order("10001").clone();
            copy.put("order_id", "" + id);
            server.list("orders").add(copy);
        }
        signIn();
        Activity all = orders("2");
        PullToRefreshBase<?> pulled = (PullToRefreshBase<?>) all.findViewById(R.id.pull_refresh_list);
        final ExpandableListView list = list(all, R.id.pull_refresh_list);
        waitFor(() -> shown(list).size() == 20);
        // A pull up after the failure must fetch the next page, bringing the list to 21.
        pullAfterAFailure(pulled, "order/ordershowbytime", false);
        waitFor(() -> shown(list).size() == 21);
        // A pull down after the failure reloads from the first page, so the list drops back to 20.
        pullAfterAFailure(pulled, "order/ordershowbytime", true);
        waitFor(() -> shown(list).size() == 20);

        final SalesManagementActivity sales = Robolectric.buildActivity(SalesManagementActivity.class).setup().get();
        waitFor(() -> shown(tabList(sales)).size() == 10);
        pullAfterAFailure((PullToRefreshBase<?>) sales.findViewById(R.id.lv_expandsales), "order/ordershow", false);
        waitFor(() -> shown(tabList(sales)).size() == 12);

        server.down.add("order/orderdetail");
        // The detail load fails, and its dialog must be closed afterwards.
        Robolectric.buildActivity(OrderDetailActivty.class, new Intent().putExtra("Order_id", "10002")).setup();
        waitForToast("出现错误，请重试！");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listsTakeAnswersWithoutRowsOrItems() throws Exception {
        for (String path : new String[] {"Sale/statement", "order/orderShowByTime", "order/orderShow"}) {
            // Each list path answers success with null data, and the screens must show no rows and
            // not crash.
            server.on(path, req -> SellerServer.ok(null));
        }
        JSONObject itemless = new JSONObject();
        itemless.put("order_id", "10001");
        itemless.put("order_status", "18");
        // The search answers with one order that has no item list, and it must still be listed.
        server.on("order/orderSearch", req -> SellerServer.ok(Collections.singletonList(itemless)));
        signIn();
        Robolectric.buildActivity(SalesOrderActivity.class).setup();
        Activity all = orders("2");
        Robolectric.buildActivity(SalesManagementActivity.class).setup();
        // Waits until all three requests appear in the log, where they are checked in lowercase.
        waitFor(() -> server.requests.containsAll(Arrays.asList("sale/statement", "order/ordershowbytime", "order/ordershow")));
        settle();
        assertEquals(0, shown(list(all, R.id.pull_refresh_list)).size());
        SearchresultActivity result = Robolectric.buildActivity(SearchresultActivity.class,
                new Intent().putExtra("content", "10001")).setup().get();
        waitFor(() -> shown(list(result, R.id.lv_searchresult)).size() == 1);
    }

    /** Pulls the list while the path fails on the network, then again once it answers. */
    private void pullAfterAFailure(PullToRefreshBase<?> view, String path, boolean down) throws Exception {
        server.down.add(path);
        pull(view, down);
        waitForToast("出现错误，请重试！");
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog was either never shown or was closed after the failure.
        assertTrue(progress == null || !progress.isShowing());
        server.down.clear();
        // The toast is cleared so that a later waitForToast with the same text cannot pass on this
        // one.
        ShadowToast.reset();
        // The second pull comes once the path answers again; callers wait for the row count it
        // brings.
        pull(view, down);
    }

    private Activity orders(String type) {
        Intent intent = new Intent().putExtra("orderType", type);
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    private static Intent search(FirstHisSearchActivity history, String text) {
        EditText box = (EditText) history.findViewById(R.id.search_shop);
        box.setText(text);
        shadowOf(history).setCurrentFocus(box);
        // The search action on the box makes the history screen start the result screen, whose
        // intent is consumed and returned.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return shadowOf(history).getNextStartedActivity();
    }

    /** Shows the tab and waits until it lists the stand-in's orders of that status. */
    private ExpandableListView tab(Activity sales, int index, String status) throws Exception {
        ((RadioGroup) sales.findViewById(R.id.rg_sales)).getChildAt(index).performClick();
        ExpandableListView list = tabList(sales);
        // The refund tab passes null because its rows are not compared with orders of one status.
        if (status != null) {
            waitForTab(list, status);
        }
        return list;
    }

    private void waitForTab(final ExpandableListView list, String status) throws Exception {
        final List<String> stored = new ArrayList<>();
        // The server's current orders with that status, so an order whose status changed must
        // leave the tab.
        for (JSONObject order : server.where("orders", "order_status", status)) {
            stored.add(order.getString("order_id"));
        }
        waitFor(() -> sorted(shown(list)).equals(sorted(stored)));
    }

    private static ExpandableListView tabList(Activity sales) {
        return list(sales, R.id.lv_expandsales);
    }

    private static ExpandableListView list(Activity activity, int id) {
        // The pull-to-refresh wrapper holds the ExpandableListView that carries the adapter.
        return ((PullToRefreshExpandableListView) activity.findViewById(id)).getRefreshableView();
    }

    /** Taps the button on the order's row and confirms the dialog. */
    private static void answer(ExpandableListView list, String orderId, int button) {
        int group = shown(list).indexOf(orderId);
        if (group < 0) {
            fail(orderId + " not listed");
        }
        // getGroupView with no convertView builds a fresh row bound to the group, and its button
        // runs the same click handler a row on screen would.
        list.getExpandableListAdapter().getGroupView(group, false, null, list).findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static String status(ExpandableListView list, String orderId) {
        int group = shown(list).indexOf(orderId);
        // Returns null for an unlisted order; otherwise it reads the status text of the group's
        // first child.
        return group < 0 ? null : ((GoodsSalesEntity.DataBean.ItemBean) list.getExpandableListAdapter()
                .getChild(group, 0)).getOrder_status_str();
    }

    private static List<String> shown(ExpandableListView list) {
        // A new list on each call, in adapter order, so sorted may reorder it without touching the
        // adapter.
        List<String> ids = new ArrayList<>();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            ids.add(((GoodsSalesEntity.DataBean) adapter.getGroup(i)).getOrder_id());
        }
        return ids;
    }

    private static List<String> sorted(List<String> ids) {
        // Sorts the given list in place and returns it.
        Collections.sort(ids);
        return ids;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JSONObject order(String id) {
        return server.find("orders", "order_id", id);
    }

    private JSONObject refund(String id) {
        return server.find("refunds", "id", id);
    }

    private static GoodsSalesEntity.DataBean bean(String status) {
        GoodsSalesEntity.DataBean bean = new GoodsSalesEntity.DataBean();
        bean.setOrder_status(status);
        // An empty item list, not null, so adapters see no items unless a test sets null itself.
        bean.setItem(new ArrayList<GoodsSalesEntity.DataBean.ItemBean>());
        return bean;
    }
}
