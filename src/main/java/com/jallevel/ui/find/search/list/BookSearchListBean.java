/*
 * Holds one page of search results as parsed from the reply, each result a DataBean with text
 * fields and a checked flag kept on the device.
 */
package com.jallevel.ui.find.search.list;

import java.util.List;

/**
 * Reply of ServiceApi.search: one page of results and page_num, the number of pages.
 */
public class BookSearchListBean {
    /**
     * An int, so a reply without it leaves 0, the same as no pages.
     */
    private int page_num;
    private List<DataBean> data;

    public int getPage_num() {
        return page_num;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One result; its book id is in id, unlike the book_id of the category and ranking rows.
     */
    public static class DataBean {
        private String cover;
        private String name;
        private String intro;
        private String author;
        // "1" = finished
        private String isover;
        private String word_number;
        private String reading_num;
        private String id;
        // set on the device, not sent by the server
        private boolean checked;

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

        public String getId() {
            return id;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
