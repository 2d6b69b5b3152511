/*
 * Holds a book list parsed from the detail reply, with its books as BookListBean rows. Every field
 * is a String except the book list and each row's checked flag, so counts such as novel_num and
 * mark_num arrive as text.
 */
package com.jallevel.ui.booklist.tab.detail;

import java.util.List;

/**
 * Reply of ServiceApi.getBookListInfo: a book list with its books and their reviews.
 */
public class BookListDetailBean {
    private String id;
    private String creator_id;
    private String creator;
    private String name;
    private String intro;
    private String cover;
    private String novel_num;
    private String mark_num;
    private String share_url;
    private List<BookListBean> book_list;

    public String getId() {
        return id;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public String getCreator() {
        return creator;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getCover() {
        return cover;
    }

    public String getNovel_num() {
        return novel_num;
    }

    public String getMark_num() {
        return mark_num;
    }

    public String getShare_url() {
        return share_url;
    }

    public List<BookListBean> getBook_list() {
        return book_list;
    }

    /**
     * One book of the list. When the book has no shelf record,
     * BookListDetailPresenter.addBookToShelf copies novelid, title, author, intro, cover and
     * is_over into a new one.
     */
    public static class BookListBean {
        private String novelid;
        private String title;
        private String cover;
        private String author;
        private String intro;
        // "1" = finished
        private String is_over;
        /**
         * The list creator's review of this book, shown under the author in each row.
         */
        private String book_review;
        // on the shelf; set on the device
        private boolean checked;

        public String getNovelid() {
            return novelid;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getAuthor() {
            return author;
        }

        public String getIntro() {
            return intro;
        }

        public String getIs_over() {
            return is_over;
        }

        public String getBook_review() {
            return book_review;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
