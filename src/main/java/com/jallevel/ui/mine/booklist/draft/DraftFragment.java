/*
 * Lists the locally saved book list drafts and hands them on to the editor. initData makes the
 * presenter with this fragment as its view, so a finished delete comes back through bookListDel.
 * initView creates the adapter and the empty view, which initListener and initLoad both use, so it
 * has to run before them. initLoad reads every draft through BookListDraftHelper into mDatas,
 * redraws the list and shows the empty view when no drafts are left. onResume and bookListDel
 * reload the list the same way.
 */
package com.jallevel.ui.mine.booklist.draft;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevel.R;
import com.jallevel.common.base.BaseFragment;
import com.jallevel.module.book.db.entity.BookListDraftBean;
import com.jallevel.module.book.db.helper.BookListDraftHelper;
import com.jallevel.ui.booklist.create.BookListCreateActivity;
import com.jallevel.ui.booklist.tab.BookListBean;
import com.jallevel.ui.mine.booklist.MineBookListPresenter;
import com.jallevel.ui.mine.booklist.MineBookListView;
import com.jallevel.widget.xrefresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drafts page of My book lists: the locally saved drafts, newest first. A tap continues the draft in
 * the editor; a remove asks first and goes through the presenter. Reloads on every return.
 */
public class DraftFragment extends BaseFragment implements MineBookListView {

    private XRecyclerView idRv;
    private View idLlNull;
    private MineBookListPresenter mPresenter;
    private DraftAdapter adapter;
    /**
     * initLoad clears and refills this list in place instead of replacing it; it is the list
     * passed to DraftAdapter, and notifyDataSetChanged is called after each refill.
     */
    private final List<BookListDraftBean> mDatas = new ArrayList<>();
    /**
     * Stays true until the first onResume has run, so that first resume after creation does not
     * reload.
     */
    private boolean isCreate = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_booklist_tab);
        context = getContentView().getContext();
    }

    @Override
    public void initData() {
        // Because this fragment is passed as the MineBookListView, the presenter's delete result
        // reaches bookListDel.
        mPresenter = new MineBookListPresenter(context, this, getChildFragmentManager());
    }

    @Override
    public void initView() {
        View root = getContentView();
        // drafts are local: no pull to refresh, no paging
        root.findViewById(R.id.id_srl).setEnabled(false);
        idLlNull = root.findViewById(R.id.id_ll_null);
        ((ImageView) root.findViewById(R.id.img_null)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_booklist_null));
        ((TextView) root.findViewById(R.id.id_tv_null)).setText("草稿箱是空的");
        idRv = root.findViewById(R.id.id_rv);
        idRv.setPullRefreshEnabled(false);
        idRv.clearHeader();
        idRv.setLoadingMoreEnabled(false);
        idRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DraftAdapter(context, mDatas);
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new DraftAdapter.OnItemClickListener() {
            @Override
            public void itemClick(BookListDraftBean bean) {
                Intent intent = new Intent(context, BookListCreateActivity.class);
                intent.putExtra("isDraft", true);
                // longValue unboxes the id, so every listed draft needs a non-null id.
                intent.putExtra("draft_id", bean.get_id().longValue());
                // A null book list, title or summary becomes an empty list or empty string, so the
                // editor is never handed a null extra.
                intent.putParcelableArrayListExtra("bean", bean.getBookList() == null ? new ArrayList<>() : bean.getBookList());
                intent.putExtra("title", bean.getTitle() == null ? "" : bean.getTitle());
                intent.putExtra("summary", bean.getSummary() == null ? "" : bean.getSummary());
                startActivity(intent);
            }

            @Override
            public void itemRemove(BookListDraftBean bean) {
                // The presenter is given the confirm text to show; the list is reloaded only when
                // it later calls bookListDel.
                mPresenter.draftDelete(bean, "确定删除该草稿吗？");
            }
        });
    }

    @Override
    public void initLoad() {
        mDatas.clear();
        mDatas.addAll(BookListDraftHelper.getsInstance().findAllDraft());
        adapter.notifyDataSetChanged();
        // Checked after every load, so the empty view also appears when the last draft is deleted.
        idLlNull.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Server book lists are not shown on this page, so this callback does nothing here.
     */
    @Override
    public void getMineBookListDatas(BookListBean data) {
    }

    @Override
    public void bookListDel() {
        // Reload from the database instead of removing one row, so the list matches what is
        // stored.
        initLoad();
    }

    @Override
    public void onRequestError(String msg) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // the editor may have saved or used up a draft
        if (!isCreate) {
            initLoad();
        }
        // Cleared after the check, so every later resume reloads.
        isCreate = false;
    }
}
