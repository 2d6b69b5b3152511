/*
 * Callbacks the presenter uses to hand over loaded list details, report a saved list, and close
 * the screen.
 */
package com.jallevel.ui.booklist.create;

import com.jallevel.ui.booklist.tab.detail.BookListDetailBean;

public interface BookListCreateView {

    // 设置书单详情数据
    void setDetailData(BookListDetailBean bean);

    // 创建成功
    void bookListCreateSuccess();

    // 编辑结束刷新上个页面
    void finishWithRefreshLastActivity();

    // 正常结束当前页面
    void finishNormal();
}
