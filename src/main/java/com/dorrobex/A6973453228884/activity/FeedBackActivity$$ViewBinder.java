/*
 * Binds four views of a FeedBackActivity to its fields: the type spinner, the contact field, the
 * description field and the submit button. Debounced taps on the button go to onClick with the
 * tapped view. unbind sets all four fields back to null; the listener set on the button stays on
 * the view.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrobex.A6973453228884.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.feedback_spinner, "field 'feedback_spinner'");
        target.feedback_spinner = finder.castView(view, R.id.feedback_spinner, "field 'feedback_spinner'");
        view = finder.findRequiredView(source, R.id.tel_email, "field 'tel_email'");
        target.tel_email = finder.castView(view, R.id.tel_email, "field 'tel_email'");
        view = finder.findRequiredView(source, R.id.ed_feedback, "field 'ed_feedback'");
        target.ed_feedback = finder.castView(view, R.id.ed_feedback, "field 'ed_feedback'");
        // Only the button gets a listener; findRequiredView throws if the layout lacks any of
        // these ids.
        view = finder.findRequiredView(source, R.id.btn_feedback, "field 'btn_feedback' and method 'onClick'");
        target.btn_feedback = finder.castView(view, R.id.btn_feedback, "field 'btn_feedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.feedback_spinner = null;
        target.tel_email = null;
        target.ed_feedback = null;
        target.btn_feedback = null;
    }
}
