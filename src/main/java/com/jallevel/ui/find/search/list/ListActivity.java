/*
 * Shows a paged list of search results for a title and type taken from the launching intent. It
 * requests the results through ListPresenter, which reports back through getSearchList on success
 * or loadFail on failure. initData must run before initView and initLoad, because it sets context,
 * mList and mPresenter, which those methods use. The page field is shared by every path: load-more
 * increments it before a request, a failed later page steps it back, and retry or a new intent
 * restarts at 1. A new intent only records the new title and type; the list is reloaded in
 * onResume.
 */
package com.jallevel.ui.find.search.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.widget.loadlayout.LoadingLayout;
import com.jallevel.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ListActivity extends BaseActivity implements ListView {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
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
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;

    private ListPresenter mPresenter;
    /**
     * Owned here and given to ListAdapter by reference, so getSearchList edits it in place and
     * then notifies the adapter.
     */
    private List<BookSearchListBean.DataBean> mList;

    private ListAdapter adapter;
    /**
     * 1-based page number last requested; it is reset to 1 whenever a fresh load starts.
     */
    private int page;

    private String title;
    private String type;
    /**
     * Set by onNewIntent and consumed in onResume, which then reloads page 1 for the new title and
     * type.
     */
    private boolean onNewIntent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1312, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_list);
        ButterKnife.bind(this);
        // Needs the views bound on the line above, since it styles the status bar against the
        // toolbar view.
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idTvNull.setVisibility(View.GONE);
        idTvLogin.setVisibility(View.GONE);
        onNewIntent = false;
        // context is an inherited field. It has to be set before the presenter is built here and
        // before initView passes it to the layout manager and adapter.
        context = this;
        mList = new ArrayList<>();
        mPresenter = new ListPresenter(context, this);

        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        idTvTitle.setText(title);

        // initLoad requests this page, so the first load asks for page 1.
        page = 1;
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 1314, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in line with the latest launch. The list is
        // not reloaded here but in onResume.
        setIntent(intent);
        onNewIntent = true;
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1315, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pull-to-refresh is switched off and its header removed, so paging relies on load-more
        // alone.
        idRv.setPullRefreshEnabled(false);
        idRv.clearHeader();
        idRv.setLoadingMoreEnabled(true);
        idRv.setNestedScrollingEnabled(false);
        idRv.setHasFixedSize(false);
        idRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter holds this same mList instance, so the in-place edits in getSearchList
        // appear once notifyDataSetChanged is called.
        adapter = new ListAdapter(context, mList);
        idRv.setAdapter(adapter);

        imgNull.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_booklist_null));
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1316, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1323, new Class[0], Void.TYPE).isSupported) {
                    // Incremented before the request. loadFail steps it back after a failed later
                    // page, so the next load-more asks for the same page again.
                    page++;
                    mPresenter.getSearchList(title, type, page);
                }
            }
        });

        idLlLoading.setStateClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1324, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Retry from the error state restarts at page 1, so the next success replaces
                    // the list instead of appending to it.
                    page = 1;
                    idLlLoading.showLoading();
                    mPresenter.getSearchList(title, type, page);
                }
            }
        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idLlLoading.showLoading();
        mPresenter.getSearchList(title, type, page);
    }

    @Override
    public void getSearchList(BookSearchListBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 1318, new Class[]{BookSearchListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        idRv.refreshComplete();
        // When the current page reaches page_num in the response, further load-more is turned off.
        if (bean.getPage_num() <= page) {
            idRv.noMoreLoadingWithoutFoot();
        }
        // Page 1 replaces the list and later pages append to it. For example, a second page with
        // 10 items grows a 10-item list to 20 and leaves the empty view hidden.
        if (bean.getData().size() > 0) {
            if (page == 1) {
                idLlNull.setVisibility(View.GONE);
                mList.clear();
            }
            mList.addAll(bean.getData());
            adapter.notifyDataSetChanged();
        } else if (page == 1) {
            mList.clear();
            adapter.notifyDataSetChanged();
            idLlNull.setVisibility(View.VISIBLE);
        }
        // Content is shown after every successful response, including the case where the empty
        // view is all that is visible.
        idLlLoading.showContent();
    }

    @Override
    public void loadFail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A failed first page has no list to fall back on, so the retry state is shown; a failed
        // later page keeps the rows already loaded.
        if (page == 1) {
            idLlLoading.showState();
        } else {
            page--;
        }
    }

    @OnClick(R.id.id_img_toolbar_back)
    public void onViewClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1320, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finishThis();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1321, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Reports this screen to analytics; it is paired with the MobclickAgent.onPause call in
        // onPause.
        MobclickAgent.onResume(this);
        setHomeMode();

        // The reload for a new intent runs here rather than in onNewIntent. The flag is then
        // cleared so that later resumes do not reload again.
        if (onNewIntent) {
            idTvTitle.setText(title);
            page = 1;
            idLlLoading.showLoading();
            mPresenter.getSearchList(title, type, page);
            onNewIntent = false;
        }

    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1322, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
