/*
 * Treats null and zero-length text as empty; whitespace such as " " counts as not empty.
 */
package com.dorrobex.A6973453228884.utils;

/**
 * Empty checks on text.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean notEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean empty(String s) {
        return isEmpty(s);
    }
}
