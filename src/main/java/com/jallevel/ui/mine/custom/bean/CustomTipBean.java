package com.jallevel.ui.mine.custom.bean;

import java.util.List;

/**
 * Reply of ServiceApi.getBookListAllClass: the categories a reader can prefer.
 */
public class CustomTipBean {
    private List<CategaryBean> categary;

    public List<CategaryBean> getCategary() {
        return categary;
    }

    public static class CategaryBean {
        private String id;
        private String name;
        // set on the device, not sent by the server
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
