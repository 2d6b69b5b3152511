/*
 * Callback contract AboutPresenter uses to deliver results to the About screen.
 */
package com.jallevel.ui.mine.about;

public interface AboutView {
    void versionInfo(String data,boolean btn);
    void aboutInfo(String data);
}
