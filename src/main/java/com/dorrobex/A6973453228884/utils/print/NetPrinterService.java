/*
 * Sends print data to a network printer over a plain TCP socket to the IP address and port on the
 * printer order. The base class writes to the socket's stream and closes it through cancel().
 */
package com.dorrobex.A6973453228884.utils.print;

import com.dorrobex.A6973453228884.entity.PrinterOrder;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 网络打印机服务类
 */
public class NetPrinterService extends PrinterServiceBase {
	private static final String PRINTER_TYPE = "网络打印机";
	private Socket mmSocket;


	NetPrinterService(PrinterOrder printer) {
		super(printer);
	}

	@Override
	protected OutputStream connect() throws IOException {
		// Connects in the constructor and throws IOException when the host can't be reached, which
		// the base class handles by retrying.
		mmSocket = new Socket(mPrinterOrder.getIp(), mPrinterOrder.getPort());
		mmSocket.setKeepAlive(true);
		return mmSocket.getOutputStream();
	}

	@Override
	protected void cancel() throws IOException {
		if (mmSocket != null) {
			mmSocket.close();
		}
	}

	@Override
	protected String getPrinterType() {
		return PRINTER_TYPE;
	}
}
