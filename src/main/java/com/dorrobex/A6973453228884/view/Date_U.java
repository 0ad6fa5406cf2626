package com.dorrobex.A6973453228884.view;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Turns the server's times (seconds since 1970, as text) into dates to show, and the pickers'
 * "year-month-day-hour-minute-second" text into the server's seconds.
 */
public class Date_U {

    /** Seconds to "yyyy-MM-dd HH:mm:ss"; blank stays blank. */
    public String timesOne(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    /** Seconds to "yyyy-MM-dd"; blank stays blank. */
    public String timesOnes(String seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /** "yyyy-M-d-H-m-s" to seconds, as text. */
    public String dataOne(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").parse(time);
            return String.valueOf(date.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String format(String seconds, String pattern) {
        if (seconds == null || seconds.trim().isEmpty()) {
            return "";
        }
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds.trim()) * 1000));
    }
}
