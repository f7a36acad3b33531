// Stand-in for the maker's view library (not served): file deletion.
package com.chu.mylibrary.tools;

import java.io.File;

public class FileUtils {
    /** Deletes a file, or a folder with everything in it; false when it is missing. */
    public static boolean delete_File(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete_File(child.getPath());
            }
        }
        return file.delete();
    }
}
