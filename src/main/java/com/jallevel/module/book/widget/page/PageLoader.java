/*
 * Lays out a book chapter's text as pages sized to the view and draws each page onto bitmaps owned
 * by PageView: the background, a header tip, a page counter, the lines of the page and an optional
 * chapter-end ad or resource button. The abstract loadPageList yields a chapter's pages, and
 * paginate turns a chapter's text, read line by line, into such pages. The loader holds the
 * current chapter's page list, a next-chapter list filled by a background preload, and a
 * previous-chapter copy held only weakly, and swaps them as PageView turns across chapter
 * boundaries. openBook picks the chapter before openChapter lays it out, and setDisplaySize must
 * set the visible area before pagination gives sensible pages. Reading aloud speaks the current
 * page paragraph by paragraph; the speech callbacks post to mVoiceHandler, which redraws the
 * highlight when a paragraph starts and turns the page after its last paragraph.
 */
package com.jallevel.module.book.widget.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.Pair;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.hjq.toast.ToastUtils;
import com.jallevel.R;
import com.jallevel.common.base.MyApp;
import com.jallevel.module.book.db.entity.BookChapterBean;
import com.jallevel.module.book.db.entity.BookRecordBean;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.BookRecordHelper;
import com.jallevel.module.book.manager.ReadSettingManager;
import com.jallevel.module.book.ui.read.BookReadActivity;
import com.jallevel.module.book.ui.read.dialog.voice.utils.InitConfig;
import com.jallevel.module.book.ui.read.dialog.voice.utils.MySyntherizer;
import com.jallevel.module.book.ui.read.dialog.voice.utils.NonBlockSyntherizer;
import com.jallevel.module.book.ui.read.dialog.voice.utils.OfflineResource;
import com.jallevel.module.book.utils.ChapterUtils;
import com.jallevel.module.book.utils.IOUtils;
import com.jallevel.module.book.widget.page.body.AdvBody;
import com.jallevel.module.book.widget.page.body.ResourceBody;
import com.jallevel.module.book.widget.page.body.TimeBody;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.ScreenUtils;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.StringUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply chapter loading and the chapter list; this class keeps layout metrics, theme
 * colours, page caches and speech state in shared fields that drawing, turning and pagination all
 * read.
 */
public abstract class PageLoader {

    private static final String TAG = "PageLoader";

    /**
     * Mirrors the stored night-mode setting and decides in setBgColor whether the night colours or
     * a day theme apply.
     */
    private boolean isNightMode;
    private ReadSettingManager mSettingManager;
    /**
     * Last day theme chosen, restored by setBgColor when night mode is switched off.
     */
    private int mBgTheme;
    // 章节列表
    protected List<TxtChapter> mChapters;
    // 书本对象
    protected CollBookBean mCollBook;

    // 书籍绘制对象
    private PageView mPageView;
    // 阅读记录
    private BookRecordBean mBookRecord;
    // 监听器
    protected OnPageChangeListener mPageChangeListener;
    // 绘制提示的画笔
    private Paint mTipPaint;
    // 绘制标题的画笔
    private Paint mTitlePaint;
    // 绘制小说内容的画笔
    private TextPaint mTextPaint;
    // 绘制背景的画笔
    private Paint mBgPaint;
    // 被遮盖的页，或者认为被取消显示的页
    private TxtPage mCancelPage;

    /**
     * Page now on screen. Its pageIndex is the position used for saving records, turning and the
     * page counter, and it stays null until openChapter runs.
     */
    private TxtPage mCurPage;
    // 上一章
    private int mLastChapter = 0;
    // 当前章节的页面列表
    private List<TxtPage> mCurPageList;
    // 下一章的页面列表缓存
    private List<TxtPage> mNextPageList;
    // 默认的显示参数配置
    private static final int DEFAULT_TIP_SIZE = 12;
    /**
     * Extra size in sp added to the body text size to get the title size.
     */
    private static final int EXTRA_TITLE_SIZE = 4;
    // 间距
    static final int MARGIN_WIDTH_DP = 12;
    /**
     * Both margins are converted to pixels once, in initData, and subtracted on both sides when
     * setDisplaySize computes the visible area.
     */
    static final int MARGIN_HEIGHT_DP = 28;
    private int mMarginWidth;
    private int mMarginHeight;

    // 电池电量
    private int mBatteryLevel;
    /**
     * Background bitmap scaled to the full screen for bitmap themes, or null for plain-colour
     * themes; closeBook recycles it.
     */
    private Bitmap mPageBmp;
    /**
     * Background colour used when there is no bitmap, and in scroll mode.
     */
    private int mPageBg;
    // 页面显示的宽高
    private int mDisplayHeight;
    /**
     * Full size of the page bitmap, set by setDisplaySize.
     */
    private int mDisplayWidth;
    // 绘制区域的宽高
    private int mVisibleHeight;
    /**
     * Area lines may occupy: the display size minus the margins on both sides, and, for the
     * height, minus the notch height.
     */
    private int mVisibleWidth;
    // 屏幕的宽高
    private int mScreenWidth;
    private int mScreenHeight;
    // 字体的颜色
    private  int mTextColor ;

    // 字体的大小
    private int mTextSize;
    /**
     * Title size is the text size plus EXTRA_TITLE_SIZE in pixels, recomputed together with it in
     * setTextSize.
     */
    private int mTitleSize;
    // 行间距
    private int mTextInterval;
    // 标题行间距
    private int mTitleInterval;
    // 段落距离(基于行间距的额外距离)
    private int mTextPara;
    /**
     * Extra gap after the title, equal to the title size.
     */
    private int mTitlePara;

    // 将要下一页或者前一页显示的内容
    private Bitmap mNextBitmap;

    // 书籍页面加载器的状态
    protected int mPageStatus = STATUS_LOADING;
    // 加载器的状态
    public static final int STATUS_LOADING = 1;
    /**
     * Only STATUS_FINISH lets drawContent draw the page lines and drawBgAndTips show the page
     * counter; each other status selects a centred tip text instead.
     */
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_LOCAL_ERROR = 3;
    public static final int STATUS_EMPTY = 4;
    public static final int STATUS_PARSE = 5;
    public static final int STATUS_PARSE_ERROR = 6;
    public static final int STATUS_NET_ERROR = 7;

    // 当前章节
    protected int mChapterPos = 0;
    // 翻页模式
    private int mPageMode;

    // 是否打开过书籍
    protected boolean mIsOpened = false;

    /**
     * Handle of the running next-chapter preload, disposed on a chapter jump, before a new preload
     * and in closeBook.
     */
    private Disposable mPreLoadDisp;
    /**
     * Copy of the previous chapter's pages, held only weakly so the garbage collector may drop it;
     * loadPrevChapter reloads the chapter when it is gone.
     */
    private WeakReference<List<TxtPage>> mWeakPrePageList;
    /**
     * Draws the chapter-end ad, answers whether an ad is set, and handles taps on it.
     */
    private AdvBody mAdvBody;
    private ResourceBody resourceBody;
    /**
     * Set from the current chapter in drawBgAndTips and read by drawContent to choose between
     * drawing text (0) and the resource button.
     */
    private int contentIsNull;//0包含内容 1不包含内容
    /**
     * Highlight paints for the paragraph being spoken; they keep a fixed colour and setBgColor
     * does not recolour them.
     */
    private TextPaint mTextVoicePaint;
    private TextPaint mTitleVoicePaint;

    /**
     * Set only around the automatic page turn in mVoiceHandler, so that turnToNextPage lets that
     * turn through while speech is on.
     */
    private boolean isVoiceTurnNextPage = false;
    /**
     * Index into mCurPage.contentLines of the paragraph being spoken. drawContent uses it to pick
     * the highlighted line span, and setSpeedAndVoiceMode restarts speech from it.
     */
    private int voiceIndex = 0;
    /**
     * Synthesis mode passed to the synthesizer's InitConfig.
     */
    protected TtsMode mTtsMode = TtsMode.MIX;

    // 离线资源的音库类型
    protected String mVoiceType = "M";
    /**
     * Stays null until the storage permission is granted and initialTts runs; every voice method
     * returns early while it is null.
     */
    protected MySyntherizer mSynthesizer;

    // 语音合成回调
    SpeechSynthesizerListener mSpeechListener = new SpeechSynthesizerListener() {
        @Override
        public void onSynthesizeStart(String utteranceId) {
        }

        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress) {
        }

        @Override
        public void onSynthesizeFinish(String utteranceId) {
        }

        // Utterance ids are the paragraph indices that voiceStart attached, so parsing one gives
        // the paragraph now heard; message 1 makes the handler redraw the page with the new
        // highlight.
        @Override
        public void onSpeechStart(String utteranceId) {
            // 记录正在朗读的段落并重绘高亮
            voiceIndex = Integer.parseInt(utteranceId);
            Message message = new Message();
            message.what = 1;
            mVoiceHandler.sendMessage(message);
        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {
        }

        // Passes the finished paragraph's index to the handler, which decides whether the page is
        // done.
        @Override
        public void onSpeechFinish(String utteranceId) {
            Message message = new Message();
            message.what = 0;
            message.obj = Integer.parseInt(utteranceId);
            mVoiceHandler.sendMessage(message);
        }

        // Clears the activity's speech flag so drawing and page turning behave as with speech off,
        // then releases the synthesizer.
        @Override
        public void onError(String utteranceId, SpeechError speechError) {
            BookReadActivity.instance.isVoiceStart = false;
            closeVoice();
        }
    };

    // 0：一段朗读完成  1：刷新当前页
    Handler mVoiceHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that built the loader, so both
        // the redraw and the page turn run there.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A paragraph ends the page when its index is the last content index. With four
                // content lines, utterance "3" triggers the turn; on a page with no content lines,
                // voiceStart posts -1, which equals 0 - 1.
                case 0:
                    // 当前页最后一段读完后自动翻页继续朗读
                    if ((Integer) msg.obj == mCurPage.contentLines.size() - 1) {
                        // The flag is raised before autoNextPage so that turnToNextPage's speech
                        // guard allows this turn. It is lowered only when the turn succeeds, and
                        // voiceStart(0) then reads from the first paragraph of whatever mCurPage
                        // is after the turn.
                        isVoiceTurnNextPage = true;
                        voiceIndex = 0;
                        if (autoNextPage()) {
                            isVoiceTurnNextPage = false;
                            voiceStart(0);
                        }
                    }
                    break;
                case 1:
                    // Redraws the current page so the highlight moves to the paragraph in
                    // voiceIndex.
                    mPageView.drawCurPage();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Order matters: initData sets sizes, colours and the background, initPaint copies those
     * colours into the paints, and initPageView pushes mode and background to the view.
     * BookReadActivity.instance must already be set, because the ad and resource bodies, the
     * status bar code and the permission request all use it.
     */
    public PageLoader(PageView pageView) {
        mPageView = pageView;
        mAdvBody = new AdvBody(BookReadActivity.instance);
        resourceBody = new ResourceBody(BookReadActivity.instance);

        // 初始化数据
        initData();
        // 初始化画笔
        initPaint();
        // 初始化PageView
        initPageView();
        // rxpermission判断Android M动态权限
        RxPermissions rxPermissions = new RxPermissions(BookReadActivity.instance);
        // requestEach emits one result for the permission. Only a grant builds the synthesizer; on
        // denial, speech stays unavailable.
        rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    initialTts(); // 初始化
                }
            }
        });
    }

    /**
     * Reads the stored settings into fields. setBgColor runs here while mIsOpened is false, so it
     * only fills the colour and bitmap fields and pushes nothing to the view.
     */
    private void initData() {
        mSettingManager = ReadSettingManager.getInstance();
        mTextSize = mSettingManager.getTextSize();
        mTitleSize = mTextSize + ScreenUtils.spToPx(EXTRA_TITLE_SIZE);
        mPageMode = mSettingManager.getPageMode();
        isNightMode = mSettingManager.isNightMode();
        mBgTheme = mSettingManager.getReadBgTheme();
        // Screen size must be known before setBgColor, because the theme bitmaps are scaled to it.
        mScreenWidth = ScreenUtils.screentWidth(MyApp.getAppContext());
        mScreenHeight = ScreenUtils.screentHeight(MyApp.getAppContext());
        if (isNightMode) {
            setBgColor(ReadSettingManager.NIGHT_MODE);
        } else {
            setBgColor(mBgTheme);
        }

        mMarginWidth = ScreenUtils.dpToPx(MARGIN_WIDTH_DP);
        mMarginHeight = ScreenUtils.dpToPx(MARGIN_HEIGHT_DP);

        // Line interval is size / stored spacing, as setTextSize computes it, and paragraph gap
        // equals the size. For example, 40 px text with spacing 1.6 gives interval 25 and para 40.
        mTextInterval = (int) (mTextSize / Double.parseDouble(mSettingManager.getInterval()));
        mTitleInterval = (int) (mTitleSize / Double.parseDouble(mSettingManager.getInterval()));
        mTextPara = mTextSize;
        mTitlePara = mTitleSize;
    }

    /**
     * The tip paint draws the header and page counter left-aligned at a fixed sp size, in the
     * theme text colour.
     */
    private void initPaint() {
        mTipPaint = new Paint();
        mTipPaint.setColor(mTextColor);
        mTipPaint.setTextAlign(Paint.Align.LEFT);
        mTipPaint.setTextSize(ScreenUtils.spToPx(DEFAULT_TIP_SIZE));
        mTipPaint.setAntiAlias(true);
        mTipPaint.setSubpixelText(true);

        mTextPaint = new TextPaint();
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);

        // Same size as the body paint, so highlighted lines occupy exactly the space the layout
        // measured.
        mTextVoicePaint = new TextPaint();
        mTextVoicePaint.setColor(ContextCompat.getColor(MyApp.getAppContext(),R.color.color_ec4a48));
        mTextVoicePaint.setTextSize(mTextSize);
        mTextVoicePaint.setAntiAlias(true);

        mTitleVoicePaint = new TextPaint();
        mTitleVoicePaint.setColor(ContextCompat.getColor(MyApp.getAppContext(),R.color.color_ec4a48));
        mTitleVoicePaint.setTextSize(mTitleSize);
        mTitleVoicePaint.setAntiAlias(true);

        // The title paint is bold with fill and stroke, at the title size used by paginate when it
        // breaks title lines.
        mTitlePaint = new TextPaint();
        mTitlePaint.setColor(mTextColor);
        mTitlePaint.setTextSize(mTitleSize);
        mTitlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTitlePaint.setAntiAlias(true);

        mBgPaint = new Paint();
        mBgPaint.setColor(mPageBg);
    }

    /**
     * Hands the page mode, background bitmap and colour to the view before any page is drawn.
     */
    private void initPageView() {
        mPageView.setPageMode(mPageMode);
        mPageView.setBgBitmap(mPageBmp);
        mPageView.setBgColor(mPageBg);
    }

    /**
     * 初始化tts
     */
    public void initialTts() {
        // Turns on the synthesizer library's logging to logcat.
        LoggerProxy.printable(true); // 日志打印在logcat中
        String speed = "5"; // 设置在线合成语速
        String speaker = "0"; // 设置发音人
        // Speed and speaker are the only per-call values; volume, pitch and mix mode are fixed
        // inside getParams.
        Map<String, String> params = getParams(speed, speaker);

        // appId appKey secretKey
        InitConfig initConfig = new InitConfig("YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_SECRET_KEY", mTtsMode, params, mSpeechListener);

        // The synthesizer takes the speech listener through InitConfig, so all of its callbacks
        // reach mSpeechListener.
        mSynthesizer = new NonBlockSyntherizer(BookReadActivity.instance, initConfig, new Handler());
    }

    /**
     * 合成的参数，可以初始化时填写，也可以在合成前设置。
     *
     * @return 合成参数Map
     */
    public Map<String, String> getParams(String mSpeed, String mSpeak) {
        // Builds the parameter map for both initialTts and setSpeedAndVoiceMode; the second
        // argument is stored as the speaker.
        Map<String, String> params = new HashMap<String, String>();
        params.put(SpeechSynthesizer.PARAM_SPEAKER, mSpeak); // 设置在线合成发音人
        params.put(SpeechSynthesizer.PARAM_VOLUME, "5"); // 设置在线合成音量
        params.put(SpeechSynthesizer.PARAM_SPEED, mSpeed); // 设置在线合成语速
        params.put(SpeechSynthesizer.PARAM_PITCH, "5"); // 设置在线合成语调
        // Mixed synthesis chooses between online and offline engines according to this mode
        // constant.
        params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK); // 设置混合合成模式
        // createOfflineResource returns null when its IOException is caught, and then the offline
        // model file paths are simply left out.
        OfflineResource offlineResource = createOfflineResource(mVoiceType);
        // 声学模型文件的路径 (离线引擎使用)
        if (offlineResource != null) {
            params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, offlineResource.getTextFilename());
            params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, offlineResource.getModelFilename());
        }
        return params;
    }

    /**
     * Builds the offline resource for the given voice type, returning null instead of throwing
     * when it cannot be opened.
     */
    public OfflineResource createOfflineResource(String voiceType) {
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(MyApp.getAppContext(), voiceType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return offlineResource;
    }


    /**
     * Jumps to another chapter. Both neighbour caches belong to the old chapter, so they are
     * dropped and any preload is cancelled; the status remains STATUS_LOADING until openChapter or
     * chapterError changes it.
     */
    public void skipToChapter(int chapterPos) {
        mPageStatus = STATUS_LOADING;
        mChapterPos = chapterPos;
        mWeakPrePageList = null;
        if (mPreLoadDisp != null) {
            mPreLoadDisp.dispose();
        }
        mNextPageList = null;
        if (mPageChangeListener != null) {
            mPageChangeListener.onChapterChange(mChapterPos);
        }
        if (mCurPage != null) {
            // Resets the index on the shown page object itself, so the header and counter read
            // page 0 until new pages arrive.
            mCurPage.pageIndex = 0;
        }
        mPageView.refreshPage();
    }

    /**
     * Unlike autoPrevPage, this does not check whether a book is open.
     */
    public boolean skipToPrePage() {
        return mPageView.autoPrevPage();
    }

    public boolean skipToNextPage() {
        return mPageView.autoNextPage();
    }

    /**
     * Lets a turn start only once openChapter has marked the book as open.
     */
    public boolean autoPrevPage() {
        if (!mIsOpened) {
            return false;
        }
        return mPageView.autoPrevPage();
    }

    /**
     * Also used by mVoiceHandler for the automatic turn during speech; returns false before the
     * book is open.
     */
    public boolean autoNextPage() {
        if (!mIsOpened) {
            return false;
        }
        return mPageView.autoNextPage();
    }

    /**
     * Redraws the clock only when the view is ready and no turn animation is running, so a refresh
     * cannot cut into a turn.
     */
    public void updateTime() {
        if (mPageView.isPrepare()) {
            if (!mPageView.isRunning()) {
                mPageView.drawCurPage();
            }
        }
    }

    /**
     * The stored level is drawn by TimeBody in drawBgAndTips on the next redraw.
     */
    public void updateBattery(int level) {
        this.mBatteryLevel = level;
        if (mPageView.isPrepare()) {
            if (!mPageView.isRunning()) {
                mPageView.drawCurPage();
            }
        }
    }

    /**
     * 设置文字的大小
     */
    public void setTextSize(int textSize, double interval) {
        // Ignored until a book is open, because the paints and page list are only in use then.
        if (!mIsOpened) return;
        // 设置文字相关参数
        this.mTextSize = textSize;
        // The line gap is the text size divided by the spacing factor; for 48 px text and 1.5 this
        // gives 32 px, and for 1.0 it gives 48 px.
        if (interval == 1.0) {
            mTextInterval = (int) (mTextSize / interval);
        } else if (interval == 1.5) {
            mTextInterval = (int) (mTextSize / interval);
        } else {
            mTextInterval = (int) (mTextSize / interval);
        }
        // The paragraph gap equals the text size, as in initData.
        mTextPara = mTextSize;
        mTitleSize = mTextSize + ScreenUtils.spToPx(EXTRA_TITLE_SIZE);
        if (interval == 1.0) {
            mTitleInterval = (int) (mTitleSize / interval);
        } else if (interval == 1.5) {
            mTitleInterval = (int) (mTitleSize / interval);
        } else {
            mTitleInterval = (int) (mTitleSize / interval);
        }

        mTitlePara = mTitleSize;

        // All four text paints take the new sizes, so the highlight paints match the layout.
        mTextPaint.setTextSize(mTextSize);
        mTitlePaint.setTextSize(mTitleSize);
        mTextVoicePaint.setTextSize(mTextSize);
        mTitleVoicePaint.setTextSize(mTitleSize);

        // 存储字体大小
        mSettingManager.setInterval(interval == 1.0 ? "1" : String.valueOf(interval));
        // The spacing is stored as "1" for 1.0 and otherwise as its decimal text, which initData
        // reads back with Double.parseDouble.
        mSettingManager.setTextSize(mTextSize);

        // 取消缓存
        mWeakPrePageList = null;
        // Both neighbour caches were laid out with the old metrics, so they are dropped and
        // rebuilt on the next chapter turn.
        mNextPageList = null;

        // 如果当前已经显示数据
        if (mPageStatus == STATUS_FINISH) {
            // 重新计算当前页面
            mCurPageList = loadPageList(mChapterPos);
            // Keeps the reading position inside the new page count: on page index 9 of 10, a
            // relayout into 8 pages moves it to index 7.
            if (mCurPage.pageIndex >= mCurPageList.size()) {
                mCurPage.pageIndex = mCurPageList.size() - 1;
            }
        }
        // getPageAt clamps the index again and tells the listener the page position.
        mCurPage = getPageAt(mCurPage.pageIndex);
        mPageView.refreshPage();
    }

    /**
     * 设置夜间模式
     */
    public void setNightMode(boolean isNightMode) {
        // Stores the flag first, because setBgColor branches on it.
        this.isNightMode = isNightMode;
        if (this.isNightMode) {
            setBgColor(ReadSettingManager.NIGHT_MODE);
        } else {
            setBgColor(mBgTheme);
        }
        mSettingManager.setNightMode(isNightMode);
    }

    /**
     * 设置背景样式
     */
    public void setBgColor(int bgTheme) {
        // The night look applies only when night mode is on and the theme is NIGHT_MODE. Picking
        // another theme in night mode only stores it, and the colours stay dark until day mode.
        if (isNightMode && bgTheme == ReadSettingManager.NIGHT_MODE) {
            // Night mode uses the dark bitmap scaled to the screen and the night text and
            // background colours.
            mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadTextNight);
            Bitmap bmp = ((BitmapDrawable) MyApp.getAppResources().getDrawable(R.drawable.bg_read_mode_black)).getBitmap();
            mPageBmp = Bitmap.createScaledBitmap(bmp, mScreenWidth, mScreenHeight, true);
            mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBgNight);
        } else {
            if (isNightMode) {
                // In night mode the day theme is only remembered and stored, so switching night
                // mode off shows it.
                mBgTheme = bgTheme;
                mSettingManager.setReadBackground(mBgTheme);
            } else {
                mSettingManager.setReadBackground(bgTheme);
                // Set before the switch, so a theme value matched by no case keeps this text
                // colour along with the previous bitmap and background.
                mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.color_2c);
                switch (bgTheme) {
                    case ReadSettingManager.READ_BG_DEFAULT:
                        Bitmap rMode0Bmp = ((BitmapDrawable) MyApp.getAppResources().getDrawable(R.drawable.bg_read_mode_white)).getBitmap();
                        mPageBmp = Bitmap.createScaledBitmap(rMode0Bmp, mScreenWidth, mScreenHeight, true);
                        mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg0);
                        mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText0);
                        break;
                    case ReadSettingManager.READ_BG_1:
                        Bitmap rMode1Bmp = ((BitmapDrawable) MyApp.getAppResources().getDrawable(R.drawable.bg_read_mode_1)).getBitmap();
                        mPageBmp = Bitmap.createScaledBitmap(rMode1Bmp, mScreenWidth, mScreenHeight, true);
                        mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg1);
                        mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText1);
                        break;
                    case ReadSettingManager.READ_BG_2:
                        // Plain-colour themes clear the bitmap, so drawBgAndTips fills with
                        // mPageBg instead.
                        mPageBmp = null;
                        mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg2);
                        mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText2);
                        break;
                    case ReadSettingManager.READ_BG_3:
                        mPageBmp = null;
                        mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg3);
                        mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText3);
                        break;
                    case ReadSettingManager.READ_BG_4:
                        mPageBmp = null;
                        mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg4);
                        mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText4);
                        break;
                    case ReadSettingManager.READ_BG_5:
                        mPageBmp = null;
                        mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg5);
                        mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText5);
                        break;
                    case ReadSettingManager.READ_BG_6:
                        Bitmap rMode6Bmp = ((BitmapDrawable) MyApp.getAppResources().getDrawable(R.drawable.bg_read_mode_6)).getBitmap();
                        mPageBmp = Bitmap.createScaledBitmap(rMode6Bmp, mScreenWidth, mScreenHeight, true);
                        mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg6);
                        mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText6);
                        break;
                }
                // Remembered so that setNightMode(false) can return to this theme.
                mBgTheme = bgTheme;
            }
        }
        // 显示状态栏
        if (BookReadActivity.instance.isNotchScreen) {
            if (isNightMode) {
                StatusBarUtils.statusBarTextColor(BookReadActivity.instance,true);
            } else {
                StatusBarUtils.statusBarTextColor(BookReadActivity.instance,false);
            }
        }
        // Before the book is open, initPaint and initPageView pick up the new fields; afterwards
        // the view and the three theme paints are updated here and the page is redrawn.
        if (mIsOpened) {
            mPageView.setBgBitmap(mPageBmp);
            mPageView.setBgColor(mPageBg);
            mTextPaint.setColor(mTextColor);
            mTitlePaint.setColor(mTextColor);
            mTipPaint.setColor(mTextColor);
            mPageView.refreshPage();
        }
    }

    /**
     * 显示状态栏
     */
    public void showReadMenu(boolean show) {
        // In night mode the status bar text colour is left unchanged whatever the menu state.
        if (isNightMode) {
            return;
        } else {
            if (show) {
                StatusBarUtils.statusBarTextColor(BookReadActivity.instance,true);
            } else {
                StatusBarUtils.statusBarTextColor(BookReadActivity.instance,false);
            }
        }
    }


    /**
     * Applies the mode to the view, stores it and redraws; drawContent also reads mPageMode, for
     * its mode 4 handling.
     */
    public void setPageMode(int pageMode) {
        mPageMode = pageMode;
        mPageView.setPageMode(mPageMode);
        mSettingManager.setPageMode(mPageMode);
        // 重新绘制当前页
        mPageView.drawCurPage();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    ////////////////////////////////////////////////////////////////////////////
    public int getPageStatus() {
        return mPageStatus;
    }

    /**
     * 获取是否是最后一页
     */
    public boolean isLastPage() {
        // Returns false until a page and page list exist, so the ad is never drawn before layout.
        if (mCurPage == null) return false;
        if (mCurPageList == null) return false;
        if (mCurPage.pageIndex == mCurPageList.size() - 1) {
            // 最后一页
            return true;
        } else {
            return false;
        }

    }

    /**
     * 获取当前章节的下标
     */
    public int getChapterPos() {
        return mChapterPos;
    }

    /**
     * 获取当前章节id
     */
    public String getCurrentChapterId() {
        // Returns the index value stored on the chapter, not its position in the list.
        return mChapters.get(mChapterPos).getIndex();
    }

    /**
     * 获取当前的页码
     */
    public int getPagePos() {
        return mCurPage.pageIndex;
    }

    /**
     * Persists the book id, chapter position, page index and the chapter's cid and index. It does
     * nothing before openChapter, because mBookRecord and mCurPage are only set by then.
     */
    public void saveRecord() {
        if (!mIsOpened) {
            return;
        }
        mBookRecord.setBookId(mCollBook.get_id());       //书id
        mBookRecord.setChapter(mChapterPos);         //阅读到的章节
        mBookRecord.setPagePos(mCurPage.pageIndex);     //阅读到的页码
        mBookRecord.setCid(String.valueOf(mChapters.get(mChapterPos).getCid()));
        mBookRecord.setOid(mChapters.get(mChapterPos).getIndex());
        BookRecordHelper.getsInstance().saveRecordBook(mBookRecord);
    }


    public void refreshBookBean(CollBookBean collBook) {
        mCollBook = collBook;
    }

    /**
     * 打开书本
     */
    public void openBook(CollBookBean collBook, int cid, int position) {
        mCollBook = collBook;
        // A book without a stored record starts from a new record.
        mBookRecord = BookRecordHelper.getsInstance().findBookRecordById(mCollBook.get_id());
        if (mBookRecord == null)
            mBookRecord = new BookRecordBean();
        //初始化图书章节
        if (cid != 0) {
            // A non-zero cid picks the chapter through ChapterUtils instead of the reading
            // record.
            mChapterPos = ChapterUtils.getChapterPos(cid, position, mCollBook.getBookChapters());
        } else {
            // 从阅读记录中恢复章节
            int chapter = mBookRecord.getChapter();
            // An online book's stored chapter is clamped to its last chapter: chapter 30 in a
            // 25-chapter list becomes 24. A local book uses the record as it is.
            if (!mCollBook.isLocal()) {
                if (chapter > mCollBook.getBookChapters().size() - 1) {
                    mChapterPos = mCollBook.getBookChapters().size() - 1;
                } else {
                    mChapterPos = chapter;
                }
            } else {
                mChapterPos = chapter;
            }
        }
        // Equal positions tell cancelPageTurn that no chapter boundary has been crossed yet.
        mLastChapter = mChapterPos;
    }


    /**
     * 将章节数据，解析成页面列表
     */
    public void openChapter() {
        // Lays out the chosen chapter, starts the next chapter's preload and only then marks the
        // status finished, so the draw below shows text.
        mCurPageList = loadPageList(mChapterPos);
        preLoadNextChapter();
        mPageStatus = STATUS_FINISH;


        if (!mIsOpened) {
            mIsOpened = true;
            // Only the first open restores the saved page of the saved chapter, clamped to the
            // last page. Another chapter and later opens start at page 0.
            int currentPage = mChapterPos == mBookRecord.getChapter() ? mBookRecord.getPagePos() : 0;
            if (currentPage >= mCurPageList.size()) {
                currentPage = mCurPageList.size() - 1;
            }
            mCurPage = getPageAt(currentPage);
            // Gives cancelPageTurn a page to restore if the very first turn is abandoned.
            mCancelPage = mCurPage;
            if (mPageChangeListener != null) {
                mPageChangeListener.onChapterChange(mChapterPos);
            }
        } else {
            // Later calls show the first page of the chapter.
            mCurPage = getPageAt(0);
        }

        mPageView.drawCurPage();
    }

    /**
     * A network error shows the retry tip; checkStatus turns the next turn attempt into
     * skipToChapter for the same chapter.
     */
    public void chapterError() {
        mPageStatus = STATUS_NET_ERROR;
        mPageView.drawCurPage();
    }

    /**
     * Recycles the background bitmap, marks the book closed, detaches the view and cancels any
     * preload.
     */
    public void closeBook() {
        if (mPageBmp != null) {
            mPageBmp.recycle();
        }
        mIsOpened = false;
        mPageView = null;
        if (mPreLoadDisp != null) {
            mPreLoadDisp.dispose();
        }
    }

    /**
     * 加载章节的页面列表
     */
    @Nullable
    public abstract List<TxtPage> loadPageList(int chapterPos);

    /**
     * 刷新章节列表
     */
    public abstract void refreshChapterList(CollBookBean collBook);

    /**
     * 设置章节列表
     */
    public abstract void setChapterList(List<BookChapterBean> bookChapters);

    /**
     * 页面变化的监听
     */
    public interface OnPageChangeListener {

        /**
         * Called on every chapter move: jumps, first open, and turns across a chapter boundary.
         */
        void onChapterChange(int pos);

        void onLoadChapter(List<TxtChapter> chapters, int pos);

        /**
         * Receives the index in the current chapter's list of the page about to be shown.
         */
        void onPageChange(int pos);

        //用于显示：第几页/共多少页
        void onPageCountChange(int count);

        void onCategoryFinish(List<TxtChapter> chapters);
    }

    //--------------------------语音合成参数------------------------------
    /**
     * 参数播放的速度
     */
    public void setSpeedAndVoiceMode(String speed, String vioceType) {
        // Does nothing until the synthesizer exists.
        if (mSynthesizer == null) return;
        Map<String, String> params = getParams(speed, vioceType);
        mSynthesizer.setParams(params);
        // Restarts from the paragraph in voiceIndex so the new speed and speaker apply from where
        // reading was.
        voiceStart(voiceIndex);
    }

    /**
     * 开始合成播放
     *
     * @param index 开始朗读的段落
     */
    public boolean voiceStart(int index) {
        // Returns false while the synthesizer does not exist.
        if (mSynthesizer == null) return false;
        // A page with only the chapter-end ad has nothing to read: it is handled as read to its end.
        if (mCurPage.contentLines.isEmpty()) {
            // Message 0 with -1 matches the handler's last-paragraph test on an empty page (0 - 1
            // = -1), so the page is turned at once.
            mVoiceHandler.obtainMessage(0, -1).sendToTarget();
            return true;
        }
        // Each paragraph is paired with its index as the utterance id; the listener parses the id
        // back into voiceIndex.
        List<Pair<String, String>> contentMap = new ArrayList<Pair<String, String>>();
        // Only paragraphs from index to the end of this page are queued; the handler starts the
        // next page after the last one ends.
        for (int i=index;i<mCurPage.contentLines.size();i++) {
           String text = mCurPage.contentLines.get(i);
           Pair<String, String> speech = new Pair<String, String>(text,""+i);
           contentMap.add(speech);
        }
        // Returns false when the synthesizer reports its error code.
        int result = mSynthesizer.batchSpeak(contentMap);
        if (result == mSynthesizer.errorCode()) {
            return false;
        }
        return true;
    }

    /**
     * 语音暂停
     *
     */
    public void voicePause() {
            // A failed pause falls back to a full stop.
            if (mSynthesizer == null) return;
            int ret = mSynthesizer.pause();
            if (ret == mSynthesizer.errorCode()) {
                voiceStop();
            }
    }

    /**
     * 语音恢复播放
     *
     */
    public void voiceResume() {
        // A failed resume falls back to a full stop as well.
        if (mSynthesizer == null) return;
        int ret = mSynthesizer.resume();
        if (ret == mSynthesizer.errorCode()) {
            voiceStop();
        }
    }

    /**
     * 停止语音播放，调用后不能通过resume恢复,只能重新speak
     *
     */
    public void voiceStop() {
        // Stops synthesis, lowers the auto-turn flag and redraws, so the page reflects the
        // activity's current speech flag.
        if (mSynthesizer != null)
            mSynthesizer.stop();
        isVoiceTurnNextPage = false;
        mPageView.drawCurPage();
    }

    /**
     * 关闭SDK，释放资源
     */
    public void closeVoice() {
        // Releases the synthesizer and lowers the auto-turn flag; unlike voiceStop it does not
        // redraw.
        if (mSynthesizer != null) mSynthesizer.release();
        isVoiceTurnNextPage = false;
    }


    /**
     * 将章节内容排版成页面列表
     */
    List<TxtPage> paginate(TxtChapter chapter, BufferedReader br) {
        // Breaks a chapter into pages by height. titleRemain tracks the pixels left on the current
        // page; the title is laid out first, then each body line. Each title line costs title size
        // plus title interval, each body line text size plus text interval, and each paragraph end
        // a further para minus interval. A line that would take the page below zero closes the
        // page first, and the same paragraph goes on at the top of the next page.
        List<TxtPage> pages = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        List<String> lines_content = new ArrayList<>();//存储正文内容
        List<Map<Integer, Integer>> lines_span = new ArrayList<>();//存储文本索引
        // The first line gap is reserved up front, matching drawContent, which adds mTitleInterval
        // before the first line.
        int titleRemain = mVisibleHeight - mTitleInterval;
        // The title is handled as the first paragraph, so it becomes content index 0 and is the
        // first thing spoken on the first page.
        String paragraph = chapter.getTitle();//默认展示标题
        boolean isTitle = true;//正在读标题
        // Index, on the current page, of the first line of the current paragraph; with endHeight
        // it gives the paragraph's line span.
        int readHeight = 0;//段落起始行的索引
        // Number of lines placed on the current page so far.
        int endHeight = 0;//段落结尾行的索引
        // Number of title lines on the current page, stored as the page's lineCount.
        int lineNumber = 0;//标题行数
        try {
            // isTitle short-circuits the condition, so the first pass handles the title without
            // reading from br.
            while (isTitle || (paragraph = br.readLine()) != null) {
                if (!isTitle) {
                    // Every whitespace character is removed, inner spaces included, and a
                    // paragraph that was only whitespace is skipped.
                    paragraph = paragraph.replaceAll("\\s", "");
                    if (paragraph.equals("")) continue;
                    // Two leading spaces indent the paragraph, and the trailing newline ends its
                    // last line; drawContent uses that newline to add paragraph spacing.
                    paragraph = StringUtils.halfToFull("  " + paragraph + "\n");
                } else {
                    //重置段落
                    titleRemain -= mTitlePara;
                }

                // Collects the part of the current paragraph that lies on the current page; it
                // becomes one entry of contentLines, which is one spoken utterance.
                String lines_con = "";
                int wordCount;
                String subStr;
                while (paragraph.length() > 0) {
                    if (isTitle) {
                        // The line's height is taken off before the check, so a line is placed
                        // only if its full height still fits.
                        titleRemain -= mTitlePaint.getTextSize();
                    } else {
                        titleRemain -= mTextPaint.getTextSize();
                    }

                    // For example, with 30 px left and 40 px text, titleRemain drops to -10 and
                    // the page is closed before this line is placed.
                    if (titleRemain < 0) {

                        // A paragraph split across pages keeps its first part here, with its line
                        // span, and its rest starts a new entry on the next page.
                        if (!KyValidator.isEmpty(lines_con)) {
                            lines_content.add(lines_con);
                            Map<Integer, Integer> integerMap = new HashMap<>();
                            // Stored as a single entry mapping the first to the last line index of
                            // the paragraph on this page.
                            integerMap.put(readHeight, endHeight - 1);
                            lines_span.add(integerMap);
                        }
                        lines_con = "";
                        TxtPage page = new TxtPage();
                        page.pageIndex = pages.size();
                        page.chapterTitle = chapter.getTitle();
                        // Copies are stored because the working lists are cleared right after.
                        page.lines = new ArrayList<>(lines);
                        page.contentLines = new ArrayList<>(lines_content);
                        page.lineSpans = new ArrayList<>(lines_span);
                        page.lineCount = lineNumber;
                        pages.add(page);
                        lines.clear();
                        lines_content.clear();
                        lines_span.clear();
                        titleRemain = mVisibleHeight - mTitleInterval;
                        lineNumber = 0;
                        readHeight = 0;
                        endHeight = 0;
                        // Goes back to the inner loop with the rest of the same paragraph; the
                        // height taken for the line that did not fit is discarded by the reset.
                        continue;
                    }
                    //计算布局内测试可用宽度
                    if (isTitle) {
                        // breakText returns how many leading characters fit within the visible
                        // width.
                        wordCount = mTitlePaint.breakText(paragraph, true, mVisibleWidth, null);
                    } else {
                        wordCount = mTextPaint.breakText(paragraph, true, mVisibleWidth, null);
                    }
                    subStr = paragraph.substring(0, wordCount);
                    // A leftover lone newline is not a line, so it costs no height.
                    if (!subStr.equals("\n")) {
                        lines.add(subStr);
                        endHeight++;
                        lines_con += subStr;
                        if (isTitle) {
                            lineNumber++;
                            titleRemain -= mTitleInterval;
                        } else {
                            titleRemain -= mTextInterval;
                        }
                    }
                    // Drops the part just placed and goes on with the rest of the paragraph.
                    paragraph = paragraph.substring(wordCount);

                }
                // The paragraph is done, so its collected text and line span are recorded, and the
                // title produces one entry just like a body paragraph.
                lines_content.add(lines_con);
                Map<Integer, Integer> integerMap = new HashMap<>();
                integerMap.put(readHeight, endHeight-1);
                lines_span.add(integerMap);
                // The extra paragraph gap is charged only after a body paragraph, and only if the
                // page holds lines.
                if (!isTitle && lines.size() != 0) {
                    titleRemain -= (mTextPara - mTextInterval);
                }
                // After the title, its extra gap is charged and the loop switches to reading body
                // paragraphs from br.
                if (isTitle) {
                    titleRemain -= (mTitlePara - mTitleInterval);
                    isTitle = false;
                }
                // The next paragraph starts on the line after this one.
                readHeight = endHeight;
            }
            // 剩余内容组成最后一页
            if (lines.size() != 0) {
                TxtPage page = new TxtPage();
                page.pageIndex = pages.size();
                page.chapterTitle = chapter.getTitle();
                page.lines = new ArrayList<>(lines);
                page.contentLines = new ArrayList<>(lines_content);
                page.lineSpans = new ArrayList<>(lines_span);
                page.lineCount = lineNumber;
                pages.add(page);
                // 最后一页剩余的高度
                int remainHeight = (int) (mVisibleHeight - mTitleInterval - mTitlePara
                        - mTextPaint.getTextSize() * lines.size()) - mTextInterval * lines.size();
                lines_content.clear();
                lines.clear();
                //广告开关
                if (mAdvBody.isAdvNotEmpty(false)) {
                    // 放不下广告时单独增加一页
                    remainHeight -= 300;
                    // The leftover height is estimated from the line count: for a 1000 px area,
                    // title interval 20, title para 56 and 10 lines of 40 px text with interval
                    // 25, it is 1000 - 20 - 56 - 400 - 250 = 274. After taking off 300 for the ad
                    // it is -26, so the ad gets a page of its own.
                    if (remainHeight < 0) {
                        // The ad page has one empty line and no content lines: voiceStart skips it
                        // as read to the end, and drawContent draws the ad after that empty line
                        // because it is the chapter's last page.
                        TxtPage advPage = new TxtPage();
                        advPage.isComplete = true;
                        advPage.pageIndex = pages.size();
                        advPage.chapterTitle = chapter.getTitle();
                        lines.add("");
                        advPage.lines = new ArrayList<>(lines);
                        advPage.contentLines = new ArrayList<>();
                        advPage.lineSpans = new ArrayList<>();
                        advPage.lineCount = 0;
                        pages.add(advPage);
                        lines_content.clear();
                        lines.clear();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed whether layout ends normally or with an I/O error.
            IOUtils.close(br);
        }
        // With nothing laid out, one blank page is returned and the status becomes STATUS_EMPTY,
        // so drawContent shows the empty-content tip and not text.
        if (pages.size() == 0) {
            TxtPage page = new TxtPage();
            page.lines = new ArrayList<>(1);
            page.contentLines = new ArrayList<>(1);
            pages.add(page);
            mPageStatus = STATUS_EMPTY;
        }
        // Reports the page count of this chapter, the one being laid out, which may be a preloaded
        // neighbour rather than the chapter on screen.
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageCountChange(pages.size());
        }
        return pages;
    }


    /**
     * The background and tips go onto the view's background bitmap and the text onto the given
     * bitmap. The order matters, because drawBgAndTips sets contentIsNull, which drawContent
     * reads.
     */
    void drawPage(Bitmap bitmap) {
        drawBgAndTips(mPageView.getBgBitmap());
        drawContent(bitmap);
        mPageView.invalidate();
    }

    //绘制背景与提示
    void drawBgAndTips(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        // 先绘制自己的图片
        final int tipMarginHeight = ScreenUtils.dpToPx(3);   // 电池上边和文字略微拉开点间隙
        // Scroll mode fills with the plain colour even when the theme has a bitmap.
        if (mPageView.isModeScroll) {
            canvas.drawColor(mPageBg);
        } else if (mPageBmp != null) {
            canvas.drawBitmap(mPageBmp, 0, 0, null);
        } else {
            canvas.drawColor(mPageBg);
        }
        // 注：x -> 页面的左边距； y - >状态栏离顶部的距离。
        float tipTop = tipMarginHeight - mTipPaint.getFontMetrics().top+BookReadActivity.instance.notchHeight;
        // 绘制提示的颜色(章节名称)
        if (mPageStatus == STATUS_FINISH) {
            // The first page of a chapter shows the book title in the header and later pages show
            // the chapter title.
            if (getPagePos() == 0){//第一页显示书名
                canvas.drawText(mCollBook.getTitle(), mMarginWidth, tipTop, mTipPaint);
            } else{
                canvas.drawText(mCurPage.chapterTitle, mMarginWidth, tipTop, mTipPaint);
            }
            // Picks up whether the current chapter has text, for drawContent, which runs next.
            contentIsNull = mChapters.get(mChapterPos).getContentIsNull();
        } else {
            // While pages are not ready, the header shows the book name from the chapter list. An
            // out-of-range position is clamped here: with 10 chapters, position 12 becomes 9.
            if (mChapters != null && mChapters.size() != 0) {
                if (mChapterPos>=mChapters.size()){
                    mChapterPos=mChapters.size()-1;
                }
              canvas.drawText(mChapters.get(mChapterPos).getBookName(), mMarginWidth, tipTop, mTipPaint);
            }
        }

        //绘制页数
        float tipBottom = mDisplayHeight - mTipPaint.getFontMetrics().bottom - tipMarginHeight;
        if (mPageStatus == STATUS_FINISH) {
            // Counts from 1: page index 2 of a 15-page chapter is shown as 3 of 15.
            String percent = "第" + (mCurPage.pageIndex + 1) + "/" + mCurPageList.size() + "页";
            // Right-aligned, ending 10 dp in from the right edge.
            canvas.drawText(percent, mDisplayWidth - mTipPaint.measureText(percent) - ScreenUtils.dpToPx(10), tipBottom, mTipPaint);
        }

        //绘制时间与电量
        new TimeBody(canvas, mTextColor, mDisplayHeight, mBatteryLevel);

    }


    //绘制正文内容
    void drawContent(Bitmap bitmap) {
        // Draws either a centred status tip or the page's title and body lines, highlighting the
        // paragraph being spoken and adding the chapter-end ad or resource button where it
        // applies.
        Canvas canvas = new Canvas(bitmap);
        // In page mode 4 the content bitmap is first filled with the background colour, and the
        // title starts without the top margin.
        if (mPageMode == 4) {
            canvas.drawColor(mPageBg);
        }
        // Both stay 0 when speech is off; they are only read when the activity's speech flag is
        // set.
        int span_start=0;//正在朗读段落的起始行
        int span_end=0;//正在朗读段落的结尾行
        // voiceIndex is bounds-checked against this page's spans. Each span map holds one entry,
        // so the loop just reads it.
        if(BookReadActivity.instance.isVoiceStart && mCurPage.lineSpans != null && voiceIndex < mCurPage.lineSpans.size()){
            for ( Map.Entry<Integer, Integer> entry : mCurPage.lineSpans.get(voiceIndex).entrySet()){
                span_start = entry.getKey();
                span_end = entry.getValue();
            }
        }

        //加载状态正常在显示状态
        if (mPageStatus != STATUS_FINISH) {
            String tip = "";
            switch (mPageStatus) {
                case PageLoader.STATUS_LOADING:
                    tip = "正在拼命加载中...";
                    break;
                case PageLoader.STATUS_PARSE:
                    tip = "正在排版请等待...";
                    break;
                case STATUS_LOCAL_ERROR:
                case PageLoader.STATUS_NET_ERROR:
                    tip = "加载失败(点击边缘重试)";
                    break;
                case PageLoader.STATUS_PARSE_ERROR:
                    tip = "文件解析错误";
                    break;
                case PageLoader.STATUS_EMPTY:
                    tip = "文章内容为空";
                    break;
            }
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            float textHeight = fontMetrics.top - fontMetrics.bottom;
            float textWidth = mTextPaint.measureText(tip);
            // top minus bottom is negative, so the baseline lands half a text height below the
            // vertical centre, which centres the text around the middle.
            float pivotY = (mDisplayHeight - textHeight) / 2;
            canvas.drawText(tip, (mDisplayWidth - textWidth) / 2, pivotY, mTextPaint);
        } else {
            //绘制正常内容
            if (contentIsNull == 0) {
                // Chapters with text hide the resource button before drawing lines.
                resourceBody.unDrawableBtn();
                //绘制标题
                float top;
                if (mPageMode == 4) {
                    top = -mTextPaint.getFontMetrics().top+BookReadActivity.instance.notchHeight;
                } else {
                    // Subtracting the font's top, which is negative, moves the first baseline down
                    // by the ascent, so glyphs start at the margin, below any notch.
                    top = mMarginHeight - mTextPaint.getFontMetrics().top+BookReadActivity.instance.notchHeight;
                }
                // Matches the interval paginate reserved before the first line.
                top += mTitleInterval;
                // Per-line advance is gap plus size: 25 + 40 = 65 px for 40 px text.
                int textInterval = mTextInterval + (int) mTextPaint.getTextSize();
                int textPara = mTextPara + (int) mTextPaint.getTextSize();
                int titleInterval1 = mTitleInterval + (int) mTitlePaint.getTextSize();
                // After the last title line the advance is the title para plus the body text size.
                int titlePara = mTitlePara + (int) mTextPaint.getTextSize();

                // The first lineCount lines of a page are title lines, which are drawn with the
                // title paints.
                for (int i = 0; i < mCurPage.lineCount; ++i) {
                    String line = mCurPage.lines.get(i);
                    int mMarginWidth = this.mMarginWidth;
                    if (mSettingManager.isRTW()) {
                        line = StringUtils.SimToTra(line);
                    }
                    if (BookReadActivity.instance.isVoiceStart){
                        // Lines whose index falls within the spoken paragraph's span are drawn
                        // with the highlight paint.
                        if (i >= span_start && i<=span_end){
                            canvas.drawText(line, mMarginWidth, top, mTitleVoicePaint);
                        } else {
                            canvas.drawText(line, mMarginWidth, top, mTitlePaint);
                        }
                    }else{
                        canvas.drawText(line, mMarginWidth, top, mTitlePaint);
                    }
                    if (i == mCurPage.lineCount-1){
                        top+=titlePara;
                    } else{
                        top += titleInterval1;
                    }
                }
                //绘制正文
                for (int i = mCurPage.lineCount; i < mCurPage.lines.size(); ++i) {
                    String line = mCurPage.lines.get(i);
                    if (mSettingManager.isRTW()) {
                        line = StringUtils.SimToTra(line);
                    }
                    if (BookReadActivity.instance.isVoiceStart){
                        if (i >= span_start && i<=span_end){
                            canvas.drawText(line, mMarginWidth, top, mTextVoicePaint);
                        } else {
                            canvas.drawText(line, mMarginWidth, top, mTextPaint);
                        }
                    }else{
                        canvas.drawText(line, mMarginWidth, top, mTextPaint);
                    }
                    // A line ending in the newline closes a paragraph and advances by para plus
                    // size (80 px for 40 px text), against 65 px for an ordinary line.
                    if(line.endsWith("\n") ){
                        top += textPara;
                    }else{
                        top += textInterval;
                    }
                    // The ad goes below the last line of the chapter's last page, at the baseline
                    // reached after that line.
                    if (isLastPage() && i == mCurPage.lines.size() - 1 && mAdvBody.isAdvNotEmpty(true)) {
                           mAdvBody.setAdvView(canvas, mScreenWidth,top, mChapterPos, BookReadActivity.instance.isVoiceStart);
                    }
                }
            } else {
                // Chapters without text show the resource button in place of lines.
                resourceBody.drawableBtn(canvas, mTextSize, mTextColor, mDisplayWidth, mDisplayHeight);
            }
        }
    }

    /**
     * For example, a width of 1080 with 36 px margins leaves 1008 px of line width. The height
     * loses both vertical margins and the notch height.
     */
    void setDisplaySize(int w, int h) {
        mDisplayWidth = w;
        mDisplayHeight = h;

        mVisibleWidth = mDisplayWidth - mMarginWidth * 2;
        mVisibleHeight = mDisplayHeight - mMarginHeight * 2 - BookReadActivity.instance.notchHeight;

        // A new next-page bitmap at the new size is made on every call.
        mNextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);

        // An already-shown chapter is laid out again at the new size, and getPageAt clamps the old
        // index into the new list.
        if (mPageStatus == STATUS_FINISH) {
            mCurPageList = loadPageList(mChapterPos);
            mCurPage = getPageAt(mCurPage.pageIndex);
        }

        mPageView.drawCurPage();
    }

    /**
     * Backward turns are refused while speech is on, as are turns checkStatus blocks; at a
     * chapter's first page the previous chapter is loaded and its last page shown.
     */
    boolean turnToPrevPage() {

        if (!checkStatus()) return false;

        if (BookReadActivity.instance.isVoiceStart) return false;

        TxtPage prevPage = getPrevPage();
        if (prevPage == null) {

            if (!loadPrevChapter()) return false;

            // Kept so that cancelPageTurn can go back to it if the turn is abandoned.
            mCancelPage = mCurPage;
            if (mCurPageList != null) mCurPage = getPrevLastPage();

            mPageView.drawNextPage();
            // The record is saved when a turn crosses into another chapter, not on every page.
            saveRecord();
        } else {
            mCancelPage = mCurPage;
            mCurPage = prevPage;
            mPageView.drawNextPage();
        }
        return true;
    }

    /**
     * The current list becomes the next-chapter cache; the previous chapter comes from the weak
     * copy if it is still held, or from loadPageList.
     */
    boolean loadPrevChapter() {
        if (mChapterPos - 1 < 0) {
            ToastUtils.show("已经没有上一章了");
            return false;
        } else {
            int prevChapter = mChapterPos - 1;
            //当前章节的页面列表作为下一章缓存
            mNextPageList = mCurPageList;
            // 当前页变成上一个列表
            if (mWeakPrePageList != null && mWeakPrePageList.get() != null) {
                mCurPageList = mWeakPrePageList.get();
                mWeakPrePageList = null;
            } else {
                // 缓存没有数据的话重新加载
                mCurPageList = loadPageList(prevChapter);
            }

            //将章节改为后退章
            mLastChapter = mChapterPos;
            // mLastChapter keeps the chapter just left, which cancelPageTurn compares against to
            // know the turn's direction.
            mChapterPos = prevChapter;

            // 如果获取到的为空，则显示加载中
            if (mCurPageList != null) {
                mPageStatus = STATUS_FINISH;
            } else {
                // With no pages yet, the loading tip is shown; the shown page's index is reset on
                // the page object itself.
                mPageStatus = STATUS_LOADING;
                mCurPage.pageIndex = 0;
                mPageView.drawNextPage();
            }

            if (mPageChangeListener != null) {
                mPageChangeListener.onChapterChange(mChapterPos);
            }
            return true;
        }
    }

    /**
     * During speech only the turn flagged by mVoiceHandler passes; at a chapter's last page the
     * next chapter is loaded and its first page shown.
     */
    boolean turnToNextPage() {

        if (!checkStatus()) return false;
        if (BookReadActivity.instance.isVoiceStart && !isVoiceTurnNextPage) return false;
        TxtPage nextPage = getNextPage();
        if (nextPage == null) {

            if (!loadNextChapter()) return false;
            mCancelPage = mCurPage;
            if (mCurPageList != null) mCurPage = getPageAt(0);

            mPageView.drawNextPage();
            saveRecord();
        } else {
            mCancelPage = mCurPage;
            mCurPage = nextPage;
            mPageView.drawNextPage();
        }
        return true;
    }

    /**
     * A copy of the current list is kept weakly as the previous chapter; the next chapter comes
     * from the preload cache if filled, otherwise from loadPageList on this thread.
     */
    boolean loadNextChapter() {
        if (mChapterPos + 1 >= mChapters.size()) {
            ToastUtils.show("已经没有下一章了");
            return false;
        } else {
            if (mCurPageList != null)
                mWeakPrePageList = new WeakReference<>(new ArrayList(mCurPageList));
            int nextChapter = mChapterPos + 1;
            //首先从缓存中取出下一章数据
            if (mNextPageList != null) {
                mCurPageList = mNextPageList;
                mNextPageList = null;
            } else {
                // 如果未曾预加载，则直接加载
                mCurPageList = loadPageList(nextChapter);
            }

            mLastChapter = mChapterPos;
            mChapterPos = nextChapter;


            // 异步预加载下一章
            if (mCurPageList != null) {
                mPageStatus = STATUS_FINISH;
                // A new preload starts only when this chapter's pages exist, for the chapter after
                // it.
                preLoadNextChapter();
            } else {
                //不需要anim，有Loading页
                mPageStatus = STATUS_LOADING;
                mCurPage.pageIndex = 0;
                mPageView.drawNextPage();
            }
            if (mPageChangeListener != null) {
                mPageChangeListener.onChapterChange(mChapterPos);
            }
            return true;
        }
    }

    /**
     * Lays out the next chapter on the io scheduler and stores the result as mNextPageList on the
     * main thread; nothing happens at the last chapter.
     */
    private void preLoadNextChapter() {
        // 判断是否达到章节的终止点
        if (mChapterPos + 1 >= mChapters.size()) {
            return;
        }
        int nextChapter = mChapterPos + 1;
        final int finalChapter = nextChapter;

        // 取消正在进行的预加载
        if (mPreLoadDisp != null) {
            // Cancelling the earlier preload stops a stale result from overwriting the cache for
            // the new chapter.
            mPreLoadDisp.dispose();
        }
        // 调用异步进行预加载加载
        Observable.create(new ObservableOnSubscribe<List<TxtPage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<TxtPage>> e) throws Exception {
                // A null result emits nothing, so mNextPageList is left as it was and
                // loadNextChapter loads synchronously. Emitting null would throw, and once the
                // preload is cancelled that error would reach the app's crash handler.
                List<TxtPage> pages = loadPageList(finalChapter);
                if (pages != null) e.onNext(pages);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TxtPage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the next preload, a chapter jump or closeBook can cancel this
                        // one.
                        mPreLoadDisp = d;
                    }

                    @Override
                    public void onNext(List<TxtPage> pages) {
                        // Consumed by loadNextChapter on the next forward chapter turn.
                        mNextPageList = pages;
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Undoes a turn that crossed a chapter boundary. Being on page 0 with a position above
     * mLastChapter means the turn went forward, so the previous chapter is loaded back. Being on
     * the last page with a position below mLastChapter, or having no list, means it went backward,
     * so the next chapter is loaded again. For example, a forward turn from chapter 5 into 6 has
     * mLastChapter 5, so 6 > 5 reloads chapter 5. The page shown before the turn is then restored.
     */
    void cancelPageTurn() {
        //取消翻页，重新载入前一页与后一页的内容
        if (mCurPage.pageIndex == 0 && mChapterPos > mLastChapter) {
            //当前页面位于章节第一页，回滚到上一章
            loadPrevChapter();
        } else if (mCurPageList == null || (mCurPage.pageIndex == mCurPageList.size() - 1 && mChapterPos < mLastChapter)) {
            //从上一章回滚回来，重新加载
            loadNextChapter();
        }
        mCurPage = mCancelPage;
    }

    /**
     * Clamps an index past the end down to the last page and reports the position to the listener.
     */
    TxtPage getPageAt(int pos) {
        if (pos >= mCurPageList.size()) {
            pos = mCurPageList.size() - 1;
        }
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChange(pos);
        }

        return mCurPageList.get(pos);
    }

    /**
     * The ad body decides from the x position whether a tap hits the ad.
     */
    boolean isAdvClick(float x) {
        return mAdvBody.isAdvClickEvent(x);
    }

    void bindAdvTouchListener() {
        mAdvBody.setAdvTouchListener();
    }

    /**
     * The resource body decides whether a tap at (x, y) hits its button.
     */
    boolean isResourceClick(float x, float y) {
        return resourceBody.isClickEvent(x, y);
    }

    void bindResourceTouchListener() {
        resourceBody.setTouchListener();
    }

    /**
     * Returns null at the first page so that turnToPrevPage goes to the previous chapter.
     */
    private TxtPage getPrevPage() {
        int pos = mCurPage.pageIndex - 1;
        if (pos < 0) {
            return null;
        }
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChange(pos);
        }
        return mCurPageList.get(pos);
    }

    /**
     * Returns null past the last page, which makes turnToNextPage load the next chapter; with no
     * current page it returns a new empty page.
     */
    private TxtPage getNextPage() {
        if (mCurPage != null) {
            int pos = mCurPage.pageIndex + 1;
            if (pos >= mCurPageList.size()) {
                return null;
            }
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageChange(pos);
            }
            return mCurPageList.get(pos);
        } else {
            return new TxtPage();
        }

    }

    /**
     * Last page of the list now current, used after loadPrevChapter has swapped in the previous
     * chapter.
     */
    private TxtPage getPrevLastPage() {
        int pos = mCurPageList.size() - 1;
        return mCurPageList.get(pos);
    }

    /**
     * Loading blocks turns with a toast, a local error switches to loading and redraws, and a
     * network error reloads the chapter through skipToChapter; every other status, including parse
     * errors and empty chapters, lets the turn go ahead.
     */
    private boolean checkStatus() {
        if (mPageStatus == STATUS_LOADING) {
            KyToastUtils.show("正在加载中，请稍等");
            return false;
        } else if (mPageStatus == STATUS_LOCAL_ERROR) {
            mPageStatus = STATUS_LOADING;
            mPageView.drawCurPage();
            return false;
        } else if (mPageStatus == STATUS_NET_ERROR) {
            skipToChapter(mChapterPos);
            return false;
        }
        return true;
    }
}
