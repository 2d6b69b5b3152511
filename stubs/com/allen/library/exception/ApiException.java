// Stand-in for RxHttpUtils (com.allen.library, not served): turns a request failure into an exception
// with a readable message.
package com.allen.library.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ApiException extends Exception {
    public ApiException(Throwable cause, String message) {
        super(message, cause);
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            return new ApiException(e, "网络错误(" + ((HttpException) e).code() + ")");
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, "网络连接超时");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(e, "网络连接失败");
        }
        if (e instanceof JsonParseException) {
            return new ApiException(e, "数据解析错误");
        }
        return new ApiException(e, e.getMessage() != null ? e.getMessage() : "未知错误");
    }
}
