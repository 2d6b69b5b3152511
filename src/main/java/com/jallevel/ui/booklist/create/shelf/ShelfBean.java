/*
 * Holds one shelf book for the book-list picker, set once through the constructor and read through
 * getters. Only checked can change afterwards, through setChecked, so the picker can mark and
 * unmark a book without rebuilding it.
 */
package com.jallevel.ui.booklist.create.shelf;

/**
 * A shelf book offered by the book-list picker; checked when it is in the selection.
 */
public class ShelfBean {
    private String bookId;
    private String title;
    private String author;
    private String cover;
    private String lastChapter;
    private String lastRead;
    private String updated;
    /**
     * Not a constructor argument, so every new instance starts unchecked until setChecked(true) is
     * called.
     */
    private boolean checked;

    public ShelfBean(String bookId, String title, String author, String cover, String lastChapter, String lastRead,
                     String updated) {
        this.bookId = bookId;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.lastChapter = lastChapter;
        this.lastRead = lastRead;
        this.updated = updated;
    }

    public String getBookId() {
        return bookId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public String getLastRead() {
        return lastRead;
    }

    public String getUpdated() {
        return updated;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
