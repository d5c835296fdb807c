package com.peldetia.www.top6000;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.peldetia.www.top6000";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "TOP";
  public static final int VERSION_CODE = 20190320;
  public static final String VERSION_NAME = "2.7.5";
  public static final boolean LOG_DEBUG = false;
}
