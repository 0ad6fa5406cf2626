/*
 * Connects the views of a NewAndEditShopActivity layout to fields on the activity and sends clicks
 * on some of them to activity methods. bind asks the Finder for each view id inside source, casts
 * the result to the field's widget type and stores it on target. Five of those views also get a
 * DebouncingOnClickListener that calls back into target. unbind sets every field that bind filled
 * back to null, so target should read these fields only between the two calls.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.utils.TagCloudView5;

/**
 * T is bounded by NewAndEditShopActivity, so subclasses can use the same binder. Because the
 * fields are assigned from another class, they cannot be private on the activity.
 */
public class NewAndEditShopActivity$$ViewBinder<T extends NewAndEditShopActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through finder, which searches source. If an id is missing or holds the
     * wrong widget class, an exception stops binding at that step: fields already assigned stay
     * set and the later ones stay unset.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is only used in the error raised when R.id.llt_first_category is
        // not found in source. It therefore names both the field and the click method tied to this
        // id.
        view = (View) finder.findRequiredView(source, R.id.llt_first_category, "field 'llt_first_category' and method 'firstCategory'");
        // castView reports a view of the wrong class as an error carrying this description, which
        // points straight at the field whose layout id is mismatched.
        target.llt_first_category = (LinearLayout) finder.castView(view, R.id.llt_first_category, "field 'llt_first_category'");
        // The listener must be attached now, before the next lookup reassigns view. It captures
        // target, which is why that parameter is final. Its debouncing base class drops a click
        // that arrives before the re-enable it posted after the previous click has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed through, so firstCategory receives the same
                // LinearLayout that was just stored in llt_first_category.
                target.firstCategory(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llt_second_category, "field 'llt_second_category' and method 'secondCategory'");
        target.llt_second_category = (LinearLayout) finder.castView(view, R.id.llt_second_category, "field 'llt_second_category'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.secondCategory(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llt_region, "field 'llt_region' and method 'chooseRegion'");
        target.llt_region = (LinearLayout) finder.castView(view, R.id.llt_region, "field 'llt_region'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chooseRegion(view);
            }
        });
        // From here until the save button, views are only stored on fields and get no click
        // listener. Any handling for these radio groups, edit texts and the tag view has to be
        // registered elsewhere.
        view = (View) finder.findRequiredView(source, R.id.give_types_tagview, "field 'giveTypeTag'");
        target.giveTypeTag = (TagCloudView5) finder.castView(view, R.id.give_types_tagview, "field 'giveTypeTag'");
        view = (View) finder.findRequiredView(source, R.id.box_rg, "field 'boxsRadioGroup'");
        target.boxsRadioGroup = (RadioGroup) finder.castView(view, R.id.box_rg, "field 'boxsRadioGroup'");
        view = (View) finder.findRequiredView(source, R.id.dan_rb, "field 'danRadioButton'");
        target.danRadioButton = (RadioButton) finder.castView(view, R.id.dan_rb, "field 'danRadioButton'");
        view = (View) finder.findRequiredView(source, R.id.fen_rb, "field 'fenRadioButton'");
        target.fenRadioButton = (RadioButton) finder.castView(view, R.id.fen_rb, "field 'fenRadioButton'");
        view = (View) finder.findRequiredView(source, R.id.noprice_box_rb, "field 'noPriceBoxRadioButton'");
        target.noPriceBoxRadioButton = (RadioButton) finder.castView(view, R.id.noprice_box_rb, "field 'noPriceBoxRadioButton'");
        view = (View) finder.findRequiredView(source, R.id.dan_edit, "field 'danEditText'");
        target.danEditText = (EditText) finder.castView(view, R.id.dan_edit, "field 'danEditText'");
        view = (View) finder.findRequiredView(source, R.id.fen_edit, "field 'fenEditText'");
        target.fenEditText = (EditText) finder.castView(view, R.id.fen_edit, "field 'fenEditText'");
        view = (View) finder.findRequiredView(source, R.id.tableware_rg, "field 'tablewareRadioGroup'");
        target.tablewareRadioGroup = (RadioGroup) finder.castView(view, R.id.tableware_rg, "field 'tablewareRadioGroup'");
        view = (View) finder.findRequiredView(source, R.id.people_rb, "field 'peopleRadioButton'");
        target.peopleRadioButton = (RadioButton) finder.castView(view, R.id.people_rb, "field 'peopleRadioButton'");
        view = (View) finder.findRequiredView(source, R.id.noprice_rb, "field 'nopriceRadioButton'");
        target.nopriceRadioButton = (RadioButton) finder.castView(view, R.id.noprice_rb, "field 'nopriceRadioButton'");
        view = (View) finder.findRequiredView(source, R.id.people_edit, "field 'peopleEditText'");
        target.peopleEditText = (EditText) finder.castView(view, R.id.people_edit, "field 'peopleEditText'");
        view = (View) finder.findRequiredView(source, R.id.booking, "field 'bookRdioGroup'");
        target.bookRdioGroup = (RadioGroup) finder.castView(view, R.id.booking, "field 'bookRdioGroup'");
        view = (View) finder.findRequiredView(source, R.id.support_book_rb, "field 'supportBookRadioButton'");
        target.supportBookRadioButton = (RadioButton) finder.castView(view, R.id.support_book_rb, "field 'supportBookRadioButton'");
        view = (View) finder.findRequiredView(source, R.id.nosupport_book_rb, "field 'noSupportBookRadioButton'");
        target.noSupportBookRadioButton = (RadioButton) finder.castView(view, R.id.nosupport_book_rb, "field 'noSupportBookRadioButton'");
        view = (View) finder.findRequiredView(source, R.id.rg_auto_confirm_order, "field 'rgAutoConfirmOrder'");
        target.rgAutoConfirmOrder = (RadioGroup) finder.castView(view, R.id.rg_auto_confirm_order, "field 'rgAutoConfirmOrder'");
        view = (View) finder.findRequiredView(source, R.id.rb_auto_confirm_order, "field 'rbAutoConfirmOrder'");
        target.rbAutoConfirmOrder = (RadioButton) finder.castView(view, R.id.rb_auto_confirm_order, "field 'rbAutoConfirmOrder'");
        view = (View) finder.findRequiredView(source, R.id.rb_noauto_confirm_order, "field 'rbNoAutoConfirmOrder'");
        target.rbNoAutoConfirmOrder = (RadioButton) finder.castView(view, R.id.rb_noauto_confirm_order, "field 'rbNoAutoConfirmOrder'");
        view = (View) finder.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
        target.save = (Button) finder.castView(view, R.id.save, "field 'save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Unlike the category, region and map handlers, save takes no argument, so the
                // clicked Button is not forwarded.
                target.save();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.select_map, "field 'select_map' and method 'selectMap'");
        target.select_map = (LinearLayout) finder.castView(view, R.id.select_map, "field 'select_map'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectMap(view);
            }
        });
    }

    /**
     * Clears the 22 fields that bind assigned. The click listeners stay attached to the views
     * themselves; only target's references to the views are dropped.
     */
    public void unbind(T target) {
        target.llt_first_category = null;
        target.llt_second_category = null;
        target.llt_region = null;
        target.giveTypeTag = null;
        target.boxsRadioGroup = null;
        target.danRadioButton = null;
        target.fenRadioButton = null;
        target.noPriceBoxRadioButton = null;
        target.danEditText = null;
        target.fenEditText = null;
        target.tablewareRadioGroup = null;
        target.peopleRadioButton = null;
        target.nopriceRadioButton = null;
        target.peopleEditText = null;
        target.bookRdioGroup = null;
        target.supportBookRadioButton = null;
        target.noSupportBookRadioButton = null;
        target.rgAutoConfirmOrder = null;
        target.rbAutoConfirmOrder = null;
        target.rbNoAutoConfirmOrder = null;
        target.save = null;
        target.select_map = null;
    }
}
