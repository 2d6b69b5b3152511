/*
 * Holds one book's details, which BookListCreateAdapter displays, and carries them between Android
 * components as a Parcelable. The eleven string fields are set through the four-argument
 * constructor or the setters and read back through getters, several of which are named differently
 * from the field they touch. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, and CREATOR connects the Parcel constructor to Android's unparcelling. toString
 * lists every field.
 */
package com.jallevel.ui.booklist.create;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BookListCreateBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All eleven fields are Strings and any of them may be null; Parcel writes a null string and
     * reads it back as null.
     */
    private String novelid;
    private String title;
    private String cover;
    private String author;
    private String category;
    private String mini_category;
    private String intro;
    private String reading_num;
    private String word_number;
    private String is_over;
    private String book_review;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1052, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "BookListCreateBean{" +
                "novelid='" + novelid + '\'' +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", author='" + author + '\'' +
                ", category='" + category + '\'' +
                ", mini_category='" + mini_category + '\'' +
                ", intro='" + intro + '\'' +
                ", reading_num='" + reading_num + '\'' +
                ", word_number='" + word_number + '\'' +
                ", is_over='" + is_over + '\'' +
                ", book_review='" + book_review + '\'' +
                '}';
    }

    /**
     * Only id, title, cover and review are set here; the other seven fields stay null until a
     * setter fills them, and toString and writeToParcel output them as null.
     */
    public BookListCreateBean(String novelid, String title, String cover, String book_review) {
        this.novelid = novelid;
        this.title = title;
        this.cover = cover;
        this.book_review = book_review;
    }

    /**
     * Getter and setter names do not always match the fields: getBookId and setBookId use novelid,
     * getBookName and setBookName use title, and getReview and setReview use book_review.
     */
    public String getBookId() {
        return novelid;
    }

    public void setBookId(String novelid) {
        this.novelid = novelid;
    }

    public String getBookName() {
        return title;
    }

    public void setBookName(String book_name) {
        this.title = book_name;
    }

    public String getReview() {
        return book_review;
    }

    public void setReview(String book_review) {
        this.book_review = book_review;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMini_category() {
        return mini_category;
    }

    public void setMini_category(String mini_category) {
        this.mini_category = mini_category;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getReading_num() {
        return reading_num;
    }

    public void setReading_num(String reading_num) {
        this.reading_num = reading_num;
    }

    public String getWord_number() {
        return word_number;
    }

    public void setWord_number(String word_number) {
        this.word_number = word_number;
    }

    public String getIs_over() {
        return is_over;
    }

    public void setIs_over(String is_over) {
        this.is_over = is_over;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds because only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 1053,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // This order is a contract with the Parcel constructor, from novelid first to book_review
        // last. Adding, removing or reordering a field here without the same change there shifts
        // every later value into the wrong field.
        dest.writeString(this.novelid);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeString(this.author);
        dest.writeString(this.category);
        dest.writeString(this.mini_category);
        dest.writeString(this.intro);
        dest.writeString(this.reading_num);
        dest.writeString(this.word_number);
        dest.writeString(this.is_over);
        dest.writeString(this.book_review);
    }

    /**
     * Reads the eleven strings in the same order writeToParcel wrote them; a parcel written with a
     * different field list would put values into the wrong fields.
     */
    public BookListCreateBean(Parcel in) {
        this.novelid = in.readString();
        this.title = in.readString();
        this.cover = in.readString();
        this.author = in.readString();
        this.category = in.readString();
        this.mini_category = in.readString();
        this.intro = in.readString();
        this.reading_num = in.readString();
        this.word_number = in.readString();
        this.is_over = in.readString();
        this.book_review = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances, so its name
     * and type must stay as they are.
     */
    public static final Creator<BookListCreateBean> CREATOR = new Creator<BookListCreateBean>() {
        @Override
        public BookListCreateBean createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 1054,
                    new Class[]{Parcel.class}, BookListCreateBean.class);
            if (result.isSupported) {
                return (BookListCreateBean) result.result;
            }
            return new BookListCreateBean(source);
        }

        @Override
        public BookListCreateBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the platform fills when it
            // unparcels arrays.
            return new BookListCreateBean[size];
        }
    };
}
