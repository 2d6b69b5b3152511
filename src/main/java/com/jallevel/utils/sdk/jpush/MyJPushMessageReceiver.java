package com.jallevel.utils.sdk.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 极光自定义消息接收器
 */

public class MyJPushMessageReceiver extends JPushMessageReceiver {
}
