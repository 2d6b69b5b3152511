/*
 * Static checks for blank text, account and password formats, phone numbers, URLs, decimal strings
 * and server app versions.
 */
package com.jallevel.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Input and version checks.
 */
public class KyValidator {
    /**
     * Letters and digits of any length of at least one; login accounts use the same rule.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]+$");
    private static final Pattern ACCOUNT_LOGIN = Pattern.compile("^[A-Za-z0-9]+$");
    private static final Pattern ACCOUNT_REGISTER = Pattern.compile("^[A-Za-z0-9]{3,15}$");
    /**
     * Eleven digits starting with 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * http or https followed by non-whitespace, in any letter case; isUrl trims the input first.
     */
    private static final Pattern URL = Pattern.compile("^https?://\\S+$", Pattern.CASE_INSENSITIVE);

    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmpty(Object obj) {
        // An object counts as empty when its String.valueOf text is blank.
        return obj == null || isEmpty(String.valueOf(obj));
    }

    // 仅为字母和数字
    public static boolean isPassword(String str) {
        return str != null && PASSWORD.matcher(str).matches();
    }

    public static boolean isAccountLogin(String str) {
        return str != null && ACCOUNT_LOGIN.matcher(str).matches();
    }

    // 3到15位的英文、数字
    public static boolean isAccountRegister(String str) {
        return str != null && ACCOUNT_REGISTER.matcher(str).matches();
    }

    public static boolean isPhone(String str) {
        return str != null && PHONE.matcher(str).matches();
    }

    public static boolean isUrl(String str) {
        return str != null && URL.matcher(str.trim()).matches();
    }

    /**
     * 1 if a > b, 0 if equal, -1 if smaller (or not a number).
     */
    public static int compareFloatString(String a, String b) {
        try {
            // BigDecimal ignores scale, so 1.0 and 1 compare equal. signum keeps the result to -1,
            // 0 or 1.
            return Integer.signum(new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())));
        } catch (Exception e) {
            // Null or non-numeric input returns -1, the same value as smaller.
            return -1;
        }
    }

    /**
     * True when the server version is newer than the installed one: a dotted version is compared
     * with versionName segment by segment, a plain number with versionCode.
     */
    public static boolean isUpdate(String serverVersion) {
        if (isEmpty(serverVersion)) {
            return false;
        }
        // Example: 2.1.0 is compared with versionName, and 25 with versionCode.
        String local = serverVersion.contains(".") ? AppHelper.getPackageVersionName() : AppHelper.getPackageVersionCode();
        return compareVersion(serverVersion, local) > 0;
    }

    private static int compareVersion(String v1, String v2) {
        // Segments compare as numbers and missing ones count as 0, so 1.2 equals 1.2.0 and 1.10 is
        // newer than 1.9.
        String[] a = v1.trim().split("\\.");
        String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? toLong(a[i]) : 0;
            long y = i < b.length ? toLong(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            // A non-numeric segment counts as 0.
            return 0;
        }
    }
}
