/*
 * Callback pair ListPresenter uses to deliver search results or report failure.
 */
package com.jallevel.ui.find.search.list;

public interface ListView {
    void getSearchList(BookSearchListBean listBean);
    void loadFail();
}
