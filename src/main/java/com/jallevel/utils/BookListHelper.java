/*
 * Keeps the collected book-list IDs as one comma-joined string in SharedPreferences under
 * "sp_booklist", reached through a lazily created singleton. Saving reads the string, appends the
 * ID only if it is not already present, and writes the whole string back. Removing splits the
 * string into a list, drops the first matching entry and joins the rest again; lookups split and
 * scan. All list state lives in the stored string, and the instance only holds the key and the
 * SharedPreUtil handle.
 */
package com.jallevel.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class BookListHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile lets the double-checked locking in getsInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile BookListHelper sInstance;
    private String SP_BOOK_LIST = "sp_booklist";
    /**
     * Captured once, when the singleton is built, and used for every read and write.
     */
    private SharedPreUtil sharedPreUtil = SharedPreUtil.getInstance();

    private BookListHelper() {
    }

    public static BookListHelper getsInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2144, new Class[0], BookListHelper.class);
        if (patchProxyResult.isSupported) {
            return (BookListHelper) patchProxyResult.result;
        }
        // The outer check skips locking once the instance exists; the inner check, inside the
        // lock, stops two racing threads from each creating one.
        if (sInstance == null) {
            synchronized (BookListHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookListHelper();
                }
            }
        }
        return sInstance;
    }

    private void setBookListId(String ids) {
        if (PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 2145, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Overwrites the whole stored list, so callers must pass the complete joined string.
        this.sharedPreUtil.putString(this.SP_BOOK_LIST, ids);
    }

    public String getBookListId() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2146, new Class[0], String.class);
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : this.sharedPreUtil.getString(this.SP_BOOK_LIST, "");
    }

    private ArrayList<String> getAllBookList() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2147, new Class[0], ArrayList.class);
        if (patchProxyResult.isSupported) {
            return (ArrayList) patchProxyResult.result;
        }
        // String.split drops trailing empty strings, so "a,b," gives [a, b], while an empty stored
        // string gives a single empty entry.
        String[] split = getBookListId().split(",");
        ArrayList<String> arrayList = new ArrayList<>();
        for (String id : split) {
            arrayList.add(id);
        }
        return arrayList;
    }

    public void saveBookList(String id) {
        boolean found;
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 2148, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String bookListId = getBookListId();
        String[] split = bookListId.split(",");
        // An empty stored list splits into one empty entry, so check the string itself too
        if (split.length == 0 || bookListId.length() == 0) {
            setBookListId(id);
            return;
        }
        // Matching is exact and case-sensitive. For example, with "a,b" stored, saving "b" finds a
        // match and writes nothing, while saving "c" stores "a,b,c".
        Iterator iterator = Arrays.asList(split).iterator();
        while (true) {
            if (iterator.hasNext()) {
                if (((String) iterator.next()).equals(id)) {
                    found = true;
                    break;
                }
            } else {
                found = false;
                break;
            }
        }
        if (!found) {
            setBookListId(bookListId + "," + id);
        }
    }

    public void removeBookList(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 2149, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String joined = "";
        ArrayList<String> allBookList = getAllBookList();
        if (allBookList != null && allBookList.size() > 0) {
            Iterator iterator = allBookList.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    String item = (String) iterator.next();
                    if (item.equals(id)) {
                        // Only the first match is removed. The break straight after the removal
                        // keeps the iterator from advancing over the changed list, which would
                        // throw ConcurrentModificationException.
                        allBookList.remove(item);
                        break;
                    }
                } else {
                    break;
                }
            }
            // Rejoins the entries without a leading comma, so [a, c] becomes "a,c"; removing the
            // only ID stores "".
            for (int i = 0; i < allBookList.size(); i++) {
                String item = allBookList.get(i);
                if (i == 0) {
                    joined = joined + item;
                } else {
                    joined = joined + "," + item;
                }
            }
            // Written even when no entry matched, which rewrites the same IDs.
            setBookListId(joined);
        }
    }

    public boolean isCollectBookList(String id) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 2150, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        ArrayList<String> allBookList = getAllBookList();
        if (allBookList == null || allBookList.size() <= 0) {
            return false;
        }
        Iterator iterator = allBookList.iterator();
        while (iterator.hasNext()) {
            // An empty stored string yields one empty entry, so asking about "" returns true in
            // that state.
            if (((String) iterator.next()).equals(id)) {
                return true;
            }
        }
        return false;
    }
}
