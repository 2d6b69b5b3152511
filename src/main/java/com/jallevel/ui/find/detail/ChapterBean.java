/*
 * Holds a chapter list as a total count plus a list of ListBean entries, each with two int ids, a
 * name and two string ids. ListBean implements Parcelable: writeToParcel writes its five fields in
 * a fixed order, and CREATOR rebuilds an entry through the Parcel constructor, which reads them
 * back in that same order, so the two must always change together.
 */
package com.jallevel.ui.find.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 章节列表
 */
public class ChapterBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored separately from list: setCount and setList never touch each other, so nothing here
     * keeps count equal to list.size().
     */
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Parcelable {
        /**
         * Handed to PatchProxy in writeToParcel; when the proxy reports isSupported, the code
         * below it is skipped.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private int cId;
        private int oid;
        private String name;
        private String siteid;
        private String novelid;

        public int getCId() {
            return cId;
        }

        public void setCId(int cId) {
            this.cId = cId;
        }

        public int getOid() {
            return oid;
        }

        public void setOid(int oid) {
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

        @Override
        public int describeContents() {
            // Returns 0 under the Parcelable contract because the entry carries no special
            // contents such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // When the proxy reports isSupported, this returns before writing anything, so only
            // the proxied code decides what goes into dest.
            if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 1198, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            // Write order is cId, oid, name, siteid, novelid; writeString accepts null and
            // readString later returns it as null.
            dest.writeInt(cId);
            dest.writeInt(oid);
            dest.writeString(name);
            dest.writeString(siteid);
            dest.writeString(novelid);
        }

        /**
         * Leaves both ints at 0 and the three strings null until the setters fill them.
         */
        public ListBean() {
        }

        /**
         * Must read in exactly the order writeToParcel wrote: swapping the two readInt calls would
         * silently put the oid value into cId and the cId value into oid.
         */
        public ListBean(Parcel in) {
            cId = in.readInt();
            oid = in.readInt();
            name = in.readString();
            siteid = in.readString();
            novelid = in.readString();
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            // A separate instance field of this anonymous Creator, distinct from ListBean's static
            // one; createFromParcel hands it to PatchProxy.
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public ListBean createFromParcel(Parcel in) {
                // When supported, the proxied result is cast to ListBean and returned, and in is
                // not read here.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 1199, new Class[]{Parcel.class}, ListBean.class);
                if (result.isSupported) {
                    return (ListBean) result.result;
                }
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of the given size whose slots are all null.
                return new ListBean[size];
            }
        };
    }
}
