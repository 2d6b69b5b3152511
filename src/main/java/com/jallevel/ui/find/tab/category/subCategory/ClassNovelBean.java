/*
 * Holds one page of category books as parsed from the reply: a page count kept as text and rows of
 * BooksBean.
 */
package com.jallevel.ui.find.tab.category.subCategory;

import java.util.List;

/**
 * Reply of ServiceApi.categoryNovel: one page of books; BooksBean is also the row of the rankings.
 */
public class ClassNovelBean {
    private String totalPage;
    private List<BooksBean> books;

    public String getTotalPage() {
        return totalPage;
    }

    public List<BooksBean> getBooks() {
        return books;
    }

    /**
     * Shares field names with the search and choice rows, but the id key here is book_id.
     */
    public static class BooksBean {
        private String cover;
        private String name;
        private String intro;
        private String author;
        // "1" = finished
        private String isover;
        /**
         * word_number and reading_num come as text, so any sorting or arithmetic needs parsing
         * first.
         */
        private String word_number;
        private String reading_num;
        private String book_id;

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getAuthor() {
            return author;
        }

        public String getIsover() {
            return isover;
        }

        public String getWord_number() {
            return word_number;
        }

        public String getReading_num() {
            return reading_num;
        }

        public String getBook_id() {
            return book_id;
        }
    }
}
