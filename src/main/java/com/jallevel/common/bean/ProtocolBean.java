/*
 * Holds two user-agreement texts, one for the front end and one for the API, through plain getters
 * and setters; unset fields stay null and nothing is validated.
 */
package com.jallevel.common.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class ProtocolBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * front : 前端用户协议
     * api : api用户协议
     */


    private String front;
    private String api;

    public String getFront() {
        return front;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

}
