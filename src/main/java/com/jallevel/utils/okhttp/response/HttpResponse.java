/*
 * Generic envelope for a server reply: an integer status, a message in info and a typed payload in
 * data, read by the observers in rxhelper.
 */
package com.jallevel.utils.okhttp.response;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HttpResponse<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int status; //状态
    public String info; //提示信息
    public T data; //数据实体类

    @Override
    public String toString() {
        // When PatchProxy reports isSupported, its result replaces the default text, which shows
        // only data.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2384, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "HttpResponse{data=" + this.data + '}';
    }
}
