/*
 * Loads and shows the ranking page for one gender: a list of ranking sections and a second list of
 * other items, both filled from one request. The fragment starts with a loading view and
 * pull-to-refresh off. initLoad() sends the request; on success it fills both adapters and shows
 * the content, and on failure it shows a tappable state that retries. A pull-to-refresh repeats
 * the same request but only updates the data and stops the spinner. The gender always comes from
 * the arguments set in newInstance().
 */
package com.jallevel.ui.find.tab.female;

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
import com.jallevel.ui.find.tab.male.MaleItemListAdapter;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Also acts as its own pull-to-refresh listener, registered in initView().
 */
public class FeMaleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_rv_other)
    RecyclerView idRvOther;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    /**
     * Created in initView() with an empty list; the network callbacks later fill it through
     * setDatas().
     */
    private FeMaleAdapter adapter;
    private MaleItemListAdapter itemListAdapter;

    /**
     * Stores the gender in the arguments so getGender() can read it back after the fragment is
     * recreated.
     */
    public static FeMaleFragment newInstance(String gender) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gender}, null, changeQuickRedirect, true, 1469, new Class[]{String.class}, FeMaleFragment.class);
        if (result.isSupported) {
            return (FeMaleFragment) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("gender", gender);
        FeMaleFragment fragment = new FeMaleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs the arguments set by newInstance(); a fragment built any other way has none and fails
     * here.
     */
    public String getGender() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1470, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getArguments().getString("gender");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1471, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Only records the layout and context here; the views are used later in initView().
        setContentView(R.layout.activity_find_tab_male);
        context = getContext();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1472, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Until the first load succeeds, the refresh container stays hidden and pull-to-refresh
        // stays disabled, so no refresh can run before there is content.
        idSrl.setVisibility(View.GONE);
        idLlLoading.setVisibility(View.VISIBLE);
        idSrl.setColorSchemeResources(R.color.colorTheme);
        idSrl.setOnRefreshListener(this);
        // Enabled again only in the first-load success callback.
        idSrl.setEnabled(false);

        // Both lists have nested scrolling turned off.
        idRv.setNestedScrollingEnabled(false);
        idRv.setLayoutManager(new LinearLayoutManager(context));
        // The gender is fixed at construction, so every "more" click in the ranking rows carries
        // this fragment's gender.
        adapter = new FeMaleAdapter(context, new ArrayList<>(), getGender());
        idRv.setAdapter(adapter);

        idRvOther.setNestedScrollingEnabled(false);
        idRvOther.setLayoutManager(new LinearLayoutManager(context));
        itemListAdapter = new MaleItemListAdapter(context, new ArrayList<>());
        idRvOther.setAdapter(itemListAdapter);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1473, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tapping the error state runs the whole first load again, including showing the loading
        // view.
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1477, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                initLoad();
            }
        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1474, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each call shows the loading view, whether it is the first load or a retry.
        idLlLoading.showLoading();
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .rankingIndex(getGender(), "1", DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDisposadle)
                .subscribe(new RxObserver<RankBean>() {
                    @Override
                    public void onError(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 1478, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Switches to the error state, where a tap retries through the listener
                        // from initListener(), and shows the message.
                        idLlLoading.showState();
                        KyToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onSuccess(HttpResponse<RankBean> bean) {
                        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 1479, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Both lists are refilled from the same response, the ranking sections and
                        // then the other items.
                        adapter.setDatas(bean.data.getDefaultX());
                        itemListAdapter.setDatas(bean.data.getOther());
                        // After content is shown, the loading view is hidden and the refresh
                        // container becomes visible and can be pulled.
                        idLlLoading.showContent();
                        idLlLoading.setVisibility(View.GONE);
                        idSrl.setVisibility(View.VISIBLE);
                        idSrl.setEnabled(true);
                    }
                });
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1475, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .rankingIndex(getGender(), "1", DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDisposadle)
                .subscribe(new RxObserver<RankBean>() {
                    @Override
                    public void onError(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 1480, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The spinner is stopped on both the error and success paths, so a failed
                        // refresh does not leave it running.
                        idSrl.setRefreshing(false);
                        KyToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onSuccess(HttpResponse<RankBean> bean) {
                        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 1481, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        idSrl.setRefreshing(false);
                        adapter.setDatas(bean.data.getDefaultX());
                        itemListAdapter.setDatas(bean.data.getOther());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1476, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // unbind() clears the bound view fields; unbinding twice throws, as the binding class
        // shows.
        super.onDestroyView();

        unbinder.unbind();
    }
}
