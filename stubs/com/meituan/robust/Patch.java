// Stand-in for Robust's com.meituan.robust.Patch (com.meituan.robust:robust is not served on Maven
// Central). Robust applies hot-fix patches by loading patch dex files into the running app, which
// cannot happen on the JVM; only the types the app's PatchManipulateImp and HotFixCallback use are
// kept: the description of one patch file.
package com.meituan.robust;

import java.io.File;

public class Patch implements Cloneable {
    private String name;
    private String localPath;
    private String tempPath;
    private String patchesInfoImplClassFullName;
    private boolean isAppliedSuccess;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Path of the patch file: the path set (without its ".jar" ending) plus ".jar". */
    public String getLocalPath() {
        return localPath == null ? null : localPath + ".jar";
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /** Path of the copy that is loaded: the path set plus "_temp.jar", beside the patch file. */
    public String getTempPath() {
        return tempPath == null ? null : tempPath + "_temp.jar";
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public String getPatchesInfoImplClassFullName() {
        return patchesInfoImplClassFullName;
    }

    public void setPatchesInfoImplClassFullName(String patchesInfoImplClassFullName) {
        this.patchesInfoImplClassFullName = patchesInfoImplClassFullName;
    }

    public boolean isAppliedSuccess() {
        return isAppliedSuccess;
    }

    public void setAppliedSuccess(boolean appliedSuccess) {
        isAppliedSuccess = appliedSuccess;
    }

    /** Deletes the file at the path; false when there was none or it could not be removed. */
    public boolean delete(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    @Override
    public String toString() {
        return "Patch{name='" + name + "', localPath='" + localPath + "', tempPath='" + tempPath
                + "', appliedSuccess=" + isAppliedSuccess + '}';
    }
}
