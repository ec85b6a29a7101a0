package com.zennomex.hrms;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.corp.prod";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "corp_prod";
  public static final int VERSION_CODE = 400000;
  public static final String VERSION_NAME = "4.1.0";
  public static final String APP_Id = "YOUR_APP_ID";
  public static final String APP_SECRET = "YOUR_APP_SECRET";
  public static final Boolean ENVIRONMENT = false;
  public static final Boolean ISOPENTEST = false;
  public static final String ISP = "";
  public static final String XIAOMI_PUSH_APPID = "YOUR_XIAOMI_PUSH_APPID";
  public static final String XIAOMI_PUSH_APPKEY = "YOUR_XIAOMI_PUSH_APPKEY";
  public static final String BASEURL = "https://mapp1.corp.example:8443/hmapprod/";
}
