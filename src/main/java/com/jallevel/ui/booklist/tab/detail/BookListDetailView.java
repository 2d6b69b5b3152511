package com.jallevel.ui.booklist.tab.detail;

import com.jallevel.common.base.BaseView;

/**
 * Callbacks of BookListDetailPresenter; all on the main thread.
 */
public interface BookListDetailView extends BaseView {

    void setDetailData(BookListDetailBean info);

    // 取消收藏成功
    void deleteBookList();

    // 收藏成功
    void collectBookList();
}
