package com.paint.by.numbers.coloring.book;

/**
 * The application's build constants (what the Android build tool writes as BuildConfig): a
 * release build of the app package.
 */
public final class BuildConfig {
    private BuildConfig() {}

    public static final boolean DEBUG = false;
    /** The developer tools' extra actions. */
    public static final boolean DEV_MODE = false;
    public static final String APPLICATION_ID = "com.paint.by.numbers.coloring.book";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = com.ixvonix.lib.BuildConfig.FLAVOR;
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
