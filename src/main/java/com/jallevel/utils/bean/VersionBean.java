/*
 * Data holder for an app version reply: version number, update notes, download link and the
 * forced-update flag, with fields named after the reply's keys.
 */
package com.jallevel.utils.bean;

/**
 * App version reply: forced_updating 0 = optional update.
 */
public class VersionBean {
    private String version_number;
    private String content;
    private String download_link;
    /**
     * Kept as an int rather than a boolean; this class only stores it, and callers compare it with
     * 0.
     */
    private int forced_updating;

    public String getVersion_number() {
        return version_number;
    }

    public void setVersion_number(String version_number) {
        this.version_number = version_number;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownload_link() {
        return download_link;
    }

    public void setDownload_link(String download_link) {
        this.download_link = download_link;
    }

    public int getForced_updating() {
        return forced_updating;
    }

    public void setForced_updating(int forced_updating) {
        this.forced_updating = forced_updating;
    }
}
