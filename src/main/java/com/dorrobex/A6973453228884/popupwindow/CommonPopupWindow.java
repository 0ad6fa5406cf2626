/*
 * Shows a PopupWindow at the bottom or centre of parentView and dims the host window while it is
 * open. The public methods pass full width and wrap-content height to private workers. The workers
 * set window alpha and dimAmount to 0.4, install the content and show it. An optional close button
 * runs a CloseCallBack, then dismisses. The dismiss listener restores alpha to 1. Each call
 * reconfigures the same instance, so content, size and listeners come from the latest call.
 */
package com.dorrobex.A6973453228884.popupwindow;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorrobex.A6973453228884.R;

public class CommonPopupWindow extends PopupWindow {

    //底部弹窗
    public void popup(final Window window, View layoutView, View parentView, View buttion, final CloseCallBack closeCallBack) {
        // Bottom variant with a close button: tapping buttion runs closeCallBack, then dismisses
        // the popup.
        popup(window, layoutView, parentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, buttion, closeCallBack);
    }

    //底部弹窗
    public void popup(final Window window, View layoutView, View parentView) {
        // Bottom variant with no close button; nulls are passed, so no button handler is set, only
        // the dismiss listener.
        popup(window, layoutView, parentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, null);
    }

    //底部弹窗
    private void popup(final Window window, View layoutView, View parentView, int w, int h, View buttion, final CloseCallBack closeCallBack) {
        //透明度
        WindowManager.LayoutParams lp3bao = window.getAttributes();
        // dimAmount and alpha are each changed on the window's attributes and written back; alpha
        // 0.4 leaves the host window 40% opaque until dismissal.
        lp3bao.dimAmount =0.4f;
        window.setAttributes(lp3bao);
        WindowManager.LayoutParams lp4bao = window.getAttributes();
        lp4bao.alpha = 0.4f;//设置透明度为0.4f
        window.setAttributes(lp4bao);

        //展示效果
        setContentView(layoutView);
        setWidth(w);
        setHeight(h);
        setFocusable(true);
        //当点击外面的区域的时候，也会让PopupWindow消失
        setFocusable(true);
        // PopupWindow needs a background drawable to handle outside touches and the back key on
        // older Android releases; this BitmapDrawable is empty.
        setBackgroundDrawable(new BitmapDrawable());
        //动画效果
        setAnimationStyle(R.style.main_menu_animstyle);
        //展示的位置
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        // With a null buttion no handler is installed; a null closeCallBack is skipped, so a
        // button tap always reaches dismiss.
        if (buttion != null) {
            buttion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeCallBack != null) {
                        closeCallBack.close();
                    }
                    dismiss();
                }
            });
        }
        //消失的时候，透明度恢复
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether it comes from the button or elsewhere. It
                // writes alpha 1.0, then dimAmount 1 with FLAG_DIM_BEHIND, to the host window.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f;//设置透明度为1f
                window.setAttributes(lp);

                WindowManager.LayoutParams l = window.getAttributes();
                l.dimAmount =1f;
                window.setAttributes(l);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }


    //中间弹窗
    public void popupCenter(final Window window, View layoutView, View parentView) {
        // Centre variant, always without a close button: nulls are passed, so the worker's button
        // branch is never taken from here.
        popupCenter(window, layoutView, parentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, null);
    }

    //中间弹窗
    private void popupCenter(final Window window, View layoutView, View parentView, int w, int h, View buttion, final CloseCallBack closeCallBack) {
        //透明度
        WindowManager.LayoutParams lp3bao = window.getAttributes();
        lp3bao.dimAmount =0.4f;
        window.setAttributes(lp3bao);
        WindowManager.LayoutParams lp4bao = window.getAttributes();
        lp4bao.alpha = 0.4f;//设置透明度为0.4f
        window.setAttributes(lp4bao);

        //展示效果
        setContentView(layoutView);
        setWidth(w);
        setHeight(h);
        setFocusable(true);
        //当点击外面的区域的时候，也会让PopupWindow消失
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        //动画效果
        setAnimationStyle(R.style.main_menu_animstyle);
        //展示的位置
        showAtLocation(parentView, Gravity.CENTER, 0, 0);
        if (buttion != null) {
            buttion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeCallBack != null) {
                        closeCallBack.close();
                    }
                    dismiss();
                }
            });
        }
        //消失的时候，透明度恢复
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f;//设置透明度为1f
                window.setAttributes(lp);

                 WindowManager.LayoutParams l = window.getAttributes();
                l.dimAmount =1f;
                window.setAttributes(l);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }


    /**
     * Hook run just before dismissal, only when the close button is tapped; other dismissals do
     * not call it.
     */
    public interface CloseCallBack {
        void close();
    }
}
