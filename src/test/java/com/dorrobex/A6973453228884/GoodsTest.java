/*
 * Drives the new-goods screen and the shop-category screens end to end against the server held in
 * the inherited server field, then checks what that server stored. The private helpers build on
 * each other. openNewGoods produces a signed-in screen, pickType and pickPicture carry
 * child-screen results back through Robolectric's activity shadow, and fillProduct combines them
 * into a product the screen accepts. Tests that save read the last entry of the server's
 * "products" list as the product they just sent. Tests that must not save check that the request
 * log has no product/productadd call.
 */
package com.dorrobex.A6973453228884;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.activity.FirstAssortmentActivity;
import com.dorrobex.A6973453228884.activity.GoodsCategoryEditActivity;
import com.dorrobex.A6973453228884.activity.GoodsCategoryListActivity;
import com.dorrobex.A6973453228884.activity.NewGoodsPhysicalActivity;
import com.dorrobex.A6973453228884.activity.TowAssortmentActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.SellerServer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The server field and helpers such as signIn, click, type, next, start, waitFor, waitForToast and
 * settle are not declared here and come from ServerTest or above.
 */
public class GoodsTest extends ServerTest {

    /** The add screen, signed in and allowed to read the gallery (the goods hub starts it with no extras). */
    private NewGoodsPhysicalActivity openNewGoods() throws Exception {
        // Signing in first is what gives the saved product its shop_id of "1", as checked in
        // productSentForReviewIsStoredWithItsFields.
        signIn();
        // The grant goes on the application shadow before the activity is built, so it already
        // holds for anything the screen checks from onCreate on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() runs create, start, post-create, resume and visible, so the views exist and the
        // first loads have been started when this returns.
        NewGoodsPhysicalActivity goods = Robolectric.buildActivity(NewGoodsPhysicalActivity.class).setup().get();
        settle();
        return goods;
    }

    /** The content of the popup shown last. */
    private static View popup() {
        // Callers must open the popup first; otherwise this returns whatever popup was shown
        // earlier, or fails if none was.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the row with this label in the popup's or screen's list. */
    private static void pickRow(AdapterView<?> list, int labelId, String label) throws Exception {
        // The adapter may be set or filled after the screen opens; without this wait the loop
        // below could see no rows and end in the AssertionError.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for position i, so the
            // label read is bound to that position and not to a recycled row.
            View row = list.getAdapter().getView(i, null, list);
            if (label.equals(((TextView) row.findViewById(labelId)).getText().toString())) {
                // The position i is also passed as the id; the view is a detached copy of the row,
                // but the list's OnItemClickListener gets the same position either way.
                list.performItemClick(row, i, i);
                return;
            }
        }
        // Reached only when no row's text equals the label exactly, so extra spaces in the
        // adapter's text also land here.
        throw new AssertionError("no row " + label);
    }

    /** Opens the type list, picks the label and hands the choice back. */
    private static void pickType(Activity goods, int opener, Class<? extends Activity> type, String label) throws Exception {
        click(goods, opener);
        // The intent is peeked, not consumed, because next() still has to build the list screen
        // from it, and receiveResult needs this same request to match the result to its request
        // code.
        Intent request = shadowOf(goods).peekNextStartedActivity();
        Activity list = next(goods, type);
        pickRow((AdapterView<?>) list.findViewById(R.id.listview), R.id.title, label);
        // The list screen is expected to finish itself on the tap; the result code and intent it
        // set are what get handed back below.
        assertTrue(list.isFinishing());
        // receiveResult feeds the pair into the goods screen's onActivityResult under the
        // request's code; that is how the picked label reaches the spinner text the test then
        // asserts.
        shadowOf(goods).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** Picks a gallery picture for the grid the opener serves, runs the crop and waits for the upload. */
    private static void pickPicture(Activity goods, int opener, int grid) throws Exception {
        click(goods, opener);
        // getNextStartedActivity below consumes the gallery intent, so the later peek sees the
        // crop request and not this one.
        popup().findViewById(R.id.tv_chose_pic).performClick();
        Intent gallery = shadowOf(goods).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // An 80 by 60 PNG in the cache dir gives the crop step a real, decodable file; its file
        // Uri is returned as the picked picture's data.
        File picture = new File(goods.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(goods).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The gallery result makes the screen start the crop screen; the intent is peeked so
        // next() and receiveResult can both use it.
        Intent crop = shadowOf(goods).peekNextStartedActivity();
        UCropActivity cropper = next(goods, UCropActivity.class);
        // Handing the cropper's own result back is the step after which the screen has a cropped
        // picture to upload.
        shadowOf(goods).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        final AdapterView<?> images = (AdapterView<?>) goods.findViewById(grid);
        // One picture brings the grid's count from its starting value to 2, so the wait counts one
        // cell beyond the pictures themselves.
        waitFor(() -> images.getAdapter().getCount() == 2);
    }

    /** Takes a photo for the grid the opener serves with a camera that writes the asked-for file and
     * hands back an intent without a URI, as many do; then runs the crop. */
    static void takePicture(Activity goods, int opener) throws Exception {
        installCamera();
        click(goods, opener);
        popup().findViewById(R.id.tv_take_pic).performClick();
        Intent capture = shadowOf(goods).getNextStartedActivity();
        // The file is written at the EXTRA_OUTPUT path the screen put into the capture intent,
        // because the result below carries no data Uri and the screen must find the photo there.
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Unlike pickPicture, this helper does not wait for the grid;
        // photoFromTheCameraIsCroppedAndUploaded does that wait itself.
        shadowOf(goods).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(goods).peekNextStartedActivity();
        UCropActivity cropper = next(goods, UCropActivity.class);
        shadowOf(goods).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** Name, prices, stock, the shop category, a main and an intro picture. */
    private void fillProduct(NewGoodsPhysicalActivity goods) throws Exception {
        // productSentForReviewIsStoredWithItsFields reads these values back: store price 100,
        // exclusive price 90, supply price 80 (edit_provide_price) and stock 50, stored as total.
        type(goods, R.id.edit_shopname, "麻辣零食礼包");
        type(goods, R.id.edit_storeprice, "100");
        type(goods, R.id.edit_exclusiveprice, "90");
        type(goods, R.id.edit_provide_price, "80");
        type(goods, R.id.edit_stock, "50");
        // The category popup lists the shop categories the server holds; the one picked here is
        // the category shopCategoryIsAddedListedAndDeleted finds at the start, and it is stored as
        // category_id "1".
        click(goods, R.id.choose_category);
        View popup = popup();
        pickRow((AdapterView<?>) popup.findViewById(R.id.a5_2_gridview2), R.id.grid_item2, "招牌菜");
        assertEquals("招牌菜", ((TextView) goods.findViewById(R.id.choose_category)).getText().toString());
        // The main and intro pictures each have their own opener and grid;
        // productWithoutPictureIsRefused shows that save needs a picture and review needs an
        // intro.
        pickPicture(goods, R.id.img_goods_brochure, R.id.search_grid);
        pickPicture(goods, R.id.img_goods_brochure2, R.id.search_grid2);
    }

    /**
     * Presses the positive button of the latest AlertDialog; save and review ask for this
     * confirmation before sending, and the call fails if no dialog was shown.
     */
    static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Types into a field of a list row and leaves it, which is when the row keeps the value. */
    private static void fill(View row, int id, String text) {
        EditText field = (EditText) row.findViewById(id);
        field.setText(text);
        // The listener is called by hand with hasFocus false because the row copies the text into
        // its data only on losing focus; a field with no listener makes this line throw a
        // NullPointerException.
        field.getOnFocusChangeListener().onFocusChange(field, false);
    }

    /** The shown row at this position, once the list is laid out. */
    private static View row(RecyclerView rows, int position) {
        // Without a measure and layout pass the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null; at 480 by 800 only positions that
        // fit on screen get one.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void productSentForReviewIsStoredWithItsFields() throws Exception {
        NewGoodsPhysicalActivity goods = openNewGoods();
        // After the second level is chosen the SKU section shows, as the assert on ll_sku checks;
        // fillProduct comes after it.
        pickType(goods, R.id.spinner, FirstAssortmentActivity.class, "美食");
        assertEquals("美食", ((TextView) goods.findViewById(R.id.spinner)).getText().toString());
        pickType(goods, R.id.spinner2, TowAssortmentActivity.class, "零食");
        assertEquals("零食", ((TextView) goods.findViewById(R.id.spinner2)).getText().toString());
        assertEquals(View.VISIBLE, goods.findViewById(R.id.ll_sku).getVisibility());
        fillProduct(goods);

        // Two taps add the two SKU rows that the two entries of rows fill.
        click(goods, R.id.txt_addsku);
        click(goods, R.id.txt_addsku);
        AdapterView<?> skus = (AdapterView<?>) goods.findViewById(R.id.sku_mylist);
        // Each entry fills the name, price, stock and one-price fields in that order; the second
        // row's stock 5 and one-price 40 come back as inventory and supply_price.
        String[][] rows = {{"小份", "30", "10", "20"}, {"大份", "50", "5", "40"}};
        for (int i = 0; i < 2; i++) {
            // These rows are fresh inflations, not the views on screen, yet the values still reach
            // the stored skulist through the lost-focus write done in fill.
            View row = skus.getAdapter().getView(i, null, skus);
            fill(row, R.id.et_skuname, rows[i][0]);
            fill(row, R.id.et_skuprice, rows[i][1]);
            fill(row, R.id.et_skustoke, rows[i][2]);
            fill(row, R.id.et_skuoneprice, rows[i][3]);
        }
        // SKU goods also need a row of the SKU panel before review; a second one is deleted.
        AdapterView<?> panelRows = (AdapterView<?>) goods.findViewById(R.id.lv_goods);
        // Both panel rows share their properties and count and differ only in artno, so the A01
        // left after deleting index 1 shows that the second row was the one removed.
        for (String artno : new String[]{"A01", "A02"}) {
            type(goods, R.id.et_properties, "原味");
            type(goods, R.id.et_sku_num, "10");
            type(goods, R.id.et_artno, artno);
            click(goods, R.id.ll_add);
        }
        panelRows.getAdapter().getView(1, null, panelRows).findViewById(R.id.img_goods_sku_delete).performClick();
        assertEquals(1, panelRows.getAdapter().getCount());

        RadioGroup service = (RadioGroup) goods.findViewById(R.id.radioGroup);
        // Picking the second service option and then the first again ends on the first, with the
        // group's change handling run both ways; the stored is_flag is then "Y".
        service.getChildAt(1).performClick();
        service.getChildAt(0).performClick();
        click(goods, R.id.btn_toreview);
        confirm();
        // Review asks for confirmation first, and the screen finishes once the product is sent;
        // only then is the stored list read.
        waitFor(goods::isFinishing);
        JSONArray products = server.list("products");
        JSONObject product = products.getJSONObject(products.size() - 1);
        // Review stores status "2", while productSavedForSaleIsKeptAsDraft shows that save stores
        // "1".
        assertEquals("2", product.getString("status"));
        assertEquals("Y", product.getString("is_flag"));
        assertEquals("1", product.getString("shop_id"));
        assertEquals("麻辣零食礼包", product.getString("product_name"));
        assertEquals("100", product.getString("store_price"));
        assertEquals("90", product.getString("exclusive_price"));
        assertEquals("80", product.getString("supply_price"));
        assertEquals("50", product.getString("total"));
        assertEquals("1", product.getString("category_id"));
        assertEquals("招牌菜", product.getString("category_name"));
        String main = product.getString("detail_img1");
        // The main picture's URL points under the server's /files/ path, which shows the picked
        // picture was uploaded; mastermap holds the same URL.
        assertTrue(main, main.startsWith(server.host() + "/files/"));
        assertEquals(main, product.getString("mastermap"));
        // contents1 and sku (read below) are JSON text inside the product and are parsed again;
        // the single entry here is the one intro picture.
        assertEquals(1, JSONArray.parseArray(product.getString("contents1")).size());
        JSONArray skulist = product.getJSONArray("skulist");
        assertEquals(2, skulist.size());
        assertEquals("小份", skulist.getJSONObject(0).getString("name"));
        assertEquals("5", skulist.getJSONObject(1).getString("inventory"));
        assertEquals("40", skulist.getJSONObject(1).getString("supply_price"));
        JSONArray panel = JSONArray.parseArray(product.getString("sku"));
        assertEquals(1, panel.size());
        assertEquals("原味", panel.getJSONObject(0).getString("sku_name"));
        assertEquals("10", panel.getJSONObject(0).getString("inventory"));
        assertEquals("A01", panel.getJSONObject(0).getString("shop_skuid"));
    }

    @Test
    public void productSavedForSaleIsKeptAsDraft() throws Exception {
        NewGoodsPhysicalActivity goods = openNewGoods();
        fillProduct(goods);
        click(goods, R.id.btn_save);
        confirm();
        waitFor(goods::isFinishing);
        // 100 is the result code the screen sets for its caller when it finishes after a save.
        assertEquals(100, shadowOf(goods).getResultCode());
        JSONArray products = server.list("products");
        JSONObject product = products.getJSONObject(products.size() - 1);
        assertEquals("1", product.getString("status"));
        assertEquals("麻辣零食礼包", product.getString("product_name"));
    }

    @Test
    public void productWithoutPictureIsRefused() throws Exception {
        NewGoodsPhysicalActivity goods = openNewGoods();
        type(goods, R.id.edit_shopname, "麻辣零食礼包");
        type(goods, R.id.edit_storeprice, "100");
        type(goods, R.id.edit_exclusiveprice, "90");
        type(goods, R.id.edit_provide_price, "80");
        click(goods, R.id.btn_save);
        // Save is checked for a missing picture, and review for a missing intro picture or text,
        // each with its own toast, before any request goes out.
        waitForToast("您的商品还未上传图片呢！");
        click(goods, R.id.btn_toreview);
        waitForToast("请上传商品介绍图片或添加商品介绍!");
        assertFalse(server.requests.contains("product/productadd"));
        assertFalse(goods.isFinishing());
    }

    @Test
    public void shopCategoryIsAddedListedAndDeleted() throws Exception {
        NewGoodsPhysicalActivity goods = openNewGoods();
        click(goods, R.id.rightContent);
        // start gives back a controller rather than the activity, so the list screen can be paused
        // and resumed at 267.
        ActivityController<GoodsCategoryListActivity> listScreen = start(goods, GoodsCategoryListActivity.class);
        GoodsCategoryListActivity list = listScreen.get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_goods_category_list);
        // The server starts with one shop category; until its row is bound the adapter may still
        // be null.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        click(list, R.id.newGoodsCategory);
        GoodsCategoryEditActivity edit = next(list, GoodsCategoryEditActivity.class);
        type(edit, R.id.edt_account, "凉菜");
        type(edit, R.id.edt_goodsnum, "2");
        click(edit, R.id.btn_save);
        // The edit screen finishes once the save is answered, and the success toast follows.
        waitFor(edit::isFinishing);
        waitForToast("保存成功");

        // The pause and resume are what the wait for two rows below relies on to bring the new
        // category into the list.
        listScreen.pause().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The new category is expected at position 1, after the one already there.
        View added = row(rows, 1);
        assertEquals("凉菜", ((TextView) added.findViewById(R.id.tv_category_info)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.layoutEmptyNotice).getVisibility());

        added.findViewById(R.id.btn_delete_category).performClick();
        waitForToast("删除成功");
        assertEquals(1, server.list("product_categories").size());
        // Deleting the added row leaves only the starting category on the server.
        assertEquals("招牌菜", server.list("product_categories").getJSONObject(0).getString("catalog"));
        row(rows, 0).findViewById(R.id.btn_delete_category).performClick();
        waitFor(() -> server.list("product_categories").isEmpty());
        // The server is empty before the list has redrawn, so settle runs before the empty notice
        // is checked.
        settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.layoutEmptyNotice).getVisibility());
    }

    @Test
    public void priceThatIsNoNumberIsRefused() throws Exception {
        NewGoodsPhysicalActivity goods = openNewGoods();
        fillProduct(goods);
        // An empty supply price is refused on review; the store price is then emptied to check
        // that save refuses it too.
        type(goods, R.id.edit_provide_price, "");
        click(goods, R.id.btn_toreview);
        waitForToast("请输入正确的价格！");
        type(goods, R.id.edit_provide_price, "80");
        type(goods, R.id.edit_storeprice, "");
        // Both refusals show the same text, so the earlier toast is cleared; otherwise
        // waitForToast could pass on the first one.
        ShadowToast.reset();
        click(goods, R.id.btn_save);
        waitForToast("请输入正确的价格！");
        assertFalse(server.requests.contains("product/productadd"));
        assertFalse(goods.isFinishing());
    }

    @Test
    public void photoFromTheCameraIsCroppedAndUploaded() throws Exception {
        NewGoodsPhysicalActivity goods = openNewGoods();
        takePicture(goods, R.id.img_goods_brochure);
        final AdapterView<?> images = (AdapterView<?>) goods.findViewById(R.id.search_grid);
        waitFor(() -> images.getAdapter().getCount() == 2);
    }

    @Test
    public void rowsBeingEditedCanBeDeleted() throws Exception {
        signIn();
        // The screen is kept as a controller so the finally block can tear it down even when a
        // step fails.
        ActivityController<NewGoodsPhysicalActivity> screen = Robolectric.buildActivity(NewGoodsPhysicalActivity.class).setup();
        NewGoodsPhysicalActivity goods = screen.get();
        // the static rows the screen keeps go with it, whatever happens here
        try {
            // Both type levels are chosen so that the SKU rows and the panel rows can be added.
            pickType(goods, R.id.spinner, FirstAssortmentActivity.class, "美食");
            pickType(goods, R.id.spinner2, TowAssortmentActivity.class, "零食");
            click(goods, R.id.txt_addsku);
            click(goods, R.id.txt_addsku);
            for (String artno : new String[]{"A01", "A02"}) {
                type(goods, R.id.et_properties, "原味");
                type(goods, R.id.et_sku_num, "10");
                type(goods, R.id.et_artno, artno);
                click(goods, R.id.ll_add);
            }
            // Deletes a SKU row through txt_del while its name field still has focus.
            deleteRowBeingEdited(goods, R.id.sku_mylist, R.id.et_skuname, R.id.txt_del);
            deleteRowBeingEdited(goods, R.id.lv_goods, R.id.et_properties, R.id.img_goods_sku_delete);
            // Changing the second level changes the panel to package rows (et_package, et_num,
            // img_goods_delete), which still show in lv_goods.
            pickType(goods, R.id.spinner2, TowAssortmentActivity.class, "火锅");
            for (String name : new String[]{"锅底", "肥牛"}) {
                type(goods, R.id.et_package, name);
                type(goods, R.id.et_num, "1");
                click(goods, R.id.ll_add);
            }
            deleteRowBeingEdited(goods, R.id.lv_goods, R.id.et_package, R.id.img_goods_delete);
        } finally {
            screen.pause().stop().destroy();
        }
        // the next add screen starts with no goods type
        NewGoodsPhysicalActivity next = Robolectric.buildActivity(NewGoodsPhysicalActivity.class).setup().get();
        click(next, R.id.ll_add);
        waitForToast("您还未选择二级分类呢！");
    }

    /** Types into the last of the list's two rows and taps that row's delete while the field still has focus. */
    private static void deleteRowBeingEdited(Activity goods, int list, int field, int delete) throws Exception {
        AdapterView<?> rows = (AdapterView<?>) goods.findViewById(list);
        // Waits on laid-out children, not the adapter count, because the rows are then reached
        // with getChildAt.
        waitFor(() -> rows.getChildCount() == 2);
        EditText typing = (EditText) rows.getChildAt(1).findViewById(field);
        // requestFocus gives the field real focus, and setCurrentFocus makes the activity report
        // it as focused; both together keep the row in its editing state.
        assertTrue(typing.requestFocus());
        shadowOf(goods).setCurrentFocus(typing);
        // The text is typed without leaving the field, so the row's lost-focus write has not run
        // when delete is tapped.
        typing.setText("大份");
        rows.getChildAt(1).findViewById(delete).performClick();
        waitFor(() -> rows.getChildCount() == 1);
        // Both the laid-out rows and the adapter must drop to one, so a row that kept its view but
        // not its data, or the reverse, fails here.
        assertEquals(1, rows.getAdapter().getCount());
    }

    @Test
    public void typesThatFailToLoadSaySo() throws Exception {
        NewGoodsPhysicalActivity goods = openNewGoods();
        // The failure is set up before the type list opens, so the list's first load fails.
        server.down.add("product/typeoneshow");
        click(goods, R.id.spinner);
        next(goods, FirstAssortmentActivity.class);
        waitForToast("出现错误，请重试！");
        // The load's progress dialog must have been dismissed after the failure; this reads the
        // latest dialog, so one must have been shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void categoryTheServerKeepsStaysListed() throws Exception {
        NewGoodsPhysicalActivity goods = openNewGoods();
        click(goods, R.id.rightContent);
        GoodsCategoryListActivity list = next(goods, GoodsCategoryListActivity.class);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_goods_category_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // The handler answers the delete with failure code 300 and a message, and the screen must
        // show that message as its toast.
        server.on("Product/delCategory", req -> SellerServer.fail(300, "该分类下还有商品"));
        row(rows, 0).findViewById(R.id.btn_delete_category).performClick();
        waitForToast("该分类下还有商品");
        // The row stays and the empty notice stays hidden, so a refused delete leaves the list as
        // it was.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.layoutEmptyNotice).getVisibility());
    }
}
