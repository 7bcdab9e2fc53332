package com.baijiayun.liveshow.ui;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.baijiayun.liveshow.ui";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "4.0.1-beta";
}
