package com.jallevel.ui.find.tab.category.subCategory;

import java.util.List;

/**
 * Reply of ServiceApi.subCategory: the three filter rows of a category (type, words, status).
 */
public class SubClassBean {
    private List<KeyBean> key;
    private List<KeyBean> words;
    private List<KeyBean> status;

    public List<KeyBean> getKey() {
        return key;
    }

    public List<KeyBean> getWords() {
        return words;
    }

    public List<KeyBean> getStatus() {
        return status;
    }

    public static class KeyBean {
        private String name;
        private String value;
        // set on the device, not sent by the server
        private boolean checked;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
