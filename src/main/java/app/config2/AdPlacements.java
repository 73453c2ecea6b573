/*
 * Declares public string constants used as ad placement keys, each with a value equal to its own
 * name in lowercase. Groups differ only by suffix: _native, _int, _back_int and _back_set_int,
 * plus two splash keys.
 */
package app.config2;

public class AdPlacements {

    /**
     * These two splash keys are the only ones with no _native or _int suffix.
     */
    public static final String SP_SPLASH = "sp_splash";
    public static final String SP_AWAKE_SPLASH = "sp_awake_splash";

    /**
     * Keys in this group all end in _native.
     */
    public static final String SP_LOCAL_POSITION_NATIVE = "sp_local_position_native";
    public static final String SP_HOME_NATIVE = "sp_home_native";
    public static final String SP_SETTING_NATIVE = "sp_setting_native";
    public static final String SP_CONNECT_NATIVE = "sp_connect_native";
    public static final String SP_DISCONNECTED_NATIVE = "sp_disconnected_native";
    public static final String SP_SERVERS_NATIVE = "sp_servers_native";
    public static final String SP_SPEEDUP_NATIVE = "sp_speedup_native";
    public static final String SP_VIP_NATIVE = "sp_vip_native";


    /**
     * Keys in this group end in _int with no _back_ part before it.
     */
    public static final String SP_SPLASH_INT = "sp_splash_int";
    public static final String SP_CONNECT_INT = "sp_connect_int";
    public static final String SP_DISCONNECT_INT = "sp_disconnect_int";
    public static final String SP_SPEEDUP_INT = "sp_speedup_int";
    public static final String SP_VIP_INT = "sp_vip_int";

    /**
     * Keys from here to the end of the next group end in _back_int.
     */
    public static final String SP_SETTING_BACK_INT = "sp_setting_back_int";
    public static final String SP_SERVERS_BACK_INT = "sp_servers_back_int";
    public static final String SP_SPEEDUP_BACK_INT = "sp_speedup_back_int";
    public static final String SP_VIP_BACK_INT = "sp_vip_back_int";

    public static final String SP_LOCAL_POSITION_BACK_INT = "sp_local_position_back_int";
    public static final String SP_CONNECTS_BACK_INT = "sp_connects_back_int";
    public static final String SP_DISCONNECTED_BACK_INT = "sp_disconnected_back_int";

    /**
     * These two are the only keys ending in _back_set_int.
     */
    public static final String SP_ABOUT_BACK_SET_INT = "sp_about_back_set_int";
    public static final String SP_FAQ_BACK_SET_INT = "sp_faq_back_set_int";

}
