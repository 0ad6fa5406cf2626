/*
 * Walks the shop's money screens against SellerServer: the settlement totals, a withdrawal request
 * whose result flows back to settlement, the withdrawal records, the bill of one withdrawal, and
 * the sales statement with paging. Expected figures are either fixed sums of the seeded orders or
 * recomputed from the server tables. The pull tests register a path with answerPages, whose
 * handler returns whatever answer[0] holds when each request arrives. Between pullOnce calls they
 * swap answer[0] to feed error codes, unreadable pages, empty ok replies and real data, and at the
 * end they compare the page numbers the screens asked for.
 */
package com.dorrobex.A6973453228884;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.activity.BillingDetailsActivity;
import com.dorrobex.A6973453228884.activity.SalesOrderActivity;
import com.dorrobex.A6973453228884.activity.SettlementActivity;
import com.dorrobex.A6973453228884.activity.WithdrawalsActivitys;
import com.dorrobex.A6973453228884.activity.WithdrawalsRecordActivity;
import com.dorrobex.A6973453228884.bean.SalesOrder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.SellerServer;

public class FinanceTest extends ServerTest {

    @Test
    public void balanceIsWithdrawnListedAndBilled() throws Exception {
        final SettlementActivity settlement = settlement();
        // Completed orders 24 + 55.50 + 43 + 56 + 38; the last two were withdrawn before.
        waitFor(() -> "122.50".equals(text(settlement, R.id.tv_yue)));
        // Worked: 24 + 55.50 + 43 + 56 + 38 = 216.50 in total; the withdrawn 56 + 38 = 94.00; so
        // the balance awaited above is 216.50 − 94.00 = 122.50.
        assertEquals("216.50", text(settlement, R.id.tv_total));
        assertEquals("94.00", text(settlement, R.id.tv_success));

        click(settlement, R.id.btn_tixian);
        // The withdraw screen is started for a result; the same intent is used to build that
        // screen and to hand the result back later.
        Intent asked = shadowOf(settlement).getNextStartedActivityForResult().intent;
        final WithdrawalsActivitys withdraw = Robolectric.buildActivity(WithdrawalsActivitys.class, asked).setup().get();
        // The bank fields come from the server, so the card number is awaited before the other
        // fields are read.
        waitFor(() -> "6222021202004567890".equals(text(withdraw, R.id.tixiankh)));
        assertEquals("工商银行杭州西湖支行", text(withdraw, R.id.tixianyh));
        assertEquals("王好味", text(withdraw, R.id.tixiankd));
        // The amount field is filled with the whole balance, 122.50.
        assertEquals("122.50", text(withdraw, R.id.tixianje));
        click(withdraw, R.id.btn_tixian);
        waitForToast("提现申请已提交");
        assertEquals(1, shadowOf(withdraw).getResultCode());
        // The test delivers result code 1 to settlement itself with receiveResult, and settlement
        // then reloads its figures.
        shadowOf(settlement).receiveResult(asked, 1, null);
        waitFor(() -> "0.00".equals(text(settlement, R.id.tv_yue)));
        // After the reload, the 122.50 has moved from the balance, now 0.00, into the checking
        // total.
        assertEquals("122.50", text(settlement, R.id.tv_checking));

        click(settlement, R.id.tv_records);
        Activity records = Robolectric.buildActivity(WithdrawalsRecordActivity.class,
                shadowOf(settlement).getNextStartedActivity()).setup().get();
        final ListView list = list(records, R.id.lv_insale);
        // There are two records, the earlier one plus the new request; the list's counts include
        // its header views, hence the added getHeaderViewsCount.
        waitFor(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount());
        // The first data row sits just after the headers and holds the new 122.50 request.
        TextView row = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.txmoney);
        assertEquals("122.50", row.getText().toString());
        ((View) row.getParent()).findViewById(R.id.tvchakan).performClick();

        final BillingDetailsActivity bill = Robolectric.buildActivity(BillingDetailsActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        final ListView items = list(bill, R.id.lv_insales);
        // The bill of the new withdrawal lists three orders, matching the three completed orders
        // not withdrawn before: 24 + 55.50 + 43 = 122.50.
        waitFor(() -> items.getAdapter().getCount() == 3 + items.getHeaderViewsCount());
        assertEquals("122.50", text(bill, R.id.top_tittleji));
        assertEquals("3", text(bill, R.id.order_nums));
        List<String> oids = new ArrayList<>();
        for (int i = items.getHeaderViewsCount(); i < items.getAdapter().getCount(); i++) {
            oids.add(((TextView) items.getAdapter().getView(i, null, items).findViewById(R.id.tv_bianhao)).getText().toString());
        }
        assertEquals("[10005, 10007, 10009]", oids.toString());
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefused() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawalsActivitys.class);
        final WithdrawalsActivitys withdraw = Robolectric.buildActivity(WithdrawalsActivitys.class,
                intent.putExtra("biao2", "1").putExtra("yue", "122.51")).setup().get();
        settle();
        click(withdraw, R.id.btn_tixian);
        waitForToast("提现金额超出可提现余额");
        // The withdrawals table still holds its single seeded row, so the refused request stored
        // nothing.
        assertEquals(1, server.list("withdrawals").size());
    }

    @Test
    public void statementListsCompletedOrdersAndPagesOnPullUp() throws Exception {
        SettlementActivity settlement = settlement();
        click(settlement, R.id.tv_statement);
        SalesOrderActivity statement = Robolectric.buildActivity(SalesOrderActivity.class,
                shadowOf(settlement).getNextStartedActivity()).setup().get();
        final ListView list = list(statement, R.id.lv_details);
        waitFor(() -> list.getAdapter().getCount() == 4 + list.getHeaderViewsCount());
        // The pull-up callback is called directly instead of through a gesture; the fifth
        // completed order only arrives with the next page.
        statement.onPullUpToRefresh(null);
        waitFor(() -> list.getAdapter().getCount() == 5 + list.getHeaderViewsCount());
        List<String> shown = new ArrayList<>(), done = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.bianhao)).getText()
                    + " " + ((SalesOrder) list.getAdapter().getItem(i)).getPay_fee());
        }
        for (JSONObject order : server.where("orders", "order_status", "4")) {
            // The row label is the order_id behind a fixed prefix, and movePointRight(2)
            // multiplies pay_fee by 100 (for example, 55.50 becomes 5550) so the string matches
            // how the app's SalesOrder prints it.
            done.add("订单编号：" + order.getString("order_id") + " " + order.getBigDecimal("pay_fee").movePointRight(2));
        }
        // Both lists are sorted, so the comparison ignores the order in which the pages arrived.
        shown.sort(null);
        done.sort(null);
        assertEquals(done, shown);
    }

    @Test
    public void withdrawalRecordsPullAgainAfterAFailedPull() throws Exception {
        SettlementActivity settlement = settlement();
        click(settlement, R.id.tv_records);
        Activity records = Robolectric.buildActivity(WithdrawalsRecordActivity.class,
                shadowOf(settlement).getNextStartedActivity()).setup().get();
        PullToRefreshListView view = (PullToRefreshListView) records.findViewById(R.id.lv_insale);
        ListView list = view.getRefreshableView();
        // Before any new withdrawal the records list shows one row.
        waitFor(() -> list.getCount() == 1 + list.getHeaderViewsCount());
        List<String> pages = answerPages("Pocket/shoppayoutlist", SellerServer.fail(201, "请稍后再试"));
        server.down.add("pocket/shoppayoutlist");
        // With the path down, the pull fails before the handler runs, so the generic retry toast
        // shows and no page is recorded.
        pullOnce(view, true);
        assertEquals("出现错误，请重试！", ShadowToast.getTextOfLatestToast());
        server.down.clear();
        pullOnce(view, false);
        // A 201 reply shows the server's own message; this pull still asks for page 2, because the
        // failed pulls did not move the page on.
        assertEquals("请稍后再试", ShadowToast.getTextOfLatestToast());
        answer[0] = new SellerServer.Page("维护中", "");
        pullOnce(view, false);
        // A 200 reply without data: past the last page, or no records at all.
        answer[0] = SellerServer.ok(null);
        pullOnce(view, false);
        // Neither the unreadable page nor the empty ok reply on a pull-up adds or removes rows, so
        // the single record stays.
        assertEquals(1 + list.getHeaderViewsCount(), list.getCount());
        pullOnce(view, true);
        // A pull from the top asks for page 1, and the empty ok reply clears the list down to its
        // headers.
        assertEquals(list.getHeaderViewsCount(), list.getCount());
        // Worked: the pulls at the down path leave no entry; the three pull-ups that got an error,
        // an unreadable page and an empty reply each asked for page 2, and the top pull asked for
        // page 1.
        assertEquals(Arrays.asList("2", "2", "2", "1"), pages);
    }

    @Test
    public void billPullsAgainAfterAFailedPullAndKeepsItemsMissingAField() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillingDetailsActivity.class);
        // The bill is opened straight from an intent carrying only the oid extra.
        Activity bill = Robolectric.buildActivity(BillingDetailsActivity.class, intent.putExtra("oid", "TX201612180001")).setup().get();
        PullToRefreshListView view = (PullToRefreshListView) bill.findViewById(R.id.lv_insales);
        ListView items = view.getRefreshableView();
        waitFor(() -> items.getCount() == 2 + items.getHeaderViewsCount());
        List<String> pages = answerPages("pocket/shoppaydetail", SellerServer.fail(201, "账单不存在"));
        pullOnce(view, false);
        assertEquals("账单不存在", ShadowToast.getTextOfLatestToast());
        answer[0] = new SellerServer.Page("维护中", "");
        pullOnce(view, false);
        answer[0] = SellerServer.ok(null);
        pullOnce(view, false);
        answer[0] = SellerServer.ok(JSONObject.parseObject("{oid:'TX201612180001', item:[{oid:'10001'}, {oid:'10002'}]}"));
        pullOnce(view, false);
        // Each of the four pull-ups asked for page 2; only the last one carried items, so 2 + 2 =
        // 4 rows.
        assertEquals(4 + items.getHeaderViewsCount(), items.getCount());
        assertEquals(Arrays.asList("2", "2", "2", "2"), pages);
        // A reload that finds the bill empty tells the list, which then shows no rows.
        boolean[] told = {false};
        // The observer records whether the adapter announced a change when the reload emptied the
        // bill.
        items.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        answer[0] = SellerServer.ok(JSONObject.parseObject("{oid:'TX201612180001', item:[]}"));
        pullOnce(view, true);
        assertTrue(told[0]);
        assertEquals(items.getHeaderViewsCount(), items.getCount());
    }

    /**
     * Holds the reply that the answerPages handler returns; it is a one-element array so tests can
     * swap the reply after the lambda has captured it.
     */
    private final Object[] answer = new Object[1];

    /** From now on the path answers answer[0] (first the one given) and keeps the pages asked. */
    private List<String> answerPages(String path, Object first) {
        List<String> pages = new ArrayList<>();
        answer[0] = first;
        // Each request's page parameter is recorded in arrival order, and the reply is read from
        // answer[0] at that moment, not when the route was set.
        server.on(path, req -> {
            pages.add(req.get("page"));
            return answer[0];
        });
        return pages;
    }

    /** Pulls the list and waits for the answer to reach the screen; times out if the pull sends nothing. */
    private void pullOnce(PullToRefreshListView view, boolean top) throws Exception {
        // Counts every request seen so far; the pull counts as sent once any newer request
        // arrives, and settle then lets the reply reach the list.
        int asked = server.requests.size();
        pull(view, top);
        waitFor(() -> server.requests.size() > asked);
        settle();
    }

    private SettlementActivity settlement() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class);
        // orderType 2 is the value the dashboard's settlement tile sends.
        return Robolectric.buildActivity(SettlementActivity.class, intent.putExtra("orderType", "2")).setup().get();
    }

    private static ListView list(Activity activity, int id) {
        // The pull-to-refresh view wraps a plain ListView, whose adapter counts include header
        // views.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
