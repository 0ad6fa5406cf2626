/*
 * Checks the login screen: it is the app's launcher and fills in the saved account, a good login
 * stores the shop and user ids, and blank or wrong input is refused. It also checks that a failed
 * request keeps the screen open, that a login answer without a partner id still opens the main
 * screen, and that a worker thread's uncaught exception reaches the server's app_exceptions list.
 */
package com.dorrobex.A6973453228884;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.activity.LoginActivity;
import com.dorrobex.A6973453228884.activity.MainActivity;
import com.dorrobex.A6973453228884.utils.PrefsConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.SellerServer;

public class LoginTest extends ServerTest {

    @Test
    public void launcherIsLoginWithTheLastAccountFilledIn() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The query is limited to this package, and its first match must be LoginActivity.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(LoginActivity.class.getName(), launchers.get(0).activityInfo.name);

        // The name is saved before the activity is built, so onCreate already finds it.
        PrefsConfig.saveUserName(RuntimeEnvironment.getApplication(), "13800138000");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800138000", ((EditText) login.findViewById(R.id.loginname)).getText().toString());
    }

    @Test
    public void rightAccountSavesTheIdsAndOpensMain() throws Exception {
        MainActivity main = signIn();
        // The shop id "1" and user id "1001" come from the server's login answer.
        assertEquals("1", PrefsConfig.loadShopIdfromPrefs(main));
        assertEquals("1001", PrefsConfig.loadUIdfromPrefs(main));
        assertEquals("13800138000", PrefsConfig.loadUserNameFormPrefs(main));
    }

    @Test
    public void blankAccountOrWrongPasswordIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A name of spaces only is refused before any request is sent, so the request log stays
        // empty.
        type(login, R.id.loginname, "  ");
        type(login, R.id.loginpwd, "123456");
        // Every tap on btn_login in this file comes at least 600 ms after the step before it.
        Thread.sleep(600);
        click(login, R.id.btn_login);
        assertEquals("请输入帐号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());

        type(login, R.id.loginname, "13800138000");
        type(login, R.id.loginpwd, "654321");
        Thread.sleep(600);
        click(login, R.id.btn_login);
        waitForToast("帐号或密码错误");
        assertFalse(login.isFinishing());
        // No activity was started, so the screen stayed on login after the wrong password.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void uncaughtExceptionIsReportedToTheServer() throws Exception {
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom in a worker");
        });
        crashing.start();
        // join waits at most 10 seconds; the list is read right after, so the report must have
        // reached the server by then.
        crashing.join(10000);
        JSONObject report = server.list("app_exceptions").getJSONObject(0);
        assertTrue(report.getString("content").contains("boom in a worker"));
    }

    @Test
    public void failedLoginSaysSoAndOneWithoutPartnerIdOpensMain() throws Exception {
        server.down.add("user/userlogin");
        // AppLauncher.boot returns the launcher activity, which the cast expects to be
        // LoginActivity.
        LoginActivity login = (LoginActivity) AppLauncher.boot();
        type(login, R.id.loginname, "13800138000");
        type(login, R.id.loginpwd, "123456");
        Thread.sleep(600);
        click(login, R.id.btn_login);
        waitForToast("出现错误，请重试！");
        assertFalse(login.isFinishing());

        server.down.clear();
        // The handler answers with only shop_id and seller_uid; the test name calls this a login
        // without a partner id, and it must still open the main screen.
        server.on("user/userLogin", req -> SellerServer.ok("登录成功", JSONObject.parseObject("{shop_id:'1', seller_uid:'1001'}")));
        Thread.sleep(600);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals("1", PrefsConfig.loadShopIdfromPrefs(next(login, MainActivity.class)));
    }
}
