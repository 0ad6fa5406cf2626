/*
 * Covers the shop qualification form: submitting it for audit, resubmitting after a rejection,
 * refused input, the agreement pages, failed loads, and pictures from the gallery or camera. Each
 * test sets the seeded shop's audit_type and checkdo_type on the stub server and builds
 * QualificationActivity with build, which grants storage permissions first. It then waits in
 * loaded until the bank spinner has an adapter. A picture reaches the form as a PNG written to the
 * cache directory and returned as a gallery or camera result, after which the test waits for the
 * progress dialog to close. The server's shops record is then checked for what the form sent.
 */
package com.dorrobex.A6973453228884;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.activity.CityActivity;
import com.dorrobex.A6973453228884.activity.GongDuiSiActivity;
import com.dorrobex.A6973453228884.activity.MainActivity;
import com.dorrobex.A6973453228884.activity.ProvinceActivity;
import com.dorrobex.A6973453228884.activity.QualificationActivity;
import com.dorrobex.A6973453228884.activity.RegionActivity;
import com.dorrobex.A6973453228884.activity.ShouQuanActivity;
import com.dorrobex.A6973453228884.activity.XieyiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.SellerServer;

public class QualificationTest extends ServerTest {

    @Test
    public void qualificationIsSubmittedForReviewAndThenLocked() throws Exception {
        QualificationActivity form = openShop("4", "0");
        type(form, R.id.shopname, "好味小厨");
        type(form, R.id.shopfullname, "杭州好味餐饮有限公司");
        type(form, R.id.legalname, "李好味");
        type(form, R.id.phone, "13900001111");
        type(form, R.id.cardid, "330106199001011234");
        type(form, R.id.account_name, "李好味");
        ((Spinner) form.findViewById(R.id.bankname)).setSelection(3);
        settle();
        type(form, R.id.bank_num, "6222020000001111");
        type(form, R.id.sub_name, "文三路支行");
        click(form, R.id.ll_select_qualifi_address);
        // The address is chosen through three chained screens: province row 1, city row 0 and
        // region row 0. Each is returned from innermost outward, so the label reads
        // province-city-region.
        ProvinceActivity province = pick(form, ProvinceActivity.class, R.id.provice_list, 1);
        CityActivity city = pick(province, CityActivity.class, R.id.city_list, 0);
        RegionActivity region = pick(city, RegionActivity.class, R.id.listview, 0);
        back(city, region);
        back(province, city);
        back(form, province);
        assertEquals("北京市-北京市-海淀区", text(form, R.id.qualifi_address));
        upload(form, R.id.card_img);
        upload(form, R.id.business_license_img);
        ((CheckBox) form.findViewById(R.id.agreement)).setChecked(true);
        click(form, R.id.btn_save);
        waitFor(form::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // A successful submit finishes the form and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        JSONObject shop = server.find("shops", "shop_id", "1");
        // After the submit the shop's audit_type becomes "5". The position holds the three region
        // codes in province, city and region order, and each picture's name ends with its slot's
        // suffix.
        assertEquals("5", shop.getString("audit_type"));
        assertEquals("李好味", shop.getString("legal_name"));
        assertEquals("13900001111", shop.getString("contact_mobile"));
        assertEquals("110000,110100,110108", shop.getString("position"));
        assertTrue(shop.getString("carda").endsWith("_card.jpg"));
        assertTrue(shop.getString("permit_edition").endsWith("_permit.jpg"));
        // The bank details are stored as a nested object: account name, card number, branch, and
        // the bank's display name.
        assertEquals(JSON.parseObject("{\"bank_name\":\"李好味\",\"bank_number\":\"6222020000001111\",\"sub_name\":\"文三路支行\",\"bank_open\":\"中国建设银行\"}"),
                shop.getJSONObject("bank"));

        // Reopened with audit_type "5", the form is locked: it shows the pending message, keeps
        // the chosen bank, disables its fields and hides the save row.
        QualificationActivity again = open();
        waitFor(() -> "资质审核中，请耐心等待".equals(text(again, R.id.is_passed)));
        assertEquals("中国建设银行", ((Spinner) again.findViewById(R.id.bankname)).getSelectedItem());
        assertFalse(again.findViewById(R.id.shopname).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.ll_btnsave).getVisibility());
    }

    @Test
    public void rejectedQualificationIsSentAgainWithItsRegionAndTheOtherCertificate() throws Exception {
        // The rejection reason and an existing licence URL are stored on the shop before the form
        // opens.
        server.find("shops", "shop_id", "1").put("reject_reason", "营业执照不清晰");
        server.find("shops", "shop_id", "1").put("permit_edition", server.host() + "/files/permit.jpg");
        QualificationActivity form = openShop("5", "2");
        assertEquals("驳回理由：营业执照不清晰", text(form, R.id.tv_reason));
        // The rejected form restores the region it was sent with.
        assertEquals("浙江省-杭州市-西湖区", text(form, R.id.qualifi_address));
        upload(form, R.id.other_img);
        ((CheckBox) form.findViewById(R.id.agreement)).setChecked(true);
        click(form, R.id.btn_save);
        waitFor(form::isFinishing);
        JSONObject shop = server.find("shops", "shop_id", "1");
        // The region is sent again unchanged, the new other_img is sent, and the licence that was
        // not picked again keeps its earlier URL.
        assertEquals("330000,330100,330106", shop.getString("position"));
        assertTrue(shop.getString("otherImg").endsWith("_otherImg.jpg"));
        assertEquals(server.host() + "/files/permit.jpg", shop.getString("permit_edition"));
    }

    @Test
    public void badPhoneUntickedAgreementAndMissingLicenceAreRefused() throws Exception {
        QualificationActivity form = openShop("4", "0");
        // A ten-digit phone number is refused.
        type(form, R.id.phone, "1380013800");
        click(form, R.id.btn_save);
        assertEquals("手机号输入有误！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.phone, "13800138000");
        click(form, R.id.btn_save);
        // The checks run in order: phone, then agreement, then licence; each refusal blocks the
        // next.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请阅读并确认"));
        ((CheckBox) form.findViewById(R.id.agreement)).setChecked(true);
        click(form, R.id.btn_save);
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        // None of the refusals sends the edit request.
        assertFalse(server.requests.contains("shop/shopeditnew"));
    }

    @Test
    public void agreementTipAndAuthorisationPagesOpen() throws Exception {
        QualificationActivity form = openShop("4", "0");
        click(form, R.id.xieyi);
        assertTrue(page(next(form, XieyiActivity.class), R.id.wb_about).contains("<h3>商家协议</h3>"));
        click(form, R.id.img_gongduisi);
        assertTrue(page(next(form, GongDuiSiActivity.class), R.id.wb_about).contains("<h3>公对私说明</h3>"));
        ((CheckBox) form.findViewById(R.id.gongduisi)).setChecked(true);
        // Ticking gongduisi shows the section under gongduisi_ll.
        assertEquals(View.VISIBLE, form.findViewById(R.id.gongduisi_ll).getVisibility());
        click(form, R.id.shouquan);
        assertTrue(page(next(form, ShouQuanActivity.class), R.id.wb_about).contains("<h3>授权书</h3>"));
    }

    @Test
    public void failedShopOrBankListIsShownAndClosesTheProgress() throws Exception {
        signIn();
        server.down.add("shop/shopshow");
        // Each failed load must show its message and close the progress dialog. The shop load and
        // the bank list fail first.
        failing("出现错误，请重试！");
        server.down.clear();
        server.down.add("shop/bank");
        failing("出现错误，请重试！");
        server.down.clear();
        // This handler answers with code 201 and a message, and the form shows the server's
        // message instead of the generic one.
        server.on("shop/shopShow", req -> SellerServer.fail(201, "店铺不存在"));
        failing("店铺不存在");
    }

    @Test
    public void licencePickedAcrossARecreationAndCardFromTheCameraAreSent() throws Exception {
        signIn();
        server.find("shops", "shop_id", "1").put("audit_type", "5");
        server.find("shops", "shop_id", "1").put("checkdo_type", "2");
        // The controller is kept so the same form can be recreated while the gallery is open.
        ActivityController<QualificationActivity> screen = build();
        QualificationActivity form = loaded(screen);
        File picture = new File(form.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(form, R.id.business_license_img);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_chose_pic).performClick());
        Intent gallery = shadowOf(form).getNextStartedActivity();
        // The gallery is open while the form is rebuilt, as after a rotation.
        QualificationActivity again = loaded(screen.recreate());
        // The result goes to the recreated instance, so the form must still know which slot asked
        // for the picture.
        shadowOf(again).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        installCamera();
        click(again, R.id.card_img);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_take_pic).performClick());
        Intent shot = shadowOf(again).getNextStartedActivity();
        // The form names the camera's output file in EXTRA_OUTPUT, and the test writes the picture
        // there itself.
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera answers with an intent that carries no data.
        shadowOf(again).receiveResult(shot, Activity.RESULT_OK, new Intent());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        ((CheckBox) again.findViewById(R.id.agreement)).setChecked(true);
        click(again, R.id.btn_save);
        waitFor(again::isFinishing);
        JSONObject shop = server.find("shops", "shop_id", "1");
        // Both pictures are sent on submit, the gallery one picked before the recreation and the
        // camera one after it.
        assertTrue(shop.getString("permit_edition").endsWith("_permit.jpg"));
        assertTrue(shop.getString("carda").endsWith("_card.jpg"));
    }

    /** Opens the form while its loading fails; the message shows and the progress closes. */
    private void failing(String message) throws Exception {
        // Clearing old toasts lets waitForToast match only this load's message.
        ShadowToast.reset();
        // The screen is built without loaded, because its loading is meant to fail and the bank
        // adapter may never appear.
        build();
        waitForToast(message);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Signs in, puts the seeded shop in this review state and opens its loaded qualification. */
    private QualificationActivity openShop(String auditType, String checkdoType) throws Exception {
        signIn();
        server.find("shops", "shop_id", "1").put("audit_type", auditType);
        server.find("shops", "shop_id", "1").put("checkdo_type", checkdoType);
        return open();
    }

    private QualificationActivity open() throws Exception {
        return loaded(build());
    }

    private static ActivityController<QualificationActivity> build() {
        // The permissions are granted before setup, so they already hold when the activity is
        // created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(QualificationActivity.class).setup();
    }

    /** Waits until the form has its shop and bank list. */
    private static QualificationActivity loaded(ActivityController<QualificationActivity> screen) throws Exception {
        QualificationActivity form = screen.get();
        Spinner banks = (Spinner) form.findViewById(R.id.bankname);
        // The bank spinner gets its adapter only when the bank list arrives; settle then lets the
        // rest of the loading finish.
        waitFor(() -> banks.getAdapter() != null);
        settle();
        return form;
    }

    /** Picks a picture from the gallery for this slot and waits for its upload. */
    private void upload(QualificationActivity form, int slot) throws Exception {
        File picture = new File(form.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(form, slot);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_chose_pic).performClick());
        Intent gallery = shadowOf(form).getNextStartedActivity();
        // Choosing a picture starts an ACTION_GET_CONTENT intent, and its result carries the
        // file's Uri as data.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Starts the region screen the activity opened and taps the row at this position. */
    private static <T extends Activity> T pick(Activity from, Class<T> type, int list, int position) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The test first checks that the screen that was opened is the expected one, then builds
        // it from the same intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        ListView rows = (ListView) screen.findViewById(list);
        // The rows load asynchronously, so the test waits until the adapter holds the row at
        // position.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > position);
        // performItemClick returns true only if an item click listener ran.
        assertTrue(rows.performItemClick(null, position, position));
        return screen;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
