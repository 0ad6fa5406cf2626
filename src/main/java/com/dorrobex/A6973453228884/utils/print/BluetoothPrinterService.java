/*
 * Sends print data to a Bluetooth printer over an RFCOMM socket to the device whose MAC address is
 * on the printer order. The base class gets the socket's output stream from connect() and closes
 * the socket through cancel(). Each write is flushed right away.
 */
package com.dorrobex.A6973453228884.utils.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.dorrobex.A6973453228884.entity.PrinterOrder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 蓝牙打印机服务类
 */
public class BluetoothPrinterService extends PrinterServiceBase {
	private static final String PRINTER_TYPE = "网络打印机";
	private static final UUID MY_UUID = UUID.fromString("0001101-0000-1000-8000-00805F9B34FB");
	private final BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
	private BluetoothSocket mmSocket;

	BluetoothPrinterService(PrinterOrder printer) {
		super(printer);
	}

	@Override
	protected OutputStream connect() throws IOException {
		// BluetoothUtil.bind is called with the device before discovery is cancelled and the
		// socket is opened.
		BluetoothDevice mDevice = mAdapter.getRemoteDevice(mPrinterOrder.getMac());
		BluetoothUtil.bind(mDevice);
		// Discovery is cancelled first because an ongoing Bluetooth scan slows down or disturbs a
		// new connection.
		mAdapter.cancelDiscovery();
		mmSocket = mDevice.createRfcommSocketToServiceRecord(MY_UUID);
		// Blocks until the connection is made and throws IOException on failure, which start() in
		// the base class catches to retry.
		mmSocket.connect();
		return mmSocket.getOutputStream();
	}

	@Override
	protected void cancel() throws IOException {
		if (mmSocket != null) {
			mmSocket.close();
		}
	}

	@Override
	void write(byte[] out) {
		// After the base class writes, the socket's stream is flushed, so each chunk goes out at
		// once.
		super.write(out);
		try {
			mmSocket.getOutputStream().flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getPrinterType() {
		return PRINTER_TYPE;
	}
}
