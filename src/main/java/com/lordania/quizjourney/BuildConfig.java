package com.lordania.quizjourney;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lordania.quizjourney";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 40040006;
  public static final String VERSION_NAME = "4.4.6";
}
