package com.brinomex.privates.push.platform.meizu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.brinomex.privates.push.platform.meizu";
  public static final String BUILD_TYPE = "standard";
  public static final String mz_sdk_version_name = "4.1.4";
}
