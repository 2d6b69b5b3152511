/*
 * Empty contract for the view handed to ChoicePresenter; it declares no methods.
 */
package com.jallevel.ui.find.tab.choice;

public interface ChoiceView {
}
