package com.melratix.sanmedley;

public final class BuildConfig  {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.melratix.sanmedley";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "N 1.3";
    public static final int VERSION_CODE = 15;
}
