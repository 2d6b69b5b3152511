/*
 * Lists the alternative sources for the book open in BookReadActivity and lets the user switch to
 * one. initData takes the book from BookReadActivity.instance and creates the presenter. initView
 * attaches an adapter that shares mList, and initLoad asks the presenter for the source list. The
 * presenter answers through the BookResourceView callbacks. getResourceList refills the shared
 * list, loadFail shows the retry state, and changeSuccess returns the chosen site id and
 * isCollected with RESULT_OK before finishing. initView reads siteId and initListener uses
 * adapter, so the init methods depend on running in that order.
 */
package com.jallevel.module.book.ui.read.res;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.ui.read.BookReadActivity;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BookResourceActivity extends BaseActivity implements BookResourceView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /*control*/
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    /*control*/

    private CollBookBean mCollBook;
    private BookResourcePresenter mPresenter;
    /**
     * Shared by reference with the adapter. It is refilled in place and never replaced, so the
     * adapter keeps seeing the current contents.
     */
    private List<SourceBean> mList = new ArrayList<>();
    private BookResourceAdapter adapter;
    /**
     * Taken from the launching intent and passed unchanged to the presenter and back in the result
     * intent.
     */
    private boolean isCollected;
    private String bookId, siteId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 668, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_resource);
        ButterKnife.bind(this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        context = this;
    }

    @Override
    public void initData() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 669, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idTvTitle.setText("选择来源");
        // Depends on BookReadActivity having set its static instance. The book's id and current
        // site id are copied from that book below.
        mCollBook = BookReadActivity.instance.getmCollBook();
        isCollected = getIntent().getBooleanExtra("isCollected", false);
        bookId = mCollBook.get_id();
        siteId = mCollBook.getSiteId();

        mPresenter = new BookResourcePresenter(context, this, isCollected);
    }

    @Override
    public void initView() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idRv.setLayoutManager(new LinearLayoutManager(context));
        // siteId is the book's current source. The adapter uses it to highlight that row and to
        // refuse selecting it again.
        adapter = new BookResourceAdapter(context, mList, siteId);
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adapter.setItemClickListener(new BookResourceAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String siteId) {

                // Only reached for a site other than the current one, because the adapter handles
                // that case with a toast. The presenter's answer arrives through changeSuccess or
                // loadFail.
                if (PatchProxy.proxy(new Object[]{siteId}, this, changeQuickRedirect, false, 680, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                mPresenter.setNewSite(bookId, siteId, mCollBook);
            }
        });
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 681, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clicking the failure state view retries with the same request as initLoad.
                idLlLoading.showLoading();
                mPresenter.getResourceList(bookId);
            }
        });
    }

    @Override
    public void initLoad() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idLlLoading.showLoading();
        mPresenter.getResourceList(bookId);
    }

    @Override
    public void getResourceList(List<SourceBean> listBean) {

        if (PatchProxy.proxy(new Object[]{listBean}, this, changeQuickRedirect, false, 673, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        idLlLoading.showContent();
        // Clears the list and refills it in place so the adapter's reference stays valid. An empty
        // result leaves an empty list that is still shown as content.
        mList.clear();
        mList.addAll(listBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void changeSuccess(String siteId) {

        if (PatchProxy.proxy(new Object[]{siteId}, this, changeQuickRedirect, false, 674, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        // The siteId extra is the value passed to this callback, which is the newly chosen source,
        // not the siteId field.
        intent.putExtra("isCollected", isCollected);
        intent.putExtra("siteId", siteId);
        setResult(RESULT_OK, intent);
        finishThis();
    }

    @Override
    public void loadFail() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 675, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the state view whose click listener, set in initListener, starts the load again.
        idLlLoading.showState();
    }

    @OnClick(R.id.id_img_toolbar_back)
    public void onViewClicked() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 676, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finishThis();
    }

    @Override
    public void onDestroy() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 677, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
