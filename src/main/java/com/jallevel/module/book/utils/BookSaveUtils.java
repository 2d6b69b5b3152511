/*
 * Lazily created singleton that writes one chapter's text as UTF-8 to the file BookManager assigns
 * to a book id and title. The text goes to a sibling .tmp file that replaces the target only once
 * fully written. On failure the temporary file is deleted and the error is printed, not thrown.
 */
package com.jallevel.module.book.utils;

import com.jallevel.module.book.manager.BookManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/**
 * 章节内容写入缓存文件(BookManager 决定文件位置)
 */
public class BookSaveUtils {

    private static volatile BookSaveUtils sInstance;

    /**
     * Double-checked locking; the volatile field makes other threads see a fully built instance.
     */
    public static BookSaveUtils getInstance() {
        if (sInstance == null) {
            synchronized (BookSaveUtils.class) {
                if (sInstance == null) {
                    sInstance = new BookSaveUtils();
                }
            }
        }
        return sInstance;
    }

    public void saveChapterInfo(String bookId, String title, String content) {
        File file = BookManager.getChapterFile(bookId, title);
        file.getParentFile().mkdirs();
        // 先写临时文件再改名，写了一半的章节不会被当作已缓存
        File tmp = new File(file.getPath() + ".tmp");
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8));
            // Null content is saved as an empty file rather than skipped.
            writer.write(content == null ? "" : content);
            writer.close();
            // Cleared after a successful close so finally does not close it twice; after an
            // exception it is still set and is closed there.
            writer = null;
            if (!tmp.renameTo(file)) {
                // If the rename fails, the temporary file is removed and any existing chapter file
                // stays as it was.
                tmp.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
        } finally {
            IOUtils.close(writer);
        }
    }
}
