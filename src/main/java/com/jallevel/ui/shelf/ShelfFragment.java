/*
 * Hosts the bookshelf screen: a toolbar, a swipe-refresh container, a login prompt and an
 * empty-shelf panel, with either a list or a graphic child fragment shown inside id_fl_content.
 * ShelfPresenter is created in initData and supplies the books, the layout type and the network
 * sync. It calls back through the ShelfView methods here, such as stopRefresh, setListType and
 * setAdapterData. RxBus events registered in initData let other code toggle refreshing, the empty
 * panel, the login prompt and shelf sync. setAdapterData is the common refresh path, run on
 * resume, on shelfReresh and on bus event 11.
 */
package com.jallevel.ui.shelf;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseFragment;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.ui.read.BookReadActivity;
import com.jallevel.module.book.utils.BookUtils;
import com.jallevel.ui.find.search.SearchActivity;
import com.jallevel.ui.mine.account.login.AccountActivity;
import com.jallevel.ui.shelf.graphic.GraphicFragment;
import com.jallevel.ui.shelf.list.ShelfListFragment;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.rxbus.RxBus;
import com.jallevel.utils.user.LoginHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ShelfFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ShelfView {
    @BindView(R.id.id_rl_toolbar)
    View idRlToolbar;
    @BindView(R.id.id_img_more)
    ImageView idImgMore;
    @BindView(R.id.id_img_search)
    ImageView idImgSearch;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_ll_null)
    LinearLayout idLlNull;
    @BindView(R.id.id_tv_login)
    TextView idTvLogin;

    /**
     * Cached child fragments stay null until setTabSelection creates them or finds them in the
     * child manager by tag.
     */
    private ShelfListFragment listFragment;

    private GraphicFragment graphicFragment;

    /**
     * Set in onCreate, so setTabSelection can only work after onCreate has run.
     */
    private FragmentManager fm;

    /**
     * Created in initData; onRefresh, the click handler, setAdapterData and the bus handlers all
     * dereference it, so they rely on initData having run first.
     */
    private ShelfPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shelf_new);
        // The context comes from the inflated content view, and initData later hands it to the
        // presenter.
        context = getContentView().getContext();
        // Reads idRlToolbar, so this has to come after setContentView.
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        fm = getChildFragmentManager();
    }

    @Override
    public void initData() {
        mPresenter = new ShelfPresenter(context, this);
        // The presenter must exist before this call, because it supplies the stored layout type: 0
        // selects the list and 1 the graphic fragment.
        setTabSelection(mPresenter.getListType());
        // Event 9 carries a boolean that enables or disables pull-to-refresh; every handler
        // observes on the main thread because each one touches views or the presenter.
        RxBus.$().register(9)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        idSrl.setEnabled(aBoolean);
                    }
                });
        RxBus.$().register(10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Event 10 ignores its payload and works out the empty panel again from
                        // the presenter's current book count.
                        if (mPresenter.getAllBookList().size() > 0) {
                            idLlNull.setVisibility(View.GONE);
                        } else {
                            idLlNull.setVisibility(View.VISIBLE);
                        }
                    }
                });
        RxBus.$().register(11)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Event 11 runs the full setAdapterData refresh and ignores the integer it
                        // carries.
                        setAdapterData();
                    }
                });
        RxBus.$().register(12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Event 12: true fetches the shelf from the network and false syncs the
                        // shelf instead; in both cases the book list is synced afterwards.
                        if (aBoolean) {
                            mPresenter.getNetBookShelf(true);
                        } else {
                            mPresenter.syncShelf();
                        }
                        mPresenter.syncBookList();
                    }
                });
        RxBus.$().register(5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Event 5 only ever shows the login prompt; hiding it again happens in
                        // setAdapterData.
                        idTvLogin.setVisibility(View.VISIBLE);
                    }
                });
    }


    @Override
    public void initView() {
        idTvTitle.setText("书架");
        idSrl.setColorSchemeResources(R.color.colorTheme);
        // Pull-down gestures call onRefresh below.
        idSrl.setOnRefreshListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLoad() {

    }

    /**
     * Shows one child fragment and hides the other within a single transaction; an index other
     * than 0 or 1 leaves both hidden.
     */
    private void setTabSelection(int index) {
        // transaction:开启一个事务
        FragmentTransaction transaction = fm.beginTransaction();
        // After recreation the child manager may already hold the children while these fields are
        // null, so they are looked up by tag first to avoid adding a second copy.
        if (listFragment == null) listFragment = (ShelfListFragment) fm.findFragmentByTag("shelf_list");
        if (graphicFragment == null) graphicFragment = (GraphicFragment) fm.findFragmentByTag("shelf_graphic");
        // 隐藏fragment
        hideFragment(transaction);
        // 设置fragment内容
        switch (index) {
            case 0:
                // Example: a first call with 0 finds nothing, hides nothing and adds a new list
                // fragment tagged shelf_list; a later call with 1 hides it and adds the graphic
                // fragment.
                if (listFragment == null) {
                    listFragment = new ShelfListFragment();
                    transaction.add(R.id.id_fl_content,listFragment, "shelf_list");
                } else {
                    // 若Fragment创建了，将其show掉
                    transaction.show(listFragment);
                }
                break;
            case 1:
                if (graphicFragment == null) {
                    graphicFragment = new GraphicFragment();
                    transaction.add(R.id.id_fl_content, graphicFragment, "shelf_graphic");
                } else {
                    // 若Fragment创建了，将其show掉
                    transaction.show(graphicFragment);
                }
                break;
        }
        // commit:提交一个事务
        transaction.commit();
    }

    // 先将所有fragment隐藏起来
    private void hideFragment(FragmentTransaction transaction) {
        // hide fragment
        if (listFragment != null) {
            // The null checks skip any child that has not been created yet.
            transaction.hide(listFragment);
        }
        if (graphicFragment != null) {
            transaction.hide(graphicFragment);
        }
    }

    @Override
    public void bookInfo(CollBookBean bookBean) {
        Bundle bundle = new Bundle();
        // The reader receives the id under the bookId key.
        bundle.putString("bookId",BookUtils.getBookId(bookBean));
        gotoActivity(BookReadActivity.class,bundle);
    }

    @OnClick({R.id.id_img_more, R.id.id_img_search, R.id.id_tv_login,R.id.id_tv_null})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_more:
                mPresenter.showTopRightPopMenu();
                break;
            case R.id.id_img_search:
                gotoActivity(SearchActivity.class);
                break;
            case R.id.id_tv_login:
                gotoActivity(AccountActivity.class);
                break;
            case R.id.id_tv_null:
                // The empty-panel button posts event 6 with value 1 rather than opening a screen
                // here.
                RxBus.$().post(6,1);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A user pull passes false, while bus event 12 passes true; stopRefresh ends the spinner.
        mPresenter.getNetBookShelf(false);
    }

    @Override
    public void stopRefresh() {
        idSrl.setRefreshing(false);
    }

    @Override
    public void shelfReresh() {
        setAdapterData();
    }

    @Override
    public void setListType(int type) {
        setTabSelection(type);
    }

    @Override
    public void setShowSelect(int count, boolean showSelect) {
        // Pull-to-refresh is off while selection mode is on; count is not used.
        idSrl.setEnabled(!showSelect);
    }

    @Override
    public void setAdapterData() {
        if (LoginHelper.isLogin(context)) {
            // INVISIBLE keeps the prompt's space in the layout, unlike the GONE used for the empty
            // panel.
            idTvLogin.setVisibility(View.INVISIBLE);
        } else {
            idTvLogin.setVisibility(View.VISIBLE);
        }
        if (mPresenter.getAllBookList().size() > 0) {
            idLlNull.setVisibility(View.GONE);
        } else {
            idLlNull.setVisibility(View.VISIBLE);
        }
        // The presenter's property is passed on to event 8 subscribers.
        RxBus.$().post(8,mPresenter.getProperty());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so login state and book count are read afresh.
        setAdapterData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields and removes their click listeners; calling it a
        // second time throws.
        unbinder.unbind();
    }
}
