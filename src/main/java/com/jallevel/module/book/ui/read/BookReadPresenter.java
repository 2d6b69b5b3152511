/*
 * Drives the reading screen for one book: it downloads chapter text that is not yet cached,
 * fetches the chapter directory, puts the book on the shelf, and opens the more, feedback and
 * cache dialogs. Results go back through the BookReadView passed in. Every network call here
 * subscribes on the IO scheduler and delivers its callbacks on the Android main thread. The
 * chapter list from loadChapters is held in newbookChapterList so that addNovel and
 * addNovelToFinish can store it with the book. The share link is requested at construction and
 * again from loadContent while it is still empty, and the share action in the more dialog reads
 * it.
 */
package com.jallevel.module.book.ui.read;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.allen.library.RxHttpUtils;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.jallevel.R;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.base.MyApp;
import com.jallevel.module.book.common.BookService;
import com.jallevel.module.book.common.bean.ChapterContentBean;
import com.jallevel.module.book.db.entity.BookChapterBean;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.BookChapterHelper;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.module.book.manager.BookManager;
import com.jallevel.module.book.ui.read.dialog.cache.BookCacheDialog;
import com.jallevel.module.book.ui.read.dialog.error.ChapterErrorDialog;
import com.jallevel.module.book.ui.read.dialog.more.BookMoreDialog;
import com.jallevel.module.book.utils.BookSaveUtils;
import com.jallevel.module.book.widget.page.TxtChapter;
import com.jallevel.ui.find.detail.ChapterBean;
import com.jallevel.ui.find.detail.NovelDetailActivity;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.LogUtil;
import com.jallevel.utils.dialog.LoaddingDialog;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.utils.sdk.umeng.ShareListener;
import com.jallevel.utils.user.LoginHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class BookReadPresenter {

    private Context mContext;

    private FragmentManager fm;

    private BookReadView mView;
    private String siteId;
    private String bookId;
    private String share_url;
    /**
     * Subscription of the latest loadContent download chain, kept so that the next call can cancel
     * it.
     */
    Disposable chapterDisposable;
    private LoaddingDialog loaddingDialog;
    /**
     * Directory built by the last successful loadChapters. A new list replaces it on each success,
     * and it stays empty until the first success.
     */
    private List<BookChapterBean> newbookChapterList = new ArrayList<>();

    /**
     * Guide overlay built in showChangeResView. isShowResMask is true while it is shown, so
     * removeChangeResView only removes an overlay that exists.
     */
    private Controller resMask;
    private boolean isShowResMask;

    /**
     * The share link request starts here, and share_url stays null until its response arrives.
     */
    public BookReadPresenter(BookReadView view, Context context, FragmentManager fm, String siteId, String id) {
        mView = view;
        mContext = context;
        this.fm = fm;
        this.siteId = siteId;
        this.bookId = id;

        isShowResMask = false;

        loaddingDialog = new LoaddingDialog();
        getShareUrl(bookId);
    }

    /**
     * Only replaces the site id that later feedback and directory requests send; nothing is
     * reloaded here.
     */
    public void refreshData(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Title matched to the download response that arrives next. Responses come in request order,
     * so each success is saved under this title, which then moves on to the next queued one.
     */
    String currentChapterTitle;
    /**
     * Queues a content request for each chapter not yet cached, in list order, and runs the
     * requests one after another. Example: chapters A, B, C with B cached give requests for A and
     * C and the title queue [A, C]. The first response is saved as A, and the title then moves to
     * C. If the first chapter is already cached, the view is told at once that it is ready.
     */
    public void loadContent(final List<TxtChapter> bookChapters) {
        int size = bookChapters.size();

        //取消上次的任务，防止多次加载
        if (chapterDisposable != null) {
            // Disposing the previous chain stops its callbacks, which would otherwise keep
            // overwriting the shared currentChapterTitle.
            chapterDisposable.dispose();
        }

        /** 联网请求数据 */
        List<Observable<HttpResponse<ChapterContentBean>>> chapterContentObservables = new ArrayList<>(bookChapters.size());
        final Queue<String> titleOrder = new ArrayDeque<>(bookChapters.size());
        for (int i = 0; i < size; i++) {
            //网络请求数据
            final TxtChapter bookChapter = bookChapters.get(i);

            // isChapterCached()  判断是否已经缓存了
            if (!BookManager.isChapterCached(bookId, bookChapter.getTitle())) {
                //加入等待列表
                chapterContentObservables.add(
                        RxHttpUtils.createApi(BookService.class).bookContent(bookChapter.getBookId(), bookChapter.getCid(),bookChapter.getIndex(), bookChapter.getLink(), DateUtils.getCurTimeLong() +""));
                //按顺序执行章节下载
                titleOrder.add(bookChapter.getTitle());
            } else {
                if(i == 0 && (mView != null)){
                    mView.finishChapters(); // 说明有缓存
                }
            }
        }

        // Takes the first title before subscribing. With no uncached chapters the queue is empty,
        // this is null, and the empty concat just completes.
        currentChapterTitle = titleOrder.poll(); // 每次都要这样
        // concat subscribes to each request only after the previous one completes, and an error
        // ends the whole chain, so the later chapters of this call are not fetched.
        Observable.concat(chapterContentObservables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResponse<ChapterContentBean>>() {
                    @Override
                    public void accept(HttpResponse<ChapterContentBean> response) throws Exception {
                        ChapterContentBean data = response.data;
                        BookSaveUtils.getInstance().saveChapterInfo(bookId, currentChapterTitle, data.getContent()); // 缓存文件

                        // 设置bookChapter为已经缓存，防止重复缓存
                        BookChapterBean bookChapterBean = BookChapterHelper.getsInstance().findBookChapterByCid(bookId, data.getCid());
                        if(bookChapterBean != null) {
                            bookChapterBean.setIsCache(true);
                            bookChapterBean.setContentIsNull(data.getContentIsNull());
                            BookChapterHelper.getsInstance().saveBookChapter(bookChapterBean);
                        }

                        // The view is notified after every saved chapter, not only the first.
                        mView.finishChapters();
                        currentChapterTitle = titleOrder.poll(); // 匹配数据
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 加载失败
                        // 如果是当前章节，则直接显示当前章节加载失败
                        if (bookChapters.get(0).getTitle().equals(currentChapterTitle)){
                            mView.errorChapters();
                        }
                        LogUtil.e("KYKS", throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // 下载完成
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Stored as soon as the chain is subscribed, so a later loadContent can
                        // cancel it even mid-download.
                        chapterDisposable = disposable;
                    }
                });
        // Requests the share link again if the constructor's request has not filled it.
        if(KyValidator.isEmpty(share_url)){
            getShareUrl(bookId);
        }
    }

    public void showMoreDialog(Activity activity, CollBookBean collBookBean){
        // The dialog is built on mContext, while the share action uses the activity passed in.
        BookMoreDialog dialog = new BookMoreDialog(mContext, collBookBean);
        dialog.setOnBtnClickListener(new BookMoreDialog.OnBtnClickListener() {
            @Override
            public void gotoDetail() {
                dialog.dismiss();

                // The reading view is closed before the detail screen is started for the same book
                // id.
                mView.finishActivity();

                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                intent.putExtra("bookId", bookId);
                mContext.startActivity(intent);

            }

            @Override
            public void gotoFeedBack() {
                dialog.dismiss();

                showErrorDialog();
            }

            @Override
            public void gotoShare(SHARE_MEDIA mExpandedMedia) {
                dialog.dismiss();

                // The shared web page combines share_url with the book's title, cover and short
                // intro.
                UMWeb web = new UMWeb(share_url);
                web.setTitle(collBookBean.getTitle());//标题
                UMImage image = new UMImage(activity, collBookBean.getCover());//缩略图
                web.setDescription(collBookBean.getShortIntro());//描述
                web.setThumb(image);//缩略图
                new ShareAction(activity).setPlatform(mExpandedMedia)
                        .withMedia(web)
                        .setCallback(new ShareListener()).share();
            }
        });
        dialog.show();
    }

    /**
     * Confirming the dialog sends a feedback request with the chosen type, the site, the book and
     * the current chapter id, plus two empty fields and the current time. A loading dialog is
     * shown while it runs and is closed on both success and error.
     */
    public void showErrorDialog(){
        final ChapterErrorDialog dialog = new ChapterErrorDialog();
        dialog.setOnBtnClickListener(new ChapterErrorDialog.OnBtnClickListener() {
            @Override
            public void onOkClick(int type) {

                loaddingDialog.createLoadingDialog(mContext);

                RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                        .feedback(String.valueOf(type), siteId, bookId, mView.getCurrentChapterId(), "", "", DateUtils.getCurTimeLong() + "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxObserver() {
                            @Override
                            public void onError(String errorMsg) {
                                loaddingDialog.dismissDialog();
                                KyToastUtils.show(errorMsg);
                            }

                            @Override
                            public void onSuccess(HttpResponse response) {
                                loaddingDialog.dismissDialog();
                                KyToastUtils.show("反馈成功，等待处理");
                            }
                        });
            }
        });
        dialog.show(fm, "BookReadPresenter");
    }

    /**
     * The dialog reports the chosen start value, which is passed unchanged to the view's
     * startCache.
     */
    public void showCacheDialog(int chaptersCount, CollBookBean collBookBean){
        BookCacheDialog dialog = new BookCacheDialog(mContext, chaptersCount, collBookBean);
        dialog.setOnCacheStartListener(new BookCacheDialog.OnCacheStartListener() {
            @Override
            public void onCacheStart(String start) {
                mView.startCache(start);
            }
        });
        dialog.show();
    }

    /**
     * Fetches the chapter directory for bookId and siteId and turns each entry into a
     * BookChapterBean. Each bean keeps the read and cached flags of the stored chapter with the
     * same cid, so a refreshed directory keeps local progress. On error the user sees a toast and
     * the view gets errorChapters.
     */
    public void loadChapters(){
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class).directory(bookId, siteId,  DateUtils.getCurTimeLong()+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ChapterBean>() {
                    @Override
                    public void onError(String errorMsg) {
                        KyToastUtils.show(errorMsg);
                        mView.errorChapters();
                    }

                    @Override
                    public void onSuccess(HttpResponse<ChapterBean> response) {

                        // A new list is assigned rather than cleared, so a list already handed to
                        // the view or stored with a book is not changed.
                        newbookChapterList = new ArrayList<>();
                        for (ChapterBean.ListBean listBean : response.data.getList()) {
                            BookChapterBean bean = new BookChapterBean();
                            bean.setBookId(String.valueOf(listBean.getNovelid()));
                            bean.setTitle(listBean.getName());
                            // The entry's site id is stored as the chapter link.
                            bean.setLink(String.valueOf(listBean.getSiteid()));
                            bean.setIndex(String.valueOf(listBean.getOid()));
                            bean.setCid(listBean.getCId());

                            BookChapterBean changeBean = BookChapterHelper.getsInstance().findBookChapterByCid(bookId, String.valueOf(listBean.getCId()));
                            if(changeBean != null){
                                bean.setIsReaded(changeBean.getIsReaded());
                                bean.setIsCache(changeBean.getIsCache());
                            }

                            newbookChapterList.add(bean);
                        }

                        mView.bookChapters(newbookChapterList);
                    }
                });
    }

    /**
     * Stores the list that loadChapters delivered; until then the list is empty, and the empty
     * stored directory is fetched again when the book is next opened. The reading position is reset
     * to index 0.
     */
    public void addNovel(CollBookBean collBookBean){
        collBookBean.setBookChapters(newbookChapterList);
        collBookBean.setChaptersCount(newbookChapterList.size());
        collBookBean.setLastReadDate(String.valueOf(DateUtils.getCurTimeLong()));
        collBookBean.setLastReadIndex(0);
        collBookBean.setIsShelf(true);

        // 保存到数据库
        CollBookHelper.getsInstance().saveBookWithAsync(collBookBean);
        mView.addNovel();
        /**
         * 会员添加书籍成功，再把数据上传到服务器
         */
        if(LoginHelper.isLogin(MyApp.getAppContext())){
            RxHttpUtils.getSInstance().createSApi(ServiceApi.class).addBookcases(MyApp.user.getUid(), MyApp.user.getToken(), collBookBean.get_id(), "1",  DateUtils.getCurTimeLong()+"")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxObserver() {
                        @Override
                        public void onError(String errorMsg) {
                        }

                        @Override
                        public void onSuccess(HttpResponse response) {

                        }
                    });

        }
    }

    /**
     * Does the same shelf save as addNovel, but it leaves the chapter count unchanged and does not
     * call the view's addNovel.
     */
    public void addNovelToFinish(CollBookBean collBookBean){

        collBookBean.setBookChapters(newbookChapterList);
        collBookBean.setLastReadDate(String.valueOf(DateUtils.getCurTimeLong()));
        collBookBean.setLastReadIndex(0);
        collBookBean.setIsShelf(true);

        // 保存到数据库
        CollBookHelper.getsInstance().saveBookWithAsync(collBookBean);

        /**
         * 会员添加书籍成功，再把数据上传到服务器
         */
        if(LoginHelper.isLogin(MyApp.getAppContext())){
            RxHttpUtils.getSInstance().createSApi(ServiceApi.class).addBookcases(MyApp.user.getUid(), MyApp.user.getToken(), collBookBean.get_id(), "1",  DateUtils.getCurTimeLong()+"")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxObserver() {
                        @Override
                        public void onError(String errorMsg) {
                        }

                        @Override
                        public void onSuccess(HttpResponse response) {

                        }
                    });

        }
    }

    /**
     * Sets share_url on success; a failure is ignored and leaves the field as it was.
     */
    private void getShareUrl(String id){
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class).share("book", id,  DateUtils.getCurTimeLong() +"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<String>() {

                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        share_url = response.data;
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Shows a one-time guide over the given button while LoginHelper's read-res flag is true, then
     * clears that flag so the guide does not return. The highlight ring is a circle around the
     * button whose radius is half its width plus 10, so a 48 px button gets a 34 px radius. Its
     * paint uses colorTransparent.
     */
    public void showChangeResView(ImageView readCog) {
        if (LoginHelper.getReadRes(mContext)) {

            isShowResMask = true;

            HighlightOptions options = new HighlightOptions.Builder()
                    .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                        @Override
                        public void onHighlightDrew(Canvas canvas, RectF rectF) {
                            //边框画笔类
                            Paint mBorderPaint = new Paint();
                            mBorderPaint.setColor(ContextCompat.getColor(MyApp.getAppContext(), R.color.colorTransparent));//设置画笔颜色
                            mBorderPaint.setStyle(Paint.Style.STROKE);//设置画笔类型：有描边效果

                            int margin = 10;
                            canvas.drawCircle(rectF.centerX(), rectF.centerY(),
                                    rectF.width() / 2 + margin, mBorderPaint);//以高亮view的实际尺寸为基准进行绘制
                        }
                    })
                    .build();
            // The guide is attached to the static BookReadActivity.instance, so that field must
            // point at the live activity when this runs.
            resMask = NewbieGuide.with(BookReadActivity.instance)
                    .setLabel("res_btn")
                    .alwaysShow(true)
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLightWithOptions(readCog, HighLight.Shape.CIRCLE, options)
                            .setLayoutRes(R.layout.activity_read_res_mask)
                    )
                    .build();
            resMask.show();

            LoginHelper.setReadRes(mContext, false);
        }
    }

    /**
     * Returns true only when it removed a guide that was showing, so the caller knows whether
     * anything was dismissed.
     */
    public boolean removeChangeResView(){
        if(isShowResMask){
            resMask.remove();
            isShowResMask = false;
            return true;
        }

        return false;
    }
}
