/*
 * Robolectric tests of the account screens against the fake server of ServerTest. Each test drives
 * real activities by typing and clicking, follows each started activity with next, and waits for
 * background work with waitFor or waitForToast. It then checks the toasts, the screens and what
 * the server stored or received. The tests cover registration, password reset by SMS code,
 * password change, feedback, the menu's pages and logout, saved login state, and failing requests.
 */
package com.dorrobex.A6973453228884;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.activity.AboutActivity;
import com.dorrobex.A6973453228884.activity.ChangePwdActivity;
import com.dorrobex.A6973453228884.activity.DataManagerActivity;
import com.dorrobex.A6973453228884.activity.FeedBackActivity;
import com.dorrobex.A6973453228884.activity.GetVerifyCodeActivity;
import com.dorrobex.A6973453228884.activity.LoginActivity;
import com.dorrobex.A6973453228884.activity.MainActivity;
import com.dorrobex.A6973453228884.activity.RefillingsActivity;
import com.dorrobex.A6973453228884.activity.RegisterActivity;
import com.dorrobex.A6973453228884.activity.VerifyRuleActivity;
import com.dorrobex.A6973453228884.activity.XieyiActivity;
import com.dorrobex.A6973453228884.utils.PrefsConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class AccountTest extends ServerTest {

    /**
     * Opens registration from the login screen and fills every field; each caller sets the
     * agreement box itself.
     */
    private RegisterActivity fillRegister(LoginActivity login, String password, String repeat) {
        click(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.uname, "haowei02");
        type(register, R.id.pwd, password);
        type(register, R.id.verify_pwd, repeat);
        type(register, R.id.wokercode, "HZ001");
        return register;
    }

    @Test
    public void registeredAccountLogsInAtOnce() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity register = fillRegister(login, "abc123", "abc123");
        ((CheckBox) register.findViewById(R.id.agree_register)).setChecked(true);
        click(register, R.id.btn_register);
        waitFor(register::isFinishing);
        // 1000 is the result code the register screen finishes with. The test hands that result to
        // the login screen by hand, and login must then go straight on to the main screen.
        assertEquals(1000, shadowOf(register).getResultCode());
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        waitFor(login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        // The saved uid and shop id must match the new seller row, which holds the user name in
        // its mobile field.
        JSONObject seller = server.find("sellers", "mobile", "haowei02");
        assertEquals(seller.getString("seller_uid"), PrefsConfig.loadUIdfromPrefs(main));
        assertEquals(seller.getString("shop_id"), PrefsConfig.loadShopIdfromPrefs(main));
    }

    @Test
    public void registerRefusesMismatchUntickedAgreementAndATakenName() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity register = fillRegister(login, "abc123", "abc124");
        ((CheckBox) register.findViewById(R.id.agree_register)).setChecked(true);
        click(register, R.id.btn_register);
        // The mismatch is caught locally, so the toast is there without waiting.
        assertEquals("两次输入的密码不同，请重试", ShadowToast.getTextOfLatestToast());
        type(register, R.id.verify_pwd, "abc123");
        ((CheckBox) register.findViewById(R.id.agree_register)).setChecked(false);
        click(register, R.id.btn_register);
        assertEquals("请同意服务协议", ShadowToast.getTextOfLatestToast());
        // Neither the mismatch nor the unticked box reached the server.
        assertTrue(server.requests.isEmpty());

        ((CheckBox) register.findViewById(R.id.agree_register)).setChecked(true);
        // This name belongs to the seller already on the server, so registration is refused and
        // the seller list keeps its one row.
        type(register, R.id.uname, "13800138000");
        click(register, R.id.btn_register);
        waitForToast("该用户名已被注册");
        assertFalse(register.isFinishing());
        assertEquals(1, server.list("sellers").size());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgetpwd);
        GetVerifyCodeActivity verify = next(login, GetVerifyCodeActivity.class);
        type(verify, R.id.phone_num, "13800138000");
        click(verify, R.id.btn_getcode);
        waitForToast("验证码已发送");
        Button getCode = (Button) verify.findViewById(R.id.btn_getcode);
        assertFalse(getCode.isEnabled());
        // The code is read from the server's stored row; prefixing 1 below makes a code that
        // cannot match it.
        String code = server.find("sms_codes", "mobile", "13800138000").getString("code");

        type(verify, R.id.verify_code, "1" + code);
        click(verify, R.id.btn_next);
        waitForToast("验证码错误");
        // A wrong code starts no next screen.
        assertEquals(null, shadowOf(verify).getNextStartedActivity());

        type(verify, R.id.verify_code, code);
        click(verify, R.id.btn_next);
        waitForToast("验证成功");
        RefillingsActivity reset = next(verify, RefillingsActivity.class);
        type(reset, R.id.password, "654321");
        type(reset, R.id.repassword, "654321");
        click(reset, R.id.btn_resetpassword);
        waitFor(reset::isFinishing);

        LoginActivity again = next(reset, LoginActivity.class);
        type(again, R.id.loginname, "13800138000");
        type(again, R.id.loginpwd, "654321");
        // 600 ms is longer than the 500 ms window of Utils.isFastClick, so this tap cannot count
        // as a fast repeat of the taps just before.
        Thread.sleep(600);
        click(again, R.id.btn_login);
        waitFor(again::isFinishing);
        next(again, MainActivity.class);

        // Idling the main looper for 61 seconds runs out the resend countdown, so the button is
        // enabled again with its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    @Test
    public void passwordIsChangedFromTheMenuOnlyWithTheOldOne() throws Exception {
        MainActivity main = signIn();
        shadowOf(main).clickMenuItem(R.id.menu_change_pwd);
        ChangePwdActivity change = next(main, ChangePwdActivity.class);
        // 111111 is not the signed-in seller's password, so the server refuses the change and the
        // screen stays open.
        type(change, R.id.oldpassword, "111111");
        type(change, R.id.newpassword, "abc123");
        click(change, R.id.btn_resetpassword);
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());

        type(change, R.id.oldpassword, "123456");
        click(change, R.id.btn_resetpassword);
        waitFor(change::isFinishing);
        assertEquals("abc123", server.find("sellers", "mobile", "13800138000").getString("password"));
    }

    @Test
    public void feedbackIsSentFromTheMenu() throws Exception {
        MainActivity main = signIn();
        shadowOf(main).clickMenuItem(R.id.menu_feedback);
        FeedBackActivity feedback = next(main, FeedBackActivity.class);
        Spinner types = (Spinner) feedback.findViewById(R.id.feedback_spinner);
        // The five problem types come from the server, so the test waits for the adapter before
        // using the spinner.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 5);
        type(feedback, R.id.ed_feedback, "订单列表打不开");
        click(feedback, R.id.btn_feedback);
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());

        // Position 2 is the type stored as 订单问题, as the assertions below show.
        types.setSelection(2);
        settle();
        type(feedback, R.id.tel_email, "13800138000");
        click(feedback, R.id.btn_feedback);
        waitFor(feedback::isFinishing);
        JSONObject kept = server.list("feedbacks").getJSONObject(0);
        assertEquals("1001", kept.getString("uid"));
        assertEquals("订单问题", kept.getString("problem"));
        assertEquals("订单列表打不开", kept.getString("opinion"));
    }

    @Test
    public void menuOpensAboutAndLogsOut() throws Exception {
        MainActivity main = signIn();
        shadowOf(main).clickMenuItem(R.id.menu_about);
        assertTrue(page(next(main, AboutActivity.class), R.id.wb_about).contains("<h3>关于我们</h3>"));

        shadowOf(main).clickMenuItem(R.id.menu_logout);
        waitFor(main::isFinishing);
        assertTrue(server.requests.contains("user/outlogin"));
        next(main, LoginActivity.class);
    }

    @Test
    public void webScreensLoadTheirPages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity register = fillRegister(login, "abc123", "abc123");
        click(register, R.id.protocol_register);
        assertTrue(page(next(register, XieyiActivity.class), R.id.wb_about).contains("<h3>商家协议</h3>"));
        assertTrue(page(Robolectric.setupActivity(VerifyRuleActivity.class), R.id.web_verify_rule).contains("<h3>审核规范</h3>"));

        // Only the first order is shop 1 with status 4. The sales page must show it with its buy
        // count of 2 and leave out the status 1 order and the other shop's order.
        server.list("orders").add(order("1", "4", "周末套餐"));
        server.list("orders").add(order("1", "1", "未付套餐"));
        server.list("orders").add(order("2", "4", "别家套餐"));
        PrefsConfig.saveShopidToPrefs(login, "1");
        String sales = page(Robolectric.setupActivity(DataManagerActivity.class), R.id.wb_about);
        assertTrue(sales.contains("周末套餐 ×2"));
        assertFalse(sales.contains("未付套餐") || sales.contains("别家套餐"));
    }

    @Test
    public void savedLoginStateComesBackAndLogoutClearsIt() throws Exception {
        MainActivity main = signIn();
        // Clearing shop_id between save and load shows that the value comes back from storage.
        PrefsConfig.login_status = true;
        PrefsConfig.shop_id = "1";
        PrefsConfig.saveToPref(main);
        PrefsConfig.shop_id = null;
        PrefsConfig.loadFromPref(main);
        assertEquals("1", PrefsConfig.shop_id);

        shadowOf(main).clickMenuItem(R.id.menu_logout);
        waitFor(main::isFinishing);
        // After logout, shop_id reloads as empty and login_status as false, while the shop id read
        // by loadShopIdfromPrefs is still 1.
        PrefsConfig.shop_id = "1";
        PrefsConfig.loadFromPref(main);
        assertEquals("", PrefsConfig.shop_id);
        assertFalse(PrefsConfig.login_status);
        assertEquals("1", PrefsConfig.loadShopIdfromPrefs(main));
    }

    @Test
    public void accountScreensSayWhenTheirRequestFails() throws Exception {
        // These three requests fail. Each screen must show the failure toast, close its dialog and
        // stay open.
        server.down.addAll(Arrays.asList("user/uppass", "shop/questiontype", "shop/shopadd"));
        MainActivity main = signIn();
        shadowOf(main).clickMenuItem(R.id.menu_change_pwd);
        ChangePwdActivity change = next(main, ChangePwdActivity.class);
        type(change, R.id.oldpassword, "123456");
        type(change, R.id.newpassword, "abc123");
        click(change, R.id.btn_resetpassword);
        waitForFailure();

        shadowOf(main).clickMenuItem(R.id.menu_feedback);
        FeedBackActivity feedback = next(main, FeedBackActivity.class);
        waitForFailure();
        type(feedback, R.id.ed_feedback, "订单列表打不开");
        click(feedback, R.id.btn_feedback);
        // With no types loaded none can be chosen, so the local check stops the send.
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.contains("shop/feedback"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity register = fillRegister(login, "abc123", "abc123");
        ((CheckBox) register.findViewById(R.id.agree_register)).setChecked(true);
        click(register, R.id.btn_register);
        waitForFailure();
        assertFalse(register.isFinishing());
    }

    /** Waits for the failure toast, then checks that the progress dialog is gone. */
    private static void waitForFailure() throws Exception {
        waitForToast("出现错误，请重试！");
        // The reset keeps the next waitForToast from matching this same toast.
        ShadowToast.reset();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static JSONObject order(String shop, String status, String product) {
        // order_id joins 9, the shop and the status; for example, shop 1 with status 4 gives 914,
        // so the three test orders get distinct ids.
        return JSONObject.parseObject("{order_id:'9" + shop + status + "', shop_id:'" + shop + "', order_status:'" + status
                + "', total_fee:'20.00', item:[{productname:'" + product + "', buy_num:'2'}]}");
    }
}
