/*
 * Saves an in-progress book list as a greenDAO row whose list entries are kept in one text column.
 * On write, BookListConverter turns the list into a JSON string with Gson, and on read it parses
 * the string back, so the database never handles BookListCreateBean directly. A null list stays
 * null in both directions.
 */
package com.jallevel.module.book.db.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallevel.ui.booklist.create.BookListCreateBean;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;

/**
 * 书单草稿（书单里的书以 JSON 文本存储）
 */
@Entity
public class BookListDraftBean {

    /**
     * The database assigns this on insert when it is left null.
     */
    @Id(autoincrement = true)
    private Long _id;
    private String title;
    private String author;
    /**
     * The column type is text, and the converter class named here maps the value in both
     * directions.
     */
    @Convert(converter = BookListConverter.class, columnType = String.class)
    private ArrayList<BookListCreateBean> bookList;
    /**
     * This is stored separately from bookList, and this class does not derive it from the list's
     * size.
     */
    private String bookNum;
    private String summary;
    private String cover;

    public BookListDraftBean(Long _id, String title, String author, ArrayList<BookListCreateBean> bookList,
            String bookNum, String summary, String cover) {
        this._id = _id;
        this.title = title;
        this.author = author;
        this.bookList = bookList;
        this.bookNum = bookNum;
        this.summary = summary;
        this.cover = cover;
    }

    public BookListDraftBean() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public ArrayList<BookListCreateBean> getBookList() {
        return bookList;
    }

    public void setBookList(ArrayList<BookListCreateBean> bookList) {
        this.bookList = bookList;
    }

    public String getBookNum() {
        return bookNum;
    }

    public void setBookNum(String bookNum) {
        this.bookNum = bookNum;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public static class BookListConverter implements PropertyConverter<ArrayList<BookListCreateBean>, String> {

        /**
         * One Gson instance per converter is reused for every read and write.
         */
        private final Gson gson = new Gson();

        /**
         * The anonymous TypeToken subclass keeps the generic element type that ArrayList.class
         * alone would lose, so the elements come back as BookListCreateBean objects rather than as
         * maps.
         */
        @Override
        public ArrayList<BookListCreateBean> convertToEntityProperty(String databaseValue) {
            // A NULL column gives a null list, not an empty one.
            if (databaseValue == null) {
                return null;
            }
            return gson.fromJson(databaseValue, new TypeToken<ArrayList<BookListCreateBean>>() {
            }.getType());
        }

        /**
         * Serializes the list as a JSON array string; an empty list, for example, is stored as the
         * text [].
         */
        @Override
        public String convertToDatabaseValue(ArrayList<BookListCreateBean> entityProperty) {
            return entityProperty == null ? null : gson.toJson(entityProperty);
        }
    }
}
