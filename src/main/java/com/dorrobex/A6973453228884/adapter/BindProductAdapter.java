/*
 * Shows product categories as groups and their products as children in an expandable list, with
 * checkboxes that assign products to one printer. A product counts as chosen when its printer id
 * is non-empty: checking writes this adapter's printer id into it and unchecking sets it to null.
 * Each draw works out the checkbox state again, for a group from its children and for a child from
 * whether its printer id equals this printer's id. setSelStatus toggles one child from its row
 * view, and getSelectedProductIds gathers the chosen product ids.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.entity.CategoryProduct;
import com.dorrobex.A6973453228884.entity.Printer;
import com.dorrobex.A6973453228884.entity.PrinterProduct;
import com.dorrobex.A6973453228884.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BindProductAdapter extends BaseExpandableListAdapter {
    private final String TAG = BindProductAdapter.class.getSimpleName();

    private List<CategoryProduct> categoryProducts = null;
    private Context context = null;
    public LayoutInflater inflater = null;
    private Printer printer;

    public BindProductAdapter(Context context, List<CategoryProduct> categoryProducts, Printer printer) {
        this.context = context;
        this.categoryProducts = categoryProducts;
        this.printer = printer;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Collects the ids of products whose printer id is non-empty, in category then item order. An
     * id found under several categories is added only once. With no categories the result is an
     * empty list.
     */
    public List<String> getSelectedProductIds() {
        List<String> selectedProductIds = new ArrayList<>();
        if (categoryProducts == null || categoryProducts.size() == 0) {
            return selectedProductIds;
        }
        for (CategoryProduct category : categoryProducts) {
            for (PrinterProduct product : category.getItem()) {
                if (!StringUtil.isEmpty(product.getPrinter_id()) && !selectedProductIds.contains(product.getProduct_id())) {
                    selectedProductIds.add(product.getProduct_id());
                }
            }
        }

        return selectedProductIds;
    }

    @Override
    public int getGroupCount() {
        return categoryProducts == null ? 0 : categoryProducts.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A category whose item list is null yields zero children; groupPosition must be in range.
        List<PrinterProduct> products = categoryProducts.get(groupPosition).getItem();
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categoryProducts.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return categoryProducts.get(groupPosition).getItem().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are plain positions, and hasStableIds returns false, so ids follow
        // positions when the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup viewHolderGroup;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_printer_product, null);
            viewHolderGroup = new ViewHolderGroup();
            ButterKnife.bind(viewHolderGroup, convertView);
            convertView.setTag(viewHolderGroup);
        } else {
            viewHolderGroup = (ViewHolderGroup) convertView.getTag();
        }

        final CategoryProduct categoryProduct = (CategoryProduct) getGroup(groupPosition);
        viewHolderGroup.tv_name.setText(categoryProduct.getCatalog());
        // A new listener replaces the one left by the recycled view's previous group. The
        // isPressed check means only a user's touch goes on to overwrite all children, not the
        // setChecked call made further down while binding.
        viewHolderGroup.cbx_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    for (PrinterProduct product : categoryProduct.getItem()) {
                        product.setChecked(isChecked);
                        if (isChecked) {
                            product.setPrinter_id(printer.getId());
                        } else {
                            product.setPrinter_id(null);
                        }
                    }
                    // Child rows are visible only when the group is expanded. Collapsed children
                    // are redrawn from their printer ids when they are next shown anyway.
                    if (isExpanded) {
                        notifyDataSetChanged();
                    }
                }
            }
        });

        // The group shows checked when at least one product has a non-empty printer id. For
        // example, with three products of which one is assigned, the break stops at that product
        // and the group is checked.
        categoryProduct.setChecked(false);
        for (PrinterProduct product : categoryProduct.getItem()) {
            if (!StringUtil.isEmpty(product.getPrinter_id())) {
                categoryProduct.setChecked(true);
                break;
            }
        }

        viewHolderGroup.cbx_choose.setChecked(categoryProduct.isChecked());
        if (isExpanded) {
            viewHolderGroup.iv_indicator.setImageResource(R.drawable.expand_open);
        } else {
            viewHolderGroup.iv_indicator.setImageResource(R.drawable.expand_close);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild viewHolderChild;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_printer_product_son, null);
            viewHolderChild = new ViewHolderChild();
            ButterKnife.bind(viewHolderChild, convertView);
            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }

        PrinterProduct product = (PrinterProduct) getChild(groupPosition, childPosition);
        viewHolderChild.tv_name.setText(product.getProduct_name());
        if (StringUtil.notEmpty(product.getPrinter_id())) {
            if (product.getPrinter_id().equals(printer.getId()))
                product.setChecked(true);
            else
                product.setChecked(false);
        } else {
            product.setChecked(false);
        }
        viewHolderChild.cbx_choose.setChecked(product.isChecked());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * view must be a child row whose tag holds a ViewHolderChild; a group row's tag fails the
     * cast. After the toggle, the new state sets or clears the product's printer id.
     * notifyDataSetChanged then redraws, so the group checkbox recalculates.
     */
    public void setSelStatus(View view, int groupPosition, int childPosition) {
        ViewHolderChild viewHolderChild = (ViewHolderChild) view.getTag();
        if (viewHolderChild != null) {
            viewHolderChild.cbx_choose.toggle();
            boolean isSelected = viewHolderChild.cbx_choose.isChecked();
            PrinterProduct product = (PrinterProduct) getChild(groupPosition, childPosition);
            product.setChecked(isSelected);
            if (isSelected) {
                product.setPrinter_id(printer.getId());
            } else {
                product.setPrinter_id(null);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The fields are filled by the generated ViewBinder, which matches them by the ids in the
     * annotations.
     */
    public class ViewHolderGroup {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.cbx_choose)
        CheckBox cbx_choose;
        @Bind(R.id.tv_des)
        TextView tv_des;
        @Bind(R.id.iv_indicator)
        ImageView iv_indicator;
    }

    public class ViewHolderChild {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.cbx_choose)
        CheckBox cbx_choose;
        @Bind(R.id.tv_des)
        TextView tv_des;
    }
}
