// Stand-in for the Robust hot-patch SDK (not served): runs the PatchManipulate steps on a background
// thread (fetch the list, verify each patch, ensure it exists) and reports each step to the callback.
// It loads no patch code: every patch ends as applied=false.
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public class PatchExecutor extends Thread {
    private final Context context;
    private final PatchManipulate manipulate;
    private final RobustCallBack callBack;

    public PatchExecutor(Context context, PatchManipulate manipulate, RobustCallBack callBack) {
        super("PatchExecutor");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manipulate = manipulate;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        List<Patch> patches;
        try {
            patches = manipulate.fetchPatchList(context);
        } catch (Throwable t) {
            callBack.exceptionNotify(t, "fetchPatchList");
            callBack.onPatchListFetched(false, false, null);
            return;
        }
        callBack.onPatchListFetched(patches != null, false, patches);
        if (patches == null) {
            return;
        }
        for (Patch patch : patches) {
            try {
                applyPatch(patch);
            } catch (Throwable t) {
                callBack.exceptionNotify(t, "patch " + patch.getName());
                callBack.onPatchApplied(false, patch);
            }
        }
    }

    private void applyPatch(Patch patch) {
        if (!manipulate.verifyPatch(context, patch)) {
            callBack.logNotify("verifyPatch failed: " + patch.getLocalPath(), "verifyPatch");
            callBack.onPatchFetched(false, false, patch);
            return;
        }
        boolean exists = manipulate.ensurePatchExist(patch);
        callBack.onPatchFetched(exists, false, patch);
        if (!exists) {
            callBack.logNotify("patch file missing: " + patch.getLocalPath(), "ensurePatchExist");
            return;
        }
        // At this point Robust's executor loads the temp jar with a DexClassLoader, reads the
        // PatchesInfoImpl class named here and sets each patched class's changeQuickRedirect
        // field; this stub only logs.
        callBack.logNotify("patch code is not loaded by this stand-in: " + patch.getTempPath()
                + " (" + patch.getPatchesInfoImplClassFullName() + ")", "applyPatch");
        callBack.onPatchApplied(false, patch);
    }
}
