package com.ixvonix.lib;

/** Download URLs: those of the local file server ("fileserver://host:port/file") need no network. */
public final class DownloadUrlUtils {
    public static final String FILE_SERVER_SCHEME = "fileserver://";

    private DownloadUrlUtils() {
    }

    public static boolean isFileServerUrl(String url) {
        return url != null && url.startsWith(FILE_SERVER_SCHEME);
    }
}
