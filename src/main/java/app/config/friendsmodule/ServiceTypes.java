/*
 * Holds string constants for service type identifiers; each value equals its constant's name
 * without the _TYPE suffix, so callers compare or send these exact strings.
 */
package app.config.friendsmodule;

public class ServiceTypes {

    public static final String ENGINE_MACHINE_TYPE = "ENGINE_MACHINE";     //工程机械
    public static final String SJZP_TYPE = "SJZP";
    public static final String LABOUR_SERVICE_TYPE = "LABOUR_SERVICE";     //劳务服务
    public static final String ZBXX_TYPE = "ZBXX";
    public static final String CONSTRUCT_TEAM_TYPE = "CONSTRUCT_TEAM";     //施工队


    public static final String JXQG_TYPE = "JXQG";
    public static final String JXCS_TYPE = "JXCS";
    public static final String JXQZ_TYPE = "JXQZ";
}
