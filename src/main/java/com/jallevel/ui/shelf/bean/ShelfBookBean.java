package com.jallevel.ui.shelf.bean;

import com.jallevel.module.book.db.entity.CollBookBean;

/**
 * A cell of the graphic shelf: a book with its selection mark, or (book null) the "add" tile.
 */
public class ShelfBookBean {
    private CollBookBean book;
    private boolean checked;

    public ShelfBookBean(CollBookBean book) {
        this.book = book;
    }

    public CollBookBean getBook() {
        return book;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
