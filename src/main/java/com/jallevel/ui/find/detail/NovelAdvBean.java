package com.jallevel.ui.find.detail;

/**
 * The ad of ServiceApi.getAdIndex for one place: image url and the page it opens.
 */
public class NovelAdvBean {
    private String url;
    private String target;

    public String getUrl() {
        return url;
    }

    public String getTarget() {
        return target;
    }
}
