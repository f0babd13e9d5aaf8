package buildinfo;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.aliyun.aliyunfacestl";

  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.aliyun.aliyunfacestl";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 146;

  public static final String VERSION_NAME = "1.4.6";
}
