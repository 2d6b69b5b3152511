/*
 * Two-level holder for a push message's extra payload: the outer data field wraps a DataBean whose
 * one field is the novel id, kept as a string.
 */
package com.jallevel.utils.sdk.jpush;

/**
 * Push extra: {"data":{"novelId":...}}
 */
public class ReceiveBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String novelId;

        public String getNovelId() {
            return novelId;
        }

        public void setNovelId(String novelId) {
            this.novelId = novelId;
        }
    }
}
