/*
 * Shows the locally stored reading history as a list and adds server data to it. Local records
 * come from HistoryBookHelper ordered by time and fill mAllBooks, which is the same list object
 * the adapter displays. Their novel ids are then joined and sent to the unLoginShelf request, and
 * the result is handed to the adapter to add intro and statistics. The right toolbar button
 * deletes each stored record one by one, and each successful deletion reloads the list and repeats
 * the server request.
 */
package com.jallevel.ui.mine.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.jallevel.R;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.module.book.db.entity.HistoryReadBean;
import com.jallevel.module.book.db.helper.HistoryBookHelper;
import com.jallevel.ui.shelf.bean.NetBookBean;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HistoryReadActivity extends BaseActivity {
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_tv_right)
    TextView idTvRight;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    private HistoryReadAdapter adapter;
    /**
     * Shared by reference with the adapter, so it must be changed in place with clear and addAll
     * rather than replaced, or the adapter would keep showing the old list.
     */
    private List<HistoryReadBean> mAllBooks = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_history);
        ButterKnife.bind(this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // Stores the activity in context, which initView then uses to build the layout manager and
        // the adapter.
        context = this;

    }

    @Override
    public void initData() {
        idTvTitle.setText("浏览历史");
        idTvRight.setText("清空");
        idTvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        idRv.setLayoutManager(new LinearLayoutManager(context));
        // The empty list passed for server data lets setNetBookBeans clear and refill it in place;
        // until the request returns, rows show only their local fields.
        adapter = new HistoryReadAdapter(context,mAllBooks,new ArrayList<>());
        idRv.setAdapter(adapter);
    }

    /**
     * Needs initView to have run first, since it notifies adapter. It is called again after every
     * deletion, so it rebuilds the list from scratch instead of appending.
     */
    @Override
    public void initLoad() {
        mAllBooks.clear();
        // Reads the history from the store again on every call, so records removed by delete drop
        // out of the list.
        mAllBooks.addAll(HistoryBookHelper.getsInstance().findAllBooksByTime());
        adapter.notifyDataSetChanged();
        //组合bookid
        getBookInfo(mAllBooks);
    }

    @Override
    public void initListener() {
        idTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes a fresh snapshot of all records and passes each one to delete; with three
                // records that means three removals and up to three reloads.
                Observable.fromIterable(HistoryBookHelper.getsInstance().findAllBooksByTime())
                        .subscribe(new Observer<HistoryReadBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(HistoryReadBean historyReadBean) {
                                delete(historyReadBean);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }


    /**
     * Joins the novel ids with a trailing comma, so ids 12 and 34 become "12,34,". An empty list
     * leaves the string empty and the request is skipped, which is the case once all history is
     * cleared.
     */
    private void getBookInfo(List<HistoryReadBean> list) {
        String ids = "";
        for (HistoryReadBean bean : list) {
            ids += bean.getNovelId() + ",";

        }
        if (KyValidator.isEmpty(ids))
            return;

        // The request runs on the io scheduler and the result arrives on the main thread, because
        // onSuccess touches the adapter. The second argument is the current time from DateUtils,
        // and errors are ignored, so rows keep only their local fields.
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                .unLoginShelf(ids, "" + DateUtils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<NetBookBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<List<NetBookBean>> t) {
                        // Replaces the adapter's server data and redraws every row; rows are
                        // matched to it by novel id when they are bound.
                        adapter.setNetBookBeans(t.data);
                    }
                    @Override
                    public void onError(String errorMsg) {
                    }
                });
    }

    @OnClick(R.id.id_img_toolbar_back)
    public void onViewClicked() {
        finishThis();
    }

    /**
     * Removes one record through the helper's observable. Each value it emits reloads the list and
     * the server data, and a failure shows a toast.
     */
    private void delete(HistoryReadBean historyReadBean) {
        HistoryBookHelper.getsInstance().removeBookInRx(historyReadBean).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                initLoad();
            }

            @Override
            public void onError(Throwable e) {
                KyToastUtils.show("删除失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics library can measure time
        // spent on this screen.
        MobclickAgent.onResume(this);
        setHomeMode();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
