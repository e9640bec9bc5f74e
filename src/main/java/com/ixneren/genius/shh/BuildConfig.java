package com.ixneren.genius.shh;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixneren.genius.shh";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ApiOfficial";
  public static final int VERSION_CODE = 100049;
  public static final String VERSION_NAME = "2.5.2.3";
  public static final boolean hyperion = true;
  public static final boolean official = true;
}
