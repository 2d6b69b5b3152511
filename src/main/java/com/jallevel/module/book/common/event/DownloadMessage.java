/*
 * Holds one text message in a public field that can be reassigned.
 */
package com.jallevel.module.book.common.event;

/**
 * 缓存通知类
 */
public class DownloadMessage {
    public String message;

    public DownloadMessage(String message) {
        this.message = message;
    }
}
