// Stand-in for Robust's com.meituan.robust.PatchManipulate (see Patch.java): what an app supplies
// to find, check and prepare its patches.
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {
    /** The patches available to the app. */
    protected abstract List<Patch> fetchPatchList(Context context);

    /** Whether the patch may be applied. */
    protected abstract boolean verifyPatch(Context context, Patch patch);

    /** Makes sure the patch's files exist; true when they do. */
    protected abstract boolean ensurePatchExist(Patch patch);
}
