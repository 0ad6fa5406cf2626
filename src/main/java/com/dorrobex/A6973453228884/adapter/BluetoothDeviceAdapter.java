/*
 * Lists Bluetooth devices by name and address, with a radio button marking one selected device.
 * Devices are added without duplicates, checked by equals. Each notifyDataSetChanged reorders the
 * list so bonded devices come first, and the order inside each part is kept. The selection is held
 * as a reference and compared by identity in getView.
 */
package com.dorrobex.A6973453228884.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;

import java.util.ArrayList;

/*
 *
 * 描述:
 *      获取到正在被使用的设备可以使用setSelectedDevice(String mac) || setSelectedDevice(int position)
 *      如果要添加则 addDevices(BluetoothDevice device) || addDevices(ArrayList<BluetoothDevice> devices)
 */

public class BluetoothDeviceAdapter extends BaseAdapter {

    /**
     * Never null after the constructor. The caller's list object is kept as is, so adding and
     * sorting also change the caller's list.
     */
    private ArrayList<BluetoothDevice> mDevices;
    private LayoutInflater mInflater;

    public BluetoothDevice getSelectedDevice() {
        return selectedDevice;
    }

    public void setSelectedDevice(BluetoothDevice selectedDevice) {

        this.selectedDevice = selectedDevice;
    }

    /**
     * Searches by address in list order and takes the first match. With no match the previous
     * selection stays. None of the setters redraws, so the radio buttons change at the next
     * notifyDataSetChanged.
     */
    public void setSelectedDevice(String mac){
        for (BluetoothDevice mDevice : mDevices) {
            if (mDevice.getAddress().equals(mac)){
                selectedDevice = mDevice;
                break;
            }
        }
    }
    /**
     * position must be within the list, or get throws.
     */
    public void setSelectedDevice(int position){
        selectedDevice = mDevices.get(position);
    }
    private BluetoothDevice selectedDevice;
    public BluetoothDeviceAdapter(Context mContext,ArrayList<BluetoothDevice> mDevices){
        mInflater = LayoutInflater.from(mContext);
        this.mDevices = mDevices==null?new ArrayList<BluetoothDevice>():mDevices;
    }
    @Override
    public void notifyDataSetChanged() {
        if(mDevices != null){
            mDevices = sortByBond(mDevices);
        }
        super.notifyDataSetChanged();
    }
    //按绑定状态排序，已绑定的设备排在前面
    private ArrayList<BluetoothDevice> sortByBond(ArrayList<BluetoothDevice> mDevices) {

        if(null == mDevices){

            mDevices = null ;

        }else if(mDevices.size()>=2){

            ArrayList<BluetoothDevice> bondDevices = new ArrayList<BluetoothDevice>() ;
            ArrayList<BluetoothDevice> unBondDevices = new ArrayList<BluetoothDevice>() ;
            BluetoothDevice device ;
            for(int i = 0 ,size = mDevices.size();i<size;++i){
                device = mDevices.get(i);
                if(BluetoothDevice.BOND_BONDED == device.getBondState()){
                    bondDevices.add(device);
                }else{
                    unBondDevices.add(device);
                }
            }
            // Refilling the same list object instead of returning a new one keeps it shared with
            // the caller's list.
            mDevices.clear() ;
            mDevices.addAll(bondDevices);
            mDevices.addAll(unBondDevices);
            bondDevices.clear();
            unBondDevices.clear();
        }
        return mDevices;
    }
    public void addDevices(ArrayList<BluetoothDevice> mDevices){
        if(mDevices != null) {
            for (BluetoothDevice bluetoothDevice : mDevices) {
                addDevices(bluetoothDevice);
            }
        }
    }
    /**
     * Null devices and devices already present are skipped. Each real addition sorts and redraws,
     * so adding a list with n new devices does this n times.
     */
    public void addDevices(BluetoothDevice mDevice){
        if(mDevice != null) {
            if (!mDevices.contains(mDevice)) {
                mDevices.add(mDevice);
                notifyDataSetChanged();
            }
        }
    }
    @Override
    public int getCount() {
        return mDevices.size();
    }

    @Override
    public BluetoothDevice getItem(int position) {
        return mDevices.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_printer_select,parent, false);
            holder = new ViewHolder();
            if (convertView != null) {
                convertView.setTag(holder);
            }
            assert convertView != null;
        }
        holder.name = (TextView) convertView.findViewById(R.id.txt_adapter_bt_name);
        holder.address = (TextView) convertView.findViewById(R.id.txt_adapter_bt_address);
        holder.rbCheck = (RadioButton) convertView.findViewById(R.id.btn_adapter_bt_has_bond);
        BluetoothDevice device = mDevices.get(position);
        String dName =  device.getName()==null?"未知设备":device.getName();
        if(TextUtils.isEmpty(dName)) dName = "未知设备";
        holder.name.setText(dName);
        String dAddress =  device.getAddress()==null?"未知地址":device.getAddress();
        if(TextUtils.isEmpty(dAddress)) dAddress = "未知地址";
        holder.address.setText(dAddress);
        holder.rbCheck.setFocusable(false);
        // Compared by reference: a selected device that is equal to an entry but a different
        // object checks no row.
        holder.rbCheck.setChecked(device == selectedDevice);
        return convertView ;
    }
    static class ViewHolder {
        TextView name;
        TextView address;
        RadioButton rbCheck;
    }
}
