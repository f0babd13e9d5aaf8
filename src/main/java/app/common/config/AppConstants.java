/*
 * Gathers shared constants: int and long codes, flag and counting values, two storage paths, many
 * string values, and digit strings. All but the two paths are compile-time constants, so Java
 * copies their values into every class that uses them, and changing one means rebuilding those
 * classes. The two paths call Environment once, when the class is first initialized.
 */
package app.common.config;

import android.os.Environment;

import java.io.File;

/**
 * 常量管理，分区域
 */
public class AppConstants {
    /**
     * The int codes and the string codes hold different text. CODE_100 is "1111", not "100", and
     * CODE_101 is "10", not "101". So String.valueOf on an int code does not produce its string
     * partner.
     */
    public static final int CODE_100_INT = 100;
    public static final int CODE_101_INT = 101;
    public static final String CODE_100 = "1111";
    public static final String CODE_101 = "10";

    public static final long DELAY_800 = 800L;
    public static final long DELAY_2000 = 2000L;

    public static final int THOUSAND = 1000;
    /**
     * NONE is -1, so it never equals any of the non-negative flag values below.
     */
    public static final int NONE = -1;
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    /**
     * FLAG_ZERO_B and FLAG_ONE_B repeat the values of FLAG_ZERO and FLAG_ONE, so a comparison
     * cannot tell which set a value came from.
     */
    public static final int FLAG_ZERO_B = 0;
    public static final int FLAG_ONE_B = 1;

    // ============ 文件记录  ============
    public static final String PHOTO_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator
            + "EvriRex"
            + File.separator
            +".photo"
            + File.separator;

    /**
     * Built once from the external storage root, so later changes to that root are not picked up.
     * This path joins with a literal "/" while PHOTO_DIR uses File.separator. Both end in a
     * separator, so a file name can be appended directly, as in PHOTO_DIR + "a" + IMAGE_SUFFIX.
     */
    public static final String EXTERNAL_GJR_DIR = Environment
            .getExternalStorageDirectory().getAbsolutePath()+"/.gjr/";

    public static final String TOKEN = "TOKEN";
    public static final String OPEN_ID = "OPENID";
    public static final String TAB_INDEX = "TABINDEX";
    public static final String FIRST_MSG_LOCATION_INFO = "FIRSTMSGLOCATIONINFO";
    public static final String MINE_LOGIN_BEAN_NEW = "MINE_LOGIN_BEAN_NEW";
    /**
     * LINKMAN, NAME_KEY and ID_KEY have lowercase values, unlike most others. String comparison is
     * case-sensitive, so "name" never matches "NAME".
     */
    public static final String LINKMAN = "linkman";
    public static final String NAME_KEY = "name";
    public static final String TYPE_KEY = "TYPE";
    public static final String ID_KEY = "id";
    public static final String PRODUCT_SCROLL_START = "PRODUCT_SCROLL_START";
    public static final String IS_FIRST_START = "IS_FIRST_START";
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String CITY_CODE = "CITYCODE";
    public static final String MAIN_CITY_CODE = "MAINCITYCODE";
    public static final String MAIN_GPS_LOCATION = "MAIN_GPS_LOCATION";
    public static final String MAIN_LAT = "MAINLAT";
    public static final String IS_FIRST_START_LOCATION = "IS_FIRST_START_LOCATION";
    public static final String NICK_NAME = "NICKNAME";
    public static final String THIRD_OPEN_ID = "THIRD_OPEN_ID";
    public static final String THIRD_QQ_WEIXIN = "THIRD_QQ_WEIXIN";
    public static final String THIRD_NICKNAME = "THIRD_NICKNAME";
    public static final String LOGIN_TYPE = "LOGIN_TYPE";
    /**
     * Values need not match their names: CRASH_LOG is "CREASHLOG" and MACHINE_HISTORY is
     * "MECHINE_HISTORY". Correcting a value's spelling changes the text, and any lookup made with
     * the old text stops matching.
     */
    public static final String CRASH_LOG = "CREASHLOG";
    public static final String USER_DATA = "userdata";
    public static final String MACHINE_HISTORY = "MECHINE_HISTORY";
    public static final String GRAB_SING_FAILURE = "GRABSING_FAILURE";
    public static final String POSITION_LIST = "POSITION_LIST";
    public static final String CHILD_POSITION = "CHILD_POSITION";
    public static final String CHILD_POSITION_1 = "CHILD_POSITION1";
    public static final String CHILD_POSITION_2 = "CHILD_POSITION2";
    public static final String CHILD_POSITION_3 = "CHILD_POSITION3";
    public static final String HOME_INDEX = "HOME_INDEX";
    public static final String PUBLISH_ENGINEER_ACTIVITY = "PublishEngineerActivity";
    public static final String ENGINEER_EXTRA_ID = "ENGINEER_EXTRA_ID";
    public static final String ENGINEERING_FRAGMENT = "ENGINEERINGFRAGMENT";
    public static final String WORK_INFO = "WORKINFO";
    public static final String HISTORY_QUERY_ACTIVITY = "HistoryQueryActivity";
    public static final String FRAGMENT_REFRESH = "FRAGMENT_REFRESH";
    public static final String ORDER_FRAGMENT_REFRESH = "ORDERFRAGMENT_REFRESH";
    public static final String UPDATE_COIN = "UPDATECOIN";
    public static final String DEFAULT_LOCATION_NAME = "DEFAULT_LOCATION_NAME";
    public static final String DEFAULT_LOCATION_CODE = "DEFAULT_LOCATION_CODE";
    public static final String EVENT_BUS_ORDER = "event_bus_order";
    public static final String KEFU_CHANNEL_ID = "YOUR_KEFU_CHANNEL_IM_ID";
    public static final String SAVE_KEY_C = "SAVEKEYC";
    public static final String SP_REAL_AUTH_INFO = "SP_GET_REAL_AUTH_INFO"; // 实名认证信息
    public static final String SP_EXPERT_AUTH_INFO = "SP_GET_EXPERT_AUTH_INFO"; // 专家认证的信息
    public static final String SP_COLLECT_SUB_MONEY_COUNT = "SP_GET_COLLECT_SUB_MONEY_COUNT"; // 收款子账号
    public static final String SP_USER_AUTH_LIST = "SP_GET_USER_AUTH_LIST"; // 认证列表集合

    public static final String PLATFORM_ANDROID = "Android";
    /**
     * These are long. Long.equals given a boxed Integer returns false even when the numbers are
     * equal.
     */
    public static final long ID_1002 = 1002;
    public static final long ID_1003 = 1003;
    public static final long ID_1004 = 1004;
    /**
     * Digit strings run from "0" to "9" plus "-1". There are no text forms for TEN or ELEVEN.
     */
    public static final String ZERO_TEXT = "0";
    public static final String ONE_TEXT = "1";
    public static final String TWO_TEXT = "2";
    public static final String THREE_TEXT = "3";
    public static final String FOUR_TEXT = "4";
    public static final String FIVE_TEXT = "5";
    public static final String SIX_TEXT = "6";
    public static final String SEVEN_TEXT = "7";
    public static final String EIGHT_TEXT = "8";
    public static final String NINE_TEXT = "9";
    public static final String MINUS_ONE_TEXT = "-1";

    /**
     * ZERO equals FLAG_ZERO and ONE equals FLAG_ONE, so one switch cannot use both as case labels.
     */
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;
    public static final int NINE = 9;
    public static final int TEN = 10;
    public static final int ELEVEN = 11;

    // ==============================图片后缀======================================
    public static final String IMAGE_SUFFIX = ".jpg";

    /**
     * PROVINCE and SEARCH_NAME also differ from their names, with values "PROVICE" and
     * "SERCHNAME".
     */
    public static final String PROVINCE = "PROVICE";
    public static final String CITY = "CITY";
    public static final String AREA = "AREA";
    public static final String ADDRESS = "ADDRESS";
    public static final String SEARCH_NAME = "SERCHNAME";
}
