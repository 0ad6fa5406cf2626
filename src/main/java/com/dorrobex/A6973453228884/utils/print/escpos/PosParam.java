package com.dorrobex.A6973453228884.utils.print.escpos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a receipt prints: the values its template names as {key}, and the goods rows (maps with the
 * keys the template's goods columns name, such as name, count and price).
 */
public class PosParam {
	private Map<String, Object> keys = new HashMap<>();
	private List<Map<String, Object>> goods = new ArrayList<>();

	public Map<String, Object> getKeys() {
		return keys;
	}

	public void setKeys(Map<String, Object> keys) {
		this.keys = keys;
	}

	public List<Map<String, Object>> getGoods() {
		return goods;
	}

	public void setGoods(List<Map<String, Object>> goods) {
		this.goods = goods;
	}
}
