/*
 * Receives the Robust patch library's callbacks: patch list fetched, one patch fetched, patch
 * applied, and free-form log and exception notices. It writes each one to LogUtil under the
 * "robust" tag and changes no state.
 */
package com.jallevel.utils.sdk.robust;

import com.jallevel.utils.LogUtil;
import com.meituan.robust.Patch;
import com.meituan.robust.RobustCallBack;

import java.util.List;

/**
 * Logs the steps of the patch executor.
 */
public class RobustCallBackSample implements RobustCallBack {
    private static final String TAG = "robust";

    @Override
    public void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches) {
        LogUtil.d(TAG, "onPatchListFetched result: " + result + " isNet: " + isNet);
    }

    @Override
    public void onPatchFetched(boolean result, boolean isNet, Patch patch) {
        // The null check logs "null" for a callback without a patch instead of throwing.
        LogUtil.d(TAG, "onPatchFetched result: " + result + " patch: " + (patch == null ? null : patch.getName()));
    }

    @Override
    public void onPatchApplied(boolean result, Patch patch) {
        LogUtil.d(TAG, "onPatchApplied result: " + result + " patch: " + (patch == null ? null : patch.getName()));
    }

    @Override
    public void logNotify(String log, String where) {
        LogUtil.d(TAG, where + ": " + log);
    }

    @Override
    public void exceptionNotify(Throwable throwable, String where) {
        // Logs the throwable's toString only: class and message, but no stack trace.
        LogUtil.e(TAG, where + ": " + throwable);
    }
}
