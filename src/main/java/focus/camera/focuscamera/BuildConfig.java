package focus.camera.focuscamera;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "focus.camera.focuscamera";
  public static final String BUILD_TYPE = "release";
  public static final String GameID = "YOUR_GAME_ID";
  public static final String ADMOB_APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
  public static final String admob_smart_banner = "ca-app-pub-XXXXXXXXXXXXXXXX/YOUR_SMART_BANNER_ID";
  public static final String admob_native = "ca-app-pub-XXXXXXXXXXXXXXXX/YOUR_NATIVE_ID";
  public static final String admob_reward = "ca-app-pub-XXXXXXXXXXXXXXXX/YOUR_REWARD_ID";
  public static final String[] admob_interstial = {"ca-app-pub-XXXXXXXXXXXXXXXX/YOUR_INTERSTITIAL_ID","ca-app-pub-XXXXXXXXXXXXXXXX/YOUR_INTERSTITIAL_ID","ca-app-pub-XXXXXXXXXXXXXXXX/YOUR_INTERSTITIAL_ID"};
  public static final String REWARD = "video";
  public static final Boolean testads = false;
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "2.1";
}
