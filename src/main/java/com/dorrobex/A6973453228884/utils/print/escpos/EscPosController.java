package com.dorrobex.A6973453228884.utils.print.escpos;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a JSON receipt template (assets/*ReceiptTemplate*.json) and a PosParam into ESC/POS
 * commands, one byte chunk per receipt. A template is
 * {"width": characters a line, "split": true for one receipt per goods row, "lines": [...]},
 * each line one of:
 * <ul>
 * <li>{"text": "订单号：{orderId}", "align": "left|center|right", "size": 1|2, "bold": true}: the text
 * with every {key} replaced by the key's value ("" when missing);</li>
 * <li>{"fill": "-"}: a whole line of that character;</li>
 * <li>{"goods": [{"title": "商品", "key": "name", "width": 20, "align": "left|right"}, ...]}: a title
 * row, then a row per goods entry; a value wider than its column goes on in the next row;</li>
 * <li>{"feed": n}: n empty lines.</li>
 * </ul>
 * A receipt starts with ESC @ (and FS & for Chinese) and ends with a feed and a cut. Text is sent
 * in GBK, where a Chinese character takes two columns.
 */
public class EscPosController {
	private static final Charset GBK = Charset.forName("GBK");
	private static final Pattern KEY = Pattern.compile("\\{(\\w+)\\}");
	private static final byte[] INIT = {0x1B, 0x40, 0x1C, 0x26};
	private static final byte[] PLAIN = {0x1B, 0x61, 0, 0x1D, 0x21, 0, 0x1B, 0x45, 0};
	private static final byte[] FEED_AND_CUT = {0x1B, 0x64, 4, 0x1D, 0x56, 0x42, 0};

	public List<byte[]> print(String template, PosParam param) throws IOException {
		JSONObject receipt = JSON.parseObject(template);
		List<byte[]> out = new ArrayList<>();
		if (receipt.getBooleanValue("split")) {
			for (Map<String, Object> good : param.getGoods()) {
				out.add(receipt(receipt, param.getKeys(), Collections.singletonList(good)));
			}
		} else {
			out.add(receipt(receipt, param.getKeys(), param.getGoods()));
		}
		return out;
	}

	private static byte[] receipt(JSONObject receipt, Map<String, Object> keys, List<Map<String, Object>> goods) throws IOException {
		int width = receipt.getIntValue("width");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(INIT);
		for (Object o : receipt.getJSONArray("lines")) {
			JSONObject line = (JSONObject) o;
			if (line.containsKey("text")) {
				int size = Math.max(1, line.getIntValue("size")) - 1;
				// ESC a n: alignment; GS ! n: width and height factor; ESC E n: bold
				out.write(new byte[]{0x1B, 0x61, (byte) align(line.getString("align")), 0x1D, 0x21, (byte) (size << 4 | size),
						0x1B, 0x45, (byte) (line.getBooleanValue("bold") ? 1 : 0)});
				write(out, fill(line.getString("text"), keys));
				out.write(PLAIN);
			} else if (line.containsKey("fill")) {
				StringBuilder sb = new StringBuilder();
				while (columns(sb + line.getString("fill")) <= width) {
					sb.append(line.getString("fill"));
				}
				write(out, sb.toString());
			} else if (line.containsKey("goods")) {
				JSONArray cols = line.getJSONArray("goods");
				write(out, row(cols, null));
				for (Map<String, Object> good : goods) {
					write(out, row(cols, good));
				}
			} else if (line.containsKey("feed")) {
				out.write(new byte[]{0x1B, 0x64, (byte) line.getIntValue("feed")});
			}
		}
		out.write(FEED_AND_CUT);
		return out.toByteArray();
	}

	private static int align(String align) {
		return "center".equals(align) ? 1 : "right".equals(align) ? 2 : 0;
	}

	private static String fill(String text, Map<String, Object> keys) {
		Matcher m = KEY.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			Object value = keys.get(m.group(1));
			m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : String.valueOf(value)));
		}
		return m.appendTail(sb).toString();
	}

	/**
	 * The title row (good == null) or a goods row, as many lines as its widest value needs.
	 */
	private static String row(JSONArray cols, Map<String, Object> good) {
		List<String> lines = new ArrayList<>();
		String[] rest = new String[cols.size()];
		for (int i = 0; i < rest.length; i++) {
			JSONObject col = cols.getJSONObject(i);
			Object value = good == null ? col.getString("title") : good.get(col.getString("key"));
			rest[i] = value == null ? "" : String.valueOf(value);
		}
		boolean more = true;
		while (more) {
			more = false;
			StringBuilder line = new StringBuilder();
			for (int i = 0; i < rest.length; i++) {
				JSONObject col = cols.getJSONObject(i);
				int w = col.getIntValue("width");
				int n = 0;
				while (n < rest[i].length() && columns(rest[i].substring(0, n + 1)) <= w) {
					n++;
				}
				String part = rest[i].substring(0, n);
				rest[i] = rest[i].substring(n);
				more |= !rest[i].isEmpty();
				String pad = new String(new char[w - columns(part)]).replace('\0', ' ');
				line.append("right".equals(col.getString("align")) ? pad + part : part + pad);
			}
			lines.add(line.toString());
		}
		return TextUtils.join("\n", lines);
	}

	private static int columns(String s) {
		int n = 0;
		for (int i = 0; i < s.length(); i++) {
			n += s.charAt(i) < 0x80 ? 1 : 2;
		}
		return n;
	}

	private static void write(ByteArrayOutputStream out, String text) throws IOException {
		out.write(text.getBytes(GBK));
		out.write('\n');
	}
}
