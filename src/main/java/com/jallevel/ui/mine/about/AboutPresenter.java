/*
 * Fetches the About screen's data from the server and reports it to an AboutView. Each method
 * builds a ServiceApi request through RxHttpUtils, runs it on the io scheduler and receives the
 * result on the Android main thread, so view callbacks can update widgets directly.
 * checkAppVersion and aboutInfo are silent background loads whose errors are ignored.
 * aboutCheckAppVersion is the user-triggered check: it closes a loading dialog and can open the
 * update dialog. The view and context are set at construction and kept for the presenter's
 * lifetime.
 */
package com.jallevel.ui.mine.about;

import android.app.Activity;
import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.manager.AppVersionManager;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.bean.VersionBean;
import com.jallevel.utils.dialog.LoaddingDialog;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AboutPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Receives every result; a response whose data is null never reaches it.
     */
    private AboutView mView;

    public AboutPresenter(Context context, AboutView view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * 版本更新
     */
    public void checkAppVersion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1619, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The current time is turned into a string by concatenation and sent as the request's last
        // argument. A null data field leaves the label unchanged; otherwise isUpdate picks between
        // "new version available" and "already the latest version", both passed with false so no
        // toast appears.
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class).version("1", "" + DateUtils.getCurTimeLong()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<VersionBean>() {
            @Override
            public void onSuccess(HttpResponse<VersionBean> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1622, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (response.data != null) {
                    if (KyValidator.isUpdate(response.data.getVersion_number())) {
                        mView.versionInfo("有新版本", false);
                    } else {
                        mView.versionInfo("已是最新版本", false);
                    }
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 关于我们
     */
    public void aboutInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1620, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The blurb is passed on as received; AboutActivity.aboutInfo does the HTML parsing.
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class).about("" + DateUtils.getCurTimeLong()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<String>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1623, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (response.data != null) {
                    mView.aboutInfo(response.data);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 版本更新
     */
    public void aboutCheckAppVersion(Activity activity, LoaddingDialog dialog) {
        // The caller must already have shown the dialog; this method only dismisses it.
        if (PatchProxy.proxy(new Object[]{activity, dialog}, this, changeQuickRedirect, false, 1621, new Class[]{Activity.class, LoaddingDialog.class}, Void.TYPE).isSupported) {
            return;
        }

        RxHttpUtils.getSInstance().createSApi(ServiceApi.class).version("1", "" + DateUtils.getCurTimeLong()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<VersionBean>() {
            @Override
            public void onError(String msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1624, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The error text is toasted and the dialog dismissed, so a failed check does not
                // leave the spinner up.
                KyToastUtils.show(msg);
                dialog.dismissDialog();


            }

            @Override
            public void onSuccess(HttpResponse<VersionBean> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1625, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Dismissed before the data is inspected, so even a response with null data closes
                // the dialog, though the user then sees nothing else.
                dialog.dismissDialog();
                if (response.data != null) {
                    if (KyValidator.isUpdate(response.data.getVersion_number())) {

                        // When an update exists, the update dialog opens against the passed
                        // activity, and the status label keeps whatever the silent check set.
                        AppVersionManager.showUpdateDialog(activity, response.data);

                    } else {
                        // Passing true makes the view toast the message as well, since the user
                        // asked for this check.
                        mView.versionInfo("已是最新版本", true);
                    }
                }

            }

        });
    }
}
