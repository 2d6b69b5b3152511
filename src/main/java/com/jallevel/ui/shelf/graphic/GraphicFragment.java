/*
 * Shows the bookshelf as two three-column book grids, an upper one filled from the presenter's
 * attention list and a lower one from its normal list, with one optional banner image above them.
 * initData builds ShelfGraphicPresenter, initView wires each RecyclerView to an adapter over a
 * list field, and initListener attaches item listeners. So initData and initView must run before
 * initLoad and initListener, which use the presenter and the adapters. initLoad and shelfReresh
 * refill the two list fields in place and notify the adapters that share them. RxBus carries state
 * both ways: an incoming Property re-sorts and refreshes, while selection counts and mode flags go
 * out under integer codes.
 */
package com.jallevel.ui.shelf.graphic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jallevel.R;
import com.jallevel.common.base.BaseFragment;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.gen.CollBookBeanDao;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.module.book.ui.read.BookReadActivity;
import com.jallevel.module.book.utils.BookUtils;
import com.jallevel.ui.shelf.bean.ShelfAdvBean;
import com.jallevel.ui.shelf.bean.ShelfBookBean;
import com.jallevel.utils.glide.GlideImageLoader;
import com.jallevel.utils.rxbus.RxBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;

public class GraphicFragment extends BaseFragment implements ShelfGraphicView {
    /**
     * Read by every PatchProxy.proxy call in this class; while it holds no patch, the guarded
     * methods run their own bodies.
     */
    static public ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed to showBookSelectPopMenu as the origin of a long press and compared again in
     * setShowSelect to decide which grid becomes checkable.
     */
    private static final int ATTENTION_ADAPTER_LONG_CLICK=1;
    private static final int NORMAL_ADAPTER_LONG_CLICK=2;
    @BindView(R.id.id_img_adv)
    ImageView idImgAdv;
    @BindView(R.id.id_ll_h_sort1)
    LinearLayout idLlHSort1;
    @BindView(R.id.id_rv_h_attention)
    RecyclerView idRvHAttention;
    @BindView(R.id.id_ll_h_sort2)
    LinearLayout idLlHSort2;
    @BindView(R.id.id_rv_h_normal)
    RecyclerView idRvHNormal;

    /**
     * Each adapter keeps the list it was built with, so these lists are refilled with clear and
     * addAll rather than replaced, or the grids would stop seeing updates.
     */
    private List<ShelfBookBean> bookListNormal = new ArrayList<>();
    private List<ShelfBookBean> bookListAttention = new ArrayList<>();
    private BookShelfAdapterH adapterHNormal;
    private BookShelfAdapterH adapterHAttention;

    /**
     * One list reused by getSelectBooks, so each call clears the result handed out by the previous
     * call.
     */
    private List<CollBookBean> selectBooks = new ArrayList<>();

    private ShelfGraphicPresenter mPresenter;
    /**
     * Current sort column, starting as LastReadDate and replaced by Property events from RxBus
     * code 8; exposed to the presenter through getProperty.
     */
    private Property property;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When the patch proxy reports that a loaded patch handles this call, the method returns
        // without running its own body; every guarded method below does the same.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2016, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shelf_graphic);
        // Kept for the presenter, the adapters and the image loader, which all take this context.
        context = getContentView().getContext();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2017, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The child fragment manager is passed so the presenter can show its dialogs or menus
        // inside this fragment.
        mPresenter = new ShelfGraphicPresenter(context,this,getChildFragmentManager());
        property=CollBookBeanDao.Properties.LastReadDate;
        // Events on code 8 are delivered on the main thread, because shelfReresh touches views and
        // adapters directly.
        RxBus.$().register(8)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Property>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Property property) throws Exception {
                        if (PatchProxy.proxy(new Object[]{property}, this, changeQuickRedirect, false, 2027, new Class[]{Property.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Stores the new sort column before refreshing, so the presenter reads it
                        // through getProperty while building the lists.
                        GraphicFragment.this.property=property;
                        shelfReresh();
                    }
                });
    }



    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2018, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nested scrolling is off so both grids scroll together with their parent instead of each
        // scrolling on its own.
        idRvHAttention.setNestedScrollingEnabled(false);
        idRvHAttention.setFocusable(false);
        // Three columns per row: seven attention books, for example, fill rows of three, three and
        // one.
        idRvHAttention.setLayoutManager(new GridLayoutManager(context,3));
        adapterHAttention = new BookShelfAdapterH(context,bookListAttention);
        idRvHAttention.setAdapter(adapterHAttention);

        idRvHNormal.setNestedScrollingEnabled(false);
        idRvHNormal.setLayoutManager(new GridLayoutManager(context,3));
        adapterHNormal = new BookShelfAdapterH(context,bookListNormal);
        idRvHNormal.setAdapter(adapterHNormal);


    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2019, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // In both grids a tap opens the book and a long press opens the selection menu, but only
        // while selection mode is off.
        adapterHAttention.setOnItemListener(new BookShelfAdapterH.OnItemListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnItemClick(CollBookBean bookBean) {
                if (PatchProxy.proxy(new Object[]{bookBean}, this, changeQuickRedirect, false, 2028, new Class[]{CollBookBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if(!mPresenter.isShowSelect())
                    mPresenter.bookClick(bookBean);
            }

            @Override
            public void OnItemLongClick(CollBookBean bookBean, int position) {
                if (PatchProxy.proxy(new Object[]{bookBean, Integer.valueOf(position)}, this, changeQuickRedirect, false, 2029, new Class[]{CollBookBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if(!mPresenter.isShowSelect())
                    mPresenter.showBookSelectPopMenu(ATTENTION_ADAPTER_LONG_CLICK, idImgAdv);
            }

            @Override
            public void checkBook(int count) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, false, 2030, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Posts the checked count on code 2 and true on code 3, so listeners can tell that
                // the attention grid sent the count.
                RxBus.$().post(Integer.valueOf(2),Integer.valueOf(count));
                RxBus.$().post(Integer.valueOf(3),Boolean.valueOf(true));
            }
        });

        adapterHNormal.setOnItemListener(new BookShelfAdapterH.OnItemListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnItemClick(CollBookBean bookBean) {
                if (PatchProxy.proxy(new Object[]{bookBean}, this, changeQuickRedirect, false, 2031, new Class[]{CollBookBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if(!mPresenter.isShowSelect())
                    mPresenter.bookClick(bookBean);
            }

            @Override
            public void OnItemLongClick(CollBookBean bookBean, int position) {
                if (PatchProxy.proxy(new Object[]{bookBean, Integer.valueOf(position)}, this, changeQuickRedirect, false, 2032, new Class[]{CollBookBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if(!mPresenter.isShowSelect())
                    mPresenter.showBookSelectPopMenu(NORMAL_ADAPTER_LONG_CLICK, idImgAdv);
            }

            @Override
            public void checkBook(int count) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, false, 2033, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                RxBus.$().post(Integer.valueOf(2),Integer.valueOf(count));
                // Same count on code 2, but false on code 3, marking the normal grid as the
                // sender.
                RxBus.$().post(Integer.valueOf(3),Boolean.valueOf(false));
            }
        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2020, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts the banner request; the presenter answers through getAdv.
        mPresenter.getAdv();
        bookListAttention.clear();
        bookListNormal.clear();
        // Order matters: both lists are cleared first, so a repeated load never duplicates books.
        bookListAttention.addAll(mPresenter.getAttentionBookList());
        bookListNormal.addAll(mPresenter.getNormalBookList());
        // Without attention books, the upper grid and both sort headers are hidden; with at least
        // one, all three are shown.
        if(bookListAttention==null|| bookListAttention.size()==0){
            idLlHSort1.setVisibility(View.GONE);
            idRvHAttention.setVisibility(View.GONE);
            idLlHSort2.setVisibility(View.GONE);
        }else{
            idLlHSort1.setVisibility(View.VISIBLE);
            idRvHAttention.setVisibility(View.VISIBLE);
            idLlHSort2.setVisibility(View.VISIBLE);
        }

        // When the database holds any book, an entry built with null is appended after the normal
        // books; with an empty database nothing is appended.
        if(CollBookHelper.getsInstance().findAllBooks()!=null&&
                CollBookHelper.getsInstance().findAllBooks().size()>0){
            ShelfBookBean bookBean=new ShelfBookBean(null);
            bookListNormal.add(bookBean);
        }
        // Both adapters are notified only after every list change, including the appended entry.
        adapterHAttention.notifyDataSetChanged();
        adapterHNormal.notifyDataSetChanged();
    }

    @Override
    public void getAdv(final List<ShelfAdvBean> advList) {
        if (PatchProxy.proxy(new Object[]{advList}, this, changeQuickRedirect, false, 2021, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the first banner is shown; a null or empty list hides the image.
        if(advList!=null&&advList.size()>0){
            final ShelfAdvBean adBean=advList.get(0);
            idImgAdv.setVisibility(View.VISIBLE);
            GlideImageLoader.getInstance().displayImage(context,adBean.getUrl(),idImgAdv);
            idImgAdv.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2034, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if(adBean.getTarget().startsWith("http://")||adBean.getTarget().startsWith("https://")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(adBean.getTarget());
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                }
            });
        }else {
            idImgAdv.setVisibility(View.GONE);
        }
    }

    @Override
    public void bookInfo(CollBookBean collectionBook) {
        if (PatchProxy.proxy(new Object[]{collectionBook}, this, changeQuickRedirect, false, 2022, new Class[]{CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle=new Bundle();
        // The reader gets only the id derived by BookUtils, not the whole book object.
        bundle.putString("bookId", BookUtils.getBookId(collectionBook));
        gotoActivity(BookReadActivity.class,bundle);
    }

    @Override
    public void shelfReresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Repeats initLoad's refill without the banner request, so a refresh keeps the current
        // banner.
        bookListAttention.clear();
        bookListNormal.clear();
        bookListAttention.addAll(mPresenter.getAttentionBookList());
        bookListNormal.addAll(mPresenter.getNormalBookList());
        if(bookListAttention==null|| bookListAttention.size()==0){
            idLlHSort1.setVisibility(View.GONE);
            idRvHAttention.setVisibility(View.GONE);
            idLlHSort2.setVisibility(View.GONE);
        }else{
            idLlHSort1.setVisibility(View.VISIBLE);
            idRvHAttention.setVisibility(View.VISIBLE);
            idLlHSort2.setVisibility(View.VISIBLE);
        }

        if(CollBookHelper.getsInstance().findAllBooks()!=null&&
                CollBookHelper.getsInstance().findAllBooks().size()>0){
            ShelfBookBean bookBean=new ShelfBookBean(null);
            bookListNormal.add(bookBean);
        }
        adapterHAttention.notifyDataSetChanged();
        adapterHNormal.notifyDataSetChanged();
        // Queried after the grids are updated; an empty or null result posts true on code 10.
        List<CollBookBean> allBooks=CollBookHelper.getsInstance().findAllBooks();
        if(allBooks==null||allBooks.size()==0){
            RxBus.$().post(Integer.valueOf(10),Boolean.valueOf(true));
        }
    }

    @Override
    public void setShowSelect(int from,boolean isShow) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(from), Byte.valueOf(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2024, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Posts the inverse of isShow on code 9: entering selection mode posts false, leaving it
        // posts true.
        RxBus.$().post(Integer.valueOf(9),Boolean.valueOf(!isShow));
        // The grid that was long-pressed becomes checkable while the other one is masked; any
        // value other than ATTENTION_ADAPTER_LONG_CLICK is treated as the normal grid.
        if(from==ATTENTION_ADAPTER_LONG_CLICK){
            adapterHAttention.setCheckable(isShow);
            adapterHNormal.setMaskShow(isShow);
        }else{
            adapterHNormal.setCheckable(isShow);
            adapterHAttention.setMaskShow(isShow);
        }

    }

    @Override
    public List<CollBookBean> getSelectBooks(boolean isAttention) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(isAttention ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2025, new Class[]{Boolean.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Copies the checked books of one grid; isAttention picks the grid.
        selectBooks.clear();
        if(isAttention){
            selectBooks.addAll(adapterHAttention.getSelectDatas());
        }else{
            selectBooks.addAll(adapterHNormal.getSelectDatas());
        }
        // Returns the shared field itself, so a caller that keeps it sees it change on the next
        // call.
        return selectBooks;
    }

    @Override
    public Property getProperty() {
        return property;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2026, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; using them after this point would
        // hit null.
        unbinder.unbind();
    }
}
