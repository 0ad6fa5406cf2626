/*
 * Tests the product management screens against SellerServer: the hub's per-status counts and the
 * list each row opens, the qualification gate on new goods, editing a draft or rejected product
 * into review, repricing and restocking an on-sale product and then taking it off sale, the
 * product preview, adding a camera picture, and pulling a list again after a failure. Lists are
 * read through the adapter wrapped behind the pull header and compared as bracketed strings of row
 * texts. Edit screens finish with a result code that the test hands to the list screen with
 * receiveResult, after which the list reloads and the server rows are checked.
 */
package com.dorrobex.A6973453228884;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.activity.DraftGoodsActivity;
import com.dorrobex.A6973453228884.activity.EditGoodsActivity;
import com.dorrobex.A6973453228884.activity.EditProductActivity;
import com.dorrobex.A6973453228884.activity.GoodsDetailActivty;
import com.dorrobex.A6973453228884.activity.InsaleGoodsActivity;
import com.dorrobex.A6973453228884.activity.ManagementGoogsActivity;
import com.dorrobex.A6973453228884.activity.NewGoodsPhysicalActivity;
import com.dorrobex.A6973453228884.activity.OutOfStockGoodsActivity;
import com.dorrobex.A6973453228884.activity.PendingAuditGoodsActivity;
import com.dorrobex.A6973453228884.activity.RejectGoodsActivity;
import com.dorrobex.A6973453228884.activity.StockManageActivity;
import com.dorrobex.A6973453228884.activity.VerifyRuleActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsManagementTest extends ServerTest {

    private static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** The screen's own adapter, behind the pull header. */
    private static ListAdapter rows(ListView list) {
        // Once header views exist, getAdapter returns a HeaderViewListAdapter; unwrapping it keeps
        // indexes free of header rows, so index 0 is the first product.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static View row(ListView list, int index) {
        // Each call builds a fresh row with no recycled view, so its texts reflect the adapter's
        // data at that moment.
        return rows(list).getView(index, null, list);
    }

    /** The text of this view in every row. */
    private static String column(ListView list, int id) {
        // For example, rows named A and B give "[A, B]", an empty list gives "[]", and a row whose
        // TextView is blank adds an empty entry.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows(list).getCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts.toString();
    }

    private static void waitForRows(final ListView list, final String names) throws Exception {
        // Comparing the whole name column means the wait ends only when both the names and their
        // order match.
        waitFor(() -> names.equals(column(list, R.id.tv_name)));
    }


    /** Pulls the list up for its next page and waits until that answer is in. */
    private void loadMore(ListView list) throws Exception {
        // Counts the earlier requests to the product list path, so the wait below ends on exactly
        // one new request from this pull.
        int asked = Collections.frequency(server.requests, "product/productlists");
        // The ListView's parent is taken to be the pull-to-refresh view that holds it.
        pull((PullToRefreshListView) list.getParent(), false);
        waitFor(() -> Collections.frequency(server.requests, "product/productlists") == asked + 1);
        settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ManagementGoogsActivity openHub() throws Exception {
        signIn();
        ManagementGoogsActivity hub = Robolectric.buildActivity(ManagementGoogsActivity.class).setup().get();
        ListView rows = list(hub, R.id.goods_listView);
        // The hub is ready once its wrapped adapter holds eight rows; the tests click them by list
        // position.
        waitFor(() -> rows(rows).getCount() == 8);
        return hub;
    }

    @Test
    public void hubCountsProductsPerStatusAndOpensTheirLists() throws Exception {
        ManagementGoogsActivity hub = openHub();
        ListView rows = list(hub, R.id.goods_listView);
        // Worked: list positions 1 to 8 map to wrapped indexes 0 to 7, so position 2 (drafts)
        // shows 1, position 3 (on sale) shows 2, and positions 1, 4 and 8 show no count.
        assertEquals("[, 1, 2, , 1, 1, 1, ]", column(rows, R.id.tv_num));
        // Each entry is {list position, screen it must open, id of that screen's list, expected
        // names}; the stock screen lists the two on-sale products in the opposite order to the
        // on-sale list.
        Object[][] lists = {
                {2, DraftGoodsActivity.class, R.id.lv_reject, "[香辣小龙虾]"},
                {3, InsaleGoodsActivity.class, R.id.lv_insale, "[洗车服务券, 双人火锅套餐]"},
                {4, StockManageActivity.class, R.id.lv_reject, "[双人火锅套餐, 洗车服务券]"},
                {5, PendingAuditGoodsActivity.class, R.id.lv_reject, "[酸菜鱼]"},
                {6, RejectGoodsActivity.class, R.id.lv_reject, "[水煮牛肉]"},
                {7, OutOfStockGoodsActivity.class, R.id.lv_reject, "[毛血旺]"}};
        for (Object[] row : lists) {
            rows.performItemClick(null, (int) row[0], 0);
            // next checks the started screen's class and returns the built activity; the cast is
            // unchecked.
            Activity screen = next(hub, (Class<? extends Activity>) row[1]);
            waitForRows(list(screen, (int) row[2]), (String) row[3]);
        }
        // The first and last rows open the new product form and the verification rules, which have
        // no list to check.
        rows.performItemClick(null, 1, 0);
        next(hub, NewGoodsPhysicalActivity.class);
        rows.performItemClick(null, 8, 0);
        next(hub, VerifyRuleActivity.class);
    }

    @Test
    public void newGoodsWaitsForTheShopsQualification() throws Exception {
        // The audit state is changed before the hub loads, so the new goods row sees an unapproved
        // shop.
        server.find("shops", "shop_id", "1").put("audit_type", "5");
        ManagementGoogsActivity hub = openHub();
        list(hub, R.id.goods_listView).performItemClick(null, 1, 0);
        waitForToast("资质认证还未通过");
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    /** Opens the product of the list's first row in the editor, renames and reprices it and sends it for review. */
    private void editAndSendForReview(Activity screen, ListView list, String name) throws Exception {
        // A pull-up is made first and must send exactly one product list request before the row is
        // edited.
        loadMore(list);
        row(list, 0).findViewById(R.id.rl_edit).performClick();
        // peek leaves the intent for next to take, while request is kept so the result can be
        // handed back.
        Intent request = shadowOf(screen).peekNextStartedActivity();
        EditGoodsActivity edit = next(screen, EditGoodsActivity.class);
        waitFor(() -> name.equals(text(edit, R.id.edit_shopname)));
        // Prefixing the old name gives a value the server row can be checked against afterwards.
        type(edit, R.id.edit_shopname, "新" + name);
        type(edit, R.id.edit_exclusiveprice, "30");
        click(edit, R.id.btn_toreview);
        GoodsTest.confirm();
        waitFor(edit::isFinishing);
        // The editor finishes with result code 101, which the list screen then receives.
        assertEquals(101, shadowOf(edit).getResultCode());
        shadowOf(screen).receiveResult(request, shadowOf(edit).getResultCode(), null);
        // After the result the list reloads, and the product, now in review, has left it.
        waitForRows(list, "[]");
    }

    @Test
    public void editedDraftAndRejectedProductsGoToReview() throws Exception {
        signIn();
        DraftGoodsActivity drafts = Robolectric.buildActivity(DraftGoodsActivity.class).setup().get();
        ListView draftList = list(drafts, R.id.lv_reject);
        waitForRows(draftList, "[香辣小龙虾]");
        // The server row is held by reference and read again after the edit; the picture fields
        // are copied beforehand for comparison.
        JSONObject draft = server.find("products", "product_id", "13");
        String master = draft.getString("mastermap");
        String second = draft.getString("detail_img2");
        editAndSendForReview(drafts, draftList, "香辣小龙虾");
        // Status 2 is what places the product in the pending list checked below.
        assertEquals("2", draft.getString("status"));
        assertEquals("新香辣小龙虾", draft.getString("product_name"));
        assertEquals("30", draft.getString("exclusive_price"));
        // The fields left untouched in the editor keep their stored values.
        assertEquals("98", draft.getString("store_price"));
        assertEquals("周末特价", draft.getString("product_ad"));
        assertEquals("微辣", draft.getString("remark"));
        // the pictures come back as they were, the master first and none twice
        assertEquals(master, draft.getString("detail_img1"));
        assertEquals(master, draft.getString("mastermap"));
        assertEquals(second, draft.getString("detail_img2"));
        assertNull(draft.getString("detail_img3"));

        RejectGoodsActivity rejected = Robolectric.buildActivity(RejectGoodsActivity.class).setup().get();
        ListView rejectedList = list(rejected, R.id.lv_reject);
        waitForRows(rejectedList, "[水煮牛肉]");
        // Rejected rows also show the reviewer's reason from the server.
        assertEquals("[图片不清晰，请重新上传]", column(rejectedList, R.id.tv_reasonforrejection));
        editAndSendForReview(rejected, rejectedList, "水煮牛肉");
        JSONObject product = server.find("products", "product_id", "15");
        assertEquals("2", product.getString("status"));
        // Resubmitting clears the verify field that held the rejection.
        assertNull(product.getString("verify"));

        PendingAuditGoodsActivity pending = Robolectric.buildActivity(PendingAuditGoodsActivity.class).setup().get();
        // The pending list now holds both resubmitted products under their new names plus the one
        // that was already pending.
        waitForRows(list(pending, R.id.lv_reject), "[新水煮牛肉, 酸菜鱼, 新香辣小龙虾]");
        // leaving a list hands the hub the code it was opened with
        drafts.onBackPressed();
        // 100 is the code the drafts list was opened with.
        assertEquals(100, shadowOf(drafts).getResultCode());
    }

    private InsaleGoodsActivity openOnSale() throws Exception {
        signIn();
        InsaleGoodsActivity onSale = Robolectric.buildActivity(InsaleGoodsActivity.class).setup().get();
        waitForRows(list(onSale, R.id.lv_insale), "[洗车服务券, 双人火锅套餐]");
        return onSale;
    }

    @Test
    public void onSaleProductGetsNewPriceAndStockThenGoesOffSale() throws Exception {
        InsaleGoodsActivity onSale = openOnSale();
        ListView list = list(onSale, R.id.lv_insale);
        loadMore(list);
        // Index 1 is the second on-sale product, the one with the 56 price.
        row(list, 1).findViewById(R.id.rl_edit).performClick();
        Intent request = shadowOf(onSale).peekNextStartedActivity();
        EditProductActivity edit = next(onSale, EditProductActivity.class);
        ListView skus = (ListView) edit.findViewById(R.id.lv_product);
        // The adapter is set asynchronously, so the wait checks for null before counting the two
        // skus.
        waitFor(() -> skus.getAdapter() != null && skus.getAdapter().getCount() == 2);
        assertEquals("56", text(edit, R.id.tv_price2));
        type(edit, R.id.tv_price2, "50");
        EditText stock = (EditText) skus.getAdapter().getView(1, null, skus).findViewById(R.id.tv_store);
        stock.setText("4");
        // The appended zeros are all refused and the field keeps 4, as the next assertion shows.
        stock.append("0000000000");
        assertEquals("4", stock.getText().toString());
        click(edit, R.id.btn_save);
        GoodsTest.confirm();
        waitFor(edit::isFinishing);
        JSONObject product = server.find("products", "product_id", "11");
        assertEquals("50", product.getString("exclusive_price"));
        assertEquals("20", product.getJSONArray("skulist").getJSONObject(0).getString("inventory"));
        assertEquals("4", product.getJSONArray("skulist").getJSONObject(1).getString("inventory"));
        // The stored total is the sum of the sku inventories: 20 + 4 = 24.
        assertEquals("24", product.getString("total"));
        shadowOf(onSale).receiveResult(request, shadowOf(edit).getResultCode(), null);
        // After the result the list reloads with the new price and the new stock total of 24.
        waitFor(() -> "[￥38, ￥50]".equals(column(list, R.id.tv_price)));
        assertEquals("[100, 24]", column(list, R.id.tv_stock));

        loadMore(list);
        // The off-sale button also needs the confirmation, after which the product leaves this
        // list.
        row(list, 1).findViewById(R.id.tv_outofstock).performClick();
        GoodsTest.confirm();
        waitForRows(list, "[洗车服务券]");
        // status 5 puts the product among the off-sale goods listed below.
        assertEquals("5", product.getString("status"));
        OutOfStockGoodsActivity offSale = Robolectric.buildActivity(OutOfStockGoodsActivity.class).setup().get();
        waitForRows(list(offSale, R.id.lv_reject), "[毛血旺, 双人火锅套餐]");
    }

    @Test
    public void previewShowsNameAndPricesAndPictures() throws Exception {
        InsaleGoodsActivity onSale = openOnSale();
        ListView list = list(onSale, R.id.lv_insale);
        // Position 2 is the second product, since the pull header occupies the first position.
        list.performItemClick(null, 2, 0);
        GoodsDetailActivty detail = next(onSale, GoodsDetailActivty.class);
        waitFor(() -> "双人火锅套餐".equals(text(detail, R.id.product_name)));
        assertEquals("56", text(detail, R.id.vip_price));
        assertEquals("68", text(detail, R.id.market_price));
        // Worked: 56 / 68 × 10 ≈ 8.235, which is shown as 8.2.
        assertEquals("8.2折", text(detail, R.id.discount));
        ViewPager pictures = (ViewPager) detail.findViewById(R.id.img_goods);
        assertEquals(2, pictures.getAdapter().getCount());
        // The first picture is awaited until its bitmap has been decoded to a width of 64.
        waitFor(() -> pictures.getChildCount() > 0 && ((ImageView) pictures.getChildAt(0)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) pictures.getChildAt(0)).getDrawable()).getBitmap().getWidth() == 64);
        // There is one page dot per picture, so two pictures give two dots.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.a5_2_dot_layout)).getChildCount());
        ViewGroup skus = (ViewGroup) detail.findViewById(R.id.sku_list);
        assertEquals(2, skus.getChildCount());
        // The second sku label comes from the product's second sku.
        assertEquals("加量", ((TextView) skus.getChildAt(1)).getText().toString());
    }

    @Test
    public void draftPictureFromTheCameraIsAdded() throws Exception {
        signIn();
        DraftGoodsActivity drafts = Robolectric.buildActivity(DraftGoodsActivity.class).setup().get();
        ListView draftList = list(drafts, R.id.lv_reject);
        waitForRows(draftList, "[香辣小龙虾]");
        row(draftList, 0).findViewById(R.id.rl_edit).performClick();
        EditGoodsActivity edit = next(drafts, EditGoodsActivity.class);
        waitFor(() -> "香辣小龙虾".equals(text(edit, R.id.edit_shopname)));
        AdapterView<?> images = (AdapterView<?>) edit.findViewById(R.id.search_grid);
        // The draft's pictures fill three grid cells before the camera shot.
        waitFor(() -> images.getAdapter().getCount() == 3);
        GoodsTest.takePicture(edit, R.id.img_goods_brochure);
        // The camera picture adds one more cell, so the count goes from 3 to 4.
        waitFor(() -> images.getAdapter().getCount() == 4);
    }

    @Test
    public void rejectedListPullsAgainAfterAFailedPull() throws Exception {
        signIn();
        RejectGoodsActivity rejected = Robolectric.buildActivity(RejectGoodsActivity.class).setup().get();
        ListView list = list(rejected, R.id.lv_reject);
        waitForRows(list, "[水煮牛肉]");
        server.down.add("product/productlists");
        // With the path down, the pull from the top fails and shows the retry toast.
        pull((PullToRefreshListView) list.getParent(), true);
        waitForToast("出现错误，请重试！");
        server.down.clear();
        // Once the path is up again, a pull-up must send exactly one new request, so a failed pull
        // does not block later pulls.
        loadMore(list);
    }
}
