/*
 * Lets FeedbackPresenter hand its success message to whoever implements it.
 */
package com.jallevel.ui.mine.about.feedback;

public interface FeedbackView {
    //反馈成功
    void feedbackSuccess(String msg);
}
