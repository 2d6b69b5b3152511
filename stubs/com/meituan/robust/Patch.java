// Stand-in for the Robust hot-patch SDK (not served): one patch as PatchManipulate describes it.
package com.meituan.robust;

public class Patch {
    private String name;
    private String localPath;
    private String tempPath;
    private String patchesInfoImplClassFullName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the path as set; Robust's getter appends ".jar" (the temp path gets "_temp.jar").
     */
    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getTempPath() {
        return tempPath;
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
}
