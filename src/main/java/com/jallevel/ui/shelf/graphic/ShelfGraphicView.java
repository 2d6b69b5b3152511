/*
 * Callbacks the presenter uses: it reads the greenDAO query property and the current selection,
 * and it pushes book details, refreshes, ads and select-mode state back.
 */
package com.jallevel.ui.shelf.graphic;

import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.ui.shelf.bean.ShelfAdvBean;

import java.util.List;

import org.greenrobot.greendao.Property;

public interface ShelfGraphicView {

    void bookInfo(CollBookBean collBook);

    void shelfReresh();

    void getAdv(List<ShelfAdvBean> data);

    List<CollBookBean> getSelectBooks(boolean isNovelCheck);

    void setShowSelect(int type,boolean isShowSelct);

    Property getProperty();
}
