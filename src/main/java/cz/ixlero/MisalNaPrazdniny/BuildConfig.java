package cz.ixlero.MisalNaPrazdniny;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cz.ixlero.MisalNaPrazdniny";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1102 | 2025.11.24";
  public static final int VERSION_CODE = 1102;
}
