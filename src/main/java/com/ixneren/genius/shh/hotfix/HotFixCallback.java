/*
 * Receives the patch-loading events from Robust and logs each one under the hot-fix tag shared
 * with PatchManipulateImp. Only onPatchApplied does more than log: it records the result on the
 * patch and deletes the temporary copy that ensurePatchExist created.
 */
package com.ixneren.genius.shh.hotfix;

import android.util.Log;

import com.meituan.robust.Patch;
import com.meituan.robust.RobustCallBack;

import java.util.Arrays;
import java.util.List;

public class HotFixCallback implements RobustCallBack {

    @Override
    public void onPatchListFetched(boolean isSuccess, boolean isNet, List<Patch> patchList) {
        // A null list is logged as empty instead of throwing.
        Log.i(PatchManipulateImp.TAG_HOT_FIX, "onPatchListFetched " + (patchList == null ? "empty" : Arrays.toString(patchList.toArray())));
    }

    @Override
    public void onPatchFetched(boolean isSuccess, boolean isNet, Patch patch) {
        Log.i(PatchManipulateImp.TAG_HOT_FIX, " onPatchFetched " + patch);
    }

    @Override
    public void onPatchApplied(boolean isSuccess, Patch patch) {
        Log.i(PatchManipulateImp.TAG_HOT_FIX, " onPatchApplied " + patch);
        // Records the outcome before deleting the temp file, whose path was set in fetchPatchList.
        patch.setAppliedSuccess(isSuccess);
        // remove the temporary copy of the patch
        patch.delete(patch.getTempPath());
    }

    @Override
    public void logNotify(String log, String where) {
        Log.i(PatchManipulateImp.TAG_HOT_FIX, log + " _logNotify_ " + where);
    }

    @Override
    public void exceptionNotify(Throwable throwable, String where) {
        // Prints the full stack trace first, then logs only the message together with where it
        // came from.
        throwable.printStackTrace();
        Log.i(PatchManipulateImp.TAG_HOT_FIX, where + " exceptionNotify " + throwable.getMessage());
    }
}
