/*
 * Robolectric tests drive code verification on MainActivity against the stub seller server, then
 * open VerifyActivity to check the pull-to-refresh list of used codes. Each test signs in first,
 * picks the verify tab, and asserts on toasts, on the code field and on the list's adapter count.
 * The stub server's request log, its failing-path set and its per-path handlers let the tests
 * check what was sent, and how the screen recovers from a failed or empty page.
 */
package com.dorrobex.A6973453228884;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.activity.MainActivity;
import com.dorrobex.A6973453228884.activity.VerifyActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.SellerServer;

public class VerifyTest extends ServerTest {

    @Test
    public void verifiedCodeIsClearedAndListed() throws Exception {
        MainActivity main = signIn();
        main.findViewById(R.id.rb_validate).performClick();
        type(main, R.id.search_code, "88880001");
        click(main, R.id.btn_verify);
        waitForToast("验证成功：双人火锅套餐");
        assertEquals("", ((EditText) main.findViewById(R.id.search_code)).getText().toString());

        shadowOf(main).clickMenuItem(R.id.verify_show_all);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VerifyActivity.class.getName(), next.getComponent().getClassName());
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, next).setup().get();
        final ListView list = ((PullToRefreshListView) verify.findViewById(R.id.validated_list)).getRefreshableView();
        // The adapter count includes the pull-to-refresh header rows, so with one header this
        // waits for 3.
        waitFor(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount());
        // The newest use comes first.
        TextView code = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.product_name);
        // Position getHeaderViewsCount() is the first data row, just past the headers.
        assertEquals("消费码：88880001", code.getText().toString());
    }

    @Test
    public void unknownOrBlankCodeIsRefused() throws Exception {
        MainActivity main = signIn();
        main.findViewById(R.id.rb_validate).performClick();
        type(main, R.id.search_code, "12345678");
        click(main, R.id.btn_verify);
        waitForToast("服务券号码不存在");
        assertEquals("12345678", ((EditText) main.findViewById(R.id.search_code)).getText().toString());

        type(main, R.id.search_code, "88880003");
        click(main, R.id.btn_verify);
        waitForToast("该服务券已使用");

        // A blank code must be refused locally: no request is added, so the toast is read at once
        // rather than awaited.
        int sent = server.requests.size();
        type(main, R.id.search_code, " ");
        click(main, R.id.btn_verify);
        assertEquals("请输入服务券号码", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests.size());
    }

    @Test
    public void failedPullsAskForTheSamePageAgain() throws Exception {
        // Ten clones of the used code 88880003, numbered 88880010 to 88880019, give more used
        // codes than one page of 10.
        for (int i = 10; i < 20; i++) {
            JSONObject code = (JSONObject) server.find("codes", "code", "88880003").clone();
            code.put("code", "888800" + i);
            server.list("codes").add(code);
        }
        MainActivity main = signIn();
        main.findViewById(R.id.rb_validate).performClick();
        shadowOf(main).clickMenuItem(R.id.verify_show_all);
        PullToRefreshListView pulled = (PullToRefreshListView) next(main, VerifyActivity.class).findViewById(R.id.validated_list);
        final ListView list = pulled.getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() == 10 + list.getHeaderViewsCount());
        pullAfterAFailure(pulled, false);
        // Reaching 11 shows that the retry fetched the page that failed, not the one after it.
        waitFor(() -> list.getAdapter().getCount() == 11 + list.getHeaderViewsCount());
        pullAfterAFailure(pulled, true);
        // A pull down reloads the first page in place of the rows, so the count falls back to 10.
        waitFor(() -> list.getAdapter().getCount() == 10 + list.getHeaderViewsCount());
        // A page that comes back without rows adds none.
        server.on("order/conedCodeShow", req -> SellerServer.ok(null));
        pull(pulled, false);
        // No count change is awaited here, so settle lets the request finish before the exact
        // count is asserted.
        settle();
        assertEquals(10 + list.getHeaderViewsCount(), list.getAdapter().getCount());
    }

    /** Pulls the list while its path fails on the network, then again once it answers. */
    private void pullAfterAFailure(PullToRefreshListView view, boolean down) throws Exception {
        server.down.add("order/conedcodeshow");
        pull(view, down);
        // The failed request must finish before the path is cleared, or it could still get an
        // answer.
        settle();
        server.down.clear();
        pull(view, down);
    }
}
