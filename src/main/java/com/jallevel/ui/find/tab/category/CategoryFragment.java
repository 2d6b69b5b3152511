/*
 * Lists book categories in two RecyclerViews, one for the boy list and one for the girl list of a
 * ClassBean, inside a pull-to-refresh layout. initData must run before initView, because initView
 * gives maleList and femaleList to the two CategoryAdapters, which keep those same list objects.
 * initLoad makes the first request behind a LoadingLayout: on success it swaps the loading layout
 * for the refresh layout and enables pulling, and on failure it shows the loading layout's state
 * view, whose click retries initLoad. onRefresh repeats the request and updates the lists in
 * place.
 */
package com.jallevel.ui.find.tab.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.allen.library.RxHttpUtils;
import com.jallevel.R;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.base.BaseFragment;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.widget.loadlayout.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.id_rv_male)
    RecyclerView idRvMale;
    @BindView(R.id.id_rv_female)
    RecyclerView idRvFemale;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;

    /**
     * Each adapter reads the matching list below directly, so updates must clear and refill these
     * objects rather than assign new lists.
     */
    private CategoryAdapter maleAdapter, femaleAdapter;
    private List<ClassBean.ListBean> maleList, femaleList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_tab_category);
        // Sets the inherited context field that initView passes to the layout managers and
        // adapters.
        context = getContext();
    }

    @Override
    public void initData() {
        maleList = new ArrayList<ClassBean.ListBean>();
        femaleList = new ArrayList<ClassBean.ListBean>();
    }

    @Override
    public void initView() {
        // The refresh layout starts hidden and disabled, so a pull cannot trigger onRefresh before
        // the first load succeeds; the loading layout is shown until then.
        idSrl.setVisibility(View.GONE);
        idLlLoading.setVisibility(View.VISIBLE);
        idSrl.setColorSchemeResources(R.color.colorTheme);
        idSrl.setOnRefreshListener(this);
        idSrl.setEnabled(false);

        // Nested scrolling is turned off and focus refused on both lists, so neither takes scroll
        // events or focus for itself.
        idRvMale.setNestedScrollingEnabled(false);
        idRvMale.setFocusable(false);
        idRvMale.setLayoutManager(new LinearLayoutManager(context));
        maleAdapter = new CategoryAdapter(context, maleList);
        idRvMale.setAdapter(maleAdapter);

        idRvFemale.setNestedScrollingEnabled(false);
        idRvFemale.setFocusable(false);
        idRvFemale.setLayoutManager(new LinearLayoutManager(context));
        femaleAdapter = new CategoryAdapter(context, femaleList);
        idRvFemale.setAdapter(femaleAdapter);

    }

    @Override
    public void initListener() {
        // Tapping the loading layout's state view after a failure runs initLoad again.
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        });
    }

    @Override
    public void initLoad() {
        // showLoading runs on every call, so a retry from the state view shows progress again.
        idLlLoading.showLoading();

        RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                .classList("" + DateUtils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDisposadle)
                .subscribe(new RxObserver<ClassBean>() {
                    @Override
                    public void onError(String s) {
                        // The refresh layout stays hidden and disabled, so the state view's click
                        // is the only way to retry.
                        idLlLoading.showState();
                        KyToastUtils.show(s);
                    }

                    @Override
                    public void onSuccess(HttpResponse<ClassBean> response) {
                        ClassBean data = response.data;
                        //男生分类
                        if (data.getBoy() != null) {
                            if (data.getBoy().size() > 0) {
                                maleList.clear();
                                maleList.addAll(data.getBoy());
                            }
                        }
                        //女生分类
                        if (data.getGirl() != null) {
                            if (data.getGirl().size() > 0) {
                                femaleList.clear();
                                femaleList.addAll(data.getGirl());
                            }
                        }
                        // Both adapters are notified even when a side was left unchanged.
                        maleAdapter.notifyDataSetChanged();
                        femaleAdapter.notifyDataSetChanged();
                        idLlLoading.showContent();

                        // After showContent the loading layout is hidden for good and the refresh
                        // layout is shown and enabled, so later reloads go through onRefresh.
                        idLlLoading.setVisibility(View.GONE);
                        idSrl.setVisibility(View.VISIBLE);
                        idSrl.setEnabled(true);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Same request as initLoad, but without the loading layout and without addDisposadle.
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                .classList("" + DateUtils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ClassBean>() {
                    @Override
                    public void onError(String s) {
                        // The spinner is stopped on both the error and the success path, so a
                        // failed refresh does not leave it running.
                        idSrl.setRefreshing(false);
                        KyToastUtils.show(s);
                    }

                    @Override
                    public void onSuccess(HttpResponse<ClassBean> response) {
                        idSrl.setRefreshing(false);

                        ClassBean data = response.data;
                        //男生分类
                        if (data.getBoy() != null) {
                            if (data.getBoy().size() > 0) {
                                maleList.clear();
                                maleList.addAll(data.getBoy());
                            }
                        }
                        //女生分类
                        if (data.getGirl() != null) {
                            if (data.getGirl().size() > 0) {
                                femaleList.clear();
                                femaleList.addAll(data.getGirl());
                            }
                        }
                        // Both lists were changed in place above, so notifying the adapters is
                        // enough to redraw them.
                        maleAdapter.notifyDataSetChanged();
                        femaleAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the fragment's bound views through the inherited unbinder after the base class
        // has handled its own teardown.
        unbinder.unbind();
    }

}
