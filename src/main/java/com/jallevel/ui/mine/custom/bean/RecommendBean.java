/*
 * Holds one recommended book as the server sends it. Every field is text except the device-side
 * checked mark. The getters only read, and setChecked is the only setter.
 */
package com.jallevel.ui.mine.custom.bean;

/**
 * A book of ServiceApi.getRecommendBooks. lastupdate is the update time in seconds as text.
 */
public class RecommendBean {
    private String book_id;
    private String name;
    private String author;
    private String category;
    private String mini_category;
    private String intro;
    private String cover;
    // "1" = finished
    private String isover;
    /**
     * Reading count and word count arrive as strings, so a caller must parse them before doing
     * arithmetic.
     */
    private String reading_num;
    private String word_number;
    private String lastupdate;
    private String lastchaptername;
    // set on the device, not sent by the server
    private boolean checked;

    public String getBook_id() {
        return book_id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getCategory() {
        return category;
    }

    public String getMini_category() {
        return mini_category;
    }

    public String getIntro() {
        return intro;
    }

    public String getCover() {
        return cover;
    }

    public String getIsover() {
        return isover;
    }

    public String getReading_num() {
        return reading_num;
    }

    public String getWord_number() {
        return word_number;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public String getLastchaptername() {
        return lastchaptername;
    }

    /**
     * A new bean starts unchecked, because a boolean field defaults to false.
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * Lets a list mark or unmark this book without touching any server data.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
