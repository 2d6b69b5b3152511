/*
 * Drives the account and settings screen. It shows either the logged-out or the logged-in layout,
 * displays the total size of cached books, and routes taps to other screens or to MinePresenter
 * for sharing, shelf sync and logout. initView holds all display logic and is re-run from three
 * places: onResume, a login-state event on RxBus key 5, and the logout tap, which posts that same
 * event. initData must run before initLoad or any click handling, because both use the presenter
 * it creates.
 */
package com.jallevel.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseFragment;
import com.jallevel.common.base.MyApp;
import com.jallevel.module.book.db.entity.CacheBookBean;
import com.jallevel.module.book.db.helper.CacheBookHelper;
import com.jallevel.module.book.manager.BookManager;
import com.jallevel.module.book.utils.FileUtils;
import com.jallevel.ui.mine.about.AboutActivity;
import com.jallevel.ui.mine.account.login.AccountActivity;
import com.jallevel.ui.mine.account.password.ResetActivity;
import com.jallevel.ui.mine.booklist.MineBookListActivity;
import com.jallevel.ui.mine.cache.CacheActivity;
import com.jallevel.ui.mine.custom.CustomActivity;
import com.jallevel.ui.mine.down.BookDownloadActivity;
import com.jallevel.ui.mine.history.HistoryReadActivity;
import com.jallevel.utils.rxbus.RxBus;
import com.jallevel.utils.user.LoginHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MineFragment extends BaseFragment implements MineView {

    @BindView(R.id.id_img_avatar)
    ImageView idImgAvatar;
    @BindView(R.id.id_tv_nickname)
    TextView idTvNickname;
    @BindView(R.id.id_tv_login)
    TextView idTvLogin;
    @BindView(R.id.id_vs)
    ViewSwitcher idVs;
    @BindView(R.id.id_tv_exit)
    TextView idTvExit;
    @BindView(R.id.id_ll_modify_pwd)
    LinearLayout idLlModifyPwd;
    @BindView(R.id.id_tv_cache_size)
    TextView idTvCacheSize;
    private MinePresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        context = getContext();
    }

    @Override
    public void initData() {
        // Both initLoad and several click branches dereference mPresenter, so it must exist before
        // they run.
        mPresenter = new MinePresenter(context, this);

        // Refresh the view whenever the login state changes
        RxBus.$().register(5).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // The Boolean payload is ignored, and the view is simply rebuilt from the current
                // login state. observeOn keeps this call on the main thread, which view updates
                // need.
                initView();
            }
        });
    }

    @Override
    public void initView() {
        // ViewSwitcher child 1 is shown while logged in and child 0 otherwise. The exit and
        // modify-password entries are visible only when logged in.
        if (LoginHelper.isLogin(context)) {
            idVs.setDisplayedChild(1);
            idTvNickname.setText(MyApp.user.getUsername());
            idTvExit.setVisibility(View.VISIBLE);
            idLlModifyPwd.setVisibility(View.VISIBLE);
        } else {
            idVs.setDisplayedChild(0);
            idTvExit.setVisibility(View.GONE);
            idLlModifyPwd.setVisibility(View.GONE);
        }
        List<CacheBookBean> all = CacheBookHelper.getsInstance().findAllBooks();
        // A null or empty list clears the text instead of showing zero. Otherwise the sizes are
        // summed, so two cached books of 1000 and 2500 pass 3500 to FileUtils.getFileSize for
        // formatting.
        if (all != null && all.size() > 0) {
            long size = 0;
            for (CacheBookBean book : all) {
                size += BookManager.getBookSize(book.getNovelId());
            }
            idTvCacheSize.setText(FileUtils.getFileSize(size));
        } else {
            idTvCacheSize.setText("");
        }
    }

    @Override
    public void initLoad() {
        // The only load step is asking the presenter for the share URL.
        mPresenter.getShareUrl();
    }

    @OnClick({2131230853, 2131231039, 2131230912, 2131230897, 2131230903, 2131230940, 2131230891, 2131230900, 2131230923,
            2131230944, 2131230887, 2131231017, 2131230877})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_share:
                mPresenter.showShareDialog();
                break;
            case R.id.id_ll_about:
                gotoActivity(AboutActivity.class);
                break;
            case R.id.id_img_avatar:
                // The avatar opens the login screen only when logged out, and does nothing when
                // logged in.
                if (!LoginHelper.isLogin(context)) {
                    gotoActivity(AccountActivity.class);
                }
                break;
            case R.id.id_tv_login:
                gotoActivity(AccountActivity.class);
                break;
            case R.id.id_ll_booklist:
                // Request code 1 is what onActivityResult checks for this screen's result.
                startActivityForResult(new Intent(context, MineBookListActivity.class), 1);
                break;
            case R.id.id_ll_shelf_sync:
                if (LoginHelper.isLogin(context)) {
                    mPresenter.syncShelf();
                } else {
                    gotoActivity(AccountActivity.class);
                }
                break;
            case R.id.id_ll_clear_cache:
                gotoActivity(CacheActivity.class);
                break;
            case R.id.id_ll_download:
                gotoActivity(BookDownloadActivity.class);
                break;
            case R.id.id_ll_custom_made:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromMine", true);
                gotoActivity(CustomActivity.class, bundle);
                break;
            case R.id.id_ll_history:
                gotoActivity(HistoryReadActivity.class);
                break;
            case R.id.id_tv_exit:
                // The presenter logout runs first, then stored user info is cleared and app user
                // data re-initialised. The post on key 5 then reaches the subscriber from
                // initData, which calls initView and switches to the logged-out layout.
                mPresenter.logout();
                LoginHelper.clearUserInfo(context);
                MyApp.getInstance().initUserData();
                RxBus.$().post(5, true);
                break;
            case R.id.id_ll_modify_pwd:
                if (LoginHelper.isLogin(context)) {
                    gotoActivity(ResetActivity.class);
                } else {
                    gotoActivity(AccountActivity.class);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here makes the login layout and cache size reflect changes made in other
        // screens, such as after returning from CacheActivity.
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the book-list request (code 1) that returns result code 9 forwards an event on
        // RxBus key 6 with value 2. Any other result is ignored.
        if (requestCode == 1 && resultCode == 9) {
            RxBus.$().post(6, 2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so they must not be touched after the view is destroyed.
        unbinder.unbind();
    }

}
