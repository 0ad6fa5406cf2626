/*
 * Drives the shop editing and branch-shop screens end to end against the stub server that
 * ServerTest starts for each test. Each test signs in, works the screens by typing and clicking,
 * passes results between activities with next and back, and then checks both the widgets and what
 * the server stored through server.list. The helpers upload and shoot send a picture through the
 * gallery or the camera and then the crop screen. fillPlace walks the category, region and map
 * pickers, and pick and row find list rows by their label. Failures are brought on by adding
 * request paths to server.down or a handler through server.on, and a test clears them before the
 * steps that need working answers.
 */
package com.dorrobex.A6973453228884;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.activity.CityActivity;
import com.dorrobex.A6973453228884.activity.FirstCategoryActivity;
import com.dorrobex.A6973453228884.activity.MapActivity;
import com.dorrobex.A6973453228884.activity.NewAndEditShopActivity;
import com.dorrobex.A6973453228884.activity.NewAndEditShopActivityBsk;
import com.dorrobex.A6973453228884.activity.MainActivity;
import com.dorrobex.A6973453228884.activity.NewhopHomeActivity;
import com.dorrobex.A6973453228884.activity.ProvinceActivity;
import com.dorrobex.A6973453228884.activity.RegionActivity;
import com.dorrobex.A6973453228884.activity.SecondCategoryActivity;
import com.dorrobex.A6973453228884.bd.DWActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import stubserver.SellerServer;

public class ShopTest extends ServerTest {

    /** A branch list a test left open would otherwise still hear the next test's shop saves. */
    @After
    public void forgetBranchList() {
        // Passing null drops the static listener. JUnit runs this after every test, whether it
        // passed or failed.
        NewAndEditShopActivity.setImageClick(null);
    }

    @Test
    public void editedShopIsSavedAndLoadsAgain() throws Exception {
        // The returned MainActivity is not needed here; only the signed-in session is.
        signIn();
        // With num set to 1 the screen loads the stored shop for editing, as the wait for the
        // seeded name and the later edit toast show.
        NewAndEditShopActivity shop = openShop(new Intent().putExtra("num", 1));
        waitFor(() -> "好味小厨".equals(text(shop, R.id.edit_shopname)));
        assertEquals("浙江省-杭州市-西湖区", text(shop, R.id.spinner3));
        // The second-category label carries a trailing space, and the expected text keeps it.
        assertEquals("家常菜 ", text(shop, R.id.spinner2));
        type(shop, R.id.edit_shopname, "好味小厨二店");
        // Passing words makes fillPlace search the map for them instead of waiting for the device
        // location.
        fillPlace(shop, "西湖文化广场");
        ((RadioButton) shop.findViewById(R.id.PEISONG_rb1)).setChecked(true);
        // These three fields come back from the server as dis_statr, dis_fee and dis_fee_free,
        // which the joined check below expects as 20|5|50.
        type(shop, R.id.edit_peisongprice, "20");
        type(shop, R.id.edit_peisongmoney, "5");
        type(shop, R.id.edit_baoyou, "50");
        // An hour wheel closed by a tap outside leaves the logo its picture chooser.
        click(shop, R.id.daodianfu_spinner);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // The camera photo is 300x200, so assertSquare below proves the crop step made it square
        // before the upload.
        shoot(shop, R.id.img_menlian);
        click(shop, R.id.save);
        waitForToast("修改成功");
        assertTrue(shop.isFinishing());

        // The seeded store holds a single shop, so index 0 is the one just saved.
        JSONObject saved = server.list("shops").getJSONObject(0);
        assertEquals("好味小厨二店", saved.getString("shop_name"));
        // The server stores the ids of the region picked in fillPlace, not the names shown on
        // screen.
        assertEquals("110000,110100,110108", saved.getString("position"));
        assertEquals("|21", saved.getString("type_id2"));
        assertEquals("30.27415", saved.getString("latitude"));
        assertTrue(saved.getString("shop_logo").endsWith("_logo.jpg"));
        assertSquare(saved.getString("shop_logo"));
        // Joining the three fee fields with bars checks them all in one assertion.
        assertEquals("20|5|50", saved.getString("dis_statr") + "|" + saved.getString("dis_fee") + "|" + saved.getString("dis_fee_free"));

        // A second screen reads everything back from the server, so these checks prove the values
        // were stored and not just left in the widgets.
        NewAndEditShopActivity again = openShop(new Intent().putExtra("num", 1));
        waitFor(() -> "好味小厨二店".equals(text(again, R.id.edit_shopname)));
        assertEquals("休闲娱乐", text(again, R.id.stair_catogory));
        assertEquals("KTV ", text(again, R.id.spinner2));
        assertEquals("北京市-北京市-海淀区", text(again, R.id.spinner3));
        assertEquals("西湖文化广场", text(again, R.id.edit_address));
        assertEquals("5", text(again, R.id.edit_peisongmoney));

        // The request count taken here must not change, which shows the empty-name check stops the
        // save before anything is sent.
        int sent = server.requests.size();
        type(again, R.id.edit_shopname, "");
        click(again, R.id.save);
        assertEquals("店铺名称未填写", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests.size());
    }

    @Test
    public void branchIsAddedListedEditedAndDeleted() throws Exception {
        MainActivity main = signIn();
        // The branch menu entry opens the branch list, which then opens the add screen through its
        // own menu.
        shadowOf(main).clickMenuItem(R.id.menu_branch_shops);
        NewhopHomeActivity home = next(main, NewhopHomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.add_new_shops);
        NewAndEditShopActivity add = next(home, NewAndEditShopActivity.class);
        upload(add, R.id.img_menlian);
        type(add, R.id.edit_shopname, "好味小厨西溪店");
        type(add, R.id.edit_shopcontext, "分店");
        type(add, R.id.edit_phone1, "0571-86660000");
        // The property feeds the device location the map uses: latitude, longitude, province,
        // city, district and street. try/finally clears it so no later code sees it.
        System.setProperty("shop.location", "30.28,120.07,浙江省,杭州市,西湖区,西溪路1号");
        try {
            // With null, fillPlace skips the search and confirms the spot taken from that
            // location.
            fillPlace(add, null);
        } finally {
            System.clearProperty("shop.location");
        }
        click(add, R.id.save);
        waitForToast("添加成功");
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // After the add succeeds the branch list reloads from the server; waiting for one row
        // proves that reload happened.
        waitFor(() -> home.shopListAdapter.getCount() == 1);
        JSONObject branch = server.list("branch_shops").getJSONObject(0);
        // The area is province, city, district and street from the location property joined
        // without separators.
        assertEquals("浙江省杭州市西湖区西溪路1号", branch.getString("area"));
        assertEquals("30.28", branch.getString("latitude"));

        // A null convertView makes the adapter build a fresh row, so its text reflects the current
        // item.
        View row = home.shopListAdapter.getView(0, null, list);
        assertEquals("好味小厨西溪店", ((TextView) row.findViewById(R.id.text_name)).getText().toString());
        // Tapping the row body opens the branch in the edit screen.
        assertTrue(row.findViewById(R.id.layout).performClick());
        NewAndEditShopActivity edit = next(home, NewAndEditShopActivity.class);
        waitFor(() -> "好味小厨西溪店".equals(text(edit, R.id.edit_shopname)));
        type(edit, R.id.edit_shopname, "西溪分店");
        click(edit, R.id.save);
        waitForToast("修改成功");
        // Both conditions are needed because the reload replaces the list; a count of one alone
        // could still be the old row.
        waitFor(() -> home.shopListAdapter.getCount() == 1 && "西溪分店".equals(home.shopListAdapter.getItem(0).getShop_name()));
        // Editing a branch writes only to branch_shops, so the main shop keeps its seeded name.
        assertEquals("好味小厨", server.list("shops").getJSONObject(0).getString("shop_name"));

        row = home.shopListAdapter.getView(0, null, list);
        // layout1 is the row's delete mark; it asks for confirmation, and the positive button
        // sends the delete.
        assertTrue(row.findViewById(R.id.layout1).performClick());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        waitFor(() -> home.shopListAdapter.getCount() == 0);
        assertTrue(server.list("branch_shops").isEmpty());
        // The main shop saved without opening the map keeps its own spot, not the branch's.
        NewAndEditShopActivity shop = openShop(new Intent().putExtra("num", 1));
        waitFor(() -> "好味小厨".equals(text(shop, R.id.edit_shopname)));
        click(shop, R.id.save);
        waitFor(shop::isFinishing);
        // The latitude is unchanged, so the map spot the branch used did not carry over to the
        // main shop.
        assertEquals("30.27415", server.list("shops").getJSONObject(0).getString("latitude"));
    }

    @Test
    public void bannerPutBackAfterEachDeleteIsUploadedAsTheFirst() throws Exception {
        signIn();
        NewAndEditShopActivity shop = openShop(new Intent().putExtra("num", 1));
        waitFor(() -> "好味小厨".equals(text(shop, R.id.edit_shopname)));
        // Uploading onto img2 adds the first banner to the grid.
        upload(shop, R.id.img2);
        // The grid holds the banner and its add tile; deleting the banner leaves the add tile.
        replaceBannerFiveTimes(shop);
        upload(shop, R.id.img_menlian);
        click(shop, R.id.save);
        waitForToast("修改成功");
        JSONObject saved = server.list("shops").getJSONObject(0);
        assertTrue(saved.getString("shop_banner").endsWith("_banner.jpg"));
        // After five delete-and-add rounds only one banner is left, stored in the first slot with
        // the second slot empty.
        assertEquals("", saved.getString("shop_banner2"));
    }

    @Test
    public void branchListAndDeleteFailuresKeepTheRows() throws Exception {
        // The clone lets the put below change the branch's copy instead of the seeded main shop
        // row, so a branch exists before sign-in.
        JSONObject branch = (JSONObject) server.list("shops").getJSONObject(0).clone();
        branch.put("shop_zid", "9");
        server.list("branch_shops").add(branch);
        MainActivity main = signIn();
        // The branch list request is set to fail. Resetting toasts keeps an earlier toast from
        // satisfying the wait.
        server.down.add("shop/shopsonallshow");
        ShadowToast.reset();
        shadowOf(main).clickMenuItem(R.id.menu_branch_shops);
        next(main, NewhopHomeActivity.class);
        waitForToast("出现错误，请重试！");
        // A failed load must also close the progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.down.clear();
        shadowOf(main).clickMenuItem(R.id.menu_branch_shops);
        // With the failure cleared, a second opening loads the one branch.
        NewhopHomeActivity home = next(main, NewhopHomeActivity.class);
        waitFor(() -> home.shopListAdapter.getCount() == 1);
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.pull_refresh_list)).getRefreshableView();

        server.down.add("shop/shopsondel");
        ShadowToast.reset();
        confirmDelete(home, list);
        waitForToast("出现错误，请重试！");
        // A failed delete keeps the row and closes the progress dialog.
        waitFor(() -> home.shopListAdapter.getCount() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        server.down.clear();

        // A frame passes while the refused delete is on its way: the emptied list shows no row to tap.
        CountDownLatch answer = new CountDownLatch(1);
        // The handler holds the answer for up to ten seconds on the latch and then refuses with
        // its message, so the test can look at the list while the request is in flight.
        server.on("shop/shopsonDel", req -> {
            answer.await(10, TimeUnit.SECONDS);
            throw new SellerServer.Refusal("删除失败");
        });
        // Before the delete the drawn list still shows the row.
        frame();
        assertNotNull(list.findViewById(R.id.text_name));
        confirmDelete(home, list);
        frame();
        // While the delete waits for its answer, the list has been emptied and draws no row.
        assertNull(list.findViewById(R.id.text_name));
        // Releasing the latch lets the server send its refusal, whose message becomes the toast.
        answer.countDown();
        waitForToast("删除失败");
        waitFor(() -> home.shopListAdapter.getCount() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        // The refused delete left the branch on the server.
        assertEquals(1, server.list("branch_shops").size());

        // A saved branch empties the list for its reload, which fails here.
        assertTrue(home.shopListAdapter.getView(0, null, list).findViewById(R.id.layout).performClick());
        NewAndEditShopActivity edit = next(home, NewAndEditShopActivity.class);
        waitFor(() -> "好味小厨".equals(text(edit, R.id.edit_shopname)));
        // The failure is added only after the edit screen has loaded, so just the list reload
        // after the save fails.
        server.down.add("shop/shopsonallshow");
        frame();
        click(edit, R.id.save);
        waitForToast("出现错误，请重试！");
        frame();
        // The failed reload leaves the list that was emptied for it with no rows.
        assertNull(list.findViewById(R.id.text_name));
    }

    @Test
    public void regionListsThatFailOrComeWithoutRowsCloseTheirProgress() throws Exception {
        signIn();
        NewAndEditShopActivity shop = openShop(new Intent().putExtra("num", 1));
        click(shop, R.id.llt_region);
        // The province, city and district screens all use the same request path, which failing
        // makes fail.
        failing(shop, ProvinceActivity.class);
        click(shop, R.id.llt_region);
        ProvinceActivity province = next(shop, ProvinceActivity.class);
        pick((ListView) province.findViewById(R.id.provice_list), "北京市");
        failing(province, CityActivity.class);
        pick((ListView) province.findViewById(R.id.provice_list), "北京市");
        CityActivity city = next(province, CityActivity.class);
        pick((ListView) city.findViewById(R.id.city_list), "北京市");
        failing(city, RegionActivity.class);

        // From here the region request answers with no rows. The screens are checked from the
        // innermost outward because each parent is still open to start the next.
        server.on("Shoptype/getCitysById", req -> SellerServer.ok(null));
        pick((ListView) city.findViewById(R.id.city_list), "北京市");
        empty(next(city, RegionActivity.class), R.id.listview);
        pick((ListView) province.findViewById(R.id.provice_list), "北京市");
        empty(next(province, CityActivity.class), R.id.city_list);
        click(shop, R.id.llt_region);
        empty(next(shop, ProvinceActivity.class), R.id.provice_list);
    }

    /** The screen answered without rows stays open with an empty list and no progress. */
    private static void empty(Activity screen, int list) throws Exception {
        // settle lets the empty answer reach the screen before the checks.
        settle();
        assertFalse(screen.isFinishing());
        assertEquals(0, ((ListView) screen.findViewById(list)).getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void storeScreenSavesPayAtStoreAddsRulesAndKeepsPictures() throws Exception {
        signIn();
        // NewAndEditShopActivityBsk is the variant with pay-at-store and rules; num 1 loads the
        // stored shop again.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAndEditShopActivityBsk.class).putExtra("num", 1);
        NewAndEditShopActivityBsk shop = Robolectric.buildActivity(NewAndEditShopActivityBsk.class, intent).setup().get();
        waitFor(() -> "好味小厨".equals(text(shop, R.id.edit_shopname)));
        // The seeded shop has pay-at-store on, so the first radio button starts checked.
        assertTrue(((RadioButton) shop.findViewById(R.id.daodian_rb1)).isChecked());
        click(shop, R.id.add_preferential);
        // Each tap on the add button adds one empty rule row, so a single tap gives one row.
        assertEquals(1, ((ListView) shop.findViewById(R.id.preferential_list)).getAdapter().getCount());
        click(shop, R.id.daodianfu_spinner);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        shoot(shop, R.id.img_menlian);
        upload(shop, R.id.img2);
        replaceBannerFiveTimes(shop);
        click(shop, R.id.save);
        waitFor(shop::isFinishing);
        JSONObject saved = server.list("shops").getJSONObject(0);
        // Pay-at-store is sent as is_onpay with the value 1.
        assertEquals("1", saved.getString("is_onpay"));
        assertSquare(saved.getString("shop_logo"));
        assertTrue(saved.getString("shop_banner").contains("_banner"));
    }

    @Test
    public void locationWithoutACityIsStillTakenOnce() throws Exception {
        // Only latitude and longitude are given here, so the location carries no city.
        System.setProperty("shop.location", "30.28,120.07");
        try {
            TextView city = new TextView(RuntimeEnvironment.getApplication());
            city.setText("杭州");
            // The singleton gets the app context and the label that shows the city.
            DWActivity.getInstance().initView(RuntimeEnvironment.getApplication(), city);
            settle();
            // The prefilled city is cleared, since the location named none.
            assertEquals("", city.getText().toString());
            assertEquals("我正在定位", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("shop.location");
        }
    }

    /** Taps the first row's delete mark, confirms, and lets the confirmation send its request. */
    private static void confirmDelete(NewhopHomeActivity home, ListView list) {
        // Builds a fresh view of row 0 and taps its delete mark, then confirms with the dialog's
        // positive button.
        assertTrue(home.shopListAdapter.getView(0, null, list).findViewById(R.id.layout1).performClick());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the confirmation send its request before the caller looks at the
        // list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screens draw a frame. */
    private static void frame() {
        // Moving the paused main looper's clock forward 50 ms lets posted work and frame callbacks
        // due by then run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Starts the region screen the activity has just opened while the region list fails. */
    private void failing(Activity from, Class<? extends Activity> type) throws Exception {
        // The failure is on before the screen starts, because it asks for its list as soon as it
        // is set up.
        server.down.add("shoptype/getcitysbyid");
        ShadowToast.reset();
        // Starting the screen sends the list request; the error toast and a closed progress dialog
        // must follow.
        next(from, type);
        waitForToast("出现错误，请重试！");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.down.clear();
    }

    /** Deletes the first banner of the grid and puts a new one back, five times over. */
    private void replaceBannerFiveTimes(Activity shop) throws Exception {
        // The grid shows the banners and then an add tile. Position 0 is the banner before the
        // delete and the add tile after it.
        GridView grid = (GridView) shop.findViewById(R.id.search_grid);
        for (int i = 0; i < 5; i++) {
            // imgx is the banner's delete mark.
            assertTrue(grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgx).performClick());
            // The view is built again after the delete, so the upload targets the add tile now at
            // position 0.
            upload(shop, grid.getAdapter().getView(0, null, grid).findViewById(R.id.img2));
        }
    }

    /** Takes a 300x200 photo with the camera for the logo or a banner, crops it and waits for its upload. */
    private void shoot(Activity shop, int id) throws Exception {
        // Grants camera and storage permissions, registers a camera app for the capture intent,
        // and installs the scanner provider that maps the file path to a uri.
        installCamera();
        ShadowToast.reset();
        assertTrue(shop.findViewById(id).performClick());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_take_pic).performClick());
        Intent shot = shadowOf(shop).getNextStartedActivity();
        // The screen picks the file the camera should write. The test writes a 300x200 PNG there
        // as the camera would.
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera answers with an intent that carries no data.
        shadowOf(shop).receiveResult(shot, Activity.RESULT_OK, new Intent());
        // The crop screen is started from the camera result; its result goes back to the shop
        // screen, which then uploads and shows the toast.
        back(shop, next(shop, UCropActivity.class));
        waitForToast("上传成功");
    }


    private static void assertSquare(String url) throws Exception {
        // ImageIO fetches the stored image from the server by its URL.
        BufferedImage image = ImageIO.read(new URL(url));
        assertEquals(image.getWidth(), image.getHeight());
    }

    private NewAndEditShopActivity openShop(Intent extras) {
        // putExtras copies the caller's extras into an intent aimed at the edit screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAndEditShopActivity.class).putExtras(extras);
        return Robolectric.buildActivity(NewAndEditShopActivity.class, intent).setup().get();
    }

    /** Picks 休闲娱乐/KTV, the region 北京市 海淀区 and a map spot (found by these words, or where the device is). */
    private void fillPlace(NewAndEditShopActivity shop, String words) throws Exception {
        click(shop, R.id.llt_first_category);
        FirstCategoryActivity first = next(shop, FirstCategoryActivity.class);
        // A first-category pick returns straight away, so back can run at once.
        pick((ListView) first.findViewById(R.id.listview), "休闲娱乐");
        back(shop, first);
        click(shop, R.id.llt_second_category);
        SecondCategoryActivity second = next(shop, SecondCategoryActivity.class);
        pick((ListView) second.findViewById(R.id.listview), "KTV");
        // The second category needs a confirm tap before its screen finishes with the choice.
        click(second, R.id.confirm_category);
        back(shop, second);

        click(shop, R.id.llt_region);
        ProvinceActivity province = next(shop, ProvinceActivity.class);
        pick((ListView) province.findViewById(R.id.provice_list), "北京市");
        CityActivity city = next(province, CityActivity.class);
        pick((ListView) city.findViewById(R.id.city_list), "北京市");
        RegionActivity region = next(city, RegionActivity.class);
        pick((ListView) region.findViewById(R.id.listview), "海淀区");
        // The region results go back innermost first: district to city, city to province, province
        // to the shop screen.
        back(city, region);
        back(province, city);
        back(shop, province);

        click(shop, R.id.select_map);
        MapActivity map = next(shop, MapActivity.class);
        if (words != null) {
            type(map, R.id.edit_map, words);
            // The edit field gets focus before the search tap, as it would have while a user typed
            // in it.
            shadowOf(map).setCurrentFocus(map.findViewById(R.id.edit_map));
            click(map, R.id.search_layout);
            pick((ListView) map.findViewById(R.id.list), words);
        }
        // The address field fills either from the picked search hit or from the device location,
        // so the confirm waits for it.
        waitFor(() -> !text(map, R.id.edit_map).isEmpty());
        shadowOf(map).clickMenuItem(R.id.confirm_map);
        back(shop, map);
    }

    /** Takes a picture from the gallery for the logo or a banner, crops it and waits for its upload. */
    private void upload(Activity shop, int id) throws Exception {
        upload(shop, shop.findViewById(id));
    }

    private void upload(Activity shop, View target) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A blue 300x200 PNG in the cache dir is the gallery picture; crop and upload must turn it
        // into the stored image.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowToast.reset();
        assertTrue(target.performClick());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_chose_pic).performClick());
        Intent gallery = shadowOf(shop).getNextStartedActivity();
        // Choosing from the popup must start a pick intent, whose result then carries the file uri
        // as its data.
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(shop).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        back(shop, next(shop, UCropActivity.class));
        waitForToast("上传成功");
    }

    /** Waits for a row showing this text and taps it, or its check box where it has one. */
    private static void pick(ListView list, String text) throws Exception {
        // Lists load their rows from the server after they open, so this waits until the labelled
        // row appears.
        waitFor(() -> row(list, text) >= 0);
        int i = row(list, text);
        View row = list.getAdapter().getView(i, null, list);
        View box = row.findViewById(R.id.cbx_choose);
        // Rows with a check box are chosen by ticking it; other rows take an item click at their
        // position.
        if (box != null) {
            assertTrue(box.performClick());
        } else {
            assertTrue(list.performItemClick(row, i, i));
        }
    }

    private static int row(ListView list, String text) {
        // A list without an adapter yet counts as having no rows instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A row is either a TextView itself or holds one with the id title.
            TextView label = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.title);
            if (text.equals(label.getText().toString())) {
                return i;
            }
        }
        // -1 means no match, which keeps the wait in pick looping.
        return -1;
    }

    private static String text(Activity activity, int id) {
        // The text is read at call time, so waitFor calls see updates made after a server answer.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
