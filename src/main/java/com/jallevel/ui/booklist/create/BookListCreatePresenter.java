/*
 * Drives the screen for creating or editing a book list. It loads an existing list from the server
 * and converts its books into editable rows. It checks and submits a finished list as a new or
 * edited one, saves drafts locally, and asks before discarding changed content. Network calls run
 * on the IO scheduler and deliver results on the main thread, where they update the
 * BookListCreateView and show toasts; dialogs are shown through the FragmentManager given at
 * construction. Each method first offers its call to PatchProxy, and when that reports the call
 * supported, it returns the proxy's result instead of running its own body.
 */
package com.jallevel.ui.booklist.create;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.allen.library.RxHttpUtils;
import com.jallevel.common.ServiceApi;
import com.jallevel.module.book.db.entity.BookListDraftBean;
import com.jallevel.module.book.db.helper.BookListDraftHelper;
import com.jallevel.ui.booklist.tab.detail.BookListDetailBean;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.dialog.OnlyTipDialog;
import com.jallevel.utils.dialog.TipDialog;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookListCreatePresenter {
    /**
     * Patch redirect passed to every PatchProxy.proxy call in this class; a method's own body runs
     * only when the proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives loaded details, the success signal and the two kinds of finish; validation failures
     * in bookListComplete never reach it and only show toasts.
     */
    private BookListCreateView mView;
    /**
     * Used only to read the logged-in user's id, token and name through LoginHelper.
     */
    private Context mContext;
    /**
     * Hosts the tip dialogs shown by bookListComplete, addDraft and editFinish, all under the same
     * tag.
     */
    private FragmentManager fm;

    public BookListCreatePresenter(Context context, BookListCreateView view, FragmentManager fm) {
        mContext = context;
        mView = view;
        this.fm = fm;
    }


    /**
     * 获取书单详情
     */
    public void getDetailInfo(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 1055, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requests the list by id with the current time as an extra argument; the request runs on
        // an IO thread and the observer runs on the main thread, so its callbacks may touch the
        // view.
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                .getBookListInfo(id, DateUtils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BookListDetailBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onError(String message) {
                        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1063, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A failed load ends the screen and then shows the error message.
                        mView.finishNormal();
                        KyToastUtils.show(message);
                    }

                    public void onSuccess(HttpResponse<BookListDetailBean> bookListDetailDataHttpResponse) {
                        if (PatchProxy.proxy(new Object[]{bookListDetailDataHttpResponse}, this, changeQuickRedirect, false, 1064, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only the raw detail is passed on; turning its books into rows is done
                        // separately by getDatasFromDetailInfo.
                        mView.setDetailData(bookListDetailDataHttpResponse.data);
                    }
                });
    }

    /**
     * 设置已书单中书籍列表
     */
    public ArrayList<BookListCreateBean> getDatasFromDetailInfo(ArrayList<BookListDetailBean.BookListBean> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1056, new Class[]{ArrayList.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Copies each detail entry into an editable row in the same order, carrying over book id,
        // title, cover and existing review; an empty input gives an empty list.
        ArrayList<BookListCreateBean> tempList = new ArrayList<>();
        for (BookListDetailBean.BookListBean bean : list) {
            tempList.add(new BookListCreateBean(bean.getNovelid(), bean.getTitle(), bean.getCover(), bean.getBook_review()));
        }
        return tempList;
    }

    /**
     * 完成创建书单
     */
    public void bookListComplete(final String id, final String name, String summary, final ArrayList<BookListCreateBean> list, boolean isEdit) {
        if (PatchProxy.proxy(new Object[]{id, name, summary, list, Byte.valueOf(isEdit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1057, new Class[]{String.class, String.class, String.class, ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Checks run in order and stop at the first failure: name, then summary, then at least 8
        // books, then a review on every book; only a list that passes all four is sent.
        if (KyValidator.isEmpty(name)) {
            KyToastUtils.show("请输入书单名称");
        } else if (KyValidator.isEmpty(summary)) {
            KyToastUtils.show("请输入书单简介");
        } else if (list != null && list.size() >= 8) {
            boolean isEmpty = this.traversingList(list);
            if (isEmpty) {
                KyToastUtils.show("请为所有书籍添加点评");
            } else if (isEdit) {
                // Editing sends user id, token, the server id, the new name and summary, the books
                // as a JSON array, and the current time as a string; on success the server's info
                // message is shown and the view is told the list was saved.
                RxHttpUtils.getSInstance().createSApi(ServiceApi.class).BookListEdit(LoginHelper.getUserId(this.mContext), LoginHelper.getUserToken(this.mContext), id, name, summary, this.getJson(list), "" + DateUtils.getCurTimeLong()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onError(String message) {
                        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1066, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On failure only the message is shown; the screen stays open so the user
                        // can submit again.
                        KyToastUtils.show(message);
                    }

                    public void onSuccess(HttpResponse response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1067, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        KyToastUtils.show(response.info);
                        BookListCreatePresenter.this.mView.bookListCreateSuccess();
                    }
                });
            } else {
                // Creating sends the same arguments minus the list id; failure and success are
                // handled exactly as in the edit branch, including the same success callback.
                RxHttpUtils.getSInstance().createSApi(ServiceApi.class).BookListAdd(LoginHelper.getUserId(this.mContext), LoginHelper.getUserToken(this.mContext), name, summary, this.getJson(list), "" + DateUtils.getCurTimeLong()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onError(String message) {
                        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1068, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        KyToastUtils.show(message);
                    }

                    public void onSuccess(HttpResponse response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1069, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        KyToastUtils.show(response.info);
                        BookListCreatePresenter.this.mView.bookListCreateSuccess();
                    }
                });
            }
        } else {
            // The dialog's single button only dismisses it, leaving the form unchanged.
            final OnlyTipDialog dialog = OnlyTipDialog.newInstance("太少啦，至少要添加8本书才能发布哦！", "知道了");
            dialog.setOnOkClickListener(new OnlyTipDialog.OnOkClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onOkClickListener() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1065, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                }
            });
            dialog.show(this.fm, "BookListCreateActivity");
        }
    }

    /**
     * 存为草稿
     */
    public void addDraft(final String name, final String summary, final ArrayList<BookListCreateBean> list, boolean isEdit, final long id) {
        if (PatchProxy.proxy(new Object[]{name, summary, list, Byte.valueOf(isEdit ? (byte) 1 : (byte) 0), Long.valueOf(id)}, this, changeQuickRedirect, false, 1058, new Class[]{String.class, String.class, ArrayList.class, Boolean.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Editing an existing draft writes straight back without asking; a new list asks first,
        // and only when canSave allows it.
        if (isEdit) {

            // If no draft with this id is found, a fresh bean is filled and passed to updtaDraft
            // instead.
            BookListDraftBean bookListDraftBeanEdit = BookListDraftHelper.getsInstance().findDraftById(id);
            if (bookListDraftBeanEdit == null) {
                bookListDraftBeanEdit = new BookListDraftBean();
            }

            bookListDraftBeanEdit.setTitle(name);
            bookListDraftBeanEdit.setAuthor(LoginHelper.getUsername(this.mContext));
            bookListDraftBeanEdit.setBookList(list);
            // The book count is stored as text, and the cover is taken from the first book, or
            // left empty when there are no books.
            bookListDraftBeanEdit.setBookNum("" + list.size());
            bookListDraftBeanEdit.setSummary(summary);
            if (list != null && list.size() > 0) {
                bookListDraftBeanEdit.setCover(list.get(0).getCover());
            } else {
                bookListDraftBeanEdit.setCover("");
            }
            // The screen finishes right after the write, with no confirmation.
            BookListDraftHelper.getsInstance().updtaDraft(bookListDraftBeanEdit);
            this.mView.finishNormal();
        } else if (BookListDraftHelper.getsInstance().canSave()) {
            // Cancel leaves without saving; OK builds a new draft from the same fields as the edit
            // branch and saves it; either way the screen then finishes.
            final TipDialog dialog = TipDialog.newInstance("是否要保存草稿？", "取消", "确定");
            dialog.setOnCancelAndOkBtnClickListener(new TipDialog.OnCancelAndOkBtnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onCancelClickListener() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1070, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                    BookListCreatePresenter.this.mView.finishNormal();
                }

                public void onOkClickListener() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1071, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                    BookListDraftBean bookListDraftBeanAdd = new BookListDraftBean();
                    bookListDraftBeanAdd.setTitle(name);
                    bookListDraftBeanAdd.setAuthor(LoginHelper.getUsername(BookListCreatePresenter.this.mContext));
                    bookListDraftBeanAdd.setBookList(list);
                    bookListDraftBeanAdd.setBookNum("" + list.size());
                    bookListDraftBeanAdd.setSummary(summary);
                    if (list != null && list.size() > 0) {
                        bookListDraftBeanAdd.setCover(((BookListCreateBean) list.get(0)).getCover());
                    } else {
                        bookListDraftBeanAdd.setCover("");
                    }

                    BookListDraftHelper.getsInstance().saveDraft(bookListDraftBeanAdd);
                    BookListCreatePresenter.this.mView.finishNormal();
                }
            });
            dialog.show(this.fm, "BookListCreateActivity");
        } else {
            // When canSave is false the screen simply finishes and nothing is stored.
            this.mView.finishNormal();
        }
    }

    /**
     * 退出时判断书单内容是否有更改
     */
    public void editFinish(String name, String summary, ArrayList<BookListCreateBean> list, BookListDetailBean bean) {
        // Compares the form with the loaded detail; only an exact match lets the screen close
        // without a prompt.
        if (!PatchProxy.proxy(new Object[]{name, summary, list, bean}, this, changeQuickRedirect, false, 1059, new Class[]{String.class, String.class, ArrayList.class, BookListDetailBean.class}, Void.TYPE).isSupported) {
            boolean isSame = false;
            // Name and summary must be equal, the book counts must match, and each position must
            // hold the same book id and review. Example: the same two books in swapped order have
            // different ids at index 0, so the list counts as changed.
            if (name.equals(bean.getName()) && summary.equals(bean.getIntro())) {
                ArrayList<BookListDetailBean.BookListBean> detailList = (ArrayList) bean.getBook_list();
                if (list.size() == detailList.size()) {
                    isSame = true;
                    for (int i = 0; i < detailList.size(); ++i) {
                        BookListDetailBean.BookListBean mBookListBean = detailList.get(i);
                        BookListCreateBean mBookListCreateBean = list.get(i);
                        if (!mBookListBean.getNovelid().equals(mBookListCreateBean.getBookId()) || !mBookListBean.getBook_review().equals(mBookListCreateBean.getReview())) {
                            isSame = false;
                            break;
                        }
                    }
                }
            }

            if (isSame) {
                this.mView.finishNormal();
            } else {
                // The cancel callback leaves and asks the previous screen to refresh, discarding
                // the edits; the OK callback only dismisses, keeping the user in the editor.
                final TipDialog dialog = TipDialog.newInstance("当前书单内容有更改，退出将丢失您更改的内容", "退出", "继续编辑");
                dialog.setOnCancelAndOkBtnClickListener(new TipDialog.OnCancelAndOkBtnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onCancelClickListener() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1072, new Class[0], Void.TYPE).isSupported) {
                            return;

                        }
                        dialog.dismiss();
                        BookListCreatePresenter.this.mView.finishWithRefreshLastActivity();
                    }

                    public void onOkClickListener() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1073, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show(this.fm, "BookListCreateActivity");
            }
        }
    }

    /**
     * 遍历书籍列表判断是否有书籍未添加点评
     */
    private boolean traversingList(ArrayList<BookListCreateBean> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1060, new Class[]{ArrayList.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true at the first book whose review is empty, so true means at least one review
        // is missing; an empty list returns false.
        for (BookListCreateBean bean : list) {
            if (KyValidator.isEmpty(bean.getReview())) {
                return true;
            }
        }
        return false;
    }

    /**
     * List  转化为 Json数组
     */
    private String getJson(ArrayList<BookListCreateBean> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1061, new Class[]{ArrayList.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (list != null && list.size() > 0) {
            List<Map<String, String>> mMapList = new ArrayList<>();

            // Each book becomes a map with keys id and review, in list order, which StringToJSON
            // then turns into one object each; two books give a two-element array.
            for (int i = 0; i < list.size(); ++i) {
                Map<String, String> map = new HashMap<>();
                BookListCreateBean beans = list.get(i);
                map.put("id", beans.getBookId());
                map.put("review", beans.getReview());
                mMapList.add(map);
            }

            return this.StringToJSON(mMapList).toString();
        } else {
            return "";
        }
    }

    /**
     * 将 String类型 集合转换成JSONArray类型
     */
    private JSONArray StringToJSON(List<Map<String, String>> beanList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{beanList}, this, changeQuickRedirect, false, 1062, new Class[]{List.class}, JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        } else {
            JSONArray jArray = new JSONArray();

            // If a put throws JSONException, the trace is printed and the objects added before it
            // are still returned.
            try {
                for (int i = 0; i < beanList.size(); ++i) {
                    JSONObject json = new JSONObject();
                    Map<String, String> map = beanList.get(i);
                    json.put("id", map.get("id"));
                    json.put("review", map.get("review"));
                    jArray.put(json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return jArray;
        }
    }
}
