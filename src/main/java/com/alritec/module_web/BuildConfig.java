package com.alritec.module_web;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.alritec.module_web";
  public static final String BUILD_TYPE = "release";
}
