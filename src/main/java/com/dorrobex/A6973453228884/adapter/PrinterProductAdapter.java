/*
 * Lists products that can be routed to one printer, with a checkbox per row. Checked state lives
 * in map, keyed by row position. The chosen product ids accumulate in selectedProductIds, which
 * callers read through getSelectedProductIds. getView marks a product checked when its printer_id
 * matches the printer's id, and setChoose toggles a row on tap, keeping map, the id list and the
 * checkbox in step.
 */
package com.dorrobex.A6973453228884.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.entity.Printer;
import com.dorrobex.A6973453228884.entity.PrinterProduct;
import com.dorrobex.A6973453228884.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrinterProductAdapter extends BaseAdapter {

    /**
     * Only true values are stored, and only key presence is tested: a position counts as checked
     * while its key is present and as unchecked once the key is removed.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    private List<PrinterProduct> dataSource;
    private Printer printer;
    /**
     * Ids stay unique because every add is preceded by a contains check.
     */
    private List<String> selectedProductIds = new ArrayList<>();


    public PrinterProductAdapter(List<PrinterProduct> products, Printer printer) {
        this.dataSource = products;
        this.printer = printer;
    }

    @Override
    public int getCount() {
        // A null product list gives an empty adapter instead of an exception.
        return dataSource == null ? 0 : dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PrinterProduct p = (PrinterProduct) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_printer_product, null);
            holder = new ViewHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText(p.getProduct_name());
        // printer must be non-null whenever a product has a printer_id. A product matching
        // printer.getId() is marked checked, gets a blank description and has its id recorded on
        // every draw.
        if (StringUtil.notEmpty(p.getPrinter_id()) && p.getPrinter_id().equals(printer.getId())) {
            map.put(position, true);
            holder.tv_des.setText("");
            holder.cbx_choose.setVisibility(View.VISIBLE);
            if (!selectedProductIds.contains(p.getProduct_id())){
                selectedProductIds.add(p.getProduct_id());
            }
        }
        // The checkbox state comes from map, not from the recycled checkbox, so a row reused for
        // another position shows that position's state.
        if (map.containsKey(position)) {
            holder.cbx_choose.setChecked(true);
        } else {
            holder.cbx_choose.setChecked(false);
        }
        return convertView;
    }

    /**
     * view must be a row built by getView, since its tag is the holder. The state is read before
     * toggling: unchecked adds pos and the id, checked removes them and the product's printer_id,
     * so a redraw does not check it again. The toggle comes last.
     */
    public void setChoose(View view,int pos){
        ViewHolder holder = ((ViewHolder)view.getTag());
        PrinterProduct p = dataSource.get(pos);
        if (!holder.cbx_choose.isChecked()) {
            map.put(pos, true);

            if (!selectedProductIds.contains(p.getProduct_id())){
                selectedProductIds.add(p.getProduct_id());
            }

        } else {
            map.remove(pos);
            selectedProductIds.remove(p.getProduct_id());
            p.setPrinter_id(null);
        }
        holder.cbx_choose.toggle();
    }
    /**
     * Returns the live list rather than a copy, so later toggles are visible to the caller.
     */
    public List<String> getSelectedProductIds() {
        return selectedProductIds;
    }

    /**
     * Package-private holder whose fields are filled by the ButterKnife binder.
     */
    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.cbx_choose)
        CheckBox cbx_choose;
        @Bind(R.id.tv_des)
        TextView tv_des;
    }

}
