/*
 * Fragment that shows one category of book lists, loaded page by page from getBooklistIndex with
 * the type given to newInstance. There are two request paths. initLoad performs the first load
 * behind a full-screen LoadingLayout and is repeated when the error state is clicked. getData
 * serves both pull-to-refresh (page reset to 1, list replaced) and load-more (page incremented,
 * page appended). initLoad reads page and adapter, so initData and initView must run before it.
 * The page and totalpage fields are shared by both paths. Response callbacks check a bound view
 * for null first, so a response that arrives after onDestroyView changes nothing.
 */
package com.jallevel.ui.booklist.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.jallevel.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TabFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Hook checked by PatchProxy; a supported proxy call makes the method return before its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_rv)
    XRecyclerView idRv;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;

    /**
     * Page number, starting at 1, sent with every request. onLoadMore increments it, onRefresh
     * resets it to 1, and getData's onError takes a failed increment back.
     */
    private int page;
    /**
     * Page count reported by the server. It is only compared with page to decide when to stop
     * load-more.
     */
    private int totalpage;

    private BookListAdapter adapter;

    /**
     * The type goes into the arguments Bundle, which the system keeps when it recreates the
     * fragment, so getType can still read it afterwards.
     */
    public static TabFragment newInstance(String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 1128,
                new Class[]{String.class}, TabFragment.class);
        if (result.isSupported) {
            return (TabFragment) result.result;
        }
        Bundle args = new Bundle();
        args.putString("type", type);
        TabFragment fragment = new TabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public String getType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1129, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // getArguments is null unless the fragment was created by newInstance, and then this line
        // throws.
        return getArguments().getString("type");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1130,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booklist_tab_category);
        context = getContext();
    }

    @Override
    public void initData() {
        page = 1;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1131, new Class[0], void.class).isSupported) {
            return;
        }
        // Until the first page arrives, the loading layout covers the area and the list stays
        // hidden; initLoad's onSuccess reverses both.
        idSrl.setVisibility(View.GONE);
        idLlLoading.setVisibility(View.VISIBLE);

        idSrl.setColorSchemeResources(R.color.colorTheme);
        idSrl.setOnRefreshListener(this);
        idSrl.setEnabled(false);//首次进来不能下拉刷新

        // Pull-to-refresh belongs to idSrl, so the list's own refresh is turned off and only its
        // load-more path stays active.
        idRv.setPullRefreshEnabled(false);
        idRv.clearHeader();
        idRv.setLoadingMoreEnabled(true);
        idRv.setHasFixedSize(false);
        idRv.setLayoutManager(new LinearLayoutManager(context));

        // The adapter starts with an empty list of its own, which the response handlers fill.
        adapter = new BookListAdapter(context, new ArrayList<>());
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1132, new Class[0], void.class).isSupported) {
            return;
        }
        //加载框状态点击了以后
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1137,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                initLoad();
            }
        });
        idRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Left empty because pull-refresh on idRv is disabled in initView.
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1138, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                // page is raised before the request is sent, so getData asks for the next page; on
                // failure it is lowered again.
                page++;
                getData();
            }
        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1133, new Class[0], void.class).isSupported) {
            return;
        }
        idLlLoading.showLoading();

        // The request runs on the io scheduler and the observer runs on the main thread, so the
        // callbacks can touch views directly.
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class).getBooklistIndex(getType(), page, DateUtils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BookListBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 1139,
                                new Class[]{String.class}, void.class).isSupported) {
                            return;
                        }
                        // The bound views are null after onDestroyView's unbind; a late response
                        // is dropped here.
                        if (idLlLoading == null) return;
                        idLlLoading.showState();
                        KyToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BookListBean> bookListBeanHttpResponse) {
                        if (PatchProxy.proxy(new Object[]{bookListBeanHttpResponse}, this, changeQuickRedirect, false,
                                1140, new Class[]{HttpResponse.class}, void.class).isSupported) {
                            return;
                        }
                        if (idLlLoading == null) return;
                        // parseInt throws if totalPage is not numeric. Example: with totalPage
                        // "3", page 1 leaves load-more on, while page 3 gives 3 <= 3 and turns it
                        // off.
                        totalpage = Integer.parseInt(bookListBeanHttpResponse.data.getTotalPage());
                        if (totalpage <= page) {
                            idRv.noMoreLoadingWithoutFoot();
                        }
                        // The cast requires getBookList to return an ArrayList at runtime.
                        ArrayList<BookListBean.BookListBeanX> mList = (ArrayList<BookListBean.BookListBeanX>) bookListBeanHttpResponse.data.getBookList();

                        adapter.setDatas(mList);

                        // After the first successful page, the loading layout is swapped for the
                        // list and pull-to-refresh is turned on.
                        idLlLoading.showContent();
                        idLlLoading.setVisibility(View.GONE);
                        idSrl.setVisibility(View.VISIBLE);
                        idSrl.setEnabled(true);
                    }
                });

    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1134, new Class[0], void.class).isSupported) {
            return;
        }
        idRv.reset();
        // Resetting page to 1 makes getData's onSuccess clear the old rows before adding the new
        // ones.
        page = 1;
        getData();
    }

    /**
     * Shared by refresh and load-more; the current value of page decides which one is in progress.
     */
    private void getData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1135, new Class[0], void.class).isSupported) {
            return;
        }
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class).getBooklistIndex(getType(), page, DateUtils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BookListBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 1141,
                                new Class[]{String.class}, void.class).isSupported) {
                            return;
                        }
                        // idSrl is null after onDestroyView, so a failure that arrives late is
                        // ignored.
                        if (idSrl == null) return;
                        // Stops both the swipe spinner and the list's pending load, on failure as
                        // well as on success. A failed load-more asks for the same page next time.
                        idSrl.setRefreshing(false);
                        idRv.refreshComplete();
                        // The guard keeps page at 1 when a refresh fails.
                        if (page > 1) page--;
                        KyToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BookListBean> bookListBeanHttpResponse) {
                        if (PatchProxy.proxy(new Object[]{bookListBeanHttpResponse}, this, changeQuickRedirect, false,
                                1142, new Class[]{HttpResponse.class}, void.class).isSupported) {
                            return;
                        }
                        if (idSrl == null) return;
                        idSrl.setRefreshing(false);
                        idRv.refreshComplete();

                        BookListBean mBookListBean = bookListBeanHttpResponse.data;

                        // Same end-of-list check as in initLoad: once page reaches totalpage,
                        // load-more is turned off.
                        totalpage = Integer.parseInt(mBookListBean.getTotalPage());
                        if (totalpage <= page) {
                            idRv.noMoreLoadingWithoutFoot();
                        }
                        ArrayList<BookListBean.BookListBeanX> mList = (ArrayList<BookListBean.BookListBeanX>) mBookListBean.getBookList();

                        // Page 1 means a refresh: the old rows are cleared, and the notify in the
                        // following setDatas redraws once for both steps.
                        if (page == 1) {
                            adapter.clearData();
                        }

                        adapter.setDatas(mList);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1136, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroyView();
        // unbind nulls idSrl, idRv and idLlLoading; the request callbacks check these fields so
        // they do nothing afterwards.
        unbinder.unbind();
    }
}
