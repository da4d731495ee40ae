/*
 * Formats the current moment as text.
 */
package com.elritra.elritra.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeCalcUtils {
    private static final TimeCalcUtils instance = new TimeCalcUtils();

    public static TimeCalcUtils getInstall() {
        return instance;
    }

    public String getNowTime() {
        // A new SimpleDateFormat is made for each call, because the class keeps internal state
        // that threads must not share. The text uses the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
