/*
 * Shows the user's favourite book lists as a paged list with swipe-to-refresh and an empty-state
 * panel. Data comes from MineBookListPresenter, which reports back through the MineBookListView
 * methods. initLoad and onRefresh ask for server data of type "collect" when LoginHelper reports a
 * login, and for local data otherwise. The shared page counter rises on load-more, drops back on
 * error, and resets to 1 on refresh and on each resume after the first. getMineBookListDatas
 * merges each result into mDatas and decides whether paging goes on, and a removed favourite leads
 * to a full refresh through bookListDel.
 */
package com.jallevel.ui.mine.booklist.favorites;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseFragment;
import com.jallevel.ui.booklist.tab.BookListBean;
import com.jallevel.ui.booklist.tab.detail.BookListDetailActivity;
import com.jallevel.ui.mine.account.login.AccountActivity;
import com.jallevel.ui.mine.booklist.MineBookListActivity;
import com.jallevel.ui.mine.booklist.MineBookListAdapter;
import com.jallevel.ui.mine.booklist.MineBookListPresenter;
import com.jallevel.ui.mine.booklist.MineBookListView;
import com.jallevel.utils.user.LoginHelper;
import com.jallevel.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class BookListFavoritesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MineBookListView {
    /**
     * Robust reads this static to find a patch redirect; each PatchProxy.proxy check in this class
     * returns from its method early when that redirect reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MineBookListPresenter mPresenter;
    private MineBookListAdapter adapter;
    /**
     * Holds every item loaded since the last page-1 result; the adapter is handed this same list
     * after each load.
     */
    private ArrayList<BookListBean.BookListBeanX> mDatas;
    /**
     * 1-based page last requested; onLoadMore raises it before requesting and onRequestError
     * lowers it again so the failed page can be asked for once more.
     */
    private int page;
    /**
     * Page count from the latest response, compared with page to stop load-more.
     */
    private int totalpage;
    /**
     * True until the first onResume ends, so only later resumes reload.
     */
    private boolean isCreate = true;
    private String type;
    @BindView(R.id.img_null)
    ImageView imgNull;
    @BindView(R.id.id_tv_null)
    TextView idTvNull;
    @BindView(R.id.id_tv_login)
    TextView idTvLogin;
    @BindView(R.id.id_ll_null)
    LinearLayout idLlNull;
    @BindView(R.id.id_rv)
    XRecyclerView idRv;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1792, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_booklist_tab);
        // context comes from the inflated content view and is used later to build the presenter,
        // adapter, intents and login check.
        context = getContentView().getContext();
    }

    @Override public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1793, new Class[0], void.class).isSupported) {
            return;
        }
        // initLoad, onRefresh and the remove callback all use mPresenter, so initData has to run
        // before any of them.
        mPresenter = new MineBookListPresenter(context, this, getChildFragmentManager());
        mDatas = new ArrayList<>();
        idTvNull.setText("去收藏新的书单");
        idTvLogin.setText("登录");
        page = 1;
        type = "collect";
    }

    @Override public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1794, new Class[0], void.class).isSupported) {
            return;
        }
        idSrl.setColorSchemeResources(R.color.colorTheme);
        idSrl.setOnRefreshListener(this);
        // Pull-refresh on the list itself is off and its header cleared; refreshing comes only
        // from the SwipeRefreshLayout, which calls onRefresh.
        idRv.setPullRefreshEnabled(false);
        idRv.clearHeader();
        //设置添加更新
        idRv.setLoadingMoreEnabled(true);
        idRv.setHasFixedSize(false);
        idRv.noMoreLoadingWithoutFoot();
        idRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with its own empty list and gets mDatas from getMineBookListDatas.
        adapter = new MineBookListAdapter(context, new ArrayList<BookListBean.BookListBeanX>());
        idRv.setAdapter(adapter);
        imgNull.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_booklist_null));
    }

    @Override public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1795, new Class[0], void.class).isSupported) {
            return;
        }
        idTvNull.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1804, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Tapping the empty-state text forwards to the static MineBookListActivity
                // instance.
                MineBookListActivity._instance.ColletionNullFinsh();
            }
        });
        idRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void onRefresh() {

            }

            @Override public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1805, new Class[0], void.class).isSupported) {
                    return;
                }
                // The page is raised before loading; if the request fails, onRequestError lowers
                // it again, so a failed load of page 3 leaves page at 2.
                page++;
                initLoad();
            }
        });

        // adapter is only created in initView, so initView must run before initListener.
        adapter.setOnItemClickListener(new MineBookListAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void itemClick(String id) {
                if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 1806, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                Intent intent = new Intent(context, BookListDetailActivity.class);
                // The detail screen receives the tapped list's id under the "booklist_id" extra.
                intent.putExtra("booklist_id", id);
                context.startActivity(intent);
            }

            @Override
            public void itemRemove(BookListBean.BookListBeanX bean) {
                if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 1807, new Class[]{BookListBean.BookListBeanX.class}, void.class).isSupported) {
                    return;
                }
                // Only asks the presenter to drop the favourite; the shown list changes later,
                // when bookListDel triggers a refresh.
                mPresenter.bookListDelCollect(bean.getId());
            }


        });
    }

    @Override public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1796, new Class[0], void.class).isSupported) {
            return;
        }
        // The login check runs on every call, so logging in or out between pages switches between
        // server and local data.
        if (LoginHelper.isLogin(context)) {
            mPresenter.getMineBookListDatas(type,page);
        } else {
            mPresenter.getMineLocalBookListDatas(page);
        }
    }
    @Override public void getMineBookListDatas(BookListBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 1797, new Class[]{BookListBean.class}, void.class).isSupported) {
            return;
        }
        // Both refresh indicators are stopped before the new data is applied.
        idSrl.setRefreshing(false);
        idRv.refreshComplete();
        // Integer.parseInt throws if totalPage is null or not a whole number.
        totalpage = Integer.parseInt(bean.getTotalPage());
        // Reaching or passing the last page stops load-more. For example, with totalPage "3",
        // reaching page 3 ends paging.
        if (page >= totalpage) {
            idRv.noMoreLoadingWithoutFoot();
        } else {
            idRv.setLoadingMoreEnabled(true);
        }
        ArrayList<BookListBean.BookListBeanX> datas = (ArrayList<BookListBean.BookListBeanX>) bean.getBookList();
        // A page-1 result replaces what was held; later pages are appended, so a 10-item page 2
        // after a 10-item page 1 gives 20 items.
        if (page == 1) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        adapter.setDatas(mDatas);
        // The empty panel shows only when nothing is held at all; an empty later page keeps the
        // earlier items visible.
        if (mDatas.size() <= 0) {
            imgNull.setVisibility(View.VISIBLE);
            idTvNull.setVisibility(View.VISIBLE);
            idLlNull.setVisibility(View.VISIBLE);
        } else {
            idLlNull.setVisibility(View.GONE);
        }
    }
    @Override public void onRequestError(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1798, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Page 1 is never lowered, keeping page at least 1.
        if (page > 1) {
            page--;
        }
        idSrl.setRefreshing(false);
        idRv.refreshComplete();
    }

    @Override public void bookListDel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1799, new Class[0], void.class).isSupported) {
            return;
        }
        // Reloading from page 1 drops the removed list from view and restarts paging.
        onRefresh();
    }

    @OnClick({R.id.id_tv_null, R.id.id_tv_login}) public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1800, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // Only the login text is handled; a click on id_tv_null reaches this method but does
        // nothing here.
        if (view.getId() == R.id.id_tv_login) {
            gotoActivity(AccountActivity.class);
        }
    }
    @Override public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1801, new Class[0], void.class).isSupported) {
            return;
        }
        // Makes the same source choice as initLoad, but first resets the list's load-more state
        // and forces page back to 1.
        idRv.reset();
        page = 1;
        if (LoginHelper.isLogin(context)) {
            mPresenter.getMineBookListDatas(type,page);
        } else {
            mPresenter.getMineLocalBookListDatas(page);
        }
    }

    @Override public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1802, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        if (!isCreate) {
            page = 1; // initLoad appends any later page, so a return reloads from the first
            initLoad();
        }
        isCreate = false;
    }
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1803, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroyView();
        // Releases the inherited unbinder after the superclass teardown.
        unbinder.unbind();
    }
}
