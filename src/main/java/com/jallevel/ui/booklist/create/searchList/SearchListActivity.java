package com.jallevel.ui.booklist.create.searchList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.ui.booklist.create.BookListCreateBean;
import com.jallevel.ui.find.search.list.BookSearchListBean;
import com.jallevel.ui.find.search.list.ListPresenter;
import com.jallevel.ui.find.search.list.ListView;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.widget.loadlayout.LoadingLayout;
import com.jallevel.widget.xrefresh.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks books for a book list from the search results of "title" / "type" (paged like ListActivity).
 * Books already in "selectDatas" start checked, a tap toggles a book, and "完成" hands the selection
 * back as "selectDatas" with RESULT_OK; back leaves without a result.
 */
public class SearchListActivity extends BaseActivity implements ListView {
    private XRecyclerView idRv;
    private LoadingLayout idLlLoading;
    private TextView idTvNull;

    private ListPresenter mPresenter;
    private SearchListAdapter adapter;
    private List<BookSearchListBean.DataBean> mList;
    private ArrayList<BookListCreateBean> mSelectDatas;
    private String title;
    private String type;
    private int page;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booklist_create_searchlist);
        idRv = findViewById(R.id.id_rv);
        idLlLoading = findViewById(R.id.id_ll_loading);
        idTvNull = findViewById(R.id.id_tv_null);
        StatusBarUtils.statusBarColorWithToolbar(findViewById(R.id.id_rl_toolbar));
        context = this;
    }

    @Override
    public void initData() {
        mList = new ArrayList<>();
        mSelectDatas = getIntent().getParcelableArrayListExtra("selectDatas");
        if (mSelectDatas == null) {
            mSelectDatas = new ArrayList<>();
        }
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        mPresenter = new ListPresenter(context, this);
        page = 1;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.id_tv_title)).setText(title);
        idRv.setPullRefreshEnabled(false);
        idRv.clearHeader();
        idRv.setLoadingMoreEnabled(true);
        idRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SearchListAdapter(context, mList);
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.id_img_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishThis();
            }
        });
        findViewById(R.id.id_tv_toolbar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("selectDatas", mSelectDatas);
                setResult(Activity.RESULT_OK, intent);
                finishThis();
            }
        });
        adapter.setOnItemCheckListener(new SearchListAdapter.OnBookClickListener() {
            @Override
            public void OnItemClick(BookSearchListBean.DataBean book) {
                BookListCreateBean selected = findSelected(book);
                if (selected != null) {
                    mSelectDatas.remove(selected);
                    book.setChecked(false);
                } else {
                    book.setChecked(true);
                    mSelectDatas.add(new BookListCreateBean(String.valueOf(book.getId()), book.getName(), book.getCover(), ""));
                }
                adapter.notifyDataSetChanged();
            }
        });
        idRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                page++;
                mPresenter.getSearchList(title, type, page);
            }
        });
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        });
    }

    @Override
    public void initLoad() {
        page = 1;
        idLlLoading.showLoading();
        mPresenter.getSearchList(title, type, page);
    }

    @Override
    public void getSearchList(BookSearchListBean bean) {
        idRv.refreshComplete();
        if (bean.getPage_num() <= page) {
            idRv.noMoreLoadingWithoutFoot();
        }
        if (page == 1) {
            mList.clear();
            idTvNull.setVisibility(bean.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
        for (BookSearchListBean.DataBean book : bean.getData()) {
            book.setChecked(findSelected(book) != null);
        }
        mList.addAll(bean.getData());
        adapter.notifyDataSetChanged();
        idLlLoading.showContent();
    }

    @Override
    public void loadFail() {
        if (page == 1) {
            idLlLoading.showState();
        } else {
            // a failed page is asked for again on the next load-more
            page--;
            idRv.refreshComplete();
        }
    }

    private BookListCreateBean findSelected(BookSearchListBean.DataBean book) {
        String id = String.valueOf(book.getId());
        for (BookListCreateBean create : mSelectDatas) {
            if (id.equals(create.getBookId())) {
                return create;
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        setHomeMode();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
