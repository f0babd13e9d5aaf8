/*
 * Holds a fixed list of complaint types as JSON text for callers to parse.
 */
package com.jalrelor.people.been;

public class ConfigBean {
    /**
     * Five entries with ids 1 to 5, all with sort 0 and status null; each allows a content length
     * of 20 and an image length of 1 with images optional, and only the entry with id 5 makes
     * content required.
     */
    public static final String CONFIG_DATA_COMPLAINT_TPES = "[\n        {\n            \"id\":1,\n            \"name\":\"违法违规\",\n            \"contentRequired\":false,\n            \"contentLength\":20,\n            \"imageRequired\":false,\n            \"imageLength\":1,\n            \"status\":null,\n            \"sort\":0\n        },\n        {\n            \"id\":2,\n            \"name\":\"涉黄低俗\",\n            \"contentRequired\":false,\n            \"contentLength\":20,\n            \"imageRequired\":false,\n            \"imageLength\":1,\n            \"status\":null,\n            \"sort\":0\n        },\n        {\n            \"id\":3,\n            \"name\":\"虚假信息\",\n            \"contentRequired\":false,\n            \"contentLength\":20,\n            \"imageRequired\":false,\n            \"imageLength\":1,\n            \"status\":null,\n            \"sort\":0\n        },\n        {\n            \"id\":4,\n            \"name\":\"价格不实\",\n            \"contentRequired\":false,\n            \"contentLength\":20,\n            \"imageRequired\":false,\n            \"imageLength\":1,\n            \"status\":null,\n            \"sort\":0\n        },\n        {\n            \"id\":5,\n            \"name\":\"其他\",\n            \"contentRequired\":true,\n            \"contentLength\":20,\n            \"imageRequired\":false,\n            \"imageLength\":1,\n            \"status\":null,\n            \"sort\":0\n        }\n    ]";
}
