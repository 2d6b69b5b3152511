/*
 * Callbacks that MineBookListPresenter uses to hand back fetched book lists and to signal that a
 * list or draft was removed.
 */
package com.jallevel.ui.mine.booklist;

import com.jallevel.common.base.BaseView;
import com.jallevel.ui.booklist.tab.BookListBean;

public interface MineBookListView extends BaseView {

    /**
     * 获取书单列表
     *
     * @param data
     */
    void getMineBookListDatas(BookListBean data);

    /**
     * 删除书单
     */
    void bookListDel();
}
