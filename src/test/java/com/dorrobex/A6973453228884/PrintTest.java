package com.dorrobex.A6973453228884;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.activity.MainActivity;
import com.dorrobex.A6973453228884.activity.PrinterListActivity;
import com.dorrobex.A6973453228884.activity.PrinterProductBindActivity;
import com.dorrobex.A6973453228884.activity.SalesManagementActivity;
import com.dorrobex.A6973453228884.adapter.PrinterProductAdapter;
import com.dorrobex.A6973453228884.entity.GoodsSalesEntity;
import com.dorrobex.A6973453228884.entity.Printer;
import com.dorrobex.A6973453228884.entity.PrinterOrder;
import com.dorrobex.A6973453228884.entity.PrinterProduct;
import com.dorrobex.A6973453228884.service.JpushService;
import com.dorrobex.A6973453228884.utils.FileUtils;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.print.PrintQueue;
import com.dorrobex.A6973453228884.utils.print.escpos.EscPosController;
import com.dorrobex.A6973453228884.utils.print.escpos.PosParam;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import cn.jpush.android.api.JPushInterface;

public class PrintTest extends ServerTest {

    @Test
    public void networkPrinterIsAddedBoundToProductsReprintsAnOrderAndIsDeleted() throws Exception {
        signIn();
        addProducts("13", "宫保鸡丁", "15", "酸梅汤", "16", "水煮鱼");
        ServerSocket listener = new ServerSocket(0);
        PrinterListActivity printers = Robolectric.buildActivity(PrinterListActivity.class).setup().get();
        click(printers, R.id.btn_add_net);
        fill(R.id.et_name, "前台");
        fill(R.id.et_ip, "127.0.0.1");
        fill(R.id.et_port, "" + listener.getLocalPort());
        dialog().findViewById(R.id.rb_bar).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final ListView list = (ListView) printers.findViewById(R.id.lv_printer);
        waitFor(() -> list.getAdapter().getCount() == 1);
        JSONObject printer = server.list("printers").getJSONObject(0);
        assertEquals(Arrays.asList("前台", 0, "127.0.0.1", 1), Arrays.asList(printer.getString("name"),
                printer.getInteger("type"), printer.getString("ip"), printer.getInteger("flag")));

        list.performItemClick(null, 0, 0);
        final PrinterProductBindActivity bind = Robolectric.buildActivity(PrinterProductBindActivity.class,
                shadowOf(printers).getNextStartedActivity()).setup().get();
        final ExpandableListView products = (ExpandableListView) bind.findViewById(R.id.expanded_listview);
        waitFor(() -> products.getExpandableListAdapter().getGroupCount() > 0);
        choose(products, "13", "15");
        shadowOf(bind).clickMenuItem(R.id.confirm_menu);
        waitFor(bind::isFinishing);
        assertEquals(2, server.where("printer_products", "printer_id", printer.getString("id")).size());

        Future<byte[]> received = Executors.newSingleThreadExecutor().submit(() -> {
            try (Socket socket = listener.accept()) {
                return receipt(socket.getInputStream());
            }
        });
        reprint("10009");
        String text = printed(received);
        for (String part : new String[] {"好味小厨", "订单号：10009", "宫保鸡丁(中份)", "酸梅汤(大杯)"}) {
            assertTrue(text, text.contains(part));
        }
        listener.close();

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertTrue(server.list("printers").isEmpty());
        assertTrue(server.list("printer_products").isEmpty());
    }

    @Test
    public void bluetoothPrinterIsPickedFromAScanAndPrints() throws Exception {
        signIn();
        addProducts("13", "宫保鸡丁");
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        BluetoothDevice device = bluetooth.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("BT-58");
        PrinterListActivity printers = Robolectric.buildActivity(PrinterListActivity.class).setup().get();
        click(printers, R.id.btn_add_bluetooth);
        assertTrue(bluetooth.isDiscovering());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        settle();
        ListView devices = (ListView) dialog().findViewById(R.id.lv_devices);
        assertEquals(1, devices.getAdapter().getCount());
        devices.performItemClick(null, 0, 0);
        fill(R.id.et_name, "吧台");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ((ListView) printers.findViewById(R.id.lv_printer)).getAdapter().getCount() == 1);
        JSONObject printer = server.list("printers").getJSONObject(0);
        assertEquals(Arrays.asList(1, "00:11:22:33:44:55", "BT-58"), Arrays.asList(printer.getInteger("type"),
                printer.getString("mac"), printer.getString("real_name")));
        assertFalse(bluetooth.isDiscovering());

        bindProduct(printer.getString("id"), "13");
        // Every device hands out the one socket of Robolectric's Bluetooth shadow.
        InputStream sink = shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        Future<byte[]> received = Executors.newSingleThreadExecutor().submit(() -> receipt(sink));
        reprint("10009");
        String text = printed(received);
        assertTrue(text, text.contains("订单号：10009") && text.contains("宫保鸡丁(中份)"));
    }

    @Test
    public void paidOrderPushPrintsWithAutoPrintOnIsSpokenEitherWayAndRings() throws Exception {
        MainActivity main = signIn();
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(JpushService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(JpushService.class, started).create();
        addProducts("13", "宫保鸡丁");
        ServerSocket listener = new ServerSocket(0);
        JSONObject printer = new JSONObject();
        printer.putAll(JSONObject.parseObject("{id:'auto',shop_id:'1',name:'后厨',type:0,amount:1,pager_width:1,"
                + "flag:0,split:'0',auto_print:'1',ip:'127.0.0.1'}"));
        printer.put("port", listener.getLocalPort());
        server.list("printers").add(printer);
        bindProduct("auto", "13");
        CheckBox autoPrint = (CheckBox) Robolectric.buildActivity(PrinterListActivity.class).setup().get()
                .findViewById(R.id.cb_auto_print);
        autoPrint.performClick();

        Future<byte[]> received = Executors.newSingleThreadExecutor().submit(() -> {
            try (Socket socket = listener.accept()) {
                return receipt(socket.getInputStream());
            }
        });
        push();
        String text = printed(received);
        assertTrue(text, text.contains("订单号：10009") && text.contains("宫保鸡丁(中份)"));
        waitFor(() -> spoken() == 1);
        listener.close();
        SoundPool sound = ReflectionHelpers.getField(service.get(), "soundPool");
        shadowOf(sound).notifyResourceLoaded(R.raw.dingding, true);
        assertTrue(shadowOf(sound).wasResourcePlayed(R.raw.dingding));

        autoPrint.performClick();
        assertFalse(PrefsConfig.loadIsAutoPrintfromPrefs(autoPrint.getContext()));
        push();
        waitFor(() -> spoken() == 2);
        settle();
        assertEquals(1, server.requests.stream().filter("print/getorderbyid"::equals).count());
    }

    @Test
    public void splitTemplatePrintsAReceiptPerProductAndWrapsLongNames() throws Exception {
        PosParam param = new PosParam();
        param.getKeys().put("orderId", "10001");
        param.setGoods(Arrays.asList(good("宫保鸡丁加辣加麻多放花生米饭团"), good("米饭")));
        List<byte[]> receipts = new EscPosController().print(
                FileUtils.loadAssetFile(RuntimeEnvironment.getApplication(), "SingleReceiptTemplate58.json"), param);
        assertEquals(2, receipts.size());
        String first = new String(receipts.get(0), "GBK"), second = new String(receipts.get(1), "GBK");
        assertTrue(first, first.contains("订单号：10001") && first.contains("宫保鸡丁加辣加麻多放花生米     1\n饭团  "));
        assertFalse(first.contains("米饭 "));
        assertTrue(second.contains("米饭") && !second.contains("宫保"));
    }

    @Test
    public void aPrinterOfAnotherTypeDoesNotHoldUpTheNetworkPrinter() throws Exception {
        signIn();
        addProducts("13", "宫保鸡丁");
        ServerSocket listener = new ServerSocket(0);
        server.list("printers").add(JSONObject.parseObject("{id:'usb',shop_id:'1',name:'收银',type:2,amount:1,"
                + "pager_width:1,flag:0,split:'0'}"));
        JSONObject printer = JSONObject.parseObject("{id:'kitchen',shop_id:'1',name:'后厨',type:0,amount:1,"
                + "pager_width:1,flag:0,split:'0',ip:'127.0.0.1'}");
        printer.put("port", listener.getLocalPort());
        server.list("printers").add(printer);
        bindProduct("usb", "13");
        bindProduct("kitchen", "13");
        Future<byte[]> received = Executors.newSingleThreadExecutor().submit(() -> {
            try (Socket socket = listener.accept()) {
                return receipt(socket.getInputStream());
            }
        });
        reprint("10009");
        String text = printed(received);
        assertTrue(text, text.contains("订单号：10009"));
        listener.close();
    }

    @Test
    public void aNetworkPrinterReconnectsAfterEachDrop() throws Exception {
        ServerSocket listener = new ServerSocket(0);
        Future<byte[]> received = Executors.newSingleThreadExecutor().submit(() -> {
            for (int i = 0; i < 5; i++) {
                Socket dropped = listener.accept();
                dropped.setSoLinger(true, 0);
                dropped.close();
            }
            try (Socket socket = listener.accept()) {
                return receipt(socket.getInputStream());
            }
        });
        PrinterOrder printer = new PrinterOrder();
        printer.setId("drops");
        printer.setName("前台");
        printer.setType(0);
        printer.setIp("127.0.0.1");
        printer.setPort(listener.getLocalPort());
        // Longer than the socket buffers hold, so the write is under way when the printer drops it.
        byte[] longReceipt = new byte[1 << 24];
        PrintQueue.print(printer, Arrays.asList(longReceipt, longReceipt, longReceipt, longReceipt, longReceipt,
                "最后一张\u001dVB\u0000".getBytes("GBK")));
        assertEquals("最后一张", printed(received).replace("\u001dVB\u0000", ""));
        listener.close();
    }

    @Test
    public void anAlertTheSynthesizerRefusesDoesNotSilenceTheNextOnes() throws Exception {
        MainActivity main = signIn();
        service = Robolectric.buildService(JpushService.class, shadowOf(main).getNextStartedService()).create();
        SpeechSynthesizer.refusal = 21001;
        try {
            push();
        } finally {
            SpeechSynthesizer.refusal = 0;
        }
        push();
        waitFor(() -> spoken() == 1);
    }

    @Test
    public void aBoundProductUncheckedStaysUncheckedWhenItsRowIsDrawnAgain() {
        Printer printer = new Printer();
        printer.setId("7");
        PrinterProduct product = new PrinterProduct();
        product.setProduct_id("13");
        product.setPrinter_id("7");
        PrinterProductAdapter adapter = new PrinterProductAdapter(Arrays.asList(product), printer);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, list);
        assertEquals(Arrays.asList("13"), adapter.getSelectedProductIds());
        adapter.setChoose(row, 0);
        adapter.getView(0, row, list);
        assertFalse(((CheckBox) row.findViewById(R.id.cbx_choose)).isChecked());
        assertTrue(adapter.getSelectedProductIds().isEmpty());
    }

    private static Map<String, Object> good(String name) {
        Map<String, Object> good = new HashMap<>();
        good.put("name", name);
        good.put("count", "1");
        return good;
    }

    private ServiceController<JpushService> service;

    /** Sends the push as the push library does, then hands what the app's receiver starts to the
     * JpushService that the dashboard started. */
    private void push() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_ALERT, "您有新的订单").putExtra(JPushInterface.EXTRA_EXTRA,
                        "{\"sign\":\"shop_pay\",\"order_id\":\"10009\",\"auto_print\":\"1\",\"sound\":\"1\"}"));
        settle();
        Intent start = shadowOf(app).getNextStartedService();
        service.withIntent(start).startCommand(0, 1);
    }

    private static long spoken() {
        return ShadowLog.getLogsForTag("SpeechSynthesizer").stream().filter(l -> l.msg.equals("speak: 您有新的订单")).count();
    }

    /** Products of shop 1 in its category 1, as the goods screens keep them. */
    private void addProducts(String... idsAndNames) {
        for (int i = 0; i < idsAndNames.length; i += 2) {
            server.list("products").add(JSONObject.parseObject("{shop_id:'1',category_id:'1',category_name:'招牌菜',"
                    + "product_id:'" + idsAndNames[i] + "',product_name:'" + idsAndNames[i + 1] + "'}"));
        }
    }

    private void bindProduct(String printerId, String productId) {
        server.list("printer_products").add(JSONObject.parseObject(
                "{printer_id:'" + printerId + "',product_id:'" + productId + "'}"));
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void fill(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    private static String printed(Future<byte[]> received) throws Exception {
        waitFor(received::isDone);
        return new String(received.get(), "GBK");
    }

    /** Ticks the products with these ids, in whatever category they are listed. */
    private static void choose(ExpandableListView list, String... ids) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> wanted = Arrays.asList(ids);
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            list.expandGroup(g);
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (wanted.contains(((PrinterProduct) adapter.getChild(g, c)).getProduct_id())) {
                    list.performItemClick(adapter.getChildView(g, c, false, null, list),
                            list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                }
            }
        }
    }

    /** Reprints the order from the 已完成 tab of sales management. */
    private void reprint(String orderId) throws Exception {
        SalesManagementActivity sales = Robolectric.buildActivity(SalesManagementActivity.class).setup().get();
        ((RadioGroup) sales.findViewById(R.id.rg_sales)).getChildAt(3).performClick();
        final ExpandableListView list = ((PullToRefreshExpandableListView) sales.findViewById(R.id.lv_expandsales))
                .getRefreshableView();
        waitFor(() -> group(list, orderId) >= 0);
        list.getExpandableListAdapter().getGroupView(group(list, orderId), false, null, list)
                .findViewById(R.id.btn_print).performClick();
        waitFor(() -> server.requests.contains("print/getorderbyid"));
    }

    private static int group(ExpandableListView list, String orderId) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (orderId.equals(((GoodsSalesEntity.DataBean) adapter.getGroup(i)).getOrder_id())) {
                return i;
            }
        }
        return -1;
    }

    /** The bytes of one receipt: up to ESC/POS's cut (GS V 66 0) that ends it. */
    private static byte[] receipt(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int b;
        while (!out.toString("ISO-8859-1").endsWith("\u001dVB\u0000") && (b = in.read()) >= 0) {
            out.write(b);
        }
        return out.toByteArray();
    }
}
