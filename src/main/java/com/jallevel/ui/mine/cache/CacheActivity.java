/*
 * Lists the books that have cached content, lets the user clear one book's cache or all of them,
 * and keeps the list in sync after each removal. The activity and CacheAdapter share the single
 * mAllBooks list, so initLoad rebuilds it in place and then only has to notify the adapter. Both
 * the per-row clear button and the right-hand toolbar label lead into delete, which removes the
 * cache through CacheBookHelper, resets the chapter cache flags and reloads the list. initView
 * must run before initListener and initLoad, because both use the adapter it creates.
 */
package com.jallevel.ui.mine.cache;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.module.book.common.Constant;
import com.jallevel.module.book.db.entity.BookChapterBean;
import com.jallevel.module.book.db.entity.CacheBookBean;
import com.jallevel.module.book.db.helper.BookChapterHelper;
import com.jallevel.module.book.db.helper.CacheBookHelper;
import com.jallevel.module.book.manager.BookManager;
import com.jallevel.module.book.utils.FileUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CacheActivity extends BaseActivity {


    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_tv_right)
    TextView idTvRight;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_rv)
    RecyclerView idRv;


    private CacheAdapter adapter;
    /**
     * This is the same list instance handed to the adapter in initView; assigning a new list here
     * instead of mutating this one would leave the adapter showing the old data.
     */
    private List<CacheBookBean> mAllBooks = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_cache);
        ButterKnife.bind(this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // initView passes this context field to the layout manager and to the adapter.
        context = this;
    }

    @Override
    public void initData() {
        idTvTitle.setText("清理缓存");
        idTvRight.setText("清空全部");
        idTvRight.setVisibility(View.VISIBLE);

    }

    @Override
    public void initView() {
        idRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CacheAdapter(context, mAllBooks);
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Each row's clear button reports its CacheBookBean here.
        adapter.setOnItemClickListener(new CacheAdapter.OnItemClickListener() {
            @Override
            public void OnClear(CacheBookBean cacheBookBeen) {
                delete(cacheBookBeen);
            }
        });
        idTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes every cached book from the helper and runs delete on each one; each
                // successful delete reloads the list by itself.
                Observable.fromIterable(CacheBookHelper.getsInstance().findAllBooks()).subscribe(new Observer<CacheBookBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CacheBookBean cacheBookBeen) {
                        delete(cacheBookBeen);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }

    @Override
    public void initLoad() {
        // The list is rebuilt in place rather than reassigned, so the adapter's reference stays
        // valid.
        mAllBooks.clear();
        mAllBooks.addAll(CacheBookHelper.getsInstance().findAllBooks());
        // Drop cache entries whose files are already gone
        for (int i = mAllBooks.size() - 1; i >= 0; i--) {
            // Walking from the end means remove(i) only shifts entries already checked: with three
            // books, removing index 1 moves the former index 2, which was visited first.
            CacheBookBean cacheBookBean = mAllBooks.get(i);
            // A book whose reported size is 0 has its folder under Constant.BOOK_CACHE_PATH
            // deleted and its database record removed, so it does not come back on the next load.
            if (BookManager.getBookSize(cacheBookBean.getNovelId()) == 0) {
                FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + cacheBookBean.getNovelId());
                CacheBookHelper.getsInstance().removeBookCache(cacheBookBean.getNovelId());
                mAllBooks.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void delete(final CacheBookBean book) {
        // The id is read up front because the callback below still needs it after the book has
        // been removed.
        final String novelId = book.getNovelId();
        CacheBookHelper.getsInstance().removeBookInRx(book).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // removeBookInRx emits a message string, which is shown to the user as is.
                KyToastUtils.show(s);
                // Chapters of this book still marked as cached are flipped to not cached and
                // written back in one batch, so the chapter records match the removed files.
                List<BookChapterBean> list = BookChapterHelper.getsInstance().findBookChapterWithCacheByBookId(novelId);
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIsCache(false);
                    }
                    BookChapterHelper.getsInstance().updateBookChapters(list);
                }
                // Reloading here is what makes the cleared row disappear.
                initLoad();
            }

            @Override
            public void onError(Throwable e) {
                // On failure only a toast is shown; the list is not reloaded.
                KyToastUtils.show("删除失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Wired through CacheActivity_ViewBinding, whose debouncing listener calls this.
     */
    @OnClick(R.id.id_img_toolbar_back)
    public void onViewClicked() {
        finishThis();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are paired so the analytics SDK can measure time
        // spent on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
