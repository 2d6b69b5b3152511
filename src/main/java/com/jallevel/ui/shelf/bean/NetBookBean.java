package com.jallevel.ui.shelf.bean;

/**
 * A book of the server's shelf (myBookShelf, unLoginShelf). lastUpdate is the update time in
 * seconds as text; lastRead the cid (= chapter number) last read, 0 if none.
 */
public class NetBookBean {
    private String novelId;
    private String name;
    private String intro;
    private String coverimg;
    private int isOver;
    private String lastUpdate;
    private String lastChapter;
    private String lastReadName;
    private int lastRead;
    private String reading_num;
    private String word_number;

    public String getNovelId() {
        return novelId;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public int getIsOver() {
        return isOver;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public String getLastReadName() {
        return lastReadName;
    }

    public int getLastRead() {
        return lastRead;
    }

    public String getReading_num() {
        return reading_num;
    }

    public String getWord_number() {
        return word_number;
    }
}
