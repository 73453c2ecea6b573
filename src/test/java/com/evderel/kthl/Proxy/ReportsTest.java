/*
 * Drives the connection state through engineReports and idle time, then reads the logged events.
 * It checks the connected-time marks, the once-a-day timed disconnect, the black-app list loaded
 * from an asset and the figures passed to Adjust's ad-revenue tracking. Events accumulate within a
 * test, so assertions compare the whole list seen so far.
 */
package com.evderel.kthl.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adjust.AdjustTracker;
import app.openvpn.filter.BlackAppList;
import app.vpn.core.VpnInfoManager;
import app.vpn.core.VpnPrefs;

/** Connection reports, timed disconnect and black-app list; Adjust's ad revenue. */
public class ReportsTest extends AppCase {

    /**
     * Collects the labels of connected-time events in logged order by stripping their shared
     * prefix, e.g. "Connected connected_time 1M" gives "1M"; all other events are skipped.
     */
    static List<String> connectedTimes() {
        List<String> labels = new ArrayList<>();
        for (String event : events()) {
            if (event.startsWith("Connected connected_time ")) {
                labels.add(event.substring("Connected connected_time ".length()));
            }
        }
        return labels;
    }

    @Test
    public void connectedTimeIsLoggedAtEachMarkThrough24Hours() {
        VpnPrefs.saveDisconnectDate();
        engineReports("CONNECTED");
        // At 29 s no mark is due yet; one more second reaches the first mark, 30S.
        idleFor(29_000);
        assertTrue(connectedTimes().isEmpty());
        idleFor(1_000);
        assertEquals(List.of("30S"), connectedTimes());
        // Twenty-five hours passes the last mark, 24H, and each of the sixteen marks is logged
        // exactly once, in order.
        idleFor(25 * 60 * 60 * 1000L);
        assertEquals(Arrays.asList("30S", "1M", "3M", "5M", "10M", "15M", "20M", "30M", "40M", "1H", "2H", "4H", "7H",
                "12H", "18H", "24H"), connectedTimes());
    }

    @Test
    public void anyOtherStateStopsTheTimerAndConnectedStartsItAgain() {
        VpnPrefs.saveDisconnectDate();
        engineReports("CONNECTED");
        idleFor(30_000);
        // A non-connected state stops the timer: the following minute adds no 1M mark. The next
        // CONNECTED restarts counting from zero, so 30S is logged a second time.
        engineReports("RECONNECTING");
        idleFor(60_000);
        assertEquals(List.of("30S"), connectedTimes());
        engineReports("CONNECTED");
        idleFor(30_000);
        assertEquals(List.of("30S", "30S"), connectedTimes());
        engineReports("DISCONNECTED");
        idleFor(60_000);
        assertEquals(List.of("30S", "30S"), connectedTimes());
    }

    @Test
    public void theTimedDisconnectHappensOnceADay() {
        engineReports("CONNECTED");
        // vpn_duration 7200 s and vpn_range 600 s from the remote config defaults.
        idleFor(6_599_000);
        assertTrue(VpnInfoManager.getInstance().isConnected());
        // After 6,599 s the link is still up, one second short of 7200 − 600 = 6600 s. Another 601
        // s brings the total to 7200 s, the end of the window, by which the disconnect has fired.
        idleFor(601_000);
        assertTrue(VpnInfoManager.getInstance().isDisconnected());
        assertTrue(events().contains("Disconnected disconnect_zd"));
        // The day's disconnect is now spent, so the same-day reconnect below runs a full 7200 s
        // without a second one.
        assertFalse(VpnPrefs.isNewDisconnectDay());

        engineReports("CONNECTED");
        idleFor(7_200_000);
        assertTrue(VpnInfoManager.getInstance().isConnected());
        assertEquals(1, events().stream().filter(e -> e.equals("Disconnected disconnect_zd")).count());
    }

    @Test
    public void blackAppListComesFromTheAsset() {
        assertTrue(BlackAppList.packages.containsAll(List.of("com.android.vending", "com.google.android.gms")));
    }

    @Test
    public void adjustIsSetUpAtStartAndGetsTheRevenueFigures() {
        assertTrue(logs("Adjust").contains("onCreate production logLevel=ERROR sendInBackground=true"));
        org.robolectric.Robolectric.buildActivity(HomePageActivity.class).setup().pause();
        assertTrue(logs("Adjust").containsAll(List.of("onResume", "onPause")));

        // The long 1,500,000 is divided by 1,000,000 to give 1.5 in its own currency. The string
        // "2.5" is divided by 1000 to give 0.0025. The double 0.25 passes through unchanged. The
        // two sources after the first are reported in USD with their network, unit and placement.
        AdjustTracker.trackAdMobRevenue(1_500_000L, "EUR");
        AdjustTracker.trackApplovinRevenue(0.25, "applovin", "unit-1", "home");
        AdjustTracker.trackTradPlusRevenue("2.5", "tradplus", "unit-2", "list");
        assertTrue(logs("Adjust").containsAll(List.of(
                "trackAdRevenue admob_sdk 1.5 EUR network=null unit=null placement=null",
                "trackAdRevenue applovin_max_sdk 0.25 USD network=applovin unit=unit-1 placement=home",
                "trackAdRevenue tradplus_sdk 0.0025 USD network=tradplus unit=unit-2 placement=list")));
    }
}
