/*
 * Hosts the four bottom tabs (shelf, find, book list, mine) as fragments in one container, showing
 * the chosen one and hiding the rest, and routes RxBus events and incoming VIEW links. initData
 * builds the presenter, creates the tabs, checks for an older package that should be uninstalled,
 * subscribes to bus tags 1, 6 and 7, and opens any link in the launch intent. onNewIntent does the
 * same for later links. Back needs two presses within 2000 ms to close every activity. onDestroy
 * unregisters the bus tags and calls finishService on the app's activity manager.
 */
package com.jallevel.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.common.base.MyApp;
import com.jallevel.common.manager.AppVersionManager;
import com.jallevel.module.book.manager.ReadSettingManager;
import com.jallevel.module.book.utils.BrightnessUtils;
import com.jallevel.ui.booklist.BookListFragment;
import com.jallevel.ui.booklist.tab.detail.BookListDetailActivity;
import com.jallevel.ui.find.FindFragment;
import com.jallevel.ui.find.detail.NovelDetailActivity;
import com.jallevel.ui.mine.MineFragment;
import com.jallevel.ui.mine.custom.recommend.RecommendActivity;
import com.jallevel.ui.shelf.ShelfFragment;
import com.jallevel.utils.AppHelper;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.dialog.GeneralDialog;
import com.jallevel.utils.rxbus.RxBus;
import com.jallevel.utils.user.LoginHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * <P>Main入口</p>
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.id_img_shelf)
    ImageView idImgShelf;
    @BindView(R.id.id_ly_shelf)
    LinearLayout idLyShelf;
    @BindView(R.id.id_img_search)
    ImageView idImgSearch;
    @BindView(R.id.id_ly_search)
    LinearLayout idLySearch;
    @BindView(R.id.id_img_booklist)
    ImageView idImgBooklist;
    @BindView(R.id.id_ly_booklist)
    LinearLayout idLyBooklist;
    @BindView(R.id.id_img_mine)
    ImageView idImgMine;
    @BindView(R.id.id_ly_mine)
    LinearLayout idLyMine;

    /**
     * Set in onCreate and used by every setTabSelection call.
     */
    private FragmentManager fm;
    /**
     * Each tab fragment stays null until its tab is first selected; setTabSelection and
     * hideFragment test for null to choose between add and show or hide, so a created fragment is
     * kept rather than rebuilt.
     */
    private FindFragment findFragment;
    private BookListFragment bookListFragment;
    private ShelfFragment shelfFragment;
    private MineFragment mineFragment;

    private MainPresenter mPresenter;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        context = this;
        fm = getSupportFragmentManager();
    }

    @Override
    public void initData() {
        // initLoad uses this presenter to sync reading records and upload crash data.
        mPresenter = new MainPresenter();
        // Tab 1, the find tab, is the one shown at start. The shelf is created first (then hidden),
        // so its bus subscribers (login sync 12, login prompt 5) are there from the start.
        setTabSelection(0);
        setTabSelection(1);
        uninstallAPP();
        // Each tag 1 event calls setHomeMode; observeOn puts the call on the main thread, as a UI
        // change needs.
        RxBus.$().register(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean flag) throws Exception {
                setHomeMode();
            }
        });
        // Lets other screens switch tabs by index, e.g. posting 3 selects the mine tab; an index
        // outside 0 to 3 hides every fragment and turns every icon off.
        RxBus.$().register(6).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer index) throws Exception {
                setTabSelection(index);
            }
        });
        // Tag 7 carries a novel name, shown in a toast saying its caching is complete.
        RxBus.$().register(7).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String novelName) throws Exception {
                KyToastUtils.show("《" + novelName + "》缓存完成");
            }
        });
        // Runs after the tabs exist, so the detail screen opens on top of the main screen.
        openLink(getIntent());
    }

    // singleTask: a link to the running screen arrives here
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see this link rather than the
        // launch intent.
        setIntent(intent);
        openLink(intent);
    }

    /**
     * Only VIEW intents with data are handled: the query "type" picks the screen and "id" is
     * passed along, e.g. ?type=book&id=42 opens NovelDetailActivity with bookId "42"; any other or
     * missing type does nothing.
     */
    private void openLink(Intent intent) {
        String action = intent.getAction();
        if ("android.intent.action.VIEW".equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String type = uri.getQueryParameter("type");
                String id = uri.getQueryParameter("id");
                Bundle bundle = new Bundle();
                if ("booklist".equals(type)) {
                    bundle.putString("booklist_id", id);
                    gotoActivity(BookListDetailActivity.class, bundle);
                } else if ("book".equals(type)) {
                    bundle.putString("bookId", id);
                    gotoActivity(NovelDetailActivity.class, bundle);
                }
            }
        }
    }

    @Override
    public void initView() {
        AppVersionManager.checkAppVersion(this);
    }

    @Override
    public void initLoad() {
        // Sync, crash upload and the recommend screen happen only when isDailyRecommend allows it;
        // the recommend screen also needs saved custom data or a logged-in user.
        if (AppHelper.isDailyRecommend(context)) {
            mPresenter.syncReadingRecords();
            mPresenter.uploadCrash();
            if (!KyValidator.isEmpty(AppHelper.getCustomData(context)) || LoginHelper.isLogin(context)) {
                gotoActivity(RecommendActivity.class);
            }
        }
    }

    @OnClick({R.id.id_ly_shelf, R.id.id_ly_search, R.id.id_ly_mine, R.id.id_ly_booklist})
    public void onViewClicked(View view) {
        // Maps each bottom-bar layout to its tab index: 0 shelf, 1 search (find), 2 book list, 3
        // mine.
        switch (view.getId()) {
            case R.id.id_ly_shelf:
                setTabSelection(0);
                break;
            case R.id.id_ly_search:
                setTabSelection(1);
                break;
            case R.id.id_ly_booklist:
                setTabSelection(2);
                break;
            case R.id.id_ly_mine:
                setTabSelection(3);
                break;
            default:
                break;
        }
    }

    /**
     * 显示选中下标选中的Fragment
     *
     * @param index 下标
     */
    private void setTabSelection(int index) {
        resetBtn(index);
        FragmentTransaction transaction = fm.beginTransaction();
        // Every existing fragment is hidden first, so the chosen tab is the only one left visible
        // after commit.
        hideFragment(transaction);
        switch (index) {
            case 0:
                if (shelfFragment == null) {
                    shelfFragment = new ShelfFragment();
                    // On first selection the fragment is added to the content container; a newly
                    // added fragment is visible, and hideFragment skipped it because the field was
                    // still null.
                    transaction.add(R.id.id_ly_content, shelfFragment);
                } else {
                    transaction.show(shelfFragment);
                }
                break;
            case 1:
                if (findFragment == null) {
                    findFragment = new FindFragment();
                    transaction.add(R.id.id_ly_content, findFragment);
                } else {
                    transaction.show(findFragment);
                }
                break;
            case 2:
                if (bookListFragment == null) {
                    bookListFragment = new BookListFragment();
                    transaction.add(R.id.id_ly_content, bookListFragment);
                } else {
                    transaction.show(bookListFragment);
                }
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.id_ly_content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        // commit schedules the transaction rather than running it at once, so the two calls in
        // initData are queued and applied in order.
        transaction.commit();
    }

    /**
     * 重置Button的颜色和图片
     *
     * @param index 下标
     */
    private void resetBtn(int index) {
        // All four icons are set to off, then only the selected one is switched on; an index
        // outside 0 to 3 leaves them all off.
        idImgShelf.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nav_shelf_off));
        idImgSearch.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nav_search_off));
        idImgBooklist.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nav_booklist_off));
        idImgMine.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nav_main_off));
        switch (index) {
            case 0:
                idImgShelf.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nav_shelf_on));
                break;
            case 1:
                idImgSearch.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nav_search_on));
                break;
            case 2:
                idImgBooklist.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nav_booklist_on));
                break;
            case 3:
                idImgMine.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nav_mine_on));
                break;
        }
    }

    /**
     * 隐藏所有Fragment
     *
     * @param transaction 事务
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (shelfFragment != null) {
            transaction.hide(shelfFragment);
        }
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
        if (bookListFragment != null) {
            transaction.hide(bookListFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with mExitTime 0, a press at 10000 shows the toast and stores 10000; a
            // second press at 11500 is within 2000 ms and closes every activity, while one at
            // 12500 would show the toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                KyToastUtils.show("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                MyApp.getInstance().getActivityManager().finishAllActivity();
            }
            // Returning true consumes the back key, so the default handling never finishes the
            // screen on a single press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private GeneralDialog unistallDialog;

    /**
     * 卸载旧版本
     */
    private void uninstallAPP() {
        // The dialog object is reused across checks; its one button dismisses it and opens the
        // system uninstall screen for the old package, and outside touches do not cancel it.
        if (isAppExist("com.az.kyks")) {
            if (unistallDialog == null) {
                unistallDialog = new GeneralDialog();
            }
            unistallDialog.showVersionDialogOneButton(this, "检测到存在该应用的旧版本，双版本同时存在将导致出现严重BUG。",
                    "卸载", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unistallDialog.dismiss();
                            Uri packageURI = Uri.fromParts("package", "com.az.kyks", null);
                            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                            // Request code 2 is matched in onActivityResult, which re-runs this
                            // check, so the dialog comes back if the package is still installed.
                            startActivityForResult(uninstallIntent, 2);
                        }
                    });
            unistallDialog.setOutsideCancle(false);
            unistallDialog.setKeyCancle();
        } else {
            // Once the package is gone, a dialog still open from an earlier check is closed.
            if (unistallDialog != null) {
                unistallDialog.dismiss();
            }
        }
    }

    /**
     * 判断应用是否安装
     *
     * @param packagename 包名
     * @return 是否安装
     */
    private boolean isAppExist(String packagename) {
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, which
            // becomes false; the flag also matches packages removed with their data kept.
            getPackageManager().getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to UMShareAPI so its share and login callbacks receive it,
        // whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (unistallDialog != null) {
                unistallDialog.dismiss();
            }
            uninstallAPP();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.$().unregister(1);
        // the subscriptions of this screen, of its tab fragments and of the shelf's selection popups end with it
        for (int tag : new int[]{2, 3, 5, 6, 7, 8, 9, 10, 11, 12}) {
            RxBus.$().unregister(tag);
        }
        // Runs after the bus tags are dropped, as the last step of teardown.
        MyApp.getInstance().getActivityManager().finishService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen returns, the current system brightness is stored as the brightness
        // outside the reader.
        ReadSettingManager.getInstance().setOutBrightness(BrightnessUtils.getScreenBrightnessAsSystem(this));
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
