package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioGroup;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.fragment.ManagementFragment;
import com.dorrobex.A6973453228884.fragment.validate.ValidateFragment;
import com.dorrobex.A6973453228884.service.JpushService;
import com.dorrobex.A6973453228884.utils.FragmentTabUtils3;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 主页: the screen after login, one bottom tab per part of the shop's work.
 */
public class MainActivity extends PubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ManagementFragment());
        fragments.add(new ValidateFragment());
        new FragmentTabUtils3(getSupportFragmentManager(), fragments, R.id.main_container,
                (RadioGroup) findViewById(R.id.main_tabs), null);
        // JpushService's MessageReceiver, which rings for a push, listens only while the service
        // runs: started with the dashboard, it rings for the first push too.
        startService(new Intent(this, JpushService.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_branch_shops:
                startActivity(new Intent(this, NewhopHomeActivity.class));
                return true;
            case R.id.menu_change_pwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                return true;
            case R.id.menu_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                return true;
            case R.id.menu_about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            case R.id.menu_logout:
                logout();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 退出登录: tells the server, clears the login state and goes back to the login screen.
     */
    private void logout() {
        showProgress();
        OkHttpUtils.post().url(URLUtils.getInstance().outLogin())
                .addParams("uid", PrefsConfig.loadUIdfromPrefs(this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
                toast("退出失败");
            }

            @Override
            public void onResponse(String response) {
                hideProgress();
                PrefsConfig.logout(MainActivity.this);
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
