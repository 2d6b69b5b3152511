/*
 * Fetches the data for the sub-category screen through ServiceApi and hands it back to
 * SubCategoryView. getSubClass loads the filter options for a key, and getClassNovel loads one
 * page of books for a type, words and status choice. Both run their request on an IO thread and
 * deliver results on the Android main thread, where the view callbacks update widgets. Failures
 * appear as a toast, and a failed getSubClass also puts the shared LoadingLayout into its state
 * view.
 */
package com.jallevel.ui.find.tab.category.subCategory;

import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.jallevel.common.ServiceApi;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SubCategoryPresenter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private SubCategoryView mView;
    /**
     * The activity's loading layout; only a getSubClass failure changes it here.
     */
    private LoadingLayout idLlLoading;

    public SubCategoryPresenter(Context context, SubCategoryView subCategoryView, LoadingLayout idLlLoading) {
        this.mContext = context;
        this.mView = subCategoryView;
        this.idLlLoading = idLlLoading;
    }

    public void getSubClass(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 1383, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Along with the key, each request sends the current time from DateUtils.getCurTimeLong()
        // as a string.
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class).subCategory(key, DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<SubClassBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 1385, new Class[]{String.class}, void.class).isSupported) {
                            return;
                        }
                        // The state view lets the user retry, since the activity's state click
                        // listener calls initLoad again.
                        idLlLoading.showState();
                        KyToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onSuccess(HttpResponse<SubClassBean> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1386, new Class[]{HttpResponse.class}, void.class).isSupported) {
                            return;
                        }
                        // On success the view fills the filter rows and then requests page 1 of
                        // books itself.
                        mView.setSubClass(response.data);
                    }
                });
    }

    public void getClassNovel(String type, String words, String status, int page) {
        if (PatchProxy.proxy(new Object[]{type, words, status, new Integer(page)}, this, changeQuickRedirect, false, 1384, new Class[]{String.class, String.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        // Sends the three filter values and the page number, plus the current time as a string.
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class).categoryNovel(type, words, status, page, DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ClassNovelBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 1387, new Class[]{String.class}, void.class).isSupported) {
                            return;
                        }
                        // An error leaves the book list as it was; hideLoadding only closes the
                        // dialog opened before the request.
                        KyToastUtils.show(errorMsg);
                        mView.hideLoadding();
                    }

                    @Override
                    public void onSuccess(HttpResponse<ClassNovelBean> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1388, new Class[]{HttpResponse.class}, void.class).isSupported) {
                            return;
                        }
                        // setClassNovel runs before hideLoadding, so the list updates while the
                        // dialog is still shown.
                        mView.setClassNovel(response.data);
                        mView.hideLoadding();
                    }
                });
    }
}
