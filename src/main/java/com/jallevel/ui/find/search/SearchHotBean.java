package com.jallevel.ui.find.search;

/**
 * A hot search word of ServiceApi.searchHot.
 */
public class SearchHotBean {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
