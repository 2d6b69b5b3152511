/*
 * Fetches the ranking index for one gender and fills two lists from it: ranking groups through
 * MaleAdapter and other entries through MaleItemListAdapter. The gender is read from the fragment
 * arguments that newInstance sets. On the first load, the swipe layout stays hidden and disabled
 * behind the loading layout until a success swaps them. A failure shows the loading layout's state
 * view, and clicking it retries. Pull-to-refresh repeats the same request and only replaces the
 * list contents.
 */
package com.jallevel.ui.find.tab.male;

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
import com.jallevel.ui.find.tab.RankBean;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.widget.loadlayout.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MaleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_rv_other)
    RecyclerView idRvOther;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;

    private MaleAdapter adapter;
    private MaleItemListAdapter itemListAdapter;

    /**
     * The gender goes into the arguments bundle so getGender can read it back later; without
     * arguments getArguments() returns null and getGender fails.
     */
    public static MaleFragment newInstance(String gender) {
        Bundle bundle = new Bundle();
        bundle.putString("gender",gender);
        MaleFragment maleFragment = new MaleFragment();
        maleFragment.setArguments(bundle);
        return maleFragment;
    }

    public String getGender() {
        return getArguments().getString("gender");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_tab_male);
        context = getContext();
    }

    @Override
    public void initView() {
        // The refresh gesture stays disabled until the first load succeeds, so a pull cannot start
        // a refresh while only the loading layout is visible.
        idSrl.setVisibility(View.GONE);
        idLlLoading.setVisibility(View.VISIBLE);
        idSrl.setColorSchemeResources(R.color.colorTheme);
        idSrl.setOnRefreshListener(this);
        idSrl.setEnabled(false);

        // Both lists have nested scrolling turned off and start with empty mutable lists, which
        // setDatas later fills in place.
        idRv.setNestedScrollingEnabled(false);
        idRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MaleAdapter(context, new ArrayList<>(), getGender());
        idRv.setAdapter(adapter);
        idRvOther.setNestedScrollingEnabled(false);
        idRvOther.setLayoutManager(new LinearLayoutManager(context));
        itemListAdapter = new MaleItemListAdapter(context, new ArrayList<>());
        idRvOther.setAdapter(itemListAdapter);
    }

    @Override
    public void initListener() {
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLoad();
            }
        });
    }

    @Override
    public void initLoad() {
        idLlLoading.showLoading();
        // The request sends the gender, a literal "1" and the current time as a decimal string. It
        // runs on an I/O thread and delivers results on the main thread, where views can be
        // touched. Each subscription is passed to addDisposadle.
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                .rankingIndex(getGender(), "1", DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDisposadle)
                .subscribe(new RxObserver<RankBean>() {
                    @Override
                    public void onError(String msg) {
                        idLlLoading.showState();
                        KyToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(HttpResponse<RankBean> result) {
                        // The data go in first, then the content state is shown and the loading
                        // layout is hidden in favour of the now-enabled swipe layout.
                        adapter.setDatas(result.data.getDefaultX());
                        itemListAdapter.setDatas(result.data.getOther());
                        idLlLoading.showContent();


                        idLlLoading.setVisibility(View.GONE);
                        idSrl.setVisibility(View.VISIBLE);
                        idSrl.setEnabled(true);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Sends the same request as initLoad, but the only feedback is the refresh spinner, which
        // is stopped on both success and error.
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                .rankingIndex(getGender(), "1", DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDisposadle)
                .subscribe(new RxObserver<RankBean>() {
                    @Override
                    public void onError(String msg) {
                        idSrl.setRefreshing(false);
                        KyToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(HttpResponse<RankBean> result) {
                        idSrl.setRefreshing(false);
                        adapter.setDatas(result.data.getDefaultX());
                        itemListAdapter.setDatas(result.data.getOther());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the view is gone; unbinder is inherited, since this class
        // does not declare it.
        unbinder.unbind();
    }

}
