/*
 * Shared constants: keys for stored settings, flags for the two server types, millisecond
 * durations, interval labels, connection state names, numeric status codes, and tags for main and
 * sub function types. There is no state and there are no methods. Each field is a compile-time
 * constant, so other classes compile its value directly into their own code.
 */
package app.config.keys;

public class PrefKeys {
    // 服务器列表 key
    public static final String PREF_KEY_SERVERS = "PREF_KEY_SEVERS";

    // firebase的服务器列表 key
    public static final String PREF_KEY_FIREBASE_SERVERS = "PREF_KEY_FIREBASE_SEVERS";
    // 服务器类型 key
    public static final String SERVER_TYPE_KEY = "SERVER_TYPE";

    // 普通服务器类型标识
    public static final int SERVER_TYPE_NORMAL = 0;
    // firebase服务器类型标识
    public static final int SERVER_TYPE_FIREBASE = 1;

    /**
     * Each duration is built from the one before it: 60,000 ms per minute, 3,600,000 per hour and
     * 86,400,000 per day.
     */
    public static final long ONE_SECOND_MILLIS = 1000;
    public static final long ONE_MINUTE_MILLIS = 60 * ONE_SECOND_MILLIS;
    public static final long ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS;
    public static final long ONE_DAY_MILLIS = 24 * ONE_HOUR_MILLIS;

    /**
     * Each label is a count followed by one letter, S, M or H, matching the unit in the field
     * name, e.g. "40M" and "18H".
     */
    public static final String INTERVAL_30_SECONDS = "30S";
    public static final String INTERVAL_1_MINUTE = "1M";
    public static final String INTERVAL_3_MINUTES = "3M";
    public static final String INTERVAL_5_MINUTES = "5M";
    public static final String INTERVAL_10_MINUTES = "10M";
    public static final String INTERVAL_15_MINUTES = "15M";
    public static final String INTERVAL_20_MINUTES = "20M";
    public static final String INTERVAL_30_MINUTES = "30M";
    public static final String INTERVAL_40_MINUTES = "40M";
    public static final String INTERVAL_1_HOUR = "1H";
    public static final String INTERVAL_2_HOURS = "2H";
    public static final String INTERVAL_4_HOURS = "4H";
    public static final String INTERVAL_7_HOURS = "7H";
    public static final String INTERVAL_12_HOURS = "12H";
    public static final String INTERVAL_18_HOURS = "18H";
    public static final String INTERVAL_24_HOURS = "24H";

    public static final String CUSTOM_TIMEZONE_KEY = "custom_timezone";

    /**
     *  VPN状态初始化
     */
    public static final String STATE_INIT = "INIT";

    /**
     * 上一次断开连接的时间
     */
    public static final String PREF_VPN_DISCONNECT_DATE = "PREF_VPN_DIS_CON_DATE";
    // VPN 状态
    public static final String STATE_DISCONNECTED = "DISCONNECTED";
    public static final String STATE_CONNECTED = "CONNECTED";
    public static final String STATE_WAIT = "WAIT";
    public static final String STATE_AUTH = "AUTH";
    public static final String STATE_RECONNECTING = "RECONNECTING";
    public static final String STATE_NO_NETWORK="NONETWORK";
    /**
     * Plain int codes from 0 to 3, separate from the string connection states above.
     */
    public static final int STATUS_CODE_0 = 0;
    public static final int STATUS_CODE_1 = 1;

    public static final int STATUS_CODE_2 = 2;
    public static final int STATUS_CODE_3 = 3;



    /**
     * 用户是否同意隐私协议等
     */
    public static final String PREF_KEY_IS_AGREE="PREF_KEY_IS_AGREE";


    /**
     * 启动页是否由唤醒打开
     */
    public static final String SPLASH_FROM_AWAKE="SPLASH_IS_FROM_AWAKE";
    /**
     * 主功能类型
     */
    public static final String MAIN_FUN_TYPE_SET = "MAIN_FUN_TYPE_SET";

    /**
     * Every function type tag's string value is identical to its field name.
     */
    public static final String MAIN_FUN_TYPE_SELECT_SERVER = "MAIN_FUN_TYPE_SELECT_SERVER";
    public static final String MAIN_FUN_TYPE_POSITION = "MAIN_FUN_TYPE_POSITION";
    public static final String MAIN_FUN_TYPE_EXIT_APP = "MAIN_FUN_TYPE_EXIT_APP";
    public static final String MAIN_FUN_TYPE_VIP = "MAIN_FUN_TYPE_VIP";

    public static final String MAIN_FUN_TYPE_SPEEDUP = "MAIN_FUN_TYPE_SPEEDUP";
    public static final String MAIN_FUN_TYPE_VIP_SPEEDUP = "MAIN_FUN_TYPE_VIP_SPEEDUP";
    public static final String MAIN_FUN_TYPE_HAS_SPEEDUP = "MAIN_FUN_TYPE_HAS_SPEEDUP";

    public static final String MAIN_FUN_TYPE_CONNECTED_TIPS = "MAIN_FUN_TYPE_CONNECTED_TIPS";//连接成功的提示

    public static final String MAIN_FUN_TYPE_DISCONNECTED_TIPS = "MAIN_FUN_TYPE_DISCONNECTED_TIPS";//断开连接的提示

    /**
     * 主功能的二级子类型
     */
    public static final String SUB_FUN_TYPE_SET_FAQ = "SUB_FUN_TYPE_SET_FAQ";
    public static final String SUB_FUN_TYPE_SET_ABOUT_US = "SUB_FUN_TYPE_SET_ABOUT_US";
    /**
     * The lower-case "servers" is a different string from the value of PREF_KEY_SERVERS.
     */
    public static final String SERVERS_KEY = "servers";

}
