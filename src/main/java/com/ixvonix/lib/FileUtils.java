package com.ixvonix.lib;

import java.io.File;

/** File checks on plain paths. */
public final class FileUtils {
    private FileUtils() {}

    /** A file (not a directory) is at this path; false for a null or empty path. */
    public static boolean exists(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }
}
