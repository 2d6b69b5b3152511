/*
 * Runs the server calls and local shelf merge behind a MineView: fetching a share link, sharing it
 * through the Umeng share dialog, logging out, and synchronising the book shelf. Each request goes
 * through RxHttpUtils' ServiceApi with the current time as its last argument, runs on the io
 * scheduler and delivers its callback on the Android main thread, so callbacks can update dialogs
 * and toasts. Shelf sync runs in order: syncShelf opens the loading dialog and downloads the
 * remote shelf, syncShelfStepTwo merges it into the local book and reading-record tables, then
 * uploads local state and closes the dialog. share_url links getShareUrl, which writes it, to the
 * share dialog, which reads it.
 */
package com.jallevel.ui.mine;

import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.jallevel.R;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.base.MyApp;
import com.jallevel.module.book.db.entity.BookRecordBean;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.BookRecordHelper;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.ui.shelf.bean.NetBookBean;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.dialog.LoaddingDialog;
import com.jallevel.utils.dialog.ShareDialog;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.utils.sdk.umeng.ShareListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MinePresenter {

    /**
     * Supplies the share and loading dialogs, the share title and description strings, and the
     * thumbnail image.
     */
    private Context mContext;
    private MineView mView;
    /**
     * Written only by getShareUrl's success callback and read each time a share platform is
     * picked; until a response arrives it keeps the constructor's value.
     */
    private String share_url;
    /**
     * Created once here; syncShelf opens it, and each sync outcome handled below closes it.
     */
    private LoaddingDialog loaddingDialog;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MinePresenter(Context context, MineView view){
        mContext = context;
        mView = view;
        share_url = "";
        loaddingDialog = new LoaddingDialog();
    }

    /**
     * Requests a share link with "app", an empty second argument and a timestamp; on success the
     * response data replaces share_url, and a failure is ignored, so share_url keeps its previous
     * value.
     */
    public void getShareUrl(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .share("app", "", DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(HttpResponse<String> t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 1599, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        share_url = t.data;
                    }

                    @Override
                    public void onError(String e) {

                    }
                });
    }


    /**
     * Shows a ShareDialog whose listener builds and launches the share when a platform is picked.
     * share_url is read at that moment, not when the dialog opens, so a getShareUrl response that
     * lands while the dialog is open is still used.
     */
    public void showShareDialog(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ShareDialog shareDialog = new ShareDialog(mContext);
        shareDialog.setOnBtnClickListener(new ShareDialog.OnBtnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void gotoShare(SHARE_MEDIA platform) {
                if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 1600, new Class[]{SHARE_MEDIA.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The dialog is closed before the share card is built and the share action
                // launched.
                shareDialog.dismiss();
                UMWeb web = new UMWeb(share_url);
                web.setTitle(mContext.getResources().getString(R.string.app_name));
                web.setDescription(mContext.getResources().getString(R.string.app_share));
                web.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));
                // The share is started from MyApp.getActivity() rather than mContext, and
                // ShareListener receives its result.
                new ShareAction(MyApp.getActivity())
                        .setPlatform(platform)
                        .withMedia(web)
                        .setCallback(new ShareListener())
                        .share();
            }
        });
        shareDialog.show();
    }


    /**
     * 退出登录接口调用
     */
    public void logout(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sends the signed-in uid and token from MyApp.user; both outcomes are ignored, so this
        // method changes no local state and gives the caller no result.
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .logout(MyApp.user.getUid(), MyApp.user.getToken(), DateUtils.getCurTimeLong()+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(HttpResponse t) {

                    }

                    @Override
                    public void onError(String e) {

                    }
                });
    }

    /**
     * 同步书架
     */
    public void syncShelf(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog opens before the request and stays up across both stages; on a download
        // failure it is closed below, otherwise in syncShelfStepTwo.
        loaddingDialog.createLoadingDialog(mContext);
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .myBookShelf(MyApp.user.getUid(), false, MyApp.user.getToken(), DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<NetBookBean>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(HttpResponse<List<NetBookBean>> t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 1602, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The remote list is handed on in the main-thread callback, so the
                        // database merge in syncShelfStepTwo runs on the main thread too.
                        syncShelfStepTwo(t.data);
                    }

                    @Override
                    public void onError(String e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1601, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Nothing local has changed yet when the download fails, so closing the
                        // dialog and showing the error ends the sync.
                        loaddingDialog.dismissDialog();
                        KyToastUtils.show(e);
                    }
                });
    }


    /**
     * 书架同步第二部分，根据服务器端返回的数据进行操作
     */
    private void syncShelfStepTwo(List<NetBookBean> netdata){
        if (PatchProxy.proxy(new Object[]{netdata}, this, changeQuickRedirect, false, 1598, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each remote book is matched to a local one by novel id. A known book takes the server's
        // update time, latest chapter, finished flag and last-read name and is put on the shelf;
        // an unknown one is built from the server data. Either way its reading record gets the
        // server's last-read chapter, then the record is saved before the book.
        for(NetBookBean netbook : netdata){
            CollBookBean bookbean = CollBookHelper.getsInstance().findBookById(netbook.getNovelId());
            if(bookbean != null){
                //数据库有该书的记录
                // compare against the stored value before it is overwritten
                boolean sameUpdate = netbook.getLastUpdate().equals(bookbean.getUpdated());
                bookbean.setUpdated(netbook.getLastUpdate());
                bookbean.setLastChapter(netbook.getLastChapter());
                bookbean.setIsover(netbook.getIsOver());
                bookbean.setIsShelf(true);
                // For example, a stored update time equal to the server's leaves the update flag
                // false; any difference sets it true.
                if(sameUpdate){
                    bookbean.setUpdate(false);
                }else{
                    bookbean.setUpdate(true);
                }
                bookbean.setLastRead(netbook.getLastReadName());

                BookRecordBean bookRecord = BookRecordHelper.getsInstance().findBookRecordById(netbook.getNovelId());
                // An existing record is changed in place, keeping its other fields; a missing one
                // is created with only the book id.
                if(bookRecord == null){
                    bookRecord = new BookRecordBean();
                    bookRecord.setBookId(netbook.getNovelId());
                }
                // The server's last-read number is stored one lower, so 5 is saved as chapter 4
                // and 0 as -1.
                bookRecord.setChapter(netbook.getLastRead() - 1);
                BookRecordHelper.getsInstance().saveRecordBook(bookRecord);
                CollBookHelper.getsInstance().saveBook(bookbean);
            }else{
                CollBookBean newbook = new CollBookBean();
                newbook.set_id(netbook.getNovelId());
                newbook.setTitle(netbook.getName());
                newbook.setShortIntro(netbook.getIntro());
                newbook.setCover(netbook.getCoverimg());
                // A book first seen in this sync is not flagged as updated, unlike an existing
                // book whose update time changed.
                newbook.setUpdate(false);
                newbook.setIsover(netbook.getIsOver());
                newbook.setUpdated(netbook.getLastUpdate());
                newbook.setLastChapter(netbook.getLastChapter());
                newbook.setLastRead(netbook.getLastReadName());
                newbook.setIsShelf(true);

                BookRecordBean bookRecord = BookRecordHelper.getsInstance().findBookRecordById(netbook.getNovelId());
                if(bookRecord == null){
                    bookRecord = new BookRecordBean();
                    bookRecord.setBookId(netbook.getNovelId());
                    // Only a record created for a new book gets a cid, the unreduced last-read
                    // number as text: a server value of 5 gives cid "5" with chapter 4. An
                    // existing record keeps its cid.
                    bookRecord.setCid(String.valueOf(netbook.getLastRead()));
                }

                bookRecord.setChapter(netbook.getLastRead() - 1);
                BookRecordHelper.getsInstance().saveRecordBook(bookRecord);
                // New books use the same direct save as existing books above.
                CollBookHelper.getsInstance().saveBook(newbook);
            }
        }
        // Read after the merge, so books just added count; the result is cast to ArrayList, so the
        // helper's list has to be one.
        ArrayList<CollBookBean> allbooks = (ArrayList<CollBookBean>) CollBookHelper.getsInstance().findAllBooksWithoutLocal();
        // With at least one such book, the JSON from getNovelIdAndCidJson is uploaded and the
        // dialog closes when the server answers; with none, the upload is skipped and the
        // completion message is shown at once.
        if(allbooks != null && allbooks.size() > 0){
            String data = CollBookHelper.getsInstance().getNovelIdAndCidJson();
            //将数据同步到服务器去
            RxHttpUtils.getSInstance()
                    .createSApi(ServiceApi.class)
                    .syncShelf(MyApp.user.getUid(), MyApp.user.getToken(), data, DateUtils.getCurTimeLong() + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxObserver() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(HttpResponse t) {
                            if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 1604, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            loaddingDialog.dismissDialog();
                            // The server's info text becomes the toast, so the wording on success
                            // comes from the server.
                            KyToastUtils.show(t.info);
                        }

                        @Override
                        public void onError(String e) {
                            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1603, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            loaddingDialog.dismissDialog();
                            KyToastUtils.show(e);
                        }
                    });
        }else{
            KyToastUtils.show("同步完成");
            loaddingDialog.dismissDialog();
        }
    }


}
