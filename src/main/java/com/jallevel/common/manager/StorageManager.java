/*
 * Resolves, creates, measures and empties the app's directories on external storage. Fixed paths
 * under the external storage root (kyks, kyks/patch, kyks/cache) are built from
 * Environment.getExternalStorageDirectory, and every getter except getAppRootCacheDir creates its
 * directory when missing. getFolderSize walks a tree and sums file lengths. removeFile empties a
 * tree depth-first through removeFileSafely, which renames each entry before deleting it. Every
 * static method first asks PatchProxy.proxy and returns its result when isSupported is true.
 */
package com.jallevel.common.manager;

import android.os.Environment;

import com.jallevel.common.base.MyApp;
import com.jallevel.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class StorageManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getAppRootDir() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,80,new Class[0],String.class);
        if(result.isSupported){
            return (String)result.result;
        }
        // String concatenation uses the File's path, e.g. /storage/emulated/0/kyks; mkdirs also
        // creates missing parents, and the path is returned whether or not creation succeeded.
        String rootDir = Environment.getExternalStorageDirectory() + "/kyks";
        File file = new File(rootDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return rootDir;
    }

    public static String getPatchDir(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,81,new Class[0],String.class);
        if(result.isSupported){
            return (String)result.result;
        }
        // Patch files live one level below the root; mkdirs creates both levels when needed.
        String patchDir = Environment.getExternalStorageDirectory() + "/kyks/patch";
        File file = new File(patchDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return patchDir;
    }

    public static void removePatchDir(){
        if(PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,82,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // The path is built without creating the directory, and removeFile empties its contents
        // but leaves the directory itself in place.
        String patchDir = Environment.getExternalStorageDirectory() + "/kyks/patch";
        StorageManager.removeFile(patchDir);
    }

    public static String getCrashDir(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,83,new Class[0],String.class);
        if(result.isSupported){
            return (String)result.result;
        }
        // Same path as getAppRootDir, so crash files share the root directory.
        String crashDir = Environment.getExternalStorageDirectory() + "/kyks";
        File file = new File(crashDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return crashDir;
    }


    /**
     * cache dir
     * @return String
     */
    public static String getAppRootCacheDir() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,84,new Class[0],String.class);
        if(result.isSupported){
            return (String)result.result;
        }
        // Only the root is created, through getAppRootDir; the cache subdirectory itself is not
        // created here.
        return getAppRootDir() + "/cache";
    }


    /**
     * Android 10 external目录
     * @return 目录路径，获取失败时为空字符串
     */
    public static String getExternalFilesDir(String type){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type},null,changeQuickRedirect,true,85,new Class[]{String.class},String.class);
        if(result.isSupported){
            return (String)result.result;
        }
        // Stays empty when the context returns null, which Android does when shared storage is
        // unavailable, or when the call throws.
        String path = "";
        try {
            File file = MyApp.getInstance().getExternalFilesDir(type);
            if (file != null){
                path = file.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public static long getCacheSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,86,new Class[0],long.class);
        if(result.isSupported){
            return (Long)result.result;
        }
        // Only the cache folder is measured; cacheSize adds nothing to the result.
        long cacheSize = 0;
        long dataSize = getFolderSize(getAppRootCacheDir());
        return cacheSize + dataSize;
    }

    public static void removeCacheData() {
        if(PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,87,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Deletion runs on a new thread so the caller returns at once; no result or completion is
        // reported back.
        new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,95,new Class[0],Void.TYPE).isSupported){
                    return;
                }
                StorageManager.removeFile(getAppRootCacheDir());
            }
        }).start();
    }

    public static void removeSettingData() {
        if(PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,88,new Class[0],Void.TYPE).isSupported){
            return;
        }
        new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {


            }
        }).start();
    }


    public static long getFolderSize(String folderPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{folderPath},null,changeQuickRedirect,true,89,new Class[]{String.class},long.class);
        if(result.isSupported){
            return (Long)result.result;
        }
        return getFolderSize(new File(folderPath)) ;
    }


    public static long getFolderSize(File file ) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file},null,changeQuickRedirect,true,90,new Class[]{File.class},long.class);
        if(result.isSupported){
            return (Long)result.result;
        }
        long size = 0 ;
        try {
            // listFiles returns null for a missing path or a plain file, so both count as 0, like
            // an empty folder.
            File[] fileList = file.listFiles();
            if(fileList == null || fileList.length <= 0) return size;

            // Recurses into subfolders and adds file lengths: a folder holding a 100-byte file and
            // a subfolder with a 50-byte file gives 150.
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size += getFolderSize(fileList[i]);
                } else {
                    size += fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 清空目录下的所有文件和子目录
     * @param filePath 目录路径
     * @return 是否全部删除成功
     */
    public static boolean removeFile(String filePath ) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath},null,changeQuickRedirect,true,91,new Class[]{String.class},boolean.class);
        if(result.isSupported){
            return (Boolean)result.result;
        }
        return removeFile(new File(filePath));
    }

    public static boolean removeFile(File file){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file},null,changeQuickRedirect,true,92,new Class[]{File.class},boolean.class);
        if(result.isSupported){
            return (Boolean)result.result;
        }
        // Empties the given directory but never deletes the directory itself; a missing path or a
        // plain file yields true with nothing removed.
        File[] fileList = file.listFiles();
        if(fileList != null){
            for (File child : fileList) {
                if (child.isDirectory()) {
                    // A subdirectory is emptied before it is deleted, since only an empty
                    // directory can be deleted; the first failure anywhere stops the walk and
                    // returns false.
                    if(!removeFile(child)){
                        return false;
                    }
                    try {
                        boolean deleteResult = removeFileSafely(child);
                        LogUtil.d("删除文件夹 : " + child.getAbsolutePath() + " result = " + deleteResult);
                        if (!deleteResult) {
                            return false;
                        }
                    } catch (Exception e) {
                        // An exception is only printed and the loop goes on, so it does not make
                        // the result false.
                        e.printStackTrace();
                    }
                } else {
                    if (child.exists()) {
                        try {
                            boolean deleteResult = removeFileSafely(child);
                            LogUtil.d("删除文件 : " + child.getAbsolutePath() + " result = " + deleteResult);
                            if (!deleteResult) {
                                return false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return true;
    }



    public static boolean removeFileSafely(File file){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file},null,changeQuickRedirect,true,93,new Class[]{File.class},boolean.class);
        if(result.isSupported){
            return (Boolean)result.result;
        }
        // A null file yields false.
        if(file != null) {
            // 先重命名再删除
            String tempPath = file.getParent() + File.separator + System.currentTimeMillis();
            File tempFile = new File(tempPath);
            file.renameTo(tempFile);
            return tempFile.delete();
        }
        return false;
    }

    public static Boolean hasUmengcacheFile(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,94,new Class[0],Boolean.class);
        if(result.isSupported){
            return (Boolean)result.result;
        }
        // Only tests whether this path under the external storage root exists; it may be a file or
        // a directory.
        String path = Environment.getExternalStorageDirectory() + "/umeng_cache";
        File file = new File(path);
        if(file.exists()){
            return true;
        }
        return false;
    }
}
