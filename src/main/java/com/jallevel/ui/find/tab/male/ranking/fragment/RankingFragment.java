/*
 * Shows one ranking list of books in a RecyclerView, selected by the type, range and gender
 * strings that newInstance stores in the fragment arguments. initView creates an empty adapter.
 * initListener sends item taps to the detail screen and makes a tap on the loading layout's state
 * view call initLoad again. initLoad fetches the list and moves the loading layout between its
 * loading, error-state and content views.
 */
package com.jallevel.ui.find.tab.male.ranking.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.allen.library.RxHttpUtils;
import com.jallevel.R;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.base.BaseFragment;
import com.jallevel.ui.find.detail.NovelDetailActivity;
import com.jallevel.ui.find.tab.category.subCategory.ClassNovelBean;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.widget.loadlayout.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends BaseFragment {

    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;

    private RankingAdapter adapter;

    /**
     * This is the only place the arguments read by getType, getRange and getGender are set. A
     * fragment built with the plain constructor has no arguments Bundle, so those getters would
     * fail on null.
     */
    public static RankingFragment newInstance(String type, String range, String gender) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("range", range);
        args.putString("gender", gender);
        RankingFragment fragment = new RankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public String getType() {
        return getArguments().getString("type");
    }

    public String getRange() {
        return getArguments().getString("range");
    }

    public String getGender() {
        return getArguments().getString("gender");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_ranking_tab);

        context = this.getContext();
    }

    @Override
    public void initView() {
        idRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty, and rows appear only after a successful initLoad calls
        // setDatas. initListener dereferences this adapter, so initView must run before it.
        adapter = new RankingAdapter(context, new ArrayList<>());
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new RankingAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String bookId) {
                Bundle bundle = new Bundle();
                bundle.putString("bookId", bookId);
                // The tapped book's id is passed to NovelDetailActivity in a Bundle under the key
                // bookId.
                gotoActivity(NovelDetailActivity.class, bundle);
            }
        });
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error state reissues the same request, so a failed load can be
                // retried without recreating the fragment.
                initLoad();
            }
        });
    }

    @Override
    public void initLoad() {
        idLlLoading.showLoading();
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .rankingList(getType(), getRange(), getGender(), DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDisposadle)
                .subscribe(new RxObserver<List<ClassNovelBean.BooksBean>>() {
                    @Override
                    public void onError(String errorMessage) {
                        // On failure the state view stays on screen with its retry click listener,
                        // and the error text is toasted.
                        idLlLoading.showState();
                        KyToastUtils.show(errorMessage);
                    }

                    @Override
                    public void onSuccess(HttpResponse<List<ClassNovelBean.BooksBean>> data) {
                        // This replaces the adapter's rows with the response list before the
                        // content view is shown.
                        adapter.setDatas(data.data);
                        idLlLoading.showContent();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call idRv and idLlLoading must no longer be used until the view is bound
        // again.
        unbinder.unbind();
    }
}
