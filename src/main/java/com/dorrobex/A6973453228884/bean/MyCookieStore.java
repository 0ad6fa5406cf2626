/*
 * Keeps one process-wide Apache HttpClient CookieStore in a mutable static field, which is null
 * until assigned.
 */
package com.dorrobex.A6973453228884.bean;

import org.apache.http.client.CookieStore;

/**
 *专门用来存cookieStore 类
 */
public class MyCookieStore {
	
	public static CookieStore cookieStore=null;

}
