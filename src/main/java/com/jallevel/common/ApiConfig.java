/*
 * Holds the API and front-end base URLs in static fields that start at the built-in defaults. init
 * replaces each one only when the start-up config gives a non-blank value, and a new API address
 * is also pushed to the shared RxHttpUtils client.
 */
package com.jallevel.common;

import com.allen.library.RxHttpUtils;
import com.jallevel.common.bean.ProtocolBean;

/**
 * Server addresses: the defaults hold until the start-up config (ProtocolBean) arrives.
 */
public class ApiConfig {
    public static final String DEFAULT_API = "https://api.jallevel.example/";
    public static final String DEFAULT_FRONT = "https://m.jallevel.example/";

    private static String sApi = DEFAULT_API;
    private static String sFront = DEFAULT_FRONT;

    /**
     * A null bean or a blank field keeps the current value, so a partial config changes only what
     * it names; for example, an api of " abc " is stored as "abc/".
     */
    public static void init(ProtocolBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getFront() != null && bean.getFront().trim().length() > 0) {
            sFront = withSlash(bean.getFront());
        }
        if (bean.getApi() != null && bean.getApi().trim().length() > 0) {
            sApi = withSlash(bean.getApi());
            // Only the API address reaches the HTTP client here; the front address is kept solely
            // for getFront.
            RxHttpUtils.getInstance().config().setBaseUrl(sApi);
        }
    }

    public static String getApi() {
        return sApi;
    }

    public static String getFront() {
        return sFront;
    }

    // Retrofit base URLs must end with "/"
    private static String withSlash(String url) {
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }
}
