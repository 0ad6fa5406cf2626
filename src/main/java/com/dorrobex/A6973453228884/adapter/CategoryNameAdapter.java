/*
 * Shows each model's catalog text in an address_item row and registers the row's delete and edit
 * buttons as child click targets.
 */
package com.dorrobex.A6973453228884.adapter;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.model.CategoryNameModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class CategoryNameAdapter extends BaseQuickAdapter<CategoryNameModel, BaseViewHolder> {
    public CategoryNameAdapter(ArrayList<CategoryNameModel> categoryNameModelArrayList){
        super(R.layout.address_item, categoryNameModelArrayList);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryNameModel categoryNameModel) {

        baseViewHolder.setText(R.id.tv_category_info, categoryNameModel.getCatalog());

        // Clicks on these two buttons go to the adapter's item-child click listener along with the
        // row position.
        baseViewHolder.addOnClickListener(R.id.btn_delete_category);
        baseViewHolder.addOnClickListener(R.id.btn_edit_category);
    }
}
