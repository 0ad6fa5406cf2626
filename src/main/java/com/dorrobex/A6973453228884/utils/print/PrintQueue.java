/*
 * Renders orders into ESC/POS byte chunks from JSON templates and queues those chunks per printer.
 * Rendering runs on a background thread. There is one PrintQueue per printer id, and it keeps its
 * service between runs. A static waiting list holds the queues that have pending data. printNext
 * always drains the head of that list: it connects, writes every chunk, stops the connection, then
 * moves on to the next queue. Template text is loaded from assets once and cached by file name.
 */
package com.dorrobex.A6973453228884.utils.print;

import android.text.TextUtils;

import com.dorrobex.A6973453228884.entity.GoodsSalesEntity;
import com.dorrobex.A6973453228884.entity.PrinterOrder;
import com.dorrobex.A6973453228884.utils.FileUtils;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.UIUtils;
import com.dorrobex.A6973453228884.utils.print.escpos.EscPosController;
import com.dorrobex.A6973453228884.utils.print.escpos.PosParam;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class PrintQueue {
	/**
	 * Width 0 selects the 58 variant and any other width selects the 80 variant.
	 */
	private static final String TEMPLATE_SINGLE_58 = "SingleReceiptTemplate58.json", TEMPLATE_SINGLE_80 = "SingleReceiptTemplate80.json",
			TEMPLATE_KITCHEN_58 = "KitchenReceiptTemplate58.json", TEMPLATE_KITCHEN_80 = "KitchenReceiptTemplate80.json",
			TEMPLATE_BAR_58 = "BarReceiptTemplate58.json", TEMPLATE_BAR_80 = "BarReceiptTemplate80.json",
			TEMPLATE_DELIVERY_58 = "DeliveryReceiptTemplate58.json", TEMPLATE_DELIVERY_80 = "DeliveryReceiptTemplate80.json";
	/**
	 * Keyed by printer id, so later jobs for the same printer reuse its queue and service.
	 */
	private static final Map<String, PrintQueue> PRINT_QUEUE_MAP = new HashMap<>();
	/**
	 * FIFO list of queues that wait to print, and only index 0 is printed at a time.
	 */
	private static final List<PrintQueue> PRINTER_QUEUES = new ArrayList<>();
	private static final Map<String, String> TEMPLATE_MAP = new HashMap<>();
	/**
	 * Chunks still to be sent, each removed after it is written.
	 */
	private final List<byte[]> mDataQueue = new ArrayList<>();
	private final PrinterOrder mPrinter;
	private PrinterServiceBase mService;

	private PrintQueue(PrinterOrder printer) {
		mPrinter = printer;
	}

	/**
	 * Appends to this printer's queue and then prints the head of the waiting list, which may be a
	 * different printer. A null out only starts printing.
	 */
	public static synchronized void print(PrinterOrder printer, List<byte[]> out) {
		PrintQueue pq;
		if (!PRINT_QUEUE_MAP.containsKey(printer.getId())) {
			pq = new PrintQueue(printer);
			PRINT_QUEUE_MAP.put(printer.getId(), pq);
		} else {
			pq = PRINT_QUEUE_MAP.get(printer.getId());
		}
		// Stops a queue that is already waiting from being listed twice.
		if (!PRINTER_QUEUES.contains(pq)) {
			PRINTER_QUEUES.add(pq);
		}
		if (out != null) {
			pq.mDataQueue.addAll(out);
		}
		printNext();
	}

	private static synchronized void printNext() {
		if (PRINTER_QUEUES.size() > 0) {
			PRINTER_QUEUES.get(0).print();
		}
	}

	/**
	 * Each call creates a new single-thread executor, so rendering and sending happen off the
	 * caller's thread. The method's lock covers only the submit, not the printing.
	 */
	public static synchronized void print(final List<PrinterOrder> printers) {
		Executors.newSingleThreadExecutor().execute(new Runnable() {
			@Override
			public void run() {
				for (PrinterOrder printer : printers) {
					GoodsSalesEntity.DataBean order = printer.getItem();
					PosParam param = getPosParam(order);
					// Adds the printer name as "category", a key that getPosParam does not set.
					param.getKeys().put("category", printer.getName());
					try {
						List<byte[]> bytesList = new EscPosController().print(getTemplate(printer), param);
						// A null or 0 amount means one copy. With an amount of 3, the same byte
						// list is queued three times.
						if (printer.getAmount() == null || printer.getAmount() == 0) {
							printer.setAmount(1);
						}
						for (Integer i = 0; i < printer.getAmount(); i++) {
							print(printer, bytesList);
						}
					} catch (Exception e) {
						// A failure is logged and the loop moves on to the next printer.
						LogUtils.e("打印小票出现异常", e);
					}
				}
			}
		});
	}

	/**
	 * For example, split "1" with width 0 gives SingleReceiptTemplate58.json. A split other than
	 * "1" with flag 1, pickup "2" and width 1 gives DeliveryReceiptTemplate80.json. A flag other
	 * than 0 or 1 gives null.
	 */
	private static String getTemplate(PrinterOrder printer) {
		String templateName = null;
		if ("1".equals(printer.getSplit())) {
			templateName = printer.getPager_width() == 0 ? TEMPLATE_SINGLE_58 : TEMPLATE_SINGLE_80;
		} else {
			if (printer.getFlag() == 0) {
				templateName = printer.getPager_width() == 0 ? TEMPLATE_KITCHEN_58 : TEMPLATE_KITCHEN_80;
			} else if (printer.getFlag() == 1) {
				String pickup = printer.getItem().getPickup();
				// pickup 为 0 或 2 时走配送模板，其余走吧台模板
				if (!"0".equals(pickup) && !"2".equals(pickup)) {
					templateName = printer.getPager_width() == 0 ? TEMPLATE_BAR_58 : TEMPLATE_BAR_80;
				} else {
					templateName = printer.getPager_width() == 0 ? TEMPLATE_DELIVERY_58 : TEMPLATE_DELIVERY_80;
				}
			}
		}
		if (templateName == null) {
			return null;
		}
		return getTemplate(templateName);
	}

	/**
	 * Synchronized because the cache is shared by the background threads of separate print calls.
	 */
	private static synchronized String getTemplate(String templateName) {
		String template;
		if (TEMPLATE_MAP.containsKey(templateName)) {
			template = TEMPLATE_MAP.get(templateName);
		} else {
			template = FileUtils.loadAssetFile(UIUtils.getContext(), templateName);
			TEMPLATE_MAP.put(templateName, template);
		}
		return template;
	}

	/**
	 * 提取账单中对打印机有用的参数
	 * @param order 账单
	 *
	 * @return 返回提取后的参数
	 */
	private static PosParam getPosParam(GoodsSalesEntity.DataBean order) {
		// Capacity 12 matches the twelve keys put below.
		HashMap<String, Object> keys = new HashMap<>(12);
		keys.put("shopName", PrefsConfig.loadShopName(UIUtils.getContext()));
		keys.put("orderId", order.getOrder_id());
		keys.put("orderTime", order.getOrder_time_full());
		keys.put("packFee", order.getPack_fee());
		keys.put("postFee", order.getPost_fee());
		keys.put("totalFee", order.getTotal_fee());
		keys.put("receiverAddress", order.getReceiver_address());
		keys.put("receiverName", order.getReceiver_name());
		keys.put("receiverMobile", order.getReceiver_mobile());
		keys.put("buyerMark", order.getBuyer_mark());
		keys.put("room_name", order.getChannel_tow());
		// When no current count is set, "#" is printed.
		keys.put("no", TextUtils.isEmpty(order.getNow_count()) ? "#" : order.getNow_count());
		List<Map<String, Object>> goods = new ArrayList<>();
		if (order.getItem() != null) {
			for (GoodsSalesEntity.DataBean.ItemBean it : order.getItem()) {
				Map<String, Object> map = new HashMap<>(3);
				// A product "Tea" with sku "Large" becomes "Tea(Large)", and one with an empty sku
				// stays "Tea".
				map.put("name", TextUtils.isEmpty(it.getSku_value()) ? it.getProductname() : it.getProductname() + "(" + it.getSku_value() + ")");
				map.put("count", it.getBuy_num());
				map.put("price", it.getTotal_fee());
				goods.add(map);
			}
		}
		PosParam posParam = new PosParam();
		posParam.setKeys(keys);
		posParam.setGoods(goods);
		return posParam;
	}

	private synchronized void print() {
		try {
			// With nothing to send, the connection is stopped and the queue leaves the waiting
			// list.
			if (mDataQueue.size() == 0) {
				printComplete();
				return;
			}
			// The service is created once and reused. For a type other than 0 or 1 none exists: the
			// printer leaves the waiting list, so the next one prints, and the data stays queued.
			if (mService == null) {
				mService = createPrinterService();
			}
			if (mService != null) {
				if (!mService.isConnected()) {
					mService.start();
				}
				// Chunks are sent in the order they were queued.
				while (mDataQueue.size() > 0) {
					mService.write(mDataQueue.get(0));
					mDataQueue.remove(0);
				}
				// The connection is closed after each drain, so the next job opens a new one.
				// printNext then moves on to the next waiting printer.
				printComplete();
				PrintQueue.printNext();
			} else {
				PRINTER_QUEUES.remove(this);
			}
		} catch (Exception e) {
			// After a failure the queue leaves the waiting list. Any unsent chunks stay queued
			// until the next print call for this printer.
			PRINTER_QUEUES.remove(this);
			e.printStackTrace();
		}
	}

	private PrinterServiceBase createPrinterService() {
		PrinterServiceBase printer = null;
		// Type 0 is a network printer and type 1 is Bluetooth.
		switch (mPrinter.getType()) {
			case 0:
				printer = new NetPrinterService(mPrinter);
				break;
			case 1:
				printer = new BluetoothPrinterService(mPrinter);
				break;
		}
		return printer;
	}

	private synchronized void printComplete() {
		// stop() flushes the stream and closes the socket before the queue is taken off the
		// waiting list.
		mService.stop();
		PRINTER_QUEUES.remove(this);
	}
}
