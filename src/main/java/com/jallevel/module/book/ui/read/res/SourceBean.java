package com.jallevel.module.book.ui.read.res;

/**
 * A site that has the book (ServiceApi.sourceList), with its last chapter and update time.
 */
public class SourceBean {
    private String siteid;
    private String sitename;
    private String last;
    private String lasttime;

    public String getSiteid() {
        return siteid;
    }

    public String getSitename() {
        return sitename;
    }

    public String getLast() {
        return last;
    }

    public String getLasttime() {
        return lasttime;
    }
}
