package com.dorrobex.A6973453228884.utils.print;

import com.dorrobex.A6973453228884.entity.PrinterOrder;
import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Moves between none, connecting and connected. Subclasses supply the actual connect and close.
 */
public abstract class PrinterServiceBase {
	final PrinterOrder mPrinterOrder;

	private static final int STATE_NONE = 0; // 当前状态：未连接
	private static final int STATE_CONNECTING = 1; // 当前状态：正在连接
	private static final int STATE_CONNECTED = 2; // 当前状态：已经连接
	private static final int MAX_RECONNECTION_COUNT = 5;//自动重连次数
	private OutputStream mmOutStream;
	private int mReconnectionCount = 0;
	private int mState = STATE_NONE;

	PrinterServiceBase(PrinterOrder printer) {
		mPrinterOrder = printer;
	}
	/**
	 * 设置当前连接状态
	 *
	 * @param state 状态码
	 */
	protected void setState(int state) {
		LogUtils.i(getPrinterName("状态改变(" + getStateName(mState) + "→" + getStateName(state) + ")"));
		mState = state;
	}
	/**
	 * 初始化，开始连接
	 */
	void start() {
		// Prevents re-entry while a connection attempt is running.
		if (mState == STATE_CONNECTING) {
			return;
		}
		setState(STATE_CONNECTING);
		try {
			mmOutStream = connect();
			setState(STATE_CONNECTED);
			mReconnectionCount = 0;
		} catch (Exception ex) {
			LogUtils.e(getPrinterName("连接失败"), ex);
			// This can call start() again through reconnection(), so retries happen inside this
			// call.
			connectionFailed();
		}
	}
	/**
	 * 发送数据
	 *
	 * @param out 数据
	 */
	void write(byte[] out) {
		try {
			mmOutStream.write(out);
		} catch (Exception e) {
			LogUtils.e(getPrinterName("连接丢失"), e);
			// After reconnecting, the failed chunk is not resent.
			connectionLost();
		}
	}
	/**
	 * 停止连接
	 */
	void stop() {
		LogUtils.i(getPrinterName("停止"));
		try {
			// Buffered bytes are flushed before cancel() closes the socket, which it closes even when
			// the flush fails. No stream is there to flush when no connection was ever made.
			try {
				if (mmOutStream != null) {
					mmOutStream.flush();
				}
			} finally {
				cancel();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		setState(STATE_NONE);
	}
	/**
	 * 是否已经连接
	 */
	boolean isConnected() {
		return mState == STATE_CONNECTED;
	}
	/**
	 * 连接失败
	 */
	private void connectionFailed() {
		LogUtils.i("连接失败");
		// 设置连接状态
		setState(STATE_NONE);
		// 重新自动连接
		reconnection();
	}
	/**
	 * 连接丢失
	 */
	private void connectionLost() {
		LogUtils.i("连接丢失");
		// 设置连接状态
		setState(STATE_NONE);
		// 重新自动连接
		reconnection();
	}
	/**
	 * 自动重连
	 */
	private void reconnection() {
		// The counter is reset by a successful connection, so each run of failures gets at most 4
		// retries.
		mReconnectionCount++;
		if (mReconnectionCount >= MAX_RECONNECTION_COUNT) {
			LogUtils.i(getPrinterName("重复连接" + MAX_RECONNECTION_COUNT + "次，停止重新连接"));
			return;
		}
		start();
	}
	private String getPrinterName(String msg) {
		return getPrinterType() + mPrinterOrder.getName() + " : " + msg;
	}
	private static String getStateName(int mState) {
		String stateName;
		switch (mState) {
			case STATE_NONE:
				stateName = "未连接";
				break;
			case STATE_CONNECTING:
				stateName = "连接中";
				break;
			case STATE_CONNECTED:
				stateName = "已连接";
				break;
			default:
				stateName = "未知类型";
				break;
		}
		return stateName;
	}
	/** 建立连接 */
	protected abstract OutputStream connect() throws IOException;

	/**
	 *  取消连接
	 * 
	 * @throws IOException
	 */
	protected abstract void cancel() throws IOException;

	protected abstract String getPrinterType();
}
