package com.app.weopined;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.app.weopined";
  public static final String BUILD_TYPE = "release";
  public static final String AdsAPIKey = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
  public static final String TenorAPIKey = "YOUR_TENOR_API_KEY";
  public static final String VERSION_NAME = "2.1.8";
  public static final int VERSION_CODE = 49;
}
