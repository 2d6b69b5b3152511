/*
 * Fetches recommended books for a RecommendView and writes the chosen ones to the local shelf and
 * to the server. getRecommendDatas sends the custom string and the ids already on the shelf on an
 * io thread, and hands the reply to the view on the main thread. addBookToShelf updates or creates
 * a CollBookBean for each choice and, when logged in, sends one addBookcases request per book.
 * syncBook posts all chosen ids as a single JSON object. Afterwards, when the view is not a
 * RecommendActivity, it moves CustomActivity.instance on to the main screen.
 */
package com.jallevel.ui.mine.custom.recommend;

import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.base.MyApp;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.ui.mine.custom.CustomActivity;
import com.jallevel.ui.mine.custom.bean.RecommendBean;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.utils.user.LoginHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Either RecommendActivity or another implementer; syncBook decides what happens next by
     * checking which.
     */
    private RecommendView mView;

    public RecommendPresenter(Context mContext,RecommendView mView){
        this.mView = mView;
        this.mContext = mContext;
    }

    public void getRecommendDatas(String custom){
        if (PatchProxy.proxy(new Object[]{custom}, this, changeQuickRedirect, false, 1918, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The request carries two empty strings before custom, then the current shelf ids and the
        // current time.
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                .getRecommendBooks("","",custom,getShelfNovel(),DateUtils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ArrayList<RecommendBean>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onError(String msg) {
                        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1924, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On failure only a toast is shown; the view is not called, so its list
                        // keeps what it had.
                        KyToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(HttpResponse<ArrayList<RecommendBean>> httpResponse) {
                        if (PatchProxy.proxy(new Object[]{httpResponse}, this, changeQuickRedirect, false, 1925, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // data is passed on even when null; RecommendActivity ignores a null or
                        // empty list.
                        ArrayList<RecommendBean> data = httpResponse.data;
                        mView.getRecommedDatas(data);
                    }
                });
    }

    private String getShelfNovel(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1919, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The ids of the books already on the shelf, joined into one string by CollBookHelper.
        return CollBookHelper.getsInstance().getShelfBookIdWithString();
    }

    public boolean addBookToShelf(ArrayList<RecommendBean> datas){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1920, new Class[]{ArrayList.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // An empty list saves nothing and still returns true.
        for(RecommendBean data:datas){
            CollBookBean bookBean = CollBookHelper.getsInstance().findBookById(data.getBook_id());
            if (bookBean != null) {
                // isover must parse as an int; otherwise NumberFormatException leaves the method,
                // and books earlier in the list stay saved while later ones are skipped.
                bookBean.setIsover(Integer.parseInt(data.getIsover()));
                bookBean.setIsShelf(true);
                // An existing record is only updated in place and saved synchronously, keeping its
                // reading progress.
                CollBookHelper.getsInstance().saveBook(bookBean);
            } else {
                // A new record starts at read index 0, with lastReadDate set to the current time
                // in milliseconds as text, and is saved asynchronously.
                bookBean = new CollBookBean();
                bookBean.set_id(data.getBook_id());
                bookBean.setTitle(data.getName());
                bookBean.setShortIntro(data.getIntro());
                bookBean.setCover(data.getCover());
                bookBean.setUpdate(false);
                bookBean.setIsover(Integer.parseInt(data.getIsover()));
                bookBean.setLastReadDate(String.valueOf(DateUtils.getCurTimeLong()));
                bookBean.setLastReadIndex(0);
                bookBean.setUpdated(data.getLastupdate());
                bookBean.setLastChapter(data.getLastchaptername());
                bookBean.setIsShelf(true);
                CollBookHelper.getsInstance().saveBookWithAsync(bookBean);
            }
            // Login is checked once per book, and each book gets its own request whose result is
            // ignored by the empty callbacks.
            if (LoginHelper.isLogin(MyApp.getAppContext())) {
                RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                        .addBookcases(MyApp.user.getUid(),MyApp.user.getToken(),bookBean.get_id(),"1",DateUtils.getCurTimeLong()+"")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxObserver() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onError(String msg) {
                            }

                            @Override
                            public void onSuccess(HttpResponse httpResponse) {
                            }
                        });
            }
        }
        return true;
    }

    public void syncBook(ArrayList<RecommendBean> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1921, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // For two books with ids 101 and 205 the body is {"101":"","205":""}.
        String shelf = getNovelIdAndCidJson(datas);
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                .syncShelf(MyApp.user.getUid(),MyApp.user.getToken(),shelf,DateUtils.getCurTimeLong()+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onError(String msg) {
                        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1926, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Both outcomes leave the custom flow through CustomActivity.instance; the
                        // daily RecommendActivity has already closed itself.
                        if (!(mView instanceof RecommendActivity)) CustomActivity.instance.gotoMain();
                    }

                    @Override
                    public void onSuccess(HttpResponse httpResponse) {
                        if (PatchProxy.proxy(new Object[]{httpResponse}, this, changeQuickRedirect, false, 1927, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (!(mView instanceof RecommendActivity)) CustomActivity.instance.gotoMain();
                    }
                });
    }

    private String getNovelIdAndCidJson(ArrayList<RecommendBean> datas){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1922, new Class[]{ArrayList.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each book becomes a map holding novelId and an empty cid; StringToJSON then flattens
        // these maps into one object.
        List<Map<String,String>> bookMaps = new ArrayList<>();
        for(int i=0;i<datas.size();i++){
            Map<String,String> map = new HashMap<>();
            map.put("novelId",datas.get(i).getBook_id());
            map.put("cid","");
            bookMaps.add(map);
        }
        return StringToJSON(bookMaps).toString();
    }

    private JSONObject StringToJSON(List<Map<String, String>> datas) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1923, new Class[]{List.class}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0;i < datas.size();i++) {
                Map<String, String> map = datas.get(i);
                // Each novelId becomes a key holding its cid, so a repeated id keeps a single
                // entry; a JSONException ends the loop and the object built so far is returned.
                jsonObject.put(map.get("novelId"),map.get("cid"));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonObject;
    }

}
