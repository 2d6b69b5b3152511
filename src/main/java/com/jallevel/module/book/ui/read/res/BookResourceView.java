/*
 * Callbacks BookResourcePresenter uses to report source lists, failures and completed switches.
 */
package com.jallevel.module.book.ui.read.res;

import java.util.List;

public interface BookResourceView {
    void getResourceList(List<SourceBean> sourceList);

    void loadFail();

    void changeSuccess(String siteId);
}
