/*
 * Connects the views of a NewAndEditShopActivityBsk layout to the activity's fields and routes
 * clicks on five of them to activity methods. The first part binds the same ids, fields and
 * handlers as the NewAndEditShopActivity binder. Before select_map it adds a second block of radio
 * groups, layouts, edit texts, a list and a tag view that are stored without listeners. Each view
 * is found in source by the Finder, cast to its field's type and assigned to target. unbind later
 * nulls all of these fields, so the activity should read them only after bind and before unbind.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.utils.MyListView;
import com.dorrobex.A6973453228884.utils.TagCloudView5;

/**
 * T is bounded by NewAndEditShopActivityBsk, so its subclasses share this binder. Every field
 * written here must be visible from this package.
 */
public class NewAndEditShopActivityBsk$$ViewBinder<T extends NewAndEditShopActivityBsk> implements ButterKnife.ViewBinder<T> {
    /**
     * The steps run top to bottom and throw at the first id that is missing or holds another
     * widget class. In that case the fields bound earlier keep their views and the later fields
     * are never assigned.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This text appears only in the error raised when the id is absent, naming both the field
        // and the click method that depend on it.
        view = (View) finder.findRequiredView(source, R.id.llt_first_category, "field 'llt_first_category' and method 'firstCategory'");
        // The cast must match the widget actually in the layout. Here it must be a LinearLayout,
        // or castView fails with this same description.
        target.llt_first_category = (LinearLayout) finder.castView(view, R.id.llt_first_category, "field 'llt_first_category'");
        // The listener is set before the next lookup overwrites view, and it captures the final
        // target. A second tap arriving before the listener's posted re-enable has run is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The tapped LinearLayout is handed to firstCategory unchanged, the same object
                // stored in llt_first_category.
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
        // From giveTypeTag through rbNoAutoConfirmOrder the views are only assigned to fields. No
        // click wiring happens for them in this binder.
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
                // save is called without the clicked view, unlike the other four handlers.
                target.save();
            }
        });
        // The block from daodian_group to youhui_time_tags exists only in this binder. None of
        // these views gets a listener here, including the addPreferential TextView, so any click
        // or change handling for them has to be set up elsewhere.
        view = (View) finder.findRequiredView(source, R.id.daodian_group, "field 'daodian_group'");
        target.daodian_group = (RadioGroup) finder.castView(view, R.id.daodian_group, "field 'daodian_group'");
        view = (View) finder.findRequiredView(source, R.id.daodian_rb1, "field 'daodian_rb1'");
        target.daodian_rb1 = (RadioButton) finder.castView(view, R.id.daodian_rb1, "field 'daodian_rb1'");
        view = (View) finder.findRequiredView(source, R.id.daodian_rb2, "field 'daodian_rb2'");
        target.daodian_rb2 = (RadioButton) finder.castView(view, R.id.daodian_rb2, "field 'daodian_rb2'");
        view = (View) finder.findRequiredView(source, R.id.youhui_layout, "field 'youhui_layout'");
        target.youhui_layout = (LinearLayout) finder.castView(view, R.id.youhui_layout, "field 'youhui_layout'");
        view = (View) finder.findRequiredView(source, R.id.youhui_rg, "field 'youhui_rg'");
        target.youhui_rg = (RadioGroup) finder.castView(view, R.id.youhui_rg, "field 'youhui_rg'");
        view = (View) finder.findRequiredView(source, R.id.youhui_rb1, "field 'youhui_rb1'");
        target.youhui_rb1 = (RadioButton) finder.castView(view, R.id.youhui_rb1, "field 'youhui_rb1'");
        view = (View) finder.findRequiredView(source, R.id.youhui_rb2, "field 'youhui_rb2'");
        target.youhui_rb2 = (RadioButton) finder.castView(view, R.id.youhui_rb2, "field 'youhui_rb2'");
        view = (View) finder.findRequiredView(source, R.id.youhui_detail_ll, "field 'youhui_detail_ll'");
        target.youhui_detail_ll = (LinearLayout) finder.castView(view, R.id.youhui_detail_ll, "field 'youhui_detail_ll'");
        // edit_manprice and edit_jianprice are only looked up. This binder never reads or writes
        // their text.
        view = (View) finder.findRequiredView(source, R.id.edit_manprice, "field 'edit_manprice'");
        target.edit_manprice = (EditText) finder.castView(view, R.id.edit_manprice, "field 'edit_manprice'");
        view = (View) finder.findRequiredView(source, R.id.edit_jianprice, "field 'edit_jianprice'");
        target.edit_jianprice = (EditText) finder.castView(view, R.id.edit_jianprice, "field 'edit_jianprice'");
        view = (View) finder.findRequiredView(source, R.id.add_preferential, "field 'addPreferential'");
        target.addPreferential = (TextView) finder.castView(view, R.id.add_preferential, "field 'addPreferential'");
        view = (View) finder.findRequiredView(source, R.id.preferential_list, "field 'preferentialList'");
        // The view at preferential_list must be a MyListView or a subclass of it, otherwise
        // castView fails and binding stops before youhui_time_tags and select_map.
        target.preferentialList = (MyListView) finder.castView(view, R.id.preferential_list, "field 'preferentialList'");
        view = (View) finder.findRequiredView(source, R.id.youhui_time_tags, "field 'youhui_time_tags'");
        // This is a second TagCloudView5, held in its own field and separate from giveTypeTag.
        target.youhui_time_tags = (TagCloudView5) finder.castView(view, R.id.youhui_time_tags, "field 'youhui_time_tags'");
        // select_map is bound last, so a failure anywhere above leaves both the field and its
        // selectMap listener unset.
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
     * Nulls all 35 fields that bind assigned, in the same order. Listeners set on the views are
     * left in place.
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
        // These fields belong to the extra block bound after save. They must be cleared here too,
        // or target would keep holding those views after unbinding.
        target.daodian_group = null;
        target.daodian_rb1 = null;
        target.daodian_rb2 = null;
        target.youhui_layout = null;
        target.youhui_rg = null;
        target.youhui_rb1 = null;
        target.youhui_rb2 = null;
        target.youhui_detail_ll = null;
        target.edit_manprice = null;
        target.edit_jianprice = null;
        target.addPreferential = null;
        target.preferentialList = null;
        target.youhui_time_tags = null;
        target.select_map = null;
    }
}
