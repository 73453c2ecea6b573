/*
 * Declares Trigger constants as shared static objects, so every caller that reports the same event
 * passes the same instance. Most take a group string and an event name. The back events add a
 * third string. The three connection triggers share their first three strings and differ only in
 * the last.
 */
package app.proxy.track;

import app.sdk.stats.Trigger;

public class TrackEvents {
    /**
     * Unlike the rest, these three are not final, so any code can assign another Trigger and every
     * later reader sees the new one.
     */
    public static Trigger connectTrigger = new Trigger("Trigger", "connect_state", "state", "trigger");
    public static Trigger connectFailTrigger = new Trigger("Trigger", "connect_state", "state", "fail");
    /**
     * Only the fourth argument varies among the three: "trigger", "fail" or "success".
     */
    public static Trigger connectSuccessTrigger = new Trigger("Trigger", "connect_state", "state", "success");

    //------------------------Init----------------------
    //进程创建
    public static final Trigger initProcessFirst = new Trigger("Init", "sp_init_process_first");
    public static final Trigger initProcessComm = new Trigger("Init", "sp_init_process_comm");
    //启动页
    public static final Trigger initFirstLoading = new Trigger("Init", "sp_init_first_loading");
    public static final Trigger initLoadingComm = new Trigger("Init", "sp_init_loading_comm");
    public static final Trigger initLoadingWake = new Trigger("Init", "sp_init_loading_wake");
    //隐私条约同意页
    public static final Trigger initPrivacy = new Trigger("Init", "sp_init_privacy");
    //首页
    public static final Trigger initMainHomeViewFirst = new Trigger("Init", "sp_init_main_home_view_first");
    /**
     * This name has no sp_ prefix while its "first" sibling has one. The strings are used exactly
     * as written, so match a name by its text, not by the field name.
     */
    public static final Trigger initMainHomeViewComm = new Trigger("Init", "init_main_home_view_comm");
    public static final Trigger initMainHomeViewAwake = new Trigger("Init", "init_main_home_view_awake");
    /**
     * Each Repeat constant pairs with an Init constant for the same view, and the two differ in
     * the first string as well as in the name.
     */
    public static final Trigger repeatMainHomeView = new Trigger("Repeat", "sp_repeat_main_home_view");
    //设置页
    public static final Trigger initSetView = new Trigger("Init", "sp_init_set_view");
    public static final Trigger repeatSetView = new Trigger("Repeat", "sp_repeat_set_view");
    //VIP页
    public static final Trigger initVipView = new Trigger("Init", "init_vip_view");
    /**
     * Neither VIP name starts with sp_, so the field name gives no guide to the string.
     */
    public static final Trigger repeatVipView = new Trigger("Repeat", "repeat_vip_view");
    //服务器列表
    public static final Trigger initServersListView = new Trigger("Init", "sp_init_servers_list_view");
    public static final Trigger repeatServersListView = new Trigger("Repeat", "sp_repeat_servers_list_view");
    //IP地址
    public static final Trigger initAddressView = new Trigger("Init", "sp_init_address_view");
    public static final Trigger repeatAddressView = new Trigger("Repeat", "sp_repeat_address_view");
    //连接成功
    public static final Trigger initConnSucceededView = new Trigger("Init", "sp_init_conn_succeeded_view");
    /**
     * The Init and Repeat names here differ in prefix: sp_init_conn_succeeded_view against
     * repeat_conn_succeeded_view.
     */
    public static final Trigger repeatConnSucceededView = new Trigger("Repeat", "repeat_conn_succeeded_view");
    //连接断开
    public static final Trigger initDisconnectView = new Trigger("Init", "sp_init_disconnect_view");
    public static final Trigger repeatDisconnectView = new Trigger("Repeat", "sp_repeat_disconnect_view");
    //未开启VIP加速
    public static final Trigger initVipSpeedupView = new Trigger("Init", "sp_init_vip_speedup_view");
    public static final Trigger repeatVipSpeedupView = new Trigger("Repeat", "sp_repeat_vip_speedup_view");
    //已开启加速
    public static final Trigger initHasSpeedupView = new Trigger("Init", "sp_init_has_speedup_view");
    public static final Trigger repeatHasSpeedupView = new Trigger("Repeat", "sp_repeat_has_speedup_view");
    //加速中
    public static final Trigger initSpeedupView = new Trigger("Init", "sp_init_speedup_view");
    public static final Trigger repeatSpeedupView = new Trigger("Repeat", "sp_repeat_speedup_view");
    //返回首页
    public static final Trigger backHomeFirst = new Trigger("back", "sp_back_home_first", "type");
    /**
     * The back events take a third string, "type". The home "first" variant has an sp_ prefix and
     * this plain one does not.
     */
    public static final Trigger backHome = new Trigger("back", "back_home", "type");
    //返回设置页
    public static final Trigger backSetFirst = new Trigger("back", "back_set_first", "type");
    /**
     * Each constant after this one uses a one-off group string instead of Init, Repeat or back.
     * The last three use sp_ strings for both arguments.
     */
    public static final Trigger backSet = new Trigger("back", "back_set", "type");
    //连接时间 connected_time
    public static final Trigger connectedTime = new Trigger("Connected", "connected_time");
    //时区
    public static final Trigger timezone = new Trigger("Timezone", "timezone");
    //断开连接
    public static final Trigger disconnect = new Trigger("Disconnected", "disconnect_zd");
    //开始连接
    public static final Trigger connectedEnter = new Trigger("sp_connected_enter", "sp_connected_enter_name");
    //连接成功
    public static final Trigger connectedSuccess = new Trigger("sp_connected_success", "sp_connected_success_name");
    //连接失败
    public static final Trigger connectedFail = new Trigger("sp_connected_fail", "sp_connected_fail_name");
}
