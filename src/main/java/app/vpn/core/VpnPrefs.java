/*
 * Static store for VPN-related state: some values live only in memory, while the first-connect
 * flag and the last timed-disconnect date persist through SpUtils. The IP address is filled
 * asynchronously by IpLocator, and the disconnect date gates the daily timed disconnect scheduled
 * by VpnInfoManager.
 */
package app.vpn.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evderel.kthl.Proxy.HomePageActivity;

import app.base.common.DateTimeUtils;
import app.base.utils.SpUtils;
import app.config.keys.PrefKeys;

/**
 * VPN connection state: in-memory flags plus values persisted through {@link SpUtils}.
 */
public class VpnPrefs {

    public static final String FIRST_CONNECTED_KEY = "PREF_KEY_IS_FIRST_CONNECTED";

    /**
     * Empty until IpLocator's background task stores the detected address; readers on other
     * threads may still see the old value.
     */
    public static String ipAddress = "";
    public static boolean recordEnabled;
    public static boolean connectPending;
    public static boolean stopRequested;
    public static boolean reconnectRequested;

    /** Activity to open; defaults to HomePageActivity. */
    public static Class<? extends Activity> targetActivity;

    // ── Target Activity ──────────────────────────────────────────────────

    public static Class<? extends Activity> getTargetActivity() {
        // Falls back to HomePageActivity whenever no activity has been set or it was set to null.
        return targetActivity != null ? targetActivity : HomePageActivity.class;
    }

    public static void setTargetActivity(Class<? extends Activity> activity) {
        targetActivity = activity;
    }

    public static void onActivityReady(Activity activity) {
    }

    // ── IP Address ───────────────────────────────────────────────────────

    public static String getIpAddress() {
        return ipAddress;
    }

    public static void setIpAddress(String value) {
        ipAddress = value;
    }

    /**
     * Returns at once; the address appears in ipAddress later, and the context argument is not
     * used.
     */
    public static void startIpLookup(Context context) {
        IpLocator.lookupCurrentIp();
    }

    // ── Request flags ────────────────────────────────────────────────────

    public static boolean getStopRequested() { return stopRequested; }
    public static void setStopRequested(boolean v) { stopRequested = v; }
    public static void clearStopRequested() { stopRequested = false; }

    // ── Reconnect / connect-pending flags ────────────────────────────────

    public static boolean getReconnectRequested() { return reconnectRequested; }
    public static void setReconnectRequested(boolean v) { reconnectRequested = v; }
    public static void clearReconnectRequested() { reconnectRequested = false; }

    public static boolean getConnectPending() { return connectPending; }
    public static void setConnectPending(boolean v) { connectPending = v; }

    // ── Record enabled ───────────────────────────────────────────────────

    public static boolean getRecordEnabled() { return recordEnabled; }
    public static void setRecordEnabled(boolean v) { recordEnabled = v; }

    // ── First-connect tracking ───────────────────────────────────────────

    public static boolean isFirstConnected() {
        // Reads true when the key has never been written, so only markNotFirstConnected turns it
        // false.
        return SpUtils.getBoolean(FIRST_CONNECTED_KEY, true);
    }

    public static void markNotFirstConnected() {
        SpUtils.putBoolean(FIRST_CONNECTED_KEY, false);
    }

    // ── Disconnect date gating ───────────────────────────────────────────

    /** Persist today’s date. */
    public static void saveDisconnectDate() {
        // Stores the date as formatted text, so later comparisons depend on
        // DateTimeUtils.getDateFormat staying the same.
        String value = DateTimeUtils.millisToString(System.currentTimeMillis(), DateTimeUtils.getDateFormat());
        SpUtils.putString(PrefKeys.PREF_VPN_DISCONNECT_DATE, value);
    }

    /** True if no disconnect date is stored or it is different from today. */
    public static boolean isNewDisconnectDay() {
        // An empty stored value means no timed disconnect has ever been saved, which counts as a
        // new day.
        String stored = SpUtils.getString(PrefKeys.PREF_VPN_DISCONNECT_DATE, "");
        if (TextUtils.isEmpty(stored)) return true;
        String today = DateTimeUtils.millisToString(System.currentTimeMillis(), DateTimeUtils.getDateFormat());
        // Compares trimmed date strings; a value saved earlier today matches and returns false,
        // while yesterday's value or a change of format returns true.
        return !stored.trim().equals(today.trim());
    }

}
