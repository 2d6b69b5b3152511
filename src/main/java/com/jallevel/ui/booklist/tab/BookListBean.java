/*
 * Carries one page of book lists as parsed from a reply: a page count and the rows, each a
 * BookListBeanX with its id, cover, name, creator name, intro and two counts.
 */
package com.jallevel.ui.booklist.tab;

import java.util.List;

/**
 * One page of book lists (getBooklistIndex, myBookList, visitorBookList).
 */
public class BookListBean {
    /**
     * Kept as a String, so a caller that pages must parse it into a number itself.
     */
    private String totalPage;
    private List<BookListBeanX> bookList;

    public String getTotalPage() {
        return totalPage;
    }

    public List<BookListBeanX> getBookList() {
        return bookList;
    }

    public static class BookListBeanX {
        private String id;
        private String cover;
        private String name;
        private String user_name;
        private String intro;
        private String novel_num;
        private String mark_num;

        public String getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getIntro() {
            return intro;
        }

        public String getNovel_num() {
            return novel_num;
        }

        public String getMark_num() {
            return mark_num;
        }
    }
}
