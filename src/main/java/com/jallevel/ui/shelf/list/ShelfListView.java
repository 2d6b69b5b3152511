/*
 * Callbacks the shelf presenter uses to show book details, ads and shelf refreshes.
 */
package com.jallevel.ui.shelf.list;

import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.ui.shelf.bean.ShelfAdvBean;

import java.util.List;

public interface ShelfListView {
    void bookInfo(CollBookBean bookBean);

    void getAdv(List<ShelfAdvBean> data);

    void shelfReresh();
}
