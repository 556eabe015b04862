package com.cynovia.project;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cynovia.project";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION = "2.2.4";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "2.2.4";
}
