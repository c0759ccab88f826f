package com.example.meizu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "1.3.3.3.20220414_1012";
  public static final String LIBRARY_PACKAGE_NAME = "com.example.meizu";
  public static final String BUILD_TYPE = "release";
}
