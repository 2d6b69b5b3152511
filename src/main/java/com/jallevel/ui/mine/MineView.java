/*
 * Empty interface that MinePresenter takes in its constructor and stores as mView.
 */
package com.jallevel.ui.mine;

public interface MineView {
}
