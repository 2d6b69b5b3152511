/*
 * Sends two kinds of data to the server without waiting for a result: the locally stored reading
 * history and the previous day's crash log. Each method first reads local data and returns early
 * when there is nothing to send. It then subscribes to a ServiceApi call that runs on an IO thread
 * and delivers its result on the main thread. Neither method tells its caller how the request
 * went, and the subscriptions are not kept, so nothing here can cancel them.
 */
package com.jallevel.ui;

import android.annotation.SuppressLint;

import com.allen.library.RxHttpUtils;
import com.jallevel.common.ServiceApi;
import com.jallevel.module.book.db.entity.HistoryReadBean;
import com.jallevel.module.book.db.helper.HistoryBookHelper;
import com.jallevel.utils.AppHelper;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.DeviceUtil;
import com.jallevel.utils.KyFileUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.LogUtil;
import com.jallevel.utils.crash.CrashHandler;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainPresenter {

    /**
     * Static hook checked by the PatchProxy guards at the top of each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MainPresenter() {
    }

    // 同步阅读记录
    @SuppressLint("CheckResult")
    public void syncReadingRecords() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The list is used only to check for emptiness; the ids actually sent come from a separate
        // getAllBooksId call.
        List<HistoryReadBean> list = HistoryBookHelper.getsInstance().findAllBooksByTime();
        if (list == null || list.size() <= 0) {
            return;
        }
        // Sends the device UUID, all history book ids and the current time as a string; both
        // callbacks are empty, so success and failure are treated alike.
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class).
                syncReadingRecords(DeviceUtil.getDeviceUuid().toString(), HistoryBookHelper.getsInstance().getAllBooksId(), DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onSuccess(HttpResponse response) {
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }
                });
    }

    // 日志上传
    @SuppressLint("CheckResult")
    public void uploadCrash() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 980, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Picks the previous day's log. For example, a run on any day looks for
        // crash-<yesterday>.log under CrashHandler's global path.
        String dateStr = DateUtils.getOtherDay(-1);//前一天
        String fileName = "crash-" + dateStr + ".log";
        // The name sent to the server differs from the local file name: with version name 1.2.3 it
        // becomes crash-123-<date>-<model>-<uuid>.log.
        String uploadFileName = "crash-" + AppHelper.getPackageVersionName().replace(".", "") + "-" + dateStr + "-" + DeviceUtil.getPhoneModel() + "-" + DeviceUtil.getDeviceUuid() + ".log";
        String filePath = CrashHandler.getGlobalpath() + fileName;
        if (KyFileUtils.isFileExist(filePath)) {
            String crashInfo = "";
            // A read failure leaves crashInfo empty, so the empty check below ends the method and
            // an unreadable file is treated like an empty one.
            try {
                crashInfo = KyFileUtils.readFile(filePath);
            } catch (Exception e) {
            }
            if (KyValidator.isEmpty(crashInfo)) {
                return;
            }
            // Sends the file name, the platform string "android", the log text and a timestamp.
            // This method neither deletes nor marks the file, so calling it again the same day
            // sends the same log again.
            RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                    .uploadCrash(uploadFileName, "android", crashInfo, DateUtils.getCurTimeLong() + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxObserver() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(HttpResponse response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 981, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Success is only logged; errors are ignored.
                            LogUtil.d("日志上传成功");
                        }

                        @Override
                        public void onError(String errorMsg) {
                        }
                    });
        } else {
            LogUtil.d("日志文件不存在");
        }
    }
}
