/*
 * Runs the reading screen for one book. It picks the shelved record from the collection table, or
 * falls back to BookUtils.getBook(). It builds a BookReadPresenter and takes the PageLoader from
 * the PageView. Chapter loading goes through the presenter, which reports back via bookChapters,
 * finishChapters, errorChapters, startCache, addNovel and finishActivity, and those callbacks open
 * or refresh the loader. The init methods depend on each other: initData sets mCollBook, initView
 * needs it to create mPageLoader and the dialogs, and initListener and initLoad need those. Shared
 * flags such as isCollected, isVoiceStart and second link the menus, the voice countdown and what
 * onPause saves.
 */
package com.jallevel.module.book.ui.read;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.module.book.db.entity.BookChapterBean;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.BookChapterHelper;
import com.jallevel.module.book.db.helper.CacheBookHelper;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.module.book.db.helper.HistoryBookHelper;
import com.jallevel.module.book.manager.ReadSettingManager;
import com.jallevel.module.book.service.BookDownloadService;
import com.jallevel.module.book.ui.directory.ReadDirectoryActivity;
import com.jallevel.module.book.ui.read.dialog.setting.ReadSettingDialog;
import com.jallevel.module.book.ui.read.dialog.voice.VoiceDialog;
import com.jallevel.module.book.ui.read.mask.MaskActivity;
import com.jallevel.module.book.ui.read.res.BookResourceActivity;
import com.jallevel.module.book.utils.BookUtils;
import com.jallevel.module.book.utils.BrightnessUtils;
import com.jallevel.module.book.utils.ChapterUtils;
import com.jallevel.module.book.widget.page.PageLoader;
import com.jallevel.module.book.widget.page.PageView;
import com.jallevel.module.book.widget.page.TxtChapter;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.LogUtil;
import com.jallevel.utils.NotchScreenUtil;
import com.jallevel.utils.ScreenUtils;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.dialog.TipDialog;
import com.jallevel.utils.rxbus.RxBus;
import com.jallevel.utils.user.LoginHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Des: 阅读界面
 */

public class BookReadActivity extends BaseActivity implements BookReadView{
    
    /**
     * Used as the log tag and as the fragment tag of the add-to-shelf TipDialog.
     */
    private static final String TAG = "BookReadActivity";
    
    /**
     * Request code for the source-change screen; onActivityResult uses it to pick the branch that
     * reloads or re-points the book.
     */
    private static final int REQUEST_CODE_RES = 1;
    
    /**
     * Request code for the directory screen, whose result carries the chapter to jump to.
     */
    private static final int REQUEST_CODE_DIR = 2;
    
    /**
     * These views are injected by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.id_abl_top_menu)
    AppBarLayout idAblTopMenu;
    @BindView(R.id.id_ll_feedback)
    LinearLayout idLlFeedBack;
    @BindView(R.id.id_tv_cache_info)
    TextView idTvCacheInfo;
    @BindView(R.id.id_img_change_res)
    ImageView idImgChangeRes;
    @BindView(R.id.id_img_refresh)
    ImageView idImgRefresh;
    @BindView(R.id.id_img_cache)
    ImageView idImgCache;
    @BindView(R.id.id_img_more)
    ImageView idImgMore;
    @BindView(R.id.id_ll_bottom_menu)
    LinearLayout idLlBottomMenu;
    @BindView(R.id.id_tv_page_tip)
    TextView idTvPageTip;
    @BindView(R.id.id_pv_read_page)
    PageView idPvReadPage;
    @BindView(R.id.id_img_night_mode)
    ImageView idImgNightMode;
    
    /**
     * Created in initData with the siteId and id of the chosen book; fetches chapters and content
     * and calls back through BookReadView.
     */
    private BookReadPresenter mPresenter;
    private ReadSettingManager mSettingManager;
    private ReadSettingDialog mSettingDialog;
    private VoiceDialog mVoiceDialog;
    /**
     * Taken from the PageView in initView; every page turn, chapter jump, voice action and
     * night-mode change goes through it.
     */
    private PageLoader mPageLoader;
    /**
     * The four menu animations stay null until the first toggleMenu call, when initMenuAnim loads
     * them.
     */
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;
    /**
     * Acquired in onResume and released in onPause, so the reference-counted lock stays balanced
     * across resumes.
     */
    private PowerManager.WakeLock mWakeLock;
    
    /**
     * Replaced in onActivityResult when a collected book changes source, so the loader and
     * presenter are handed the new instance there.
     */
    private CollBookBean mCollBook;
    private String mBookId;

    /**
     * Decides whether chapter loads go to the cache table, whether onPause saves a reading record,
     * and what the cache button does.
     */
    private boolean isCollected = false; //当前小说是否收藏
    private boolean isChapterError = false;  // 是否加载章节错误
    private boolean isNightMode = false; // 是否开启夜间模式
    private boolean isFullScreen = false; // 是否开启全屏模式
    /**
     * Set in onCreate and cleared in onDestroy only when it still points at this activity, so an
     * older instance being destroyed does not wipe a newer one.
     */
    public static BookReadActivity instance;
    public boolean isNotchScreen; // 是否为刘海屏
    /**
     * Falls back to a fixed 86 when the cutout height reads as 0, so a detected notch never has a
     * zero height.
     */
    public int notchHeight; // 刘海高度
    /**
     * Stays -1 until the brightness observer first fires and reads the system value on the 0 to
     * 255 scale.
     */
    public int curSysBrightness = -1;
    /**
     * cid and position both default to 0 when the intent lacks them, and every openBook call
     * passes them.
     */
    private int cid;  // 跳转到章节的ID
    private int position;  // 跳转到的页码
    /**
     * Holds the loader's table of contents. onCategoryFinish clears it and refills it, and the
     * directory result uses it to map a cid and page to a chapter position.
     */
    ArrayList<TxtChapter> txtChapters = new ArrayList<>();
    private Intent service;
    /**
     * Set only once the download service binds in startCache; null before that.
     */
    private BookDownloadService.IDownloadManager mCacheService;
    private ServiceConnection mServiceConnection;
    /**
     * While true, tapping the center shows the voice dialog instead of the menus.
     */
    public boolean isVoiceStart = false;// 阅读中语音音是否开启
    /**
     * Seconds left on the voice sleep timer; timeRunnable counts it down once per second.
     */
    private int second;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_read);
        ButterKnife.bind(this);
        context = this;
        instance = this;
        // Notch screens leave the status bar alone, and showSystemBar/hideSystemBar then toggle
        // the loader's own read menu instead of the system bars.
        if(NotchScreenUtil.hasNotchScreen(this)){
            notchHeight = NotchScreenUtil.obtainCutoutHeight(this);
            if(notchHeight == 0){
                notchHeight = 86;
            }
            isNotchScreen = true;
        }else{
            isNotchScreen = false;
            notchHeight = 0;
            StatusBarUtils.transparencyBar(this);
        }
    }

    /**
     * Loads the book and settings, registers the battery/time receiver and the brightness
     * observer, and creates the wake lock. Needs the views bound in onCreate.
     */
    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void initData() {
        mSettingManager = ReadSettingManager.getInstance();

        String bookId = getIntent().getStringExtra("bookId");
        //查询是否收藏
        CollBookBean collBook = CollBookHelper.getsInstance().findBookById(bookId);
        // No collection record means the book was not shelved, so the record comes from
        // BookUtils.getBook() and isCollected stays false.
        if(collBook == null){
            //将当前Chapter传递进去
            isCollected = false;
            mCollBook = BookUtils.getBook();
        }else {
            isCollected = true;
            mCollBook = collBook;
        }
        // mCollBook must be non-null here, because its siteId and id are read right away.
        mPresenter = new BookReadPresenter(this,context, getSupportFragmentManager(),mCollBook.getSiteId(), mCollBook.get_id());
        cid = getIntent().getIntExtra("cid",0);
        position = getIntent().getIntExtra("position", 0);
        // 夜间模式按钮的状态
        isNightMode = mSettingManager.isNightMode();
        isFullScreen = mSettingManager.isFullScreen();
        isVoiceStart = false;

        // Posting defers hiding the bars until the queued UI work has run and the view is
        // attached.
        idPvReadPage.post(new Runnable() {
            @Override
            public void run() {
                hideSystemBar();
            }
        });
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // Unregistered in onDestroy. ACTION_BATTERY_CHANGED is sticky, so registration delivers
        // the current level at once and the battery shows without waiting for a change.
        registerReceiver(mReceiver, intentFilter);
        // 设置当前Activity的Brightness
        getContentResolver()
                .registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true,
                        mBrightObserver);
        // The reading setting wins over the system: auto mode follows the system, otherwise the
        // saved reading brightness is applied to this window.
        if (ReadSettingManager
                .getInstance().isBrightnessAuto()) {
            BrightnessUtils.setScreenBrightnessAuto(this);
        } else {
            BrightnessUtils.setBrightness(this,
                    ReadSettingManager
                            .getInstance().getBrightness());
        }
        // 初始化屏幕常亮类
        mWakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");
        //是否第一次阅读，是否需要显示蒙层
        if(LoginHelper.getReadMask(context)){
            // MaskActivity opens on top of the reader when LoginHelper says the first-read overlay
            // is due.
            gotoActivity(MaskActivity.class);
        }
    }

    @Override
    public void initView() {
        // 获取页面加载器
        mPageLoader = idPvReadPage.getPageLoader(mCollBook.isLocal());
        // Caches the book id for the database query in initLoad.
        mBookId = mCollBook.get_id();
        // 顶部菜单为状态栏留出空间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Padding the top bar by the status-bar height keeps its icons below the status bar
            // once that bar is shown over the page.
            idAblTopMenu.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }
        // Both dialogs must exist before initListener attaches their listeners and before
        // hideReadMenu checks isShowing.
        mSettingDialog = new ReadSettingDialog(this, mPageLoader);
        mVoiceDialog = new VoiceDialog(this);
        // 初始化夜间模式按钮的状态
        toggleNightMode();
    }

    @Override
    public void initListener() {
        //屏幕监听（单击、滑动等事件），对界面的操作
        idPvReadPage.setTouchListener(new PageView.TouchListener() {
            // A tap in the page center toggles the menus, or shows the voice dialog while voice
            // reading is on.
            @Override
            public void center() {
                toggleMenu(true);
            }

            // hideReadMenu returns true when the touch closed a menu or dialog, so this reports
            // false then and true when nothing was open.
            @Override
            public boolean onTouch() {
                return !hideReadMenu();
            }

            @Override
            public void cancel() {

            }
            // Page turns in both directions are allowed unconditionally.
            @Override
            public boolean nextPage() {
                return true;
            }
            @Override
            public boolean prePage() {
                return true;
            }
        });
        //页面加载监听，对界面数据的加载及操作
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {

            }

            // Runs each time the loader needs chapters. It asks the presenter for their content,
            // stores the book in the cache table for shelved books, and marks the current
            // chapter's stored record as read.
            @Override
            public void onLoadChapter(List<TxtChapter> chapters, int pos) {
                // 加载章节
                mPresenter.loadContent(chapters);
                if (isCollected) {
                    CacheBookHelper.getsInstance().saveBook(mCollBook);
                }
                if (mPageLoader.getPageStatus() != PageLoader.STATUS_LOADING) {
                    mPageLoader.getPageStatus();
                }
                // The lookup returns null when the chapter was never stored, as for an unshelved
                // online book, and then nothing is marked or refreshed.
                BookChapterBean chapter = BookChapterHelper.getsInstance()
                        .findBookChapterByIndex(mCollBook.get_id(), mPageLoader.getCurrentChapterId());
                if(chapter != null){
                    chapter.setIsReaded(true);
                    BookChapterHelper.getsInstance().saveBookChapter(chapter);
                    mPageLoader.refreshChapterList(mCollBook);
                }
                //隐藏提示
                idTvPageTip.setVisibility(View.GONE);
            }
            @Override
            public void onPageChange(int pos) {

            }
            // Clearing first means the list is replaced, not appended, each time the contents are
            // rebuilt.
            @Override
            public void onCategoryFinish(List<TxtChapter> chapters) {
                txtChapters.clear();
                txtChapters.addAll(chapters);
            }

            @Override
            public void onPageCountChange(int count) {

            }
        });
        //夜间模式监听
        mSettingDialog.setOnThemeListener(new ReadSettingDialog.OnThemeListener() {
            // Acts only while night mode is on: it switches to day mode the same way the night
            // button does and posts false on RxBus. In day mode it does nothing.
            @Override
            public void setTheme() {
                if (ReadSettingManager.getInstance().isNightMode()){
                    isNightMode = false;
                    mPageLoader.setNightMode(false);
                    toggleNightMode();
                    RxBus.$().post(Integer.valueOf(1), Boolean.valueOf(false));
                }
            }
        });
        //语音模式监听
        mVoiceDialog.setVoidListener(new VoiceDialog.VoidListener() {
            @Override
            public void setVoiceResume() {
                mPageLoader.voiceResume();
            }
            @Override
            public void setVoicePause() {
                mPageLoader.voicePause();
            }

            // Stopping clears the flag first, so the next center tap opens the menus again, and
            // closeThread drops any pending countdown tick.
            @Override
            public void setVoiceStop() {
                isVoiceStart = false;
                mPageLoader.voiceStop();
                mVoiceDialog.dismiss();
                closeThread();
            }

            // closeThread cancels a running countdown before a new one starts. A time of 0 cancels
            // without restarting. Example: time 60 gives the first tick after 1 s with second at
            // 59, and voice stops on the 60th tick.
            @Override
            public void setVoiceTime(int time) {
                second = time;
                LogUtil.d(TAG, "setVoiceTime:time="+time);
                closeThread();
                if(time!=0){
                    timeHandler.postDelayed(timeRunnable,1000);
                }
            }

            // Playback is stopped before the speed and voice change; nothing here restarts it.
            @Override
            public void setSpeedAndVoice(String speed, String voice) {
                mPageLoader.voiceStop();
                mPageLoader.setSpeedAndVoiceMode(speed, voice);
            }
        });
    }

    /**
     * Picks one of three loading paths. Local books open at once. Shelved online books try the
     * stored chapter list first. Unshelved books fetch the network list through the presenter,
     * whose result arrives in bookChapters.
     */
    @Override
    public void initLoad() {
        // Local books are opened with cid and position directly. The four toolbar icons are only
        // dimmed to 0.3 alpha; their click handlers check isLocal themselves.
        if (mCollBook.isLocal()) {//本地书籍加载列表
            mPageLoader.openBook(mCollBook, cid, position);
            //不显示下载功能
            idImgCache.setAlpha((float) 0.3);
            idImgChangeRes.setAlpha((float) 0.3);
            idImgRefresh.setAlpha((float) 0.3);
            idImgMore.setAlpha((float) 0.3);
        } else {
            //判断是否已收藏
            if (isCollected) {
                //查询数据库中是否有目录
                addDisposadle(BookChapterHelper.getsInstance().findBookChaptersInRx(mBookId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<BookChapterBean>>() {
                            // The query runs on the io scheduler and this consumer runs on the
                            // main thread, so the loader is touched on the UI thread.
                            @Override
                            public void accept(List<BookChapterBean> bookChapters) throws Exception {
                                if (bookChapters != null && bookChapters.size() > 0) {
                                    mCollBook.setBookChapters(bookChapters);
                                    mPageLoader.openBook(mCollBook, cid, position);
                                    //判断是否加载网络目录
                                    if (mCollBook.isUpdate()) {
                                        // The book is already open from the stored list; this
                                        // fetch only brings new chapters, which bookChapters swaps
                                        // in when isUpdate and isCollected hold.
                                        mPresenter.loadChapters();
                                    }
                                } else {
                                    // An empty stored list sets isChapterError, so bookChapters
                                    // takes the branch that saves the fetched list, siteId and
                                    // count before opening.
                                    isChapterError = true;
                                    mPresenter.loadChapters();
                                }
                            }
                        }));
            } else { //没有收藏，加载网络目录
                // Unshelved online books have no stored chapters, so the list always comes from
                // the network here.
                mPresenter.loadChapters();
            }
        }
    }
    //收起阅读界面进度条
    private boolean hideReadMenu() {
        // The system bars are hidden on every call. The checks then close only the first open item
        // among top menu, settings dialog and voice dialog, and report whether one was closed.
        hideSystemBar();
        if (idAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        } else if(mVoiceDialog.isShowing()){
            mVoiceDialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * On notch screens the loader's read menu is shown instead of the status bar. The navigation
     * bar is shown only in full-screen mode.
     */
    private void showSystemBar() {
        //显示
        if(isNotchScreen){
            mPageLoader.showReadMenu(true);
        }else{
            StatusBarUtils.showUnStableStatusBar(this);
            if (isFullScreen) {
                StatusBarUtils.showUnStableNavBar(this);
            }
        }
    }

    /**
     * Mirrors showSystemBar: the notch path hides the loader's read menu, and the navigation bar
     * is hidden only in full-screen mode.
     */
    private void hideSystemBar() {
        if(isNotchScreen){
            mPageLoader.showReadMenu(false);
        }else{
            StatusBarUtils.hideStableStatusBar(this);
            if (isFullScreen) {
                StatusBarUtils.hideStableNavBar(this);
            }
        }
    }

    /**
     * The top menu's visibility decides the direction. Closing starts the out animations before
     * setting GONE. hideStatusBar affects only closing; opening always shows the bars and lets the
     * presenter place its change-source view next to idImgChangeRes.
     */
    private void toggleMenu(boolean hideStatusBar) {
        if(isVoiceStart){
            mVoiceDialog.show();
            return;
        }
        initMenuAnim();

        // The bottom menu and the night button start the same Animation instance, so they slide
        // together.
        if (idAblTopMenu.getVisibility() == View.VISIBLE) {
            // 关闭
            idAblTopMenu.startAnimation(mTopOutAnim);
            idLlBottomMenu.startAnimation(mBottomOutAnim);
            idImgNightMode.startAnimation(mBottomOutAnim);
            idAblTopMenu.setVisibility(View.GONE);
            idLlBottomMenu.setVisibility(View.GONE);
            idImgNightMode.setVisibility(View.GONE);
            idTvPageTip.setVisibility(View.GONE);

            if (hideStatusBar) {
                hideSystemBar();
            }

        } else {
            idAblTopMenu.setVisibility(View.VISIBLE);
            idLlBottomMenu.setVisibility(View.VISIBLE);
            idImgNightMode.setVisibility(View.VISIBLE);

            idAblTopMenu.startAnimation(mTopInAnim);
            idLlBottomMenu.startAnimation(mBottomInAnim);
            idImgNightMode.startAnimation(mBottomInAnim);
            

            // 显示
            showSystemBar();
            mPresenter.showChangeResView(idImgChangeRes);
        }
    }

    /**
     * Only the icon changes: night mode shows the morning icon as the way back, day mode shows the
     * night icon.
     */
    private void toggleNightMode() {
        //设置切换图标
        if (isNightMode) {
            idImgNightMode.setImageResource(R.drawable.icon_read_morning);
        } else {
            idImgNightMode.setImageResource(R.drawable.icon_read_night);
        }
    }

    private void initMenuAnim() {
        // mTopInAnim works as the loaded-once marker, so the four animations are loaded on the
        // first call only.
        if (mTopInAnim != null) return;
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        //退出的速度要快
        mTopOutAnim.setDuration(200);
        // Exits run in 200 ms, shorter than the entry animations loaded from resources.
        mBottomOutAnim.setDuration(200);
    }

    /**
     * One handler for all menu buttons, switched on the view id. Most branches close the menus
     * through toggleMenu(true) before acting.
     */
    @OnClick({R.id.id_img_cache, R.id.id_img_category, R.id.id_img_setting,R.id.id_img_change_res, R.id.id_img_refresh, R.id.id_img_more,R.id.id_img_change_voice,R.id.id_img_night_mode,R.id.id_img_toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //                缓存章节
            case R.id.id_img_cache:
                // Shelved online books get the cache dialog from the current chapter. Unshelved
                // books are offered to the shelf first, and addNovel then opens the dialog.
                // Shelved local books do nothing.
                if(isCollected){
                    //本地书籍不缓存
                    if (!mCollBook.isLocal()) {
                        //如果已经加入收藏
                        mPresenter.showCacheDialog(mPageLoader.getChapterPos(), mCollBook);
                    }
                }else {
                    //否则弹出加入书架提示
                    mPresenter.addNovel(mCollBook);
                }
                break;
            //                目录
            case R.id.id_img_category:
                toggleMenu(true);
                mPageLoader.refreshChapterList(mCollBook);
                //打开目录窗口
                Intent intent = new Intent(context, ReadDirectoryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("pos",mPageLoader.getChapterPos());
                bundle.putBoolean("isLocal",mCollBook.isLocal());
                bundle.putInt("isOver",mCollBook.getIsover());
                bundle.putString("title",mCollBook.getTitle());
                intent.putExtras(bundle);
                // The directory result comes back in onActivityResult under REQUEST_CODE_DIR with
                // cid and position extras.
                startActivityForResult(intent,REQUEST_CODE_DIR);
                break;
                //            字体修改
            case R.id.id_img_setting:
                toggleMenu(true);
                mSettingDialog.show();
                break;
            case R.id.id_img_change_res:
                //本地书籍不切换来源
                if (!mCollBook.isLocal()) {
                    String siteId = mCollBook.getSiteId();
                    // An empty siteId returns early, so the menu is not closed in that case. A
                    // local book skips straight to closing the menu.
                    if(KyValidator.isEmpty(siteId)) return;

                    Intent intentRes = new Intent(context,BookResourceActivity.class);
                    Bundle bun = new Bundle();
                    bun.putBoolean("isCollected",isCollected);
                    intentRes.putExtras(bun);
                    startActivityForResult(intentRes,REQUEST_CODE_RES);
                }
                toggleMenu(true);
                break;
            case R.id.id_img_refresh:
                //刷新页面列表
                if(!mCollBook.isLocal()){
                    // Re-skips to the current chapter position to reload it; the toast is shown
                    // right after the call.
                    mPageLoader.skipToChapter(mPageLoader.getChapterPos());
                    KyToastUtils.show("刷新成功");
                }
                break;
            case R.id.id_img_more:
                //获取更多书籍操作
                if(!mCollBook.isLocal()){
                    mPresenter.showMoreDialog(this, mCollBook);
                }
                break;
            //语音听书
            case R.id.id_img_change_voice:
                //切换翻页模式
                if(ReadSettingManager.getInstance().getPageMode()!=0){
                    // Voice reading switches the loader to page mode 0 and resets the settings
                    // dialog to match.
                    mPageLoader.setPageMode(0);
                    mSettingDialog.resetPageMode();
                }
                toggleMenu(true);
                // Playback starts only when not already running. If voiceStart(0) returns false,
                // the flag stays off and no dialog shows. A running session just shows its dialog
                // again.
                if(!isVoiceStart) {
                    if (mPageLoader.voiceStart(0)) {
                        mVoiceDialog.show();
                        isVoiceStart = true;
                    }
                }else{
                    mVoiceDialog.show();
                }
                break;
            case R.id.id_img_night_mode:
                //修改背景
                if(isNightMode){
                    isNightMode = false;
                }else{
                    isNightMode = true;
                }
                // The loader, the icon and the RxBus event all get the same new value, so they
                // stay in step.
                mPageLoader.setNightMode(isNightMode);

                toggleNightMode();
                RxBus.$().post(Integer.valueOf(1), Boolean.valueOf(isNightMode));
                break;
            case R.id.id_img_toolbar_back:
                // The record is read fresh from the database because the shelf state can change
                // while reading. A record that exists but is not on the shelf still triggers the
                // prompt.
                CollBookBean collBook = CollBookHelper.getsInstance().findBookById(mCollBook.get_id());
                //如果已经加入收藏
                if(collBook != null && collBook.getIsShelf()){
                    finishThis();
                }else{
                    //否则弹出加入书架的提示
                    finishRead();
                }
                break;
        }

    }
    /**
     * Returns the live list, not a copy, so callers see later refills from onCategoryFinish.
     */
    public ArrayList<TxtChapter> getLocalTxtChapters(){
        return txtChapters;
    }

    public CollBookBean getmCollBook() {
        return mCollBook;
    }

    /**
     * Presenter callback with a fetched chapter list. An empty or null list shows an error toast
     * and closes the screen. Otherwise it opens the book or, for a shelved book with updates,
     * swaps the loader's list and rewrites the stored chapters.
     */
    @Override
    public void bookChapters(List<BookChapterBean> list) {
        if(list != null && list.size()>0) {
            mCollBook.setBookChapters(list);
            // Error case after an empty stored list: siteId is taken from the first chapter's
            // link, and the book is saved asynchronously before opening.
            if (isChapterError) {
                mCollBook.setSiteId(list.get(0).getLink());
                mCollBook.setBookChapters(list);
                mCollBook.setChaptersCount(list.size());
                CollBookHelper.getsInstance().saveBookWithAsync(mCollBook);
                mPageLoader.openBook(mCollBook, cid, position);
            }else{
                //如果有更新
                if(mCollBook.isUpdate() && isCollected){
                    // The book is already open from initLoad, so only the list is replaced. The
                    // old rows are removed before the async save writes the new ones.
                    mPageLoader.setChapterList(list);
                    //删除原先目录和内容
                    BookChapterHelper.getsInstance().removeBookChapters(mCollBook.get_id());
                    //更新目录
                    BookChapterHelper.getsInstance().saveBookChaptersWithAsync(list);
                }else{
                    mPageLoader.openBook(mCollBook, cid, position);
                }
            }
        }else{//书籍错误

            // Reached on a null or empty list.
            KyToastUtils.show("书籍错误");
            finishThis();
        }
    }

    /**
     * Lets the presenter ask which chapter the loader is on.
     */
    @Override
    public String getCurrentChapterId() {
        return mPageLoader.getCurrentChapterId();
    }

    @Override
    public void finishChapters() {
        // The chapter is opened only while the loader is still loading. It is posted so it runs
        // after the current UI pass.
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            //开始按照上一次的记录进行阅读
            idPvReadPage.post(new Runnable() {
                @Override
                public void run() {
                    mPageLoader.openChapter();
                }
            });
        }
        // The chapter list is refreshed in every case, even when no chapter was waiting to open.
        mPageLoader.refreshChapterList(mCollBook);
    }

    /**
     * Ignored unless the loader is still loading, so a page already shown is not replaced by the
     * error state.
     */
    @Override
    public void errorChapters() {
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            mPageLoader.chapterError();
        }
    }

    /**
     * Binds the download service and shows its progress in idTvCacheInfo. The connection object is
     * built once and reused; BIND_AUTO_CREATE starts the service when it is not running.
     */
    @Override
    public void startCache(String total) {
        // Reusing one connection lets onDestroy unbind it with a single call.
        if(mServiceConnection == null) {
            mServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    mCacheService = (BookDownloadService.IDownloadManager) service;
                    mCacheService.setOnDownloadListener(new BookDownloadService.OnDownloadListener() {
                        @Override
                        public void onDownloadChange(String bookName, int currentPos, int status, String doneCount, int total) {
                            // A finished task hides the progress line. Any other status shows it
                            // with the book name and the progress.
                            if(status == BookDownloadService.STATUS_FINISH){
                                idTvCacheInfo.setVisibility(View.GONE);
                            }else{
                                idTvCacheInfo.setVisibility(View.VISIBLE);
                            }
                            // The text is rebuilt on every change, finished ones included, though
                            // the view is hidden for those. Example: bookName X, doneCount "3",
                            // total 10 fills the cache tip string after 《X》.
                            String info = "《"+bookName+"》"+getString(R.string.book_cache_tip, doneCount, String.valueOf(total));
                            idTvCacheInfo.setText(info);
                        }
                        @Override
                        public void onDownloadResponse(int readPos, int status){

                        }
                    });
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };
        }
        // Binding happens on every call; unbinding happens only once, in onDestroy.
        service = new Intent(BookReadActivity.this, BookDownloadService.class);
        bindService(service, mServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Presenter callback after the book joins the shelf. Setting isCollected makes onPause save
     * the reading record, and the cache dialog then opens for the current chapter.
     */
    @Override
    public void addNovel() {
        isCollected = true;
        mPresenter.showCacheDialog(mPageLoader.getChapterPos(),mCollBook);
    }

    /**
     * Both buttons close the screen; only OK adds the book through the presenter first.
     */
    private void finishRead() {
        TipDialog tipDialog = TipDialog.newInstance("是否加入书架？","取消","确定");
        tipDialog.setOnCancelAndOkBtnClickListener(new TipDialog.OnCancelAndOkBtnClickListener() {
            @Override
            public void onCancelClickListener() {
                finishThis();
            }

            @Override
            public void onOkClickListener() {
                mPresenter.addNovelToFinish(mCollBook);
                finishThis();
            }
        });
        tipDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Lets the presenter close the screen.
     */
    @Override
    public void finishActivity() {
        finishThis();
    }

    /**
     * 接收电池信息和时间更新的广播
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Battery and minute-tick broadcasts are forwarded to the loader so the page footer can
        // redraw.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // The raw "level" extra is passed on, defaulting to 0, and is not scaled by the
                // "scale" extra.
                int level = intent.getIntExtra("level", 0);
                mPageLoader.updateBattery(level);
            }
            // 监听分钟的变化
            else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                mPageLoader.updateTime();
            }
        }
    };
    /**
     * 屏幕（即当前Activity）的Brightness 监听器
     */
    private ContentObserver mBrightObserver = new ContentObserver(new Handler()) {
        // The Handler is created with the activity, so change notifications arrive on the main
        // thread.
        @Override
        public void onChange(boolean selfChange) {
            // Recorded on every change, even when the system is in auto mode and nothing else
            // happens.
            curSysBrightness = BrightnessUtils.getScreenBrightnessInt255();
            // 如果是自动模式的话，就不需要调整屏幕亮度了
            if (BrightnessUtils.isAutoBrightness(BookReadActivity.this)) {
                return;
            }
            // Only when the reading setting is auto does the window follow the new system value; a
            // manual reading brightness is kept.
            if (ReadSettingManager.getInstance().isBrightnessAuto()) {
               BrightnessUtils.setBrightness(BookReadActivity.this, curSysBrightness);
            }
        }
    };

    /**
     * Volume keys turn pages only when the setting allows it and the top menu is hidden, returning
     * the loader's result. Otherwise they fall through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 音量键翻页
            case KeyEvent.KEYCODE_VOLUME_UP:
                // The check is repeated for volume down below.
                if (mSettingManager.isVolumeTurnPage() &&
                        idAblTopMenu.getVisibility() != View.VISIBLE) {
                    return mPageLoader.skipToPrePage();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (mSettingManager.isVolumeTurnPage() &&
                        idAblTopMenu.getVisibility() != View.VISIBLE) {
                    return mPageLoader.skipToNextPage();
                }
                break;
        }
        // Back closes layers in order: change-source view, top menu (unless full screen), settings
        // dialog, voice dialog. When nothing is open it leaves, prompting first for unshelved
        // books.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // removeChangeResView returning true means it removed that view, and the back press
            // ends there.
            if(!mPresenter.removeChangeResView()){
                if (idAblTopMenu.getVisibility() == View.VISIBLE) {
                    // In full-screen mode back does nothing while the top menu is visible.
                    if (!ReadSettingManager.getInstance().isFullScreen()) {
                        toggleMenu(true);
                    }
                } else if (mSettingDialog.isShowing()) {
                    mSettingDialog.dismiss();
                } else if(mVoiceDialog.isShowing()){
                    mVoiceDialog.dismiss();
                }else {
                    CollBookBean collBook = CollBookHelper.getsInstance().findBookById(mCollBook.get_id());
                    //如果已经加入收藏
                    if(collBook != null && collBook.getIsShelf()){
                        finishThis();
                    }else{
                        //否则弹出加入书架的提示
                        finishRead();
                    }
                }
            }
            // Back returns false without calling super, so this method never starts the default
            // back handling.
            return  false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both volume key-up events are consumed regardless of the page-turn setting.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 拦截音量键的抬起事件
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Handles results from the source-change and directory screens. Any other result code is
     * ignored apart from the share SDK forwarding.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets every result before the request code is checked.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case REQUEST_CODE_RES:
                    // A shelved book reloads its record with the new source from the database. An
                    // unshelved one only takes the returned siteId and refetches chapters.
                    boolean isCol = data.getBooleanExtra("isCollected",false);
                    if(isCol){
                        // The presenter, the loader and the stored record all get the new
                        // instance, then the current chapter is reopened.
                        mCollBook = CollBookHelper.getsInstance().findBookById(mCollBook.get_id());
                        mPageLoader.refreshBookBean(mCollBook);
                        mPresenter.refreshData(mCollBook.getSiteId());
                        CollBookHelper.getsInstance().saveBookWithAsync(mCollBook);
                        mPageLoader.refreshChapterList(mCollBook);
                        mPageLoader.skipToChapter(mPageLoader.getChapterPos());
                    }else{
                        // The new list arrives later in bookChapters.
                        String siteId = data.getStringExtra("siteId");
                        //设置对应的资源ID
                        mCollBook.setSiteId(siteId);
                        mPresenter.refreshData(siteId);
                        //加载目录
                        mPresenter.loadChapters();
                    }
                    break;
                case REQUEST_CODE_DIR:
                    // Local books use the position extra directly. Online books map the cid and
                    // page through txtChapters with ChapterUtils.getChapterPos2.
                    if(mCollBook.isLocal()){
                        mPageLoader.skipToChapter(data.getIntExtra("position",0));
                    }else{
                        mPageLoader.skipToChapter(ChapterUtils.getChapterPos2(data.getIntExtra("cid",0),data.getIntExtra("position", 0),txtChapters));
                    }
                    break;
            }
        }
    }

    /**
     * Created on the main thread with the activity, so countdown ticks run on the UI thread.
     */
    private Handler timeHandler = new Handler();
    /**
     * Each tick decrements second and reposts itself before checking zero; the removeCallbacks
     * then cancels that repost. Example: second 2 gives 1 on the first tick, then 0 on the second,
     * which stops voice and closes any open menu.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            --second;
            timeHandler.postDelayed(this,1000);
            if(second <= 0){
                mPageLoader.voiceStop();
                isVoiceStart = false;
                timeHandler.removeCallbacks(timeRunnable);
                hideReadMenu();
            }
        }
    };

    /**
     * Drops any pending countdown tick. Called before each new timer, on stop, and in onDestroy.
     */
    public void closeThread(){
        if(timeHandler != null && timeRunnable != null) {
            timeHandler.removeCallbacks(timeRunnable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must pair with the release in onPause; the lock keeps the screen on only while the
        // reader is in front.
        mWakeLock.acquire();
        MobclickAgent.onResume(this);

        if (idPvReadPage != null) {
            idPvReadPage.post(new Runnable() {
                @Override
                public void run() {
                    hideSystemBar();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Non-local books go into reading history, and shelved books also save the reader's
        // position.
        mWakeLock.release();
        MobclickAgent.onPause(this);
        if(!mCollBook.isLocal()){
            HistoryBookHelper.getsInstance().saveBook(mCollBook);
        }
        if(isCollected){
            mPageLoader.saveRecord();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Undoes the registrations made in initData and startCache, then closes the book and the voice
     * engine and stops the countdown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销广播
        unregisterReceiver(mReceiver);
        // 注销亮度监听
        getContentResolver().unregisterContentObserver(mBrightObserver);
        // Non-null means startCache bound at least once; a book that never cached skips the
        // unbind.
        if (mServiceConnection != null) {
            unbindService(mServiceConnection);
        }
        // 关闭书籍
        mPageLoader.closeBook();
        mPageLoader.closeVoice();
        closeThread();
        // Cleared only if no newer reader has replaced this instance.
        if (instance == this) {
            instance = null;
        }
    }
}
