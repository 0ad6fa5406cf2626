package com.dorrobex.A6973453228884.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.BluetoothDeviceAdapter;
import com.dorrobex.A6973453228884.adapter.PrinterAdapter;
import com.dorrobex.A6973453228884.base.ApiCallback;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.entity.ApiResponse;
import com.dorrobex.A6973453228884.entity.Printer;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的打印机: the shop's printers (a tap chooses the products one prints, a long press deletes it),
 * adding a network printer or a Bluetooth one found by a scan, and whether this phone prints new
 * orders by itself.
 */
public class PrinterListActivity extends PubActivity {
    private final PrinterAdapter printerAdapter = new PrinterAdapter();
    private BluetoothDeviceAdapter deviceAdapter;
    // Devices the Bluetooth scan finds while the add dialog is open.
    private final BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            deviceAdapter.addDevices((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_list);
        setToolbar(R.id.toolbar);
        CheckBox autoPrint = (CheckBox) findViewById(R.id.cb_auto_print);
        autoPrint.setChecked(PrefsConfig.loadIsAutoPrintfromPrefs(this));
        autoPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsConfig.saveIsAutoPrintToPrefs(PrinterListActivity.this, isChecked);
            }
        });
        ListView list = (ListView) findViewById(R.id.lv_printer);
        list.setAdapter(printerAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(PrinterListActivity.this, PrinterProductBindActivity.class)
                        .putExtra("data", printerAdapter.getItem(position)));
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final Printer printer = printerAdapter.getItem(position);
                new AlertDialog.Builder(PrinterListActivity.this).setMessage("删除打印机" + printer.getName() + "？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                post(URLUtils.getInstance().delPrinters()).addParams("printer_id", printer.getId()).build()
                                        .execute(reload(null, "删除成功"));
                            }
                        }).show();
                return true;
            }
        });
        findViewById(R.id.btn_add_net).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog(0);
            }
        });
        findViewById(R.id.btn_add_bluetooth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog(1);
            }
        });
        loadPrinters();
    }

    private void loadPrinters() {
        post(URLUtils.getInstance().getPrinters()).build()
                .execute(new ApiCallback<ApiResponse<List<Printer>>, List<Printer>>() {
                    @Override
                    protected void onSuccess(List<Printer> printers) {
                        printerAdapter.add(printers == null ? new ArrayList<Printer>() : printers);
                    }

                    @Override
                    protected void onError(String msg) {
                        toast(msg);
                    }
                });
    }

    private PostFormBuilder post(String url) {
        return OkHttpUtils.post().url(url).addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this));
    }

    /** On success closes the dialog, toasts done and lists the printers again; else toasts the refusal. */
    private ApiCallback<ApiResponse<Object>, Object> reload(final AlertDialog dialog, final String done) {
        return new ApiCallback<ApiResponse<Object>, Object>() {
            @Override
            protected void onSuccess(Object data) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                toast(done);
                loadPrinters();
            }

            @Override
            protected void onError(String msg) {
                toast(msg);
            }
        };
    }

    /** The form of a network (type 0: ip and port) or a Bluetooth printer (type 1: a scanned device). */
    private void showAddDialog(final int type) {
        final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        if (type == 1 && !bluetooth.isEnabled()) {
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            return;
        }
        final View form = getLayoutInflater().inflate(R.layout.dialog_add_printer, null);
        form.findViewById(type == 0 ? R.id.lv_devices : R.id.et_ip).setVisibility(View.GONE);
        if (type == 1) {
            form.findViewById(R.id.et_port).setVisibility(View.GONE);
            deviceAdapter = new BluetoothDeviceAdapter(this, new ArrayList<>(bluetooth.getBondedDevices()));
            ListView devices = (ListView) form.findViewById(R.id.lv_devices);
            devices.setAdapter(deviceAdapter);
            devices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    deviceAdapter.setSelectedDevice(position);
                    deviceAdapter.notifyDataSetChanged();
                }
            });
            registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            bluetooth.startDiscovery();
        }
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(type == 0 ? "添加网络打印机" : "添加蓝牙打印机")
                .setView(form).setNegativeButton("取消", null).setPositiveButton("添加", null).show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (type == 1) {
                    bluetooth.cancelDiscovery();
                    unregisterReceiver(foundReceiver);
                }
            }
        });
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPrinter(dialog, form, type);
            }
        });
    }

    private void addPrinter(AlertDialog dialog, View form, int type) {
        String name = text(form, R.id.et_name), amount = text(form, R.id.et_amount);
        if (Utils.isBlank(name)) {
            toast("请输入打印机名称");
            return;
        }
        PostFormBuilder post = post(URLUtils.getInstance().addPrinter()).addParams("name", name)
                .addParams("type", "" + type)
                .addParams("amount", Utils.isBlank(amount) ? "1" : amount)
                .addParams("pager_width", ((RadioButton) form.findViewById(R.id.rb_80)).isChecked() ? "1" : "0")
                .addParams("flag", ((RadioButton) form.findViewById(R.id.rb_bar)).isChecked() ? "1" : "0")
                .addParams("auto_print", ((CheckBox) form.findViewById(R.id.cb_auto)).isChecked() ? "1" : "0");
        if (type == 0) {
            String ip = text(form, R.id.et_ip), port = text(form, R.id.et_port);
            if (Utils.isBlank(ip) || Utils.isBlank(port)) {
                toast("请输入IP地址和端口");
                return;
            }
            post.addParams("ip", ip).addParams("port", port);
        } else {
            BluetoothDevice device = deviceAdapter.getSelectedDevice();
            if (device == null) {
                toast("请选择蓝牙设备");
                return;
            }
            post.addParams("mac", device.getAddress()).addParams("real_name", device.getName() == null ? "" : device.getName());
        }
        post.build().execute(reload(dialog, "添加成功"));
    }

    private static String text(View form, int id) {
        return ((EditText) form.findViewById(id)).getText().toString().trim();
    }
}
