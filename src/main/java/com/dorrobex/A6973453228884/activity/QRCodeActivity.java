/*
 * Shows the shop's QR code with its name and address, and lets the user save the QR image to
 * external storage. onCreate sets up the toolbar, then the pull-to-refresh list and its adapter,
 * then calls init. init posts shop_id and a page number and fills the header views from the
 * Gson-parsed reply. Pulling down or up reruns init, with toWay choosing page 1 or the next page.
 * Tapping the QR image opens a bottom sheet whose save row takes the image view's drawing cache
 * and hands it to SaveImageTask. That task writes a JPEG under Download and reports the outcome by
 * toast.
 */
package com.dorrobex.A6973453228884.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.QRCodeadapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.QRCode;
import com.dorrobex.A6973453228884.model.QRcode;
import com.dorrobex.A6973453228884.utils.FileUtils;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class QRCodeActivity extends PubActivity implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {

    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_shop_address)
    TextView tvShopAddress;
    @Bind(R.id.sdv_shop_qrcode)
    ImageView sdvShopQrcode;

    /**
     * The save/cancel sheet; inints creates a new one on each QR tap, and SaveImageTask dismisses
     * it after a successful save.
     */
    private Dialog dialog;
    private static final String TAG = "QRCodeActivity";
    private static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/download_test/";
    /**
     * Backing list handed to QRCodeadapter in inint.
     */
    List<QRCode> erweim = new ArrayList<QRCode>();
    PullToRefreshListView list_item;
    List<QRCode> settlements;
    QRCodeadapter qrCodeadapter;
    Toolbar toolbar;
    /**
     * Set by the refresh callbacks just before init: true for pull-up, which asks for the next
     * page, and false for pull-down, which asks for page 1.
     */
    boolean toWay = false;
    /**
     * Raised before a pull-up request and lowered again if that request fails.
     */
    int page = 1;
    /**
     * The row-image sheet built by initPop; SaveImageTask also dismisses it after a successful
     * save.
     */
    private Dialog dialogs;
    ImageView popu_erweima;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erweima);
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("二维码");
        // The navigation icon closes the screen, like the home item in onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // inint must run before init, because both of init's callbacks call
        // list_item.onRefreshComplete.
        initDate();
        inint();
        init();

    }

    private void init() {
        showProgress();
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(URLUtils.getInstance().getErWeiMas());
        postFormBuilder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(QRCodeActivity.this));
        // For example, with page at 1 a pull-up raises it to 2 and sends "2"; if that request
        // fails, onError lowers it back to 1.
        if (toWay) {//上拉，page++
            page++;
            postFormBuilder.addParams("page", page + "");
        } else {
            postFormBuilder.addParams("page", "1");
        }
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (QRCodeActivity.this.toWay) {//上拉，page+1后加载失败，退回去
                    page--;
                }
                showToast("系统错误,请刷新重试");
                hideProgress();
                list_item.onRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                // Called before the null check so that the pull indicator stops even when the body
                // is null.
                list_item.onRefreshComplete();
                if (response != null) {
                    hideProgress();
                    // The reply is parsed with Gson into QRcode, and its data object supplies the
                    // shop name, area and image address for the header views.
                    final QRcode qRcode = new Gson().fromJson(response, QRcode.class);
                    tvShopName.setText(qRcode.getData().getShop_name());
                    tvShopAddress.setText(qRcode.getData().getArea());
                    bitmapUtils.display(sdvShopQrcode, qRcode.getData().getImg());
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the header whatever the request code; other result codes are
        // ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                init();
                break;
        }
    }

    /**
     * Reached through the debouncing listener on the QR image view and opens the save sheet.
     */
    @OnClick(R.id.sdv_shop_qrcode)
    public void onClick(View view) {
        inints();
    }

    /**
     * Bottom sheet showing a larger QR image for the list row at position.
     */
    private void initPop(View view, int position) {
        View views = getLayoutInflater().inflate(R.layout.activity_erweimapopuwindow, null);
        dialogs = new Dialog(QRCodeActivity.this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the full display height pushes the sheet down to the bottom edge of the
        // screen.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialogs.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
        popu_erweima = (ImageView) views.findViewById(R.id.popu_erweima);

        LinearLayout cancels = (LinearLayout) views.findViewById(R.id.cancels);
        cancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();
            }
        });

        // The last argument is 50 * 1024 * 1024 = 52,428,800 bytes; the cache directory comes from
        // FileUtils.GetBitmapCachePath().
        BitmapUtils bitmapUtils = new BitmapUtils(this, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
        // The list index is position - 1, so the row at position 1 reads settlements index 0.
        bitmapUtils.display(popu_erweima, settlements.get(position - 1).getImg());
        // Returning true consumes long presses on the enlarged image, so no other long-click
        // handling runs.
        popu_erweima.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

    }

    /**
     * Builds the bottom sheet with a save row and a cancel row for the header QR image, using the
     * same window placement as initPop.
     */
    private void inints() {
        View views = getLayoutInflater().inflate(R.layout.activity_erweimapopuwindowd, null);
        LinearLayout photo = (LinearLayout) views.findViewById(R.id.baocun_pgoot);
        LinearLayout baocun_canel = (LinearLayout) views.findViewById(R.id.baocun_canel);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawing cache must be enabled before getDrawingCache can return a bitmap. It
                // is turned off again only in onPostExecute, after the JPEG has been written,
                // because disabling it earlier would drop the bitmap still being compressed.
                sdvShopQrcode.setDrawingCacheEnabled(true);
                Bitmap imageBitmap = sdvShopQrcode.getDrawingCache();
                // If the view yields no bitmap, no task starts and the sheet stays open.
                if (imageBitmap != null) {
                    new QRCodeActivity.SaveImageTask().execute(imageBitmap);
                }
            }
        });
        baocun_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // 创建Dialog并设置样式主题
        dialog = new Dialog(QRCodeActivity.this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Does nothing: row taps go to the anonymous listener set in inint, not to this method.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always requests page 1.
        toWay = false;
        init();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up asks init for the page after the current one.
        toWay = true;
        init();
    }

    /**
     * Writes the bitmap off the main thread and returns a message string, which onPostExecute
     * turns into toasts.
     */
    private class SaveImageTask extends AsyncTask<Bitmap, Void, String> {

        @Override
        protected String doInBackground(Bitmap... params) {
            // Starts as the failure text and is replaced only after the file has been written and
            // closed, so any exception leaves the failure text in place.
            String result = getResources().getString(R.string.save_picture_failed);

            try {
                String sdcard = Environment.getExternalStorageDirectory().toString();
                File file = new File(sdcard + "/Download");

                // 创建保存图片的目录
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The file name is the current time in milliseconds, so each save gets a new name
                // unless two saves fall in the same millisecond.
                File imageFile = new File(file.getAbsolutePath(), new Date().getTime() + ".jpg");
                FileOutputStream outStream = new FileOutputStream(imageFile);
                Bitmap image = params[0];
                // 将Bitmap以JPEG格式写入文件
                image.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

                // 关闭输出流
                outStream.flush();
                outStream.close();

                // The success text is formatted with the directory path.
                result = getResources().getString(R.string.save_picture_success, file.getAbsolutePath());
                // Both sheets are closed only after a successful write; when an exception occurs
                // they stay open.
                dialog.dismiss();
                dialogs.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPostExecute(String result) {
            // A success shows two toasts, a short fixed one and then the formatted path message; a
            // failure shows only the failure text.
            if (!result.equals(getResources().getString(R.string.save_picture_failed))) {
                Toast.makeText(getApplicationContext(), "保存成功！", Toast.LENGTH_SHORT).show();
            }
            Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
            Log.e(TAG, result + "");
            // Releases the drawing cache turned on by the save click, now that the file write has
            // finished.
            sdvShopQrcode.setDrawingCacheEnabled(false);
        }
    }

    private void inint() {

        //注册一个刷新的监听器
        list_item = (PullToRefreshListView) findViewById(R.id.list_item);
        list_item.setOnRefreshListener(this);
        //设置模式，即确定是上拉还是下拉
        list_item.setMode(PullToRefreshBase.Mode.BOTH);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                initPop(view, position);


            }
        });
        // The adapter reads erweim, while row taps read their images from settlements in initPop.
        qrCodeadapter = new QRCodeadapter(erweim, this);
        list_item.setAdapter(qrCodeadapter);
    }

    private void initDate() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        int id = item.getItemId();
        // The home item closes the screen, matching the toolbar navigation listener set in
        // onCreate.
        if (id == android.R.id.home) {
            finish();
            b = true;
        } else {
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }
}
