/*
 * Lists printers, one item_printer row each, showing a name, an address and a label of the form
 * name(n份). Rows use a ButterKnife-bound holder kept in the tag, and add replaces the whole list
 * and refreshes the view. Type 0 printers are described by IP and port; all others by real name
 * and MAC.
 */
package com.dorrobex.A6973453228884.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.entity.Printer;

import java.util.ArrayList;
import java.util.List;

public class PrinterAdapter extends BaseAdapter {

    /**
     * Starts empty, so the list shows nothing until add is called.
     */
    private List<Printer> printers = new ArrayList<>();

    @Override
    public int getCount() {
        return printers.size();
    }

    @Override
    public Printer getItem(int position) {
        return printers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_printer, parent, false);
            ViewHolder holder = new ViewHolder();
            convertView.setTag(holder);
            // Binding happens only on a fresh inflation; a recycled row reuses the already bound
            // holder read from its tag below.
            ButterKnife.bind(holder, convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        Printer printer = printers.get(position);
        String printerName;
        String macOrId;
        // Type 0 uses the IP as the name and the port as the address, e.g. an empty ip with port
        // 9100 gives "未知设备" (unknown device) and "9100". A null type or any other value uses
        // real_name and mac, with the same unknown-device and unknown-address fallbacks.
        if (printer.getType()!=null&&printer.getType()==0){
            if (TextUtils.isEmpty(printer.getIp())) {
                printerName = "未知设备";
            } else {
                printerName = printer.getIp();
            }
            // String.valueOf turns either the port or, when the port is null, the "未知地址" (unknown
            // address) fallback into text.
            macOrId = String.valueOf(printer.getPort() == null ? "未知地址" : printer.getPort());
        }else {
            if (TextUtils.isEmpty(printer.getReal_name())){
                printerName = "未知设备";
            }else {
                printerName = printer.getReal_name();
            }
            macOrId = TextUtils.isEmpty(printer.getMac()) ? "未知地址" : printer.getMac();
        }



        holder.tv_name.setText(printerName);
        holder.tv_mac.setText(macOrId);
        // The label is the printer's name followed by its copy count, e.g. name "Kitchen" and
        // amount 2 give "Kitchen(2份)".
        holder.tv_type.setText(String.format("%s(%d份)", printer.getName(), printer.getAmount()));
        return convertView;
    }


    /**
     * Replaces rather than appends: the current list is cleared before the new printers are copied
     * in, so calling this twice with the same list shows each printer once.
     */
    public void add(List<Printer> printers) {
        this.printers.clear();
        this.printers.addAll(printers);
        notifyDataSetChanged();
    }

    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_mac)
        TextView tv_mac;
        @Bind(R.id.tv_type)
        TextView tv_type;
    }

}
