/*
 * Lets a shop check a service-voucher code: the user types a code, taps verify, and onClick reads
 * the stored shop id and passes both to getData, which posts them to the verify endpoint. The
 * response's msg is toasted whatever the result code, and the input is cleared only when the code
 * is 200. The options menu is rebuilt from verify_menu, and its show-all item opens
 * VerifyActivity; lazyLoad sets the screen title.
 */
package com.dorrobex.A6973453228884.fragment.validate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.VerifyActivity;
import com.dorrobex.A6973453228884.base.BaseFragment;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ValidateFragment extends BaseFragment {
    private static final String TAG = "ValidateFragment";
    @Bind(R.id.search_code)
    EditText ed_code;
    @Bind(R.id.btn_verify)
    Button btn_verify;
    View inflaterView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflaterView = inflater.inflate(R.layout.fragment_validate, container, false);
        // ed_code and btn_verify stay null until this call fills them and installs the click
        // listener.
        ButterKnife.bind(this, inflaterView);
        return inflaterView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Progress is shown before the request and hidden in both callbacks, so the indicator goes
     * away on success and on failure; a network error shows nothing else to the user.
     */
    private void getData(String code, String shop_id) {
        showProgress();
        PostFormBuilder requestParams = OkHttpUtils.post().url(URLUtils.getInstance().getVerify());
        requestParams.addParams("shop_id", shop_id);
        requestParams.addParams("code", code);
        requestParams.build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        hideProgress();

                    }

                    @Override
                    public void onResponse(String result) {
                        hideProgress();
                        // A blank body only hides progress; otherwise the body is read as a JSON
                        // object with a msg string and an integer code.
                        if (!Utils.isBlank(result)) {
                            JSONObject jsonObject = JSON.parseObject(result);
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInteger("code");
                            if (200 == code) {
                                showToast(msg);
                                // Clearing after a 200 leaves the field empty for the next
                                // voucher; on any other code the typed text is kept.
                                ed_code.setText("");
                            } else {
                                showToast(msg);
                            }
                        }
                    }
                }
        );
    }

    @OnClick(R.id.btn_verify)
    public void onClick(View v) {
        // Trimming means input of only spaces counts as blank and gets the prompt toast instead of
        // a request.
        String code = ed_code.getText().toString().trim();
        // With no stored shop id a tap does nothing, not even a toast; the id is read from prefs a
        // second time for the request itself.
        if (!Utils.isBlank(PrefsConfig.loadShopIdfromPrefs(getActivity()))) {
            if (!Utils.isBlank(code)) {
                getData(code, PrefsConfig.loadShopIdfromPrefs(getActivity()));
            } else {
                showToast("请输入服务券号码");
            }
        }
    }

    @Override
    public void lazyLoad() {
        setTitle(getResources().getString(R.string.verify_center));

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already in the menu, so only verify_menu's items show for
        // this screen.
        menu.clear();
        inflater.inflate(R.menu.verify_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only verify_show_all is handled here; every other item goes to the superclass, whose
        // answer is returned.
        boolean result = false;
        if (item.getItemId() == R.id.verify_show_all) {
            Intent intent = new Intent(getActivity(), VerifyActivity.class);
            startActivity(intent);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;

    }
}
