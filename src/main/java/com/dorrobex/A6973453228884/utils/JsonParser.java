/*
 * Parses a JSON string into a City by delegating to JsonUtil.getObject and casting the result.
 */
package com.dorrobex.A6973453228884.utils;

import com.dorrobex.A6973453228884.bean.City;

public class JsonParser {
	/**
	 * 解析城市数据
	 * @param json
	 * @return
	 */
	public static City getCities(String json) {
		City response = (City) JsonUtil.getObject(json, City. class);
		return response;
	}
	
}
