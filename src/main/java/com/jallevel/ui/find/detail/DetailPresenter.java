/*
 * Drives a novel detail screen. It fetches the book's detail from the network, and only after that
 * succeeds does it request the chapter list and an ad, reporting each outcome through DetailView.
 * The chapter response is turned into BookChapterBean entries held in bookChapterList, which later
 * feeds local saving in addNovel and the position lookup behind gotoRead. Shelf adds and deletes
 * write to the local store first and update the view, then tell the server only when a user is
 * logged in. Each presenter method other than the constructor first asks Robust's PatchProxy
 * whether a patch handles the call, and returns early if so.
 */
package com.jallevel.ui.find.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.allen.library.RxHttpUtils;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.base.MyApp;
import com.jallevel.module.book.db.entity.BookChapterBean;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.module.book.ui.read.BookReadActivity;
import com.jallevel.module.book.utils.BookUtils;
import com.jallevel.ui.find.detail.directory.DetailDirectoryActivity;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.dialog.ShareDialog;
import com.jallevel.utils.dialog.TipDialog;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.utils.sdk.umeng.ShareListener;
import com.jallevel.utils.user.LoginHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DetailPresenter {

    /**
     * Robust patch hook passed to every PatchProxy.proxy call here; when a patch reports
     * isSupported, the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to build the share dialog and to start the directory and reader activities.
     */
    private Context mContext;
    private DetailView mView;
    /**
     * bookId and siteId come from the constructor and identify the book for the chapter directory
     * request; siteId is also forwarded to the directory screen.
     */
    private String bookId;
    private String siteId;
    private int page;
    /**
     * Filled only by getNovelChapter and starts empty, so until that load succeeds addNovel saves
     * no chapters and getListPosition falls back to its arithmetic. Successful loads append to the
     * list without clearing it first.
     */
    private List<BookChapterBean> bookChapterList = new ArrayList<>();

    public DetailPresenter(Context context, DetailView view, String id, String siteId) {
        this.mContext = context;
        this.mView = view;
        this.bookId = id;
        this.siteId = siteId;
        this.page = 1;
    }

    /**
     * 小说详情
     */
    public void getNovelDetail(String key) {
        // If a patch takes over this call, no request is made at all.
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 1207, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The request runs on the IO scheduler and results arrive on the main thread, so the view
        // can be touched directly; the current time is sent as a string alongside the key.
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .novelDetails(key, DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<DetailBean>() {//创建订阅者
                    @Override
                    public void onError(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 1216, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mView.loadFail();
                        KyToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onSuccess(HttpResponse<DetailBean> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1217, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Chapters and ads are requested only after the detail succeeds, so a
                        // failed detail ends with loadFail and a toast and no further requests.
                        mView.getNovelDetail(response.data);
                        getNovelChapter();
                        getAdIndex();
                    }
                });
    }

    /**
     * 小说章节
     */
    public void getNovelChapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fetched with the constructor's bookId and siteId, not with the key used for the detail
        // request.
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .directory(bookId, siteId, DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ChapterBean>() {//创建订阅者
                    @Override
                    public void onError(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 1218, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A chapter failure reuses loadFail like a detail failure, but shows no
                        // toast.
                        mView.loadFail();
                    }

                    @Override
                    public void onSuccess(HttpResponse<ChapterBean> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1219, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Mapping: the novel id becomes the book id, the site id is stored in
                        // link, and oid is kept as a string index; cid is what getListPosition
                        // later matches.
                        for (ChapterBean.ListBean bean : response.data.getList()) {
                            BookChapterBean bookChapterBean = new BookChapterBean();
                            bookChapterBean.setBookId(String.valueOf(bean.getNovelid()));
                            bookChapterBean.setTitle(bean.getName());
                            bookChapterBean.setLink(String.valueOf(bean.getSiteid()));
                            bookChapterBean.setCid(bean.getCId());
                            bookChapterBean.setIndex(String.valueOf(bean.getOid()));
                            bookChapterList.add(bookChapterBean);
                        }
                        // Signals readiness only after every entry from this response has been
                        // appended.
                        mView.addAble();
                    }
                });
    }

    /**
     * 获取广告
     */
    public void getAdIndex() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1209, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .getAdIndex("chapterDetail", DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NovelAdvBean>() {//创建订阅者
                    @Override
                    public void onError(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 1220, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // An ad failure only hides the ad area; it does not call loadFail, so the
                        // page stays usable.
                        mView.hideAd();
                    }

                    @Override
                    public void onSuccess(HttpResponse<NovelAdvBean> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1221, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mView.showAd(response.data);
                    }
                });
    }

    /**
     * 添加到书架/保存到本地
     *
     * @param bean         书的数据
     * @param isAdd        是否已存本地
     * @param isShelf      是否添加到书架
     */
    public void addNovel(CollBookBean bean, boolean isAdd, boolean isShelf) {
        if (PatchProxy.proxy(new Object[]{bean, new Byte(isAdd ? (byte) 1 : (byte) 0), new Byte(isShelf ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1210, new Class[]{CollBookBean.class, boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null book fails silently unless the caller meant to shelve it, in which case a toast
        // is shown.
        if (bean == null || bookChapterList == null) {
            if (isShelf){
                KyToastUtils.show("添加失败");
            }
            return;
        }
        // When the book is already stored, only the shelf flag is set and the book is saved again;
        // chapters and reading progress are left as they were.
        if (isAdd) {
            bean.setIsShelf(true);
            CollBookHelper.getsInstance().saveBook(bean);
        } else {
            // First save: attaches the loaded chapters and their count, stamps the current time as
            // the last read date and resets reading to index 0. For example, 120 loaded chapters
            // give a count of 120.
            bean.setBookChapters(bookChapterList);
            bean.setChaptersCount(bookChapterList.size());
            bean.setLastReadDate(String.valueOf(DateUtils.getCurTimeLong()));
            bean.setLastReadIndex(0);
            bean.setIsShelf(isShelf);
            CollBookHelper.getsInstance().saveBookWithAsync(bean);
        }
        // The view is updated right after the local save, before and independent of any server
        // call.
        mView.addBook(isShelf);
        // Server sync happens only for shelf adds by a logged-in user; its reply is not examined,
        // so the local state stands either way.
        if (isShelf && LoginHelper.isLogin(MyApp.getAppContext())) {
            RxHttpUtils.getSInstance()
                    .createSApi(ServiceApi.class)
                    .addBookcases(MyApp.user.getUid(), MyApp.user.getToken(), bean.get_id(), "1", DateUtils.getCurTimeLong() + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxObserver() {//创建订阅者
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
     * 删除书
     */
    public void bookDelete(FragmentManager fragmentManager, CollBookBean bean) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, bean}, this, changeQuickRedirect, false, 1211, new Class[]{FragmentManager.class, CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Deletion waits for confirmation; the book title is embedded in the prompt.
        TipDialog dialog = TipDialog.newInstance("您确定要删除《" + bean.getTitle() + "》吗？", "取消", "确定");
        dialog.setOnCancelAndOkBtnClickListener(new TipDialog.OnCancelAndOkBtnClickListener() {
            @Override
            public void onCancelClickListener() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1222, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
            }

            @Override
            public void onOkClickListener() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1223, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // On confirm the book is removed from the local shelf first, the server is told
                // only if a user is logged in, and deleteBook runs without waiting for that reply.
                CollBookHelper.getsInstance().removeBookInRxFromShelf(bean);
                dialog.dismiss();
                if (LoginHelper.isLogin(MyApp.getAppContext())) {
                    RxHttpUtils.getSInstance()
                            .createSApi(ServiceApi.class)
                            .deleteNovel(MyApp.user.getUid(), MyApp.user.getToken(), bean.get_id(), DateUtils.getCurTimeLong() + "")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RxObserver() {//创建订阅者
                                @Override
                                public void onError(String errorMsg) {

                                }

                                @Override
                                public void onSuccess(HttpResponse response) {

                                }
                            });
                }
                mView.deleteBook();
            }
        });
        // Shown on the supplied FragmentManager under a fixed tag.
        dialog.show(fragmentManager, "NovelDetailActivity");
    }

    /**
     * 显示分享弹窗
     */
    public void showShareDialog(Activity activity, String targetUrl, String imgUrl, String title, String descString) {
        if (PatchProxy.proxy(new Object[]{activity, targetUrl, imgUrl, title, descString}, this, changeQuickRedirect, false, 1212, new Class[]{Activity.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is built from mContext, while the share itself runs on the passed Activity.
        ShareDialog dialog = new ShareDialog(mContext);
        dialog.setOnBtnClickListener(new ShareDialog.OnBtnClickListener() {
            @Override
            public void gotoShare(SHARE_MEDIA share_media) {
                if (PatchProxy.proxy(new Object[]{share_media}, this, changeQuickRedirect, false, 1224, new Class[]{SHARE_MEDIA.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Once a platform is chosen, the dialog closes and the link is wrapped as a web
                // share with title, description and a thumbnail loaded from imgUrl, then sent with
                // ShareListener as its callback.
                dialog.dismiss();
                UMWeb web = new UMWeb(targetUrl);
                web.setTitle(title);//标题
                web.setDescription(descString);//描述
                UMImage image = new UMImage(activity, imgUrl);//网络图片
                web.setThumb(image);  //缩略图
                new ShareAction(activity)
                        .setPlatform(share_media)
                        .withMedia(web)
                        .setCallback(new ShareListener())
                        .share();
            }
        });
        dialog.show();
    }

    /**
     * 进入目录
     */
    public void gotoDirectory(CollBookBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 1213, new Class[]{CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the title, the database book id and siteId to the directory screen, marked as
        // opened from the detail page.
        Intent intent = new Intent(mContext, DetailDirectoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        bundle.putString("title", bean.getTitle());
        bundle.putString("bookId", BookUtils.getBookId(bean));// 数据库的书id
        bundle.putString("siteId", siteId);
        // Identifies this detail screen as the caller.
        bundle.putInt("isFrom", DetailDirectoryActivity.IS_FROME_DETAIL);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 立即阅读
     */
    public void gotoRead(String cid, int recordIndex, CollBookBean bean) {
        if (PatchProxy.proxy(new Object[]{cid, recordIndex, bean}, this, changeQuickRedirect, false, 1214, new Class[]{String.class, int.class, CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, BookReadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bookId", BookUtils.getBookId(bean));
        // cid must be a numeric string; Integer.parseInt throws NumberFormatException otherwise.
        bundle.putInt("cid", Integer.parseInt(cid));
        // The reader starts at the index of the chapter whose cid matches; if none matches,
        // recordIndex is counted back from the end of the list.
        bundle.putInt("position", getListPosition(Integer.parseInt(cid), recordIndex));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 获取正确的位置
     */
    private int getListPosition(int cId, int chapterId) {
        // A patch may supply the result itself, which is unboxed from result.result.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cId, chapterId}, this, changeQuickRedirect, false, 1215, new Class[]{int.class, int.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int position = -1;
        // Linear scan that keeps the first index whose cid equals cId. With cids 10, 11, 12 and
        // cId 11 the result is 1, and duplicate cids resolve to the earliest entry.
        for (int i = 0; i < bookChapterList.size(); i++) {
            if (bookChapterList.get(i).getCid() == cId) {
                position = i;
                break;
            }
        }
        // When no entry matches, chapterId is counted back from the end. For example, with 100
        // chapters and chapterId 5 the result is 100 - 1 - 5 = 94. With an empty list and
        // chapterId 0 it is -1.
        if (position == -1) {
            return bookChapterList.size() - 1 - chapterId;
        }
        return position;
    }
}
