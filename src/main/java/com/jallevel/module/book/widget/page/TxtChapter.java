/*
 * Holds one chapter's data: its ids, link, book name, title, the start and end positions of its
 * text, and flags for selection, caching and read state. Other components pass it as an Android
 * Parcelable. writeToParcel and the Parcel constructor must write and read the fields in the same
 * order. cid and contentIsNull are not in the parcel, so a chapter rebuilt from a Parcel has both
 * at 0.
 */
package com.jallevel.module.book.widget.page;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallevel.utils.KyValidator;

public class TxtChapter implements Parcelable {

    private int cid; //章节ID
    String index; // 章节序号
    String bookId; // 小说ID
    String link; // 章节链接
    private String bookName; // 小说名称
    String title; // 章节标题
    long start; //章节起始位置
    long end; //章节终止位置
    boolean selected;
    private boolean isCache;

    private boolean isReaded;

    public int getCid() { return cid; }

    public void setCid(int cid) { this.cid = cid; }

    public String getIndex() { return index; }

    public void setIndex(String index) { this.index = index; }

    public boolean isSelect() { return selected; }

    public void setSelect(boolean selected) { this.selected = selected; }

    public String getBookId() { return bookId; }

    public void setBookId(String bookId) { this.bookId = bookId; }

    public String getLink() { return link; }

    public void setLink(String link) { this.link = link; }

    public String getBookName() { return bookName; }

    public void setBookName(String bookName) { this.bookName = bookName; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public long getStart() { return start; }

    public void setStart(long start) { this.start = start; }

    public long getEnd() { return end; }

    public void setEnd(long end) { this.end = end; }

    public boolean isCache() { return isCache; }

    public void setCache(boolean cache) { isCache = cache; }

    public boolean isReaded() { return isReaded; }

    public void setReaded(boolean readed) { isReaded = readed; }

    /**
     * Reads contentIsNull through KyValidator.isEmpty. If that check reports the value as empty, 0
     * is stored in the field before it is returned.
     */
    public int getContentIsNull() {
        if (KyValidator.isEmpty(contentIsNull))
            contentIsNull = 0;
        return contentIsNull;
    }

    public void setContentIsNull(int contentIsNull) { this.contentIsNull = contentIsNull; }

    private int contentIsNull; //章节存在错误

    public TxtChapter() {
    }

    @Override
    public String toString() {
        // Includes only the title and the start and end range. The ids, link and flags are left
        // out.
        return "TxtChapter{" +
                "title='" + title + '\'' +
                ", start=" + start +
                ", end=" + end +
                '}';
    }

    //用于数据存储
    public static final Creator<TxtChapter> CREATOR = new Creator<TxtChapter>() {
        @Override
        public TxtChapter createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the fields back in write order.
            return new TxtChapter(in);
        }

        @Override
        public TxtChapter[] newArray(int size) {
            return new TxtChapter[size];
        }
    };

    /**
     * Reads five strings, then two longs, then three bytes. This must stay in step with
     * writeToParcel: adding, removing or reordering a field on one side only would shift every
     * later value.
     */
    public TxtChapter(Parcel in) {
        bookId = in.readString();
        link = in.readString();
        index= in.readString();
        bookName = in.readString();
        title = in.readString();
        start= in.readLong();
        end= in.readLong();
        // Each boolean takes one byte. Any nonzero byte reads as true.
        selected = (in.readByte() != 0);
        isCache = (in.readByte() != 0);
        isReaded = (in.readByte() != 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookId);
        dest.writeString(link);
        dest.writeString(index);
        dest.writeString(bookName);
        dest.writeString(title);
        dest.writeLong(start);
        dest.writeLong(end);
        // Booleans are stored as byte 1 or 0 in the same order as the constructor reads them:
        // selected, isCache, isReaded.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (isCache ? 1 : 0));
        dest.writeByte((byte) (isReaded ? 1 : 0));
    }
}
