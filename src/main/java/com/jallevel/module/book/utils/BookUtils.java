/*
 * getBookId also stores the book in a static field, so getBook returns the last book passed until
 * the next call replaces it.
 */
package com.jallevel.module.book.utils;

import com.jallevel.module.book.db.entity.CollBookBean;

/**
 * 交给阅读页的书：不在书架(数据库)上的书由阅读页从这里取
 */
public class BookUtils {

    private static CollBookBean sBook;

    public static String getBookId(CollBookBean book) {
        sBook = book;
        return book.get_id();
    }

    public static CollBookBean getBook() {
        return sBook;
    }
}
