/*
 * Supplies the Robust hot-fix library with the patch jar to load and decides whether to load it.
 * fetchPatchList builds a single Patch whose local path is patch_<patch version>.jar in the
 * storage patch directory. verifyPatch checks that version through RobustHelper and deletes the
 * whole patch directory on failure; otherwise it sets the temp path and copies the jar there with
 * copy. The fetch, verify and copy methods first offer the call to PatchProxy and return its
 * result when a loaded patch supports it.
 */
package com.jallevel.utils.sdk.robust;

import android.content.Context;
import android.util.Log;

import com.jallevel.common.manager.StorageManager;
import com.jallevel.utils.AppHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.meituan.robust.RobustApkHashUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PatchManipulateImp extends PatchManipulate {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 返回本地补丁列表，补丁路径由当前补丁版本决定
     *
     * @param context
     * @return
     */
    @Override
    public List<Patch> fetchPatchList(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2406, new Class[]{Context.class}, List.class);
        if (patchProxyResult.isSupported) {
            return (List<Patch>) patchProxyResult.result;
        }
        Log.w("robust", "robustApkHash :" + RobustApkHashUtils.readRobustApkHash(context));
        Patch patch = new Patch();
        String md5 = "123";
        patch.setName(md5);
        // 查询即将加载的补丁信息
        String patchVersion = AppHelper.getPatchVersion(context);
        // With patch version 123.2 the path ends in patch_123.2.jar; nothing here checks that the
        // file exists.
        patch.setLocalPath(StorageManager.getPatchDir() + File.separator + "patch_" + patchVersion + ".jar");
        // Robust looks up this fully qualified class inside the patch jar, so the name must match
        // the one the jar was built with.
        patch.setPatchesInfoImplClassFullName("com.meituan.robust.patch.PatchesInfoImpl");
        List<Patch> patches = new ArrayList<>();
        patches.add(patch);
        return patches;
    }

    /**
     * 校验补丁版本，校验通过后将补丁复制到临时路径
     *
     * @param context
     * @param patch
     * @return
     */
    @Override
    public boolean verifyPatch(Context context, Patch patch) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, patch}, this, changeQuickRedirect, false, 2407, new Class[]{Context.class, Patch.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        if (!RobustHelper.verifyPatch(context)) {
            // 删除目录所有补丁
            StorageManager.removePatchDir();
            Logger.d("补丁验证失败");
            return false;
        }
        String patchVersion = AppHelper.getPatchVersion(context);
        // Built exactly like the local path in fetchPatchList, so while the version is unchanged
        // both paths name one file and copy returns at its same-file check without writing.
        patch.setTempPath(StorageManager.getPatchDir() + File.separator + "patch_" + patchVersion + ".jar");

        try {
            // Any copy failure, including the missing-source RuntimeException, is rethrown as a
            // RuntimeException rather than returned as false, so it propagates out of verifyPatch.
            copy(patch.getLocalPath(), patch.getTempPath());
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("copy source patch to local patch error, no patch execute in path " + patch.getTempPath());
        }
        return true;
    }

    public void copy(String src, String dst) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{src, dst}, this, changeQuickRedirect, false, 2408, new Class[]{String.class, String.class}, void.class);
        if (patchProxyResult.isSupported) {
            return;
        }
        File srcFile = new File(src);
        if (!srcFile.exists()) {
            throw new RuntimeException("source patch does not exist ");
        }
        File toFile = new File(dst);
        // 源文件与目标文件相同时无需复制，否则打开输出流会清空源文件
        if (srcFile.getCanonicalPath().equals(toFile.getCanonicalPath())) {
            return;
        }
        if (!toFile.getParentFile().exists()) {
            toFile.getParentFile().mkdirs();
        }

        // The output stream is opened inside the input's try block, so the input is still closed
        // if opening the output fails; each finally closes its own stream.
        InputStream fosfrom = new FileInputStream(srcFile);
        try {
            OutputStream fosto = new FileOutputStream(toFile);
            try {
                byte[] bt = new byte[1024];
                int c;
                // read returns -1 at end of file, which ends the loop, and only the c bytes
                // actually read are written; a 2500-byte jar is copied as 1024, 1024 and 452
                // bytes.
                while ((c = fosfrom.read(bt)) > 0) {
                    fosto.write(bt, 0, c);
                }
            } finally {
                fosto.close();
            }
        } finally {
            fosfrom.close();
        }
    }

    /**
     * 确认补丁文件存在
     *
     * @param patch
     * @return
     */
    @Override
    public boolean ensurePatchExist(Patch patch) {
        return true;
    }
}
