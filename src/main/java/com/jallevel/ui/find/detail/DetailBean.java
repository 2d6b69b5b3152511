/*
 * Holds a book's detail fields plus a list of LastBean chapter entries, and converts them into a
 * CollBookBean. getCollBookBean builds that CollBookBean on its first call through
 * createCollBookBean and caches it in mCollBookBean, while createCollBookBean builds a fresh
 * object on every call. The other members are plain getters and setters; coverimg is exposed as
 * getCover/setCover and isover as getIsOver/setIsOver.
 */
package com.jallevel.ui.find.detail;

import com.jallevel.module.book.db.entity.CollBookBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 详情
 */
public class DetailBean {
    /**
     * Handed to PatchProxy by getCollBookBean and createCollBookBean.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String siteid;
    private String novelId;
    /**
     * Kept separately from the size of last; nothing here ties the two together.
     */
    private int chapterCount;
    private String name;
    private String coverimg;
    private String author;
    /**
     * An int, while the chapter ids in LastBean are strings.
     */
    private int lastchapterid;
    private String lastchaptername;
    /**
     * A long that createCollBookBean turns into its decimal text, e.g. 1500 becomes "1500".
     */
    private long lastupdate;
    private String intro;
    private int isover;
    private String category;
    private String mini_category;
    private String word_number;
    private String reading_num;
    private String marknum;
    private String share_url;
    /**
     * Entries of this type are what DetailChapterAdapter displays.
     */
    private List<LastBean> last;
    /**
     * Cache filled by the first getCollBookBean call; no setter or other method resets it to null.
     */
    private CollBookBean mCollBookBean;

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads the coverimg field; the accessor name differs from the field name.
     */
    public String getCover() {
        return coverimg;
    }

    public void setCover(String cover) {
        this.coverimg = cover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getLastchapterid() {
        return lastchapterid;
    }

    public void setLastchapterid(int lastchapterid) {
        this.lastchapterid = lastchapterid;
    }

    public String getLastchaptername() {
        return lastchaptername;
    }

    public void setLastchaptername(String lastchaptername) {
        this.lastchaptername = lastchaptername;
    }

    public long getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(long lastupdate) {
        this.lastupdate = lastupdate;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getIsOver() {
        return isover;
    }

    public void setIsOver(int isover) {
        this.isover = isover;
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

    public String getWord_number() {
        return word_number;
    }

    public void setWord_number(String word_number) {
        this.word_number = word_number;
    }

    public String getReading_num() {
        return reading_num;
    }

    public void setReading_num(String reading_num) {
        this.reading_num = reading_num;
    }

    public String getMarknum() {
        return marknum;
    }

    public void setMarknum(String marknum) {
        this.marknum = marknum;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public List<LastBean> getLast() {
        return last;
    }

    public void setLast(List<LastBean> last) {
        this.last = last;
    }

    public CollBookBean getCollBookBean() {
        // When the proxy reports isSupported, its result is returned and the cache is neither read
        // nor filled.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1200, new Class[]{}, CollBookBean.class);
        if (result.isSupported) {
            return (CollBookBean) result.result;
        }

        // Builds only when the cache is empty, so later calls return the same object even after
        // setters have changed this bean's fields.
        if (mCollBookBean == null) {
            mCollBookBean = createCollBookBean();
        }
        return mCollBookBean;
    }

    /**
     * 将 DetailBean 转换成 CollBookBean
     */
    public CollBookBean createCollBookBean() {
        // When the proxy reports isSupported, its result is returned instead of a newly built
        // object.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1201, new Class[]{}, CollBookBean.class);
        if (result.isSupported) {
            return (CollBookBean) result.result;

        }

        CollBookBean collBookBean = new CollBookBean();
        // String.valueOf on a null String yields the text "null", not null; the same holds for
        // siteid below.
        collBookBean.set_id(String.valueOf(getNovelId()));
        collBookBean.setTitle(getName());
        collBookBean.setAuthor(getAuthor());
        collBookBean.setSiteId(String.valueOf(getSiteid()));
        collBookBean.setChaptersCount(getChapterCount());
        collBookBean.setShortIntro(getIntro());
        collBookBean.setCover(getCover());
        // Always false here, whatever the detail data holds.
        collBookBean.setIsUpdate(false);
        collBookBean.setIsover(getIsOver());
        collBookBean.setUpdated(String.valueOf(getLastupdate()));
        // Only the last chapter's name is copied; lastchapterid, category, counts, share_url and
        // the last list are not carried over.
        collBookBean.setLastChapter(getLastchaptername());
        return collBookBean;
    }

    /**
     * A chapter entry whose fields are all strings, including cId and oid, unlike
     * ChapterBean.ListBean's int ids; it is not Parcelable.
     */
    public static class LastBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String name;
        private String novelid;
        private String oid;
        private String siteid;
        private String cId;

        /**
         * Lower-case c in the name; DetailChapterAdapter calls it to pass a tapped chapter's id to
         * its listener.
         */
        public String getcId() {
            return cId;
        }

        public void setcId(String cId) {
            this.cId = cId;
        }

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSiteid() {
            return siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }

        public String getNovelid() {
            return novelid;
        }

        public void setNovelid(String novelid) {
            this.novelid = novelid;
        }
    }
}
