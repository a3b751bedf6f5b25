package com.soldezo.wccards;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.soldezo.cardsmaker";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cardsmakerProduction";
  public static final String FLAVOR_buildType = "production";
  public static final String FLAVOR_App = "cardsmaker";
  public static final int VERSION_CODE = 20001;
  public static final String VERSION_NAME = "2.0.1";
  public static final String BASE_URL = "https://files.example";
  public static final String CONTENT_PROVIDER_AUTHORITY = "com.soldezo.cardsmaker.stickercontentprovider";
  public static final String CONTENT_PROVIDER_AUTHORITY_SR = "com.soldezo.cardsmaker.stickercontentprovidersr";
  public static final String FOLDER_NAME = "Card Maker";
  public static final String JSON = "app-content.json";
  public static final String MY_CONTENT_PROVIDER_AUTHORITY = "com.soldezo.cardsmaker.mystickercontentprovider";
  public static final String PRIVACY = "https://policy.example/privacy.html";
  public static final String TIMESTAMP = "app-content.json-timestamp";
}
