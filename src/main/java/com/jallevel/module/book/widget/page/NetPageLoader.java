package com.jallevel.module.book.widget.page;

import android.support.annotation.Nullable;

import com.jallevel.module.book.db.entity.BookChapterBean;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.BookChapterHelper;
import com.jallevel.module.book.manager.BookManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 网络书籍：章节来自书的目录，正文由阅读页(onLoadChapter)下载并缓存成文件，这里从缓存文件排版。
 */
public class NetPageLoader extends PageLoader {

    // 每次交给阅读页下载的章节数：当前章和下一章
    private static final int LOAD_COUNT = 2;

    public NetPageLoader(PageView pageView) {
        super(pageView);
    }

    @Override
    public void openBook(CollBookBean collBook, int cid, int position) {
        super.openBook(collBook, cid, position);
        mChapters = convertChapters(collBook.getBookChapters());
        if (mPageChangeListener != null) {
            mPageChangeListener.onCategoryFinish(mChapters);
        }
        // 进入加载状态并请求当前章节，内容就绪后阅读页调用 openChapter
        skipToChapter(mChapterPos);
    }

    @Override
    public void skipToChapter(int chapterPos) {
        super.skipToChapter(chapterPos);
        loadCurrentChapter();
    }

    @Override
    boolean loadPrevChapter() {
        boolean loaded = super.loadPrevChapter();
        if (loaded) loadCurrentChapter();
        return loaded;
    }

    @Override
    boolean loadNextChapter() {
        boolean loaded = super.loadNextChapter();
        if (loaded) loadCurrentChapter();
        return loaded;
    }

    private void loadCurrentChapter() {
        if (mPageChangeListener == null || mChapters == null || mChapterPos < 0 || mChapterPos >= mChapters.size()) {
            return;
        }
        int end = Math.min(mChapterPos + LOAD_COUNT, mChapters.size());
        mPageChangeListener.onLoadChapter(new ArrayList<>(mChapters.subList(mChapterPos, end)), mChapterPos);
    }

    @Nullable
    @Override
    public List<TxtPage> loadPageList(int chapterPos) {
        if (mChapters == null || chapterPos < 0 || chapterPos >= mChapters.size()) {
            return null;
        }
        TxtChapter chapter = mChapters.get(chapterPos);
        File file = BookManager.getChapterFile(mCollBook.get_id(), chapter.getTitle());
        if (!file.isFile()) {
            return null;
        }
        try {
            return paginate(chapter, new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * 从数据库刷新章节(换源后章节会变)和缓存、已读、内容错误标记
     */
    @Override
    public void refreshChapterList(CollBookBean collBook) {
        if (collBook == null) return;
        mCollBook = collBook;
        List<BookChapterBean> rows = BookChapterHelper.getsInstance().findBookChaptersInRx(collBook.get_id())
                .blockingFirst(new ArrayList<BookChapterBean>());
        if (!rows.isEmpty() && (mChapters == null || mChapters.size() != rows.size()
                || !String.valueOf(mChapters.get(0).getLink()).equals(rows.get(0).getLink()))) {
            mChapters = convertChapters(rows);
        } else if (mChapters != null) {
            Map<Integer, BookChapterBean> byCid = new HashMap<>();
            for (BookChapterBean row : rows) {
                byCid.put(row.getCid(), row);
            }
            Set<String> cached = cachedFiles();
            for (TxtChapter chapter : mChapters) {
                BookChapterBean row = byCid.get(chapter.getCid());
                if (row != null) {
                    chapter.setReaded(row.getIsReaded());
                    chapter.setContentIsNull(row.getContentIsNull());
                }
                chapter.setCache(isCached(cached, chapter.getTitle()) || (row != null && row.getIsCache()));
            }
        }
        if (mChapters != null && mPageChangeListener != null) {
            mPageChangeListener.onCategoryFinish(mChapters);
        }
    }

    @Override
    public void setChapterList(List<BookChapterBean> bookChapters) {
        mChapters = convertChapters(bookChapters);
        if (mPageChangeListener != null) {
            mPageChangeListener.onCategoryFinish(mChapters);
        }
    }

    private List<TxtChapter> convertChapters(List<BookChapterBean> beans) {
        List<TxtChapter> chapters = new ArrayList<>();
        if (beans == null) return chapters;
        Set<String> cached = cachedFiles();
        String bookName = mCollBook.getTitle() == null ? "" : mCollBook.getTitle();
        for (BookChapterBean bean : beans) {
            TxtChapter chapter = new TxtChapter();
            chapter.setCid(bean.getCid());
            chapter.setIndex(bean.getIndex());
            chapter.setBookId(bean.getBookId());
            chapter.setLink(bean.getLink());
            chapter.setTitle(bean.getTitle());
            chapter.setBookName(bookName);
            chapter.setCache(bean.getIsCache() || isCached(cached, bean.getTitle()));
            chapter.setReaded(bean.getIsReaded());
            chapter.setContentIsNull(bean.getContentIsNull());
            chapters.add(chapter);
        }
        return chapters;
    }

    private Set<String> cachedFiles() {
        String[] names = BookManager.getBookFolder(mCollBook.get_id()).list();
        return names == null ? new HashSet<String>() : new HashSet<>(Arrays.asList(names));
    }

    private boolean isCached(Set<String> cached, String title) {
        return cached.contains(BookManager.getChapterFile(mCollBook.get_id(), title).getName());
    }
}
