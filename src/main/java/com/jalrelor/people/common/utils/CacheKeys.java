/*
 * Holds the string keys under which cached settings and lookup data are stored, such as system
 * config, map zoom sizes, complaint and machine type lists and third-party init parameters, plus
 * one int default map zoom level; the class has no state or behaviour.
 */
package com.jalrelor.people.common.utils;

public class CacheKeys {
     /*
       缓存 系统配置等key
     */

    //地图缩放等级 key
    public static final String MAP_ZOOM_MACHINE_SIZE_KEY = "MAP_ZOOM_MACHINE_SIZE";
    public static final String MAP_ZOOM_MERCHANT_SIZE_KEY = "MAP_ZOOM_MERCHANT_SIZE";
    public static final String MAP_ZOOM_CRAFT_MAN_SIZE_KEY = "MAP_ZOOM_CRAFT_MAN_SIZE";
    /**
     * An int value rather than a key string, unlike every other constant here.
     */
    public static final int MAP_ZOOM_DEFAULT_LEVEL = 11;

    public static final String SYSTEM_A_KEY_LOGIN_KEY = "SYSTEM_A_KEY_LOGIN";
    public static final String CACHE_SYSTEM_CONFIG_KEY="CACHE_SYSTEM_CONFIG";
    //投诉类型、机械类型等数据缓存
    public static final String CACHE_COMPLAINT_TYPES_KEY = "CACHE_COMPLAINT_TPES";
    public static final String CACHE_MACHINE_TYPE_LIST_KEY="CACHE_MACHINE_TYPE_LIST";
    public static final String CHECK_ANDROID_VERSION_UPDATE_KEY="CHECK_ANDROID_VERSION_UPDATE";

    public static final String LOCAL_INIT_KEY = "LOCAL_INIT";
    //三方参数key
    public static final String THIRD_WEAK_INIT_CONFIG_KEY="third_weak_init_config";
}
