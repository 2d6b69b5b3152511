/*
 * Callback through which a screen receives a failed request's message.
 */
package com.jallevel.common.base;

public interface BaseView {
    void onRequestError(String msg);
}
