/*
 * Checks whether a path exists, treating null as absent, and reads a whole file as UTF-8 text.
 */
package com.jallevel.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class KyFileUtils {

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFileExist(String path) {
        // Same as fileIsExists: a null path gives false.
        return fileIsExists(path);
    }

    public static String readFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            // Reads in 4096-byte chunks until end of stream; the whole file is held in memory.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            // Closed in finally, so a failing read still closes the stream and its IOException
            // still propagates.
            in.close();
        }
    }
}
