/*
 * Callbacks the shelf presenter calls to redraw the shelf, switch list mode and end refreshing.
 */
package com.jallevel.ui.shelf;

import com.jallevel.module.book.db.entity.CollBookBean;

public interface ShelfView {

    void setAdapterData();

    void setListType(int listType);

    void stopRefresh();

    void shelfReresh();

    void bookInfo(CollBookBean collBookBean);

    void setShowSelect(int postion, boolean selected);

}
