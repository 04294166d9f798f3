package com.draverix.eventapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.draverix.eventapp";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 27;
  public static final String VERSION_NAME = "1.1.15";
  public static final String BASE_URL = System.getProperty("eventapp.baseUrl", "https://events.example/");
}
