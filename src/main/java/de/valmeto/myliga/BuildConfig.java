package de.valmeto.myliga;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "de.valmeto.myliga";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.0";
    public static final int VERSION_CODE = 2;
}
