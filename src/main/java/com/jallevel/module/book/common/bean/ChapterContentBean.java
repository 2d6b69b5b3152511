/*
 * Data holder for one chapter as returned by the chapter-content request, holding its novel, site
 * and chapter identifiers, title, text and an int flag named contentIsNull. Plain getters and
 * setters expose the fields. toString and getContentIsNull first let a Robust patch answer and use
 * their own body only when no patch handles the call.
 */
package com.jallevel.module.book.common.bean;

import com.jallevel.utils.KyValidator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ChapterContentBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134, new Class[0],
                String.class);
        if (result.isSupported) {
            // The patched result replaces the built string entirely.
            return (String) result.result;
        }
        // Leaves out content and contentIsNull, so logging the bean never prints the chapter text.
        return "ChapterContentBean{" +
                "novelId='" + novelId + '\'' +
                ", siteId='" + siteId + '\'' +
                ", cid='" + cid + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    private String novelId;
    private String siteId;
    private String cid;
    private String title;
    private String content;
    private int contentIsNull;

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentIsNull() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135, new Class[0],
                int.class);
        if (result.isSupported) {
            // Unboxes the patched value, so a null result would throw NullPointerException.
            return (Integer) result.result;
        }
        // The getter writes 0 back into the field when KyValidator.isEmpty rejects the value, so
        // reading mutates the bean and every later read returns 0.
        if (KyValidator.isEmpty(contentIsNull)) {
            contentIsNull = 0;
        }
        return contentIsNull;
    }

    public void setContentIsNull(int contentIsNull) {
        this.contentIsNull = contentIsNull;
    }
}
