package com.dorrobex.A6973453228884.utils;

import com.alibaba.fastjson.JSON;

/**
 * Reads JSON text into an object of the given class.
 */
public class JsonUtil {

    public static Object getObject(String json, Class<?> type) {
        return JSON.parseObject(json, type);
    }
}
