/*
 * Checks the server for a newer app build and a newer hot-fix patch, and drives the download of
 * each. checkAppVersion fetches a VersionBean, and when KyValidator.isUpdate accepts its version
 * number, showUpdateDialog offers an optional or forced update. Once storage permission is
 * granted, startDownload saves the APK through DownloadManager and opens the system installer.
 * appPatchVersion compares the server patch version with the stored one and may call
 * startPatchDownload, which saves a jar and runs Robust's PatchExecutor. The static mDialog is
 * shared: the permission callbacks create it and the download callbacks update and dismiss it.
 */
package com.jallevel.common.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.allen.library.RxHttpUtils;
import com.jallevel.common.ServiceApi;
import com.jallevel.utils.AppHelper;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.DeviceUtil;
import com.jallevel.utils.KyFileUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.LogUtil;
import com.jallevel.utils.bean.PatchVersionBean;
import com.jallevel.utils.bean.VersionBean;
import com.jallevel.utils.dialog.DownloadAppDialog;
import com.jallevel.utils.dialog.GeneralDialog;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.utils.sdk.robust.PatchManipulateImp;
import com.jallevel.utils.sdk.robust.RobustCallBackSample;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class AppVersionManager {

    private static final int NOTIFY_ID = 233;
    /**
     * Passed to each static PatchProxy.proxy call here; when a loaded Robust patch covers a
     * method, isSupported is true and the original body returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static so the progress dialog made in the permission callback can be reached from the
     * download callbacks, which only null-check it; each successful download start replaces it.
     */
    private static DownloadAppDialog mDialog;

    //弹窗显示新版本信息
    public static void showUpdateDialog(final Activity activity, VersionBean bean) {
        if (PatchProxy.proxy(new Object[]{activity, bean}, null, changeQuickRedirect, true, 48, new Class[]{Activity.class, VersionBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A finishing activity cannot host a dialog, so nothing is built then; bean is
        // dereferenced without a null check, so callers must pass a non-null bean.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final VersionBean version = bean;
        // Final so the nested click and permission callbacks can dismiss this same dialog once
        // access is granted.
        final GeneralDialog dialog = new GeneralDialog();

        // A Forced_updating of 0 gives a two-button dialog with a later option; any other value,
        // such as 1, takes the single-button branch below.
        if(version.getForced_updating() == 0){
            //非强制更新
            dialog.showVersionDialog(activity, version.getContent(), "稍后更新", "立即更新", new View.OnClickListener() {
                // Each anonymous class below declares its own field, so Robust can patch its
                // methods apart from the outer class.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 54, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Permissions are requested on every click; RxPermissions emits one Boolean
                    // that is true only when both storage permissions are granted.
                    RxPermissions rxPermissions = new RxPermissions(activity);
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 55, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // On denial nothing happens here and the update dialog is not
                            // dismissed, so the user can tap again.
                            if (aBoolean) {
                                dialog.dismiss();

                                // The update dialog is closed first; when startDownload returns
                                // false because storage is low, no progress dialog appears.
                                boolean result = startDownload(activity, version);
                                if (result) {
                                    mDialog = new DownloadAppDialog(activity);
                                    mDialog.show();
                                    // Not cancelable, so the progress dialog stays until onFailure
                                    // or onFinish dismisses it.
                                    mDialog.setCancelable(false);
                                }

                            }
                        }
                    });
                }
            }, null);
        }else {
            //强制更新
            dialog.showVersionDialogOneButton(activity, version.getContent(), "立即更新", new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 56, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Same permission-then-download path as the optional branch; only the dialog
                    // layout differs.
                    RxPermissions rxPermissions = new RxPermissions(activity);
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 57, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (aBoolean) {
                                dialog.dismiss();

                                boolean result = startDownload(activity, version);
                                if (result) {
                                    mDialog = new DownloadAppDialog(activity);
                                    mDialog.show();
                                    mDialog.setCancelable(false);
                                }

                            }
                        }
                    });
                }
            });
            dialog.setKeyCancle();
            // Tapping outside cannot close the forced-update dialog.
            dialog.setOutsideCancle(false);
        }

    }

    //网络请求，检测是否为最新版本
    public static void checkAppVersion(final Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 49, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends "1" and the current value of DateUtils.getCurTimeLong(); the request runs on the
        // io scheduler and results arrive on the main thread, where the dialog code builds UI.
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                .version("1",DateUtils.getCurTimeLong()+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<VersionBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(HttpResponse<VersionBean> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 58, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Null data means there is nothing to compare, so no dialog is shown.
                        if (response.data != null) {
                            //对比版本号
                            if (KyValidator.isUpdate(response.data.getVersion_number())) {
                                // Reached only when isUpdate accepts the server version number, so
                                // an up-to-date app sees no prompt.
                                showUpdateDialog(activity, response.data);
                            }

                        }
                    }


                    // A failed check is ignored and the app carries on without prompting.
                    @Override
                    public void onError(String errorMsg) {

                    }
                });

    }

    //下载失败提示
    public static void showDownloadFail(final Activity act) {
        if (PatchProxy.proxy(new Object[]{act}, null, changeQuickRedirect, true, 51, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        KyToastUtils.show("下载失败");
    }

    //版本更新
    private static boolean startDownload(final Activity activity, VersionBean bean) {
        // Unlike the void methods, the Boolean from a patched body is returned directly as this
        // method's result.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, bean}, null, changeQuickRedirect, true, 50, new Class[]{Activity.class, VersionBean.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Below 100 available blocks the download is refused; false keeps showUpdateDialog from
        // opening the progress dialog.
        long size = DeviceUtil.getAvailableBlocks();
        if (size < 100) {
            KyToastUtils.show("手机存储不足");
            return false;
        }

        final String dir = StorageManager.getAppRootDir();

        // With currentTimeMillis 1234 and version 2.1 this gives kyks_1234v2.1.apk; the timestamp
        // keeps each attempt's file distinct, and the installer below rebuilds the path from the
        // same dir and fileName.
        final String fileName = "kyks_" + System.currentTimeMillis() +
                "v" + bean.getVersion_number() + ".apk";

        // The link is passed on as given, without a check.
        final String downloadUrl = bean.getDownload_link();

        DownloadManager.getInstance().downLoadFile(downloadUrl, dir, fileName, new DownloadManager.DownloadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            long progress = 0;
            // Created when startDownload builds this callback, so the install runnable runs on the
            // looper of the thread that started the download.
            final Handler handler = new Handler(Looper.myLooper());
            Runnable progressRunnable = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Reposts itself every 1000 ms until onFinish removes it from the handler.
                    handler.postDelayed(this, 1000);
                }
            };

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long progress, long total, long speed) {
                if (PatchProxy.proxy(new Object[]{new Long(progress), new Long(total), new Long(speed)}, this, changeQuickRedirect, false, 59, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Null-checked because the dialog exists only when showUpdateDialog created it;
                // the long is cast to int, so values beyond Integer.MAX_VALUE wrap.
                if (mDialog != null) {
                    mDialog.updateProgress((int) progress);
                }
                setProgress(progress);
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 60, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                //安装
                LogUtil.d("下载完成，启动安装器");

                // Posting through the handler starts the installer on the captured looper,
                // whatever thread calls onSuccess.
                handler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (android.os.Build.VERSION.SDK_INT >= 24) {

                            // The authority must match a FileProvider declared in the manifest and
                            // the file must sit under one of its paths, or getUriForFile throws
                            // IllegalArgumentException.
                            Uri uri = FileProvider.getUriForFile(activity, "com.jallevel.fileprovider", new File(dir + File.separator + fileName));
                            // Lets the installer open the content URI, which it could not read
                            // otherwise.
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            install.setDataAndType(uri, "application/vnd.android.package-archive");
                        } else {
                            install.setDataAndType(Uri.fromFile(new File(dir + File.separator + fileName)), "application/vnd.android.package-archive");
                        }
                        activity.startActivity(install);
                    }
                });


            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 61, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The non-cancelable dialog is closed before the failure toast so it does not stay
                // on screen.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                showDownloadFail(activity);
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Dismisses the progress dialog and stops the repeating runnable; removeCallbacks
                // does nothing if it was never posted.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                handler.removeCallbacks(progressRunnable);
            }

            private void setProgress(long ps) {
                // Keeps the last reported progress in this callback's field.
                progress = ps;
            }
        });

        return true;
    }

    //补丁下载
    public static boolean startPatchDownload(final Context context, final String url, final String version) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, url, version}, null, changeQuickRedirect, true, 52, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        final String patchDir = StorageManager.getPatchDir();

        // Version 1.2 gives patch_1.2.jar; appPatchVersion checks for this same name to decide
        // whether to download again, so both must match.
        final String fileName = "patch_" + version + ".jar";

        // The url arrives fully built; appPatchVersion joins static_url, the path and the version.
        DownloadManager.getInstance().downLoadFile(url, patchDir, fileName, new DownloadManager.DownloadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgress(long progress, long total, long speed) {

            }

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Stores the version again (appPatchVersion already did), then builds
                // PatchExecutor with PatchManipulateImp and RobustCallBackSample as its patch
                // source and callback.
                LogUtil.d("补丁下载完成");
                //下载完成，记录补丁版本
                AppHelper.setPatchVersion(context, String.valueOf(version));
                //加载补丁
                PatchExecutor patchExecutor = new PatchExecutor(context,new PatchManipulateImp(),new RobustCallBackSample());
                // PatchExecutor is a Thread, so start() loads the patch off the calling thread.
                patchExecutor.start();
            }

            // A failed patch download is ignored; the stored version already equals the server's,
            // so the next check takes the equal branch, finds no jar and retries.
            @Override
            public void onFailure() {

            }
        });

        // True is returned once the download is requested, not when it completes; appPatchVersion
        // ignores the result.
        return true;
    }

    //网络请求，更新补丁版本
    public static void appPatchVersion(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 53, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Read before the request so the comparison below uses the version stored before this
        // response overwrites it.
        final String localVersion = AppHelper.getPatchVersion(context);
        final String patchDir = StorageManager.getPatchDir();

        // Asks for the "android" patch version, with the same io and main-thread scheduling as
        // checkAppVersion.
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                .patchVersion("android",DateUtils.getCurTimeLong()+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<PatchVersionBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 66, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The error is only logged; no patch action follows.
                        LogUtil.d("errorMsg:" + errorMsg);

                    }

                    @Override
                    public void onSuccess(HttpResponse<PatchVersionBean> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 67, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        PatchVersionBean patchVersionBean = response.data;
                        // Null data ends the check without touching the stored version or any
                        // file.
                        if (patchVersionBean == null) {
                            return;
                        }

                        // The server version is stored before any download runs, whatever the
                        // comparison below decides.
                        String version = patchVersionBean.getVersion();

                        //记录补丁版本
                        AppHelper.setPatchVersion(context, version);

                        // static_url S/ with version 1.2 gives S/android/robust/1.2/patch.jar; no
                        // slash is added after static_url, so it must already end with one.
                        String url = patchVersionBean.getStatic_url()+"android/robust/"+version+"/patch.jar";

                        // A result of 1 starts a download, 0 downloads only when the jar for this
                        // version is missing, and any other result deletes the patch directory.
                        int result = KyValidator.compareFloatString(version, localVersion);
                        if (result == 1) {
                            //下载补丁
                            startPatchDownload(context, url, version);
                        } else if (result == 0) {
                            // This path must match the name startPatchDownload uses, patch_ plus
                            // version plus .jar.
                            if (KyFileUtils.fileIsExists(patchDir + "/patch_" + version + ".jar")) {
                                //补丁存在
                                LogUtil.d("补丁存在，无需下载");
                            } else {
                                //补丁不存在
                                LogUtil.d("补丁不存在，重新下载");
                                //下载补丁
                                startPatchDownload(context, url, version);
                            }
                        } else {
                            //删除补丁
                            StorageManager.removePatchDir();
                            // The stored version is now the lower server one, so a later higher
                            // version compares as 1 and downloads again.
                            LogUtil.d("补丁小于版本号，无需下载");
                        }

                    }
                });

    }

}
