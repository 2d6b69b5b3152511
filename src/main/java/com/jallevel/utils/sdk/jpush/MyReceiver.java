/*
 * Broadcast receiver for the push SDK's intents: it branches on the action string, logs
 * registration ids, custom messages, notification ids and connection changes, and acts only when a
 * notification is opened. Opening calls openNotification, which launches MainActivity and, when
 * the notification carries extra JSON, parses one value from that JSON as a ReceiveBean and opens
 * NovelDetailActivity for its novel id. getExtraData is the static helper that pulls that value
 * out, taking it from the last key read.
 */
package com.jallevel.utils.sdk.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallevel.ui.MainActivity;
import com.jallevel.ui.find.detail.NovelDetailActivity;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 2403, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported)
            return;

        // Any exception raised in these branches, including from openNotification or a null
        // bundle, stops handling there and is caught below, so onReceive returns normally.
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 用户点击打开了通知");

                openNotification(context, bundle);


            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the intent lacks the extra.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtil.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtil.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

    // 打印 extra JSON 中所有的值，并返回最后一个值
    private static String getExtraData(String message) {
        // Static method, so null is passed as the target and the static flag is true.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 2404, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Stays the initial empty string if the JSON cannot be parsed, since the constructor
        // throws before any key is read.
        String data = "";
        try {
            JSONObject json = new JSONObject(message);

            Iterator<String> it = json.keys();

            // Each key overwrites data, so the result is the value of whichever key the iterator
            // yields last; for {"a":"1","b":"2"} both values are logged and one of them is
            // returned.
            while (it.hasNext()) {
                String key = it.next();
                data = json.optString(key);
                LogUtil.d(json.optString(key));

            }
        } catch (JSONException e) {
            Logger.e(TAG, "Get message extra JSON error!");
        }
        return data;

    }

    private void openNotification(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, changeQuickRedirect, false, 2405, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported)
            return;

        //跳转首页
        Intent mainIntent = new Intent(context, MainActivity.class);
        // The receiver's Context is not an Activity, so both starts need FLAG_ACTIVITY_NEW_TASK.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);

        // An empty or absent extra stops here, leaving only the home screen opened.
        if (!TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {

            String extraData = getExtraData(bundle.getString("cn.jpush.android.EXTRA"));

            if (!KyValidator.isEmpty(extraData)) {

                Gson gson = new Gson();
                // The chosen value must itself be JSON matching ReceiveBean, whose
                // getData().getNovelId() supplies the book id.
                ReceiveBean receiveBean = gson.fromJson(extraData, ReceiveBean.class);

                Intent novelIntent = new Intent(context, NovelDetailActivity.class);
                // The id is passed as a String under the key bookId, converted with
                // String.valueOf.
                novelIntent.putExtra("bookId", String.valueOf(receiveBean.getData().getNovelId()));
                novelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(novelIntent);
            }
        }
    }
}
