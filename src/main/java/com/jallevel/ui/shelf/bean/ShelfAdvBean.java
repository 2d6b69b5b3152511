package com.jallevel.ui.shelf.bean;

/**
 * An ad of ServiceApi.startAdv / shelfAdv: image url and the page it opens.
 */
public class ShelfAdvBean {
    private String url;
    private String target;

    public String getUrl() {
        return url;
    }

    public String getTarget() {
        return target;
    }
}
