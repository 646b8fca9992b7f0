package ir.fenretia.dotbox;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ir.fenretia.dotbox";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "withoutmarket";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "0.1.5";
  public static final String IAB_PUBLIC_KEY = "nothing";
}
