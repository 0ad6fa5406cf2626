package com.dorrobex.A6973453228884.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Base of the app's fragments: progress dialog, toasts, the host's title, and lazyLoad, which the
 * tab host calls when the fragment's tab is shown.
 */
public class BaseFragment extends Fragment {

    private ProgressDialog progressDialog;

    public void showProgress() {
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void setTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    /**
     * Called each time this fragment's tab is shown.
     */
    public void lazyLoad() {
    }
}
