/*
 * Shows the signed-in user's own published book lists as a paged list, with an empty-state panel
 * that asks the user either to log in or to create a list. initData sets up the presenter, page
 * counter and list type that initLoad and the listeners then use, so it must run before them.
 * Results come back through the MineBookListView callbacks: getMineBookListDatas merges a page
 * into mDatas, onRequestError steps the page counter back, and bookListDel reloads from page one.
 * Load-more, refresh, resume and the error path all change the shared page field, so each must
 * keep it matching the last page requested.
 */
package com.jallevel.ui.mine.booklist.release;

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
import com.jallevel.module.book.db.helper.BookListDraftHelper;
import com.jallevel.ui.booklist.create.BookListCreateActivity;
import com.jallevel.ui.booklist.tab.BookListBean;
import com.jallevel.ui.booklist.tab.detail.BookListDetailActivity;
import com.jallevel.ui.mine.account.login.AccountActivity;
import com.jallevel.ui.mine.booklist.MineBookListAdapter;
import com.jallevel.ui.mine.booklist.MineBookListPresenter;
import com.jallevel.ui.mine.booklist.MineBookListView;
import com.jallevel.utils.user.LoginHelper;
import com.jallevel.widget.xrefresh.XRecyclerView;

import java.util.ArrayList;

public class ReleaseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MineBookListView {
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

    /**
     * Stays true until the first onResume, so that first resume does not load again; every later
     * resume reloads from page one.
     */
    private boolean isCreate = true;
    private MineBookListPresenter mPresenter;

    private MineBookListAdapter adapter;

    /**
     * 1-based number of the last page requested; totalpage holds the page count from the last
     * response.
     */
    private int page;
    private int totalpage;
    private String type;
    /**
     * Rows gathered across pages; cleared only when page 1 arrives, and handed to the adapter
     * after each merge.
     */
    private ArrayList<BookListBean.BookListBeanX> mDatas;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_booklist_tab);
        context = getContentView().getContext();
    }

    @Override
    public void initData() {
        mPresenter = new MineBookListPresenter(context, this, getChildFragmentManager());
        mDatas = new ArrayList<>();
        idTvNull.setText("去发布新的书单");
        idTvLogin.setText("登录");
        page = 1;
        type = "my";
    }

    @Override
    public void initView() {
        idSrl.setColorSchemeResources(R.color.colorTheme);
        idSrl.setOnRefreshListener(this);
        // Swipe refresh stays off until initLoad finds a logged-in user, and the recycler's own
        // pull refresh is also off, so refreshing only comes from the SwipeRefreshLayout.
        idSrl.setEnabled(false);
        idRv.setPullRefreshEnabled(false);
        idRv.clearHeader();
        idRv.setLoadingMoreEnabled(true);
        idRv.setHasFixedSize(false);
        idRv.noMoreLoadingWithoutFoot();
        idRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with its own empty list; rows arrive later through setDatas with
        // mDatas.
        adapter = new MineBookListAdapter(context, new ArrayList<>());
        idRv.setAdapter(adapter);
        imgNull.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_booklist_null));
    }

    @Override
    public void initListener() {
        idTvNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the draft helper allows saving, the create screen opens directly; otherwise
                // the presenter decides how creation starts.
                if (BookListDraftHelper.getsInstance().canSave()) {
                    gotoActivity(BookListCreateActivity.class);
                } else {
                    mPresenter.gotoCreateBooList();
                }
            }
        });

        idRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {}

            @Override
            public void onLoadMore() {
                // The counter moves before the request; if the request fails, onRequestError steps
                // it back so the same page is asked for next time.
                page++;
                mPresenter.getMineBookListDatas(type, page);
            }
        });

        adapter.setOnItemClickListener(new MineBookListAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String id) {
                Intent intent = new Intent(context, BookListDetailActivity.class);
                intent.putExtra("booklist_id", id);
                startActivity(intent);
            }

            @Override
            public void itemRemove(BookListBean.BookListBeanX bookListBeanX) {
                // The presenter gets the id and a confirmation text that includes how many users
                // marked the list; a finished deletion comes back through bookListDel.
                mPresenter.bookListDelete(bookListBeanX.getId(), "该书单已经有" + bookListBeanX.getMark_num() + "人收藏，\n确定要删除它吗？");
            }
        });
    }

    @Override
    public void initLoad() {
        // Logged in: hide the empty panel and fetch the current page. Logged out: show only the
        // login prompt inside the empty panel, with its image and create link hidden.
        if (LoginHelper.isLogin(context)) {
            idSrl.setEnabled(true);
            idLlNull.setVisibility(View.GONE);
            idTvLogin.setVisibility(View.GONE);
            mPresenter.getMineBookListDatas(type, page);
        } else {
            idSrl.setEnabled(false);
            imgNull.setVisibility(View.GONE);
            idTvNull.setVisibility(View.GONE);
            idTvLogin.setVisibility(View.VISIBLE);
            idLlNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getMineBookListDatas(BookListBean bookListBean) {
        idSrl.setRefreshing(false);
        idRv.refreshComplete();
        // totalPage arrives as a string; a value that is not a decimal integer makes parseInt
        // throw.
        totalpage = Integer.parseInt(bookListBean.getTotalPage());
        // Once the current page reaches or passes the total (e.g. page 3 of "3"), the footer stops
        // offering more.
        if (page >= totalpage) {
            idRv.noMoreLoadingWithoutFoot();
        } else {
            idRv.setLoadingMoreEnabled(true);
        }

        ArrayList<BookListBean.BookListBeanX> list = (ArrayList<BookListBean.BookListBeanX>) bookListBean.getBookList();
        // Page 1 replaces the rows and later pages append: for example, 10 rows from page 1 plus
        // 10 from page 2 give 20 rows passed to the adapter.
        if (page == 1) {
            mDatas.clear();
        }
        mDatas.addAll(list);
        adapter.setDatas(mDatas);
        // The empty panel shows its image and create link only when no rows remain after the
        // merge.
        if (mDatas.size() <= 0) {
            imgNull.setVisibility(View.VISIBLE);
            idTvNull.setVisibility(View.VISIBLE);
            idLlNull.setVisibility(View.VISIBLE);
        } else {
            idLlNull.setVisibility(View.GONE);
        }
    }

    /**
     * The loading indicators are stopped and a failed load-more page is stepped back. Items
     * already shown stay.
     */
    @Override
    public void onRequestError(String result) {
        if (page > 1) {
            page--;
        }
        idSrl.setRefreshing(false);
        idRv.refreshComplete();
    }

    @Override
    public void bookListDel() {
        // After a deletion the whole list reloads from page 1, so the removed item disappears and
        // paging restarts.
        onRefresh();
    }

    @OnClick({R.id.id_tv_null, R.id.id_tv_login})
    public void onViewClicked(View view) {
        {
            // Only the login view has a case; a click on id_tv_null that reaches here does
            // nothing.
            switch (view.getId()) {
                case R.id.id_tv_login:          //登录
                    gotoActivity(AccountActivity.class);
                    break;

            }
        }
    }

    @Override
    public void onRefresh() {
        // reset clears the recycler's loading state before page 1 is requested again.
        idRv.reset();
        page = 1;
        mPresenter.getMineBookListDatas(type, page);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isCreate) {
            page = 1; // initLoad appends any later page, so a return reloads from the first
            initLoad();
        }
        isCreate = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the fragment must not touch them after this.
        unbinder.unbind();
    }
}
