package com.elritra.elritra.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.elritra.elritra.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String URL_CONNECTION = "https://sdk.service.example/";
  public static final boolean PIP_SHOW_PERMISSION = false;
  public static final String STATE_SDK = "RELEASE";
  public static final String LAST_UPDATETIME = "20211214";
  public static final String VERSIONCODE = "1.99";
}
