/*
 * Supplies Robust with patches stored as .jar files in a robust folder under the app's files
 * directory. fetchPatchList scans that folder and turns each .jar path into a Patch with a local
 * path, a temp path and the PatchesInfoImpl class name. ensurePatchExist reads those paths, copies
 * the local file to the temp path when needed, and succeeds only if both files exist. verifyPatch
 * accepts every patch without checking it.
 */
package com.ixneren.genius.shh.hotfix;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixneren.genius.shh.main.ShhMainApplication;
import com.ixneren.net.utils.FileUtils;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PatchManipulateImp extends PatchManipulate {

    public static final String TAG_HOT_FIX = "robust";

    /**
     * Read once when the class is initialized, through ShhMainApplication.getInstance(), so the
     * application instance must be available before this class is first used.
     */
    public static final String patchFolder = ShhMainApplication.getInstance().getFilesDir() + File.separator + "robust" + File.separator;

    /**
     * Builds the patch list from the ".jar" files found in the patch folder.
     */
    @Override
    protected List<Patch> fetchPatchList(Context context) {
        List<Patch> patchList = new ArrayList<>();

        try {
            File patchDir = new File(patchFolder);
            // A missing folder, or a path that is not a folder, gives an empty list, so no patch
            // is loaded.
            if (!patchDir.isDirectory()) {
                return patchList;
            }
            File[] listFiles = patchDir.listFiles();
            // If listFiles returns null, the loop throws; the catch below swallows the exception
            // and returns the patches gathered so far.
            for (File file : listFiles) {
                Patch patch = new Patch();

                String patchNameWithVers = file.getAbsolutePath();
                int jarIndex = patchNameWithVers.lastIndexOf(".jar");
                // Skips every entry whose absolute path has no .jar in it.
                if (jarIndex <= 0) {
                    continue;
                }

                int patchIndex = patchNameWithVers.lastIndexOf(".");
                if (patchIndex == -1) {
                    continue;
                }
                // Example: for …/robust/a.jar, the last ".jar" and the last "." start at the same
                // index, so both the local path and the temp path become …/robust/a.
                patch.setLocalPath(patchNameWithVers.substring(0, jarIndex));
                patch.setTempPath(patchNameWithVers.substring(0, patchIndex));
                patch.setName(file.getName());
                // Names the PatchesInfoImpl class by joining the app package name and
                // .hotfix.PatchesInfoImpl.
                patch.setPatchesInfoImplClassFullName(ShhMainApplication.getInstance().getPackageName() + ".hotfix.PatchesInfoImpl");

                //add the patch to patch list.
                patchList.add(patch);

                Log.i(TAG_HOT_FIX, patch.getLocalPath() + " patch " + patch.getTempPath());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return patchList;
    }

    /**
     * Copies the patch to its temp path if needed and reports whether both files exist.
     */
    @Override
    protected boolean ensurePatchExist(Patch patch) {
        // A null patch or an empty local path fails at once, before any file access.
        if (patch == null || TextUtils.isEmpty(patch.getLocalPath())) {
            return false;
        }
        Log.i(TAG_HOT_FIX, "ensurePatchExist " + patch.getLocalPath());

        boolean patchExist = false;
        File patchFile = new File(patch.getLocalPath());
        if (patchFile.exists() && patchFile.isFile()) {
            patchExist = true;
        }

        File tempPatchFile = new File(patch.getTempPath());
        boolean tempPatchExist = tempPatchFile.exists();
        // Copies only when the source exists and the temp file is missing, so an existing temp
        // copy is reused as it is.
        if (patchExist && !tempPatchExist) {
            FileUtils.copyFile(patchFile, tempPatchFile);
        }
        // Checks again after the copy, so a failed copy makes the result false instead of trusting
        // the earlier value.
        tempPatchExist = false;
        if (tempPatchFile.exists() && tempPatchFile.isFile()) {
            tempPatchExist = true;
        }

        Log.i(TAG_HOT_FIX, patchExist + " ensurePatchExist " + tempPatchExist);
        return patchExist && tempPatchExist;
    }

    /**
     * No verification is done; every patch is accepted.
     */
    @Override
    protected boolean verifyPatch(Context context, Patch patch) {
        return true;
    }


}
