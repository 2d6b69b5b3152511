// Stand-in for the Robust hot-patch SDK (not served): the app's side of a patch run (list, verify, ensure).
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {

    /** The patches to apply. */
    public abstract List<Patch> fetchPatchList(Context context);

    /** Checks a patch and prepares its temp copy; false skips it. */
    public abstract boolean verifyPatch(Context context, Patch patch);

    /** True when the patch file is there (fetching it first if need be). */
    public abstract boolean ensurePatchExist(Patch patch);
}
