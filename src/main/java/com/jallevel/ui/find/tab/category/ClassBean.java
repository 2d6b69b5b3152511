/*
 * Holds the category reply as two separate lists, boy and girl, of the same ListBean shape; either
 * is null when the reply leaves it out.
 */
package com.jallevel.ui.find.tab.category;

import java.util.List;

/**
 * Reply of ServiceApi.classList: the categories of each gender.
 */
public class ClassBean {
    private List<ListBean> boy;
    private List<ListBean> girl;

    public List<ListBean> getBoy() {
        return boy;
    }

    public List<ListBean> getGirl() {
        return girl;
    }

    public static class ListBean {
        private String key;
        private String name;
        private String pic;
        /**
         * Book count as text, like the other fields.
         */
        private String bookNum;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getBookNum() {
            return bookNum;
        }
    }
}
