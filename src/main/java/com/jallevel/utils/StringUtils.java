/*
 * Text helpers: converting simplified to traditional Chinese through ICU, mapping half-width ASCII
 * to full-width forms, and formatting a millisecond time with a SimpleDateFormat pattern.
 */
package com.jallevel.utils;

import android.icu.text.Transliterator;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {
    /**
     * Built on first use and then reused; every use happens under the class lock.
     */
    private static Transliterator sSimToTra;

    /**
     * Simplified to traditional Chinese (ICU's Hans-Hant; text is left as is before API 24).
     */
    public static String SimToTra(String str) {
        // The android.icu package is only there from API 24.
        if (str == null || Build.VERSION.SDK_INT < 24) {
            return str;
        }
        synchronized (StringUtils.class) {
            if (sSimToTra == null) {
                sSimToTra = Transliterator.getInstance("Hans-Hant");
            }
            return sSimToTra.transliterate(str);
        }
    }

    /**
     * Half-width to full-width characters (space becomes the ideographic space).
     */
    public static String halfToFull(String str) {
        if (str == null) {
            return null;
        }
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    public static String dateConvert(long millis, String pattern) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe; it uses the
        // default locale and time zone.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
