/*
 * Plain mutable holder: bgColor is a colour resource id that the adapter resolves, and isSelect
 * sets the swatch's border colour and selected state.
 */
package com.jallevel.module.book.utils.adapter;

/**
 * 阅读背景：颜色资源 id 和是否选中
 */
public class ReadBgBean {

    private int bgColor;
    private boolean isSelect;

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
