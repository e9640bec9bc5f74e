// Stand-in for Robust's com.meituan.robust.PatchExecutor (com.meituan.robust:robust is not served on
// Maven Central). The real executor is a thread that asks the app's PatchManipulate for its patches,
// makes sure each one exists and may be applied, then loads the patch dex and swaps in the patched
// methods. The first part runs here as written; loading dex bytecode into the running app is what
// the JVM cannot do, so every patch is reported to the callback as not applied.
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public class PatchExecutor extends Thread {
    protected final Context context;
    protected final PatchManipulate patchManipulate;
    protected final RobustCallBack robustCallBack;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    @Override
    public void run() {
        try {
            List<Patch> patches = patchManipulate.fetchPatchList(context);
            robustCallBack.onPatchListFetched(true, false, patches);
            if (patches == null) {
                return;
            }
            for (Patch patch : patches) {
                if (patch.isAppliedSuccess()) {
                    continue;
                }
                boolean exists = patchManipulate.ensurePatchExist(patch);
                robustCallBack.onPatchFetched(exists, false, patch);
                if (!exists) {
                    continue;
                }
                if (!patchManipulate.verifyPatch(context, patch)) {
                    robustCallBack.logNotify("verifyPatch failed: " + patch.getName(), "PatchExecutor.run");
                    continue;
                }
                robustCallBack.logNotify("patch " + patch.getName() + " not applied: no dex loading on the JVM",
                        "PatchExecutor.patch");
                robustCallBack.onPatchApplied(false, patch);
            }
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "PatchExecutor.run");
        }
    }
}
