/*
 * Shows the bookshelf screen: an optional banner image above a list of collected books from
 * CollBookHelper, sorted by a greenDAO Property. The fragment owns mAllBooks and hands that same
 * instance to BookShelfAdapterV. Reloading therefore means clearing and refilling the list,
 * resetting the adapter's section count and calling notifyDataSetChanged. The presenter receives
 * this fragment as its ShelfListView, so getAdv, bookInfo and shelfReresh are its way back into
 * the screen. initLoad needs mPresenter and property from initData and adapterV from initView.
 * initListener also needs adapterV.
 */
package com.jallevel.ui.shelf.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jallevel.R;
import com.jallevel.common.base.BaseFragment;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.gen.CollBookBeanDao;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.module.book.ui.read.BookReadActivity;
import com.jallevel.module.book.utils.BookUtils;
import com.jallevel.ui.shelf.bean.ShelfAdvBean;
import com.jallevel.utils.glide.GlideImageLoader;
import com.jallevel.utils.rxbus.RxBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;

public class ShelfListFragment extends BaseFragment implements ShelfListView {
    /**
     * Static hook passed to the PatchProxy.proxy calls in this file, including those in the
     * anonymous listeners. A supported result makes the method return at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_img_adv)
    ImageView idImgAdv;
    @BindView(R.id.id_rv_v)
    RecyclerView idRvV;
    private ShelfListPresenter mPresenter;

    /**
     * 数据相关
     */
    private List<CollBookBean> mAllBooks = new ArrayList<>();
    private BookShelfAdapterV adapterV;
    /**
     * Current sort key, read by the queries in both initLoad and shelfReresh.
     */
    private Property property;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2068, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shelf_list);
        // context is an inherited field, taken here from the content view.
        context = getContentView().getContext();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2069, new Class[0], void.class).isSupported) {
            return;
        }
        mPresenter = new ShelfListPresenter(context, this, getChildFragmentManager());
        // Rows are ordered by last-read date until an RxBus event supplies another property.
        property = CollBookBeanDao.Properties.LastReadDate;

        // Key 8 events carry a Property. Each event replaces the sort key and rebuilds the list on
        // the main thread, because shelfReresh touches the adapter. The subscription result is not
        // kept.
        RxBus.$().register(8)
                .subscribeOn(Schedulers.io())                 //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())    //指定 Subscriber 的回调发生在主线程
                .subscribe(new Consumer<Property>() {
                    @Override
                    public void accept(Property o) throws Exception {
                        property = o;
                        shelfReresh();
                    }
                });
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2070, new Class[0], void.class).isSupported) {
            return;
        }
        idRvV.setNestedScrollingEnabled(false);
        idRvV.setFocusable(false);
        idRvV.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets mAllBooks itself, not a copy, so later clear and addAll calls change
        // what it shows.
        adapterV = new BookShelfAdapterV(context, mAllBooks);
        idRvV.setAdapter(adapterV);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2071, new Class[0], void.class).isSupported) {
            return;
        }
        // Row taps and operate-icon taps both go to the presenter. This needs adapterV, so
        // initView must run first.
        adapterV.setOnItemCheckListener(new BookShelfAdapterV.OnBookClickListener() {
            @Override
            public void OnItemClick(CollBookBean book) {
                if (PatchProxy.proxy(new Object[]{book}, this, changeQuickRedirect, false, 2078, new Class[]{CollBookBean.class}, void.class).isSupported) {
                    return;
                }
                mPresenter.bookClick(book);
            }

            @Override
            public void operateClick(CollBookBean book) {
                if (PatchProxy.proxy(new Object[]{book}, this, changeQuickRedirect, false, 2079, new Class[]{CollBookBean.class}, void.class).isSupported) {
                    return;
                }
                mPresenter.showBottomDialog(book);
            }
        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2072, new Class[0], void.class).isSupported) {
            return;
        }
        //广告信息
        mPresenter.getAdv();
        //列表信息
        mAllBooks.clear();
        // Clearing before addAll keeps a reload from duplicating entries. findAttentionBookNum
        // gives the size of the first section, and the adapter puts its second header at that
        // index of the sorted list.
        mAllBooks.addAll(CollBookHelper.getsInstance().findAndSortAllBooks(property));
        adapterV.setLoveNum(CollBookHelper.getsInstance().findAttentionBookNum(property));
        adapterV.notifyDataSetChanged();
    }

    @Override
    public void getAdv(final List<ShelfAdvBean> bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 2073, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // Only the first banner is used. A null or empty list hides the banner view.
        if (bean != null && bean.size() > 0) {
            final ShelfAdvBean advBean = bean.get(0);
            idImgAdv.setVisibility(View.VISIBLE);
            GlideImageLoader.getInstance().displayImage(context, advBean.getUrl(), idImgAdv);
            idImgAdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2080, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    if (advBean.getTarget().startsWith("http://") || advBean.getTarget().startsWith("https://")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(advBean.getTarget());
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                }
            });
        } else {
            idImgAdv.setVisibility(View.GONE);
        }
    }

    @Override
    public void bookInfo(CollBookBean book) {
        if (PatchProxy.proxy(new Object[]{book}, this, changeQuickRedirect, false, 2074, new Class[]{CollBookBean.class}, void.class).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // The reader activity is started with the id from BookUtils.getBookId under the "bookId"
        // key.
        bundle.putString("bookId", BookUtils.getBookId(book));
        gotoActivity(BookReadActivity.class, bundle);
    }

    @Override
    public void shelfReresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2075, new Class[0], void.class).isSupported) {
            return;
        }
        // Same reload as initLoad, but without fetching the banner.
        mAllBooks.clear();
        mAllBooks.addAll(CollBookHelper.getsInstance().findAndSortAllBooks(property));
        adapterV.setLoveNum(CollBookHelper.getsInstance().findAttentionBookNum(property));
        adapterV.notifyDataSetChanged();

        // After a reload that leaves the list empty, key 10 is posted on RxBus with the value
        // true.
        if (mAllBooks == null || mAllBooks.size() == 0) {
            RxBus.$().post(10, true);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2076, new Class[0], void.class).isSupported) {
            return;
        }
        // super runs first, then the inherited unbinder is unbound.
        super.onDestroyView();
        unbinder.unbind();
    }
}
