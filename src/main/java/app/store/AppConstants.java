/*
 * Central holder of shared values: number literals in text and int form, request and id codes, a
 * day length in milliseconds, string keys for stored or passed data, class-name strings, and
 * storage paths. Most fields are compile-time constants, but UPDATE_NOTICE_KEY, GJR_DIR_PATH and
 * PHOTO_DIR_PATH are computed when the class initializes, calling DeviceInfo and Environment.
 * getPhotoDirectory picks a photo path on each call from the running API level and
 * AppContextHolder's context.
 */
package app.store;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import app.util.AppContextHolder;

import com.jalrelor.common.utils.DeviceInfo;

import java.io.File;

public class AppConstants {

    /**********************************************常用内容***************************************************/
    public static final String STRING_ZERO                             = "0";
    /**
     * Each decimal string matches an INT constant below by value, e.g. STRING_TEN "10" and INT_TEN
     * 10. Comparing one with the other still needs a conversion, since the text "10" never equals
     * the int 10.
     */
    public static final String STRING_ONE                              = "1";
    public static final String STRING_TWO                              = "2";
    public static final String STRING_THREE                            = "3";
    public static final String STRING_FOUR                             = "4";
    public static final String STRING_FIVE                             = "5";
    public static final String STRING_SIX                              = "6";
    public static final String STRING_SEVEN                            = "7";
    public static final String STRING_EIGHT                            = "8";
    public static final String STRING_NINE                             = "9";
    public static final String STRING_TEN                              = "10";
    public static final String STRING_FOUR_ONES                        = "1111";
    public static final String STRING_MINUS_ONE                        = "-1";
    public static final String STRING_MINUS_TWO                        = "-2";

    public static final int    INT_MINUS_ONE                           = -1;
    public static final int    INT_MINUS_TWO                           = -2;
    /**
     * Several names share one value: INT_ZERO_A, INT_ZERO_B and INT_ZERO_C are all 0, the three
     * ONE names are 1, both TWO names are 2 and both FIVE names are 5. Code comparing against any
     * of them therefore matches the same number.
     */
    public static final int    INT_ZERO_A                              = 0;
    public static final int    INT_ONE_A                               = 1;
    public static final int    INT_TWO_A                               = 2;
    public static final int    INT_THREE                               = 3;
    public static final int    INT_FOUR                                = 4;
    public static final int    INT_FIVE_A                              = 5;
    public static final int    INT_FIVE_B                              = 5;
    public static final int    INT_SIX                                 = 6;
    public static final int    INT_SEVEN                               = 7;
    public static final int    INT_EIGHT                               = 8;
    public static final int    INT_NINE                                = 9;
    public static final int    INT_TEN                                 = 10;
    public static final int    INT_ELEVEN                              = 11;
    public static final int    INT_ZERO_B                              = 0;
    public static final int    INT_ONE_B                               = 1;
    public static final int    INT_ZERO_C                              = 0;
    public static final int    INT_ONE_C                               = 1;
    public static final int    INT_TWO_B                               = 2;

    /**
     * The twelve codes here, 100, 101 and 10000 through 10009, are pairwise distinct. A new one
     * should keep that, so code that switches on them can still tell each apart.
     */
    public static final int REQUEST_CODE_100 = 100;
    public static final int REQUEST_CODE_101 = 101;
    public static final int REQUEST_CODE_10000 = 10000;
    public static final int REQUEST_CODE_10001 = 10001;
    public static final int REQUEST_CODE_10002 = 10002;
    public static final int REQUEST_CODE_10003 = 10003;
    public static final int REQUEST_CODE_10004 = 10004;
    public static final int REQUEST_CODE_10005 = 10005;
    public static final int REQUEST_CODE_10006 = 10006;
    public static final int REQUEST_CODE_10007 = 10007;
    public static final int REQUEST_CODE_10008 = 10008;
    public static final int REQUEST_CODE_10009 = 10009;



    /**
     * REQUEST_ID_1000 is an int while the other five here are long; comparing a long with it
     * widens the int without loss.
     */
    public static final int REQUEST_ID_1000 = 1000;
    public static final long ID_800 = 800;
    public static final long ID_1003 = 1003;
    public static final long ID_1004 = 1004;
    public static final long ID_2000 = 2000;
    public static final long REQUEST_ID_1002 = 1002;

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000. It is declared long so products stay long: 30 *
     * ONE_DAY_MILLIS is 2,592,000,000, beyond the int maximum of 2,147,483,647.
     */
    public static final long ONE_DAY_MILLIS = 86400000;    //一天毫秒数

    public static final String UPDATE_COIN_ACTION = "UPDATECOIN";

    /**********************************************sp································************************************/
    public static final String MACHINE_HISTORY_KEY = "MECHINE_HISTORY";
    public static final String WORK_INFO_KEY = "WORKINFO";
    public static final String ADDRESS_KEY = "ADDRESS";
    public static final String PROVINCE_KEY = "PROVICE";
    public static final String CITY_KEY = "CITY";
    public static final String AREA_KEY = "AREA";
    public static final String IS_FIRST_START_KEY = "IS_FIRST_START";
    public static final String IS_FIRST_REQUEST_PERMISSION_KEY = "IS_FIRST_REQUEST_PERMISSION";
    public static final String IS_FIRST_START_LOCATION_KEY = "IS_FIRST_START_LOCATION";
    public static final String PRODUCT_SCROLL_START_KEY = "PRODUCT_SCROLL_START";
    public static final String WLAN_STATUS_KEY = "wlanstatus";
    public static final String MINE_LOGIN_BEAN_KEY = "MINE_LOGIN_BEAN_NEW1";
    public static final String LOGIN_TYPE_KEY = "LOGIN_TYPE";
    public static final String FIND_ADDRESS_KEY = "find_address";
    public static final String FIND_ADDRESS_PROVINCE_KEY = "find_address_provinceStr";
    public static final String FIND_ADDRESS_CITY_KEY = "find_address_cityStr";
    public static final String FIND_ADDRESS_AREA_KEY = "find_address_areaStr";
    public static final String FIND_ADDRESS_PROVINCE_CODE_KEY = "find_address_provinceCode";
    public static final String FIND_ADDRESS_CITY_CODE_KEY = "find_address_cityCode";
    public static final String FIND_ADDRESS_AREA_CODE_KEY = "find_address_areaCode";
    public static final String FIND_ADDRESS_LAT_KEY = "find_address_lat";
    public static final String FIND_ADDRESS_LON_KEY = "find_address_lon";
    public static final String FIND_ADDRESS_MAP_KEY = "find_address_map";
    public static final String MAIN_GPS_LOCATION_KEY = "MAIN_GPS_LOCATION";
    public static final String BANK_NAME_INFO_KEY = "key_bank_name_info";
    public static final String BUTTON_NAME_KEY = "button_name";
    public static final String DES_KEY = "des";
    public static final String DES_TITLE_KEY = "des_title";
    public static final String EDIT_DES_KEY = "edit_des";
    public static final String EDIT_USER_KEY = "edit_user";
    public static final String EDIT_HIDDEN_KEY = "edit_hidden";
    public static final String FRAGMENT_VALUE_KEY = "fragment_value";
    public static final String TAB_INDEX_KEY = "TABINDEX";
    public static final String TITLE_KEY = "title";
    public static final String POSITION_KEY = "position";
    public static final String MACHINE_MANAGER_MAP_COVERAGE_TYPE_KEY = "machine_manager_map_coverage_type";
    public static final String MAIN_MAP_COVERAGE_TYPE_KEY = "main_map_coverage_type";
    public static final String EDIT_USER_PARAMETER_KEY = "edit_user_parameter";
    public static final String NICKNAME_KEY = "NICKNAME";
    public static final String THIRD_OPEN_ID_KEY = "THIRD_OPEN_ID";
    public static final String THIRD_QQ_WEIXIN_KEY = "THIRD_QQ_WEIXIN";
    public static final String THIRD_NICKNAME_KEY = "THIRD_NICKNAME";
    public static final String LATITUDE_KEY = "LATITUDE";
    public static final String LONGITUDE_KEY = "LONGITUDE";
    public static final String SMOOTH_PLATE_KEY = "SMOOTHPLATE";
    public static final String CACHE_MINE_INFO_KEY = "CACHE_MINE_INFO";
    public static final String SP_GET_MINE_INFO = "SP_GET_MINE_INFO";  //我的缓存信息
    public static final String SP_REAL_AUTH_INFO_KEY = "SP_GET_REAL_AUTH_INFO";  //实名认证信息
    public static final String SP_EXPERT_AUTH_INFO_KEY = "SP_GET_EXPERT_AUTH_INFO";  //专家认证信息
    public static final String SAVE_KEY = "SAVEKEYC";
    public static final String USER_DATA_KEY = "userdata";
    public static final String DAY_KEY = "DAY";
    public static final String HOUR_KEY = "HOUR";
    public static final String ENGINEERING_FRAGMENT_KEY = "ENGINEERINGFRAGMENT";
    public static final String TOKEN_KEY = "TOKEN";
    public static final String OPEN_ID_KEY = "OPENID";
    public static final String SELF_ADS_STATUS_KEY = "self_ads_status";
    public static final String TYPE_KEY = "TYPE";
    public static final String ENGINEER_EXTRA_ID_KEY = "ENGINEER_EXTRA_ID";
    /**
     * Not a compile-time constant: it is built when the class initializes, appending DeviceInfo's
     * version code, e.g. 42 gives "UPDATANOTICE42". Each version code therefore reads and writes
     * its own key, and a value stored under one is not seen under another.
     */
    public static final String UPDATE_NOTICE_KEY = "UPDATANOTICE" + DeviceInfo.getVersionCodeOrZero();
    public static final String CITY_HISTORY_NAME_KEY = "city_history_name";
    /**
     * Number words as text, each the lowercase English word for the number in its name, with
     * "minusone" written as one word.
     */
    public static final String FOUR_NAME = "four";
    public static final String THREE_NAME = "three";
    public static final String TWO_NAME = "two";
    public static final String ONE_NAME = "one";
    public static final String ZERO_NAME = "zero";
    public static final String MINUS_ONE_NAME = "minusone";
    public static final String FIVE_NAME = "five";
    public static final String SIX_NAME = "six";
    public static final String VM_DIALOG_UNSHOW_KEY = "vm_dialog_unshow";
    public static final String SEVEN_NAME = "seven";
    public static final String EIGHT_NAME = "eight";
    public static final String NINE_NAME = "nine";
    public static final String TEN_NAME = "ten";
    /**
     * Computed once at class initialization from the external storage root and ending in '/', so a
     * file name can be appended directly. Unlike a plain String or int constant here, reading this
     * field, PHOTO_DIR_PATH or UPDATE_NOTICE_KEY initializes the class and runs these Environment
     * and DeviceInfo calls.
     */
    public static final String GJR_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.gjr/";   //文件存放地址
    /**
     * Not final, so any code can reassign it. Like GJR_DIR_PATH it is set at class initialization
     * and starts out under the shared external storage root, whereas getPhotoDirectory switches to
     * an app-specific directory from API 29.
     */
    public static String PHOTO_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
            "EvriRex" + File.separator + ".photo" + File.separator;   /*照片地址*/

    /**
     * For example, appending "a" and JPG_SUFFIX to a directory from getPhotoDirectory gives a path
     * ending in .photo/a.jpg.
     */
    public static final String JPG_SUFFIX = ".jpg";

    @Deprecated
    public static final String CITY_MAP_HISTORY_KEY = "city_map_history";
    public static final String CITY_CODE_KEY = "CITYCODE";
    public static final String MAIN_CITY_CODE_KEY = "MAINCITYCODE";
    public static final String MAIN_LAT_KEY = "MAINLAT";
    public static final String SERCH_NAME_KEY = "SERCHNAME";
    public static final String SEARCH_ADDRESS_HISTORY_KEY = "search_address_history";

    public static final String KEFU_CHANNEL_ID_KEY = "kefuchannelimid_722937";    //客服联系人

    public static final String USER_TYPE_KEY = "user_type";
    public static final String PERFORM_STATUS_KEY = "perform_status";    //状态
    public static final String LINKMAN_KEY = "linkman";
    public static final String REAL_NAME_KEY = "real_name";
    public static final String PAGE_TYPE_KEY = "pageType";
    /**
     * ID_KEY_ALT and ID_KEY both hold "id", so either one reaches the same stored or passed value.
     */
    public static final String ID_KEY_ALT = "id";
    public static final String PROJECT_ID_KEY = "project_id";
    public static final String PROJECT_CODE_KEY = "project_code";
    public static final String ALL_ID_KEY = "all_id";
    public static final String NAME_KEY = "name";
    public static final String PROJECT_PRICE_KEY = "project_price";
    public static final String PROJECT_ORIGINAL_PRICE_KEY = "project_original_price";
    public static final String PAY_ID_KEY = "pay_id";
    public static final String PAY_CODE_KEY = "pay_code";
    public static final String ID_KEY = "id";
    public static final String STATUS_KEY = "status";
    public static final String PUBLIC_KEY = "public";
    public static final String PAGE_KEY = "page";
    public static final String ORDER_KEY = "order";
    public static final String NAME = "Android";
    /**
     * Plain class-name strings: renaming one of those classes leaves its string here unchanged.
     */
    public static final String RELEASE_ORDER_RECEIVE_DETAILS_ACTIVITY = "ReleaseOrderReceiveDetailsActivity";
    public static final String ORDER_DETAILS_RELEASE_FRAGMENT = "OrderDetailsReleaseFragment";
    public static final String HISTORY_QUERY_ACTIVITY = "HistoryQueryActivity";
    public static final String PUBLISH_ENGINEER_ACTIVITY = "PublishEngineerActivity";
    public static final String ORDER_DETAILS_RECEIVED_ACTIVITY = "OrderDetailsReceivedActivity";

    /**
     * Returns a directory path ending in a separator, or null when AppContextHolder has no context
     * yet. The path is rebuilt on each call, so it follows the current context rather than a value
     * fixed at class load.
     */
    public static String getPhotoDirectory() {
        final Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }

        // From API 29 (Q) it uses the app's own external pictures directory, which needs no
        // storage permission. Below that it uses the shared external storage root, the same place
        // PHOTO_DIR_PATH starts out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator +
                    "EvriRex" + File.separator + ".photo" + File.separator; /*照片地址*/
        } else {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                    "EvriRex" + File.separator + ".photo" + File.separator; /*照片地址*/
        }
    }

    public static final String CRASH_LOG_TAG = "CREASHLOG";
    public static final String H5_MARKER = "-_-h5-_-";
}
