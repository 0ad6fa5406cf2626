package com.dorrobex.A6973453228884.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;

/**
 * Base of the app's screens: progress dialog, toasts, the toolbar with its up arrow, the title
 * bar of the screens that draw their own, and the SMS code countdown.
 */
public class PubActivity extends AppCompatActivity {

    protected HttpUtils httpUtil = new HttpUtils();
    protected BitmapUtils bitmapUtils;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bitmapUtils = new BitmapUtils(this, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
    }

    public void showProgress() {
        showProgress("加载中...");
    }

    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
        }
        progressDialog.setMessage(message);
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        toast(msg);
    }

    /**
     * Uses the Toolbar with this id as the action bar, with the up arrow that closes the screen.
     */
    public void setToolbar(int toolbarId) {
        Toolbar toolbar = (Toolbar) findViewById(toolbarId);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Writes the title into the screen's own title bar; the given view may still be unset, so the
     * layout's top_tittle is used then.
     */
    public void initTilte(TextView title, String text) {
        if (title == null) {
            title = (TextView) findViewById(R.id.top_tittle);
        }
        title.setText(text);
    }

    /**
     * Disables the SMS code button for 60 seconds with the seconds left on it, then gives it back.
     */
    public void verfitionConde(final Button button) {
        final CharSequence label = button.getText();
        button.setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                button.setText(label);
                button.setEnabled(true);
            }
        }.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
