/*
 * Fetches one page of book search results and hands them to a ListView. getSearchList subscribes
 * on the IO scheduler and observes on the Android main thread, so both callbacks can touch views.
 * On failure the view's loadFail runs before the error message is shown as a toast; on success the
 * response data goes straight to the view.
 */
package com.jallevel.ui.find.search.list;

import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.jallevel.common.ServiceApi;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ListPresenter {

    private Context mContext;
    private ListView mView;

    public ListPresenter(Context context, ListView listView) {
        this.mContext = context;
        this.mView = listView;
    }

    public void getSearchList(String key, String page, int s) {
        // key, page and s pass through unchanged, followed by the fixed string "20" and the
        // current time as a string.
        RxHttpUtils
                .getSInstance()
                .createSApi(ServiceApi.class)
                .search(key, page, s, "20", "" + DateUtils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BookSearchListBean>() {
                    @Override
                    public void onError(String s) {
                        mView.loadFail();
                        KyToastUtils.show(s);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BookSearchListBean> response) {
                        mView.getSearchList(response.data);
                    }
                });
    }
}
