package com.evderel.kthl.Proxy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVpnService;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.base.EventMessage;
import app.base.utils.SpUtils;
import app.config2.AddressHolder;
import app.config2.ClickThrottle;
import app.net.api.RetrofitProvider;
import app.utils.core.common.AppState;
import app.net.api.ServiceProvider;
import app.vpn.core.ServerListHolder;
import app.vpn.core.VpnFlags;
import app.vpn.core.VpnInfoManager;
import app.vpn.core.VpnPrefs;
import standin.StandInServers;

/**
 * Runs the app under Robolectric with the stand-in servers as its HTTP proxy, as the README does.
 * Each test gets a new Application, but static state outlives it in the sandbox, so the state a
 * process would start with is put back after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    static HttpServer servers;

    @BeforeClass
    public static void startStandInServers() throws Exception {
        if (servers == null) {
            servers = StandInServers.start(0);
        }
        useProxyPort(servers.getAddress().getPort());
    }

    static void useProxyPort(int port) {
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** The app's start fetches the server list; every test starts once it is applied and cached. */
    @Before
    public void serverListArrived() {
        waitUntil(() -> !SpUtils.getString("PREF_KEY_SEVERS", "").isEmpty());
    }

    @After
    public void resetProcessState() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        VpnInfoManager.getInstance().stopRecordTimer();
        VpnInfoManager.InstanceHolder.instance = new VpnInfoManager();
        VpnInfoManager.ipCount = 1;
        ServerListHolder.instance = null;
        AddressHolder.currentAddress = null;
        RetrofitProvider.retrofitCache.clear();
        ServiceProvider.serviceCache.clear();
        ClickThrottle.lastClickTime = 0;
        VpnFlags.active = false;
        VpnFlags.pending = false;
        VpnPrefs.connectPending = false;
        VpnPrefs.stopRequested = false;
        VpnPrefs.ipAddress = "";
        AppState.exitNeeded = false;
        HomePageActivity.backAdShownMap.clear();
        useProxyPort(servers.getAddress().getPort());
    }

    /** Points the app at a port where nothing listens, so that a fetch fails at once. */
    static void serversUnreachable() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            useProxyPort(closed.getLocalPort());
        }
        RetrofitProvider.retrofitCache.clear();
        ServiceProvider.serviceCache.clear();
        ServerListHolder.instance = null;
    }

    /** Runs the main looper, letting background work go on, until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap as the user makes it, not within the click throttle's window of the last one. */
    static void tap(View view) {
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Home as a user has it once location is allowed. */
    static HomePageActivity openHome() {
        allowLocation();
        return Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    /** The page the app asked to open last, or null. */
    static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A VPN state as the engine reports it. */
    static void engineReports(String state) {
        EventBus.getDefault().post(new EventMessage(100, state));
    }

    /** Answers the system's VPN consent screen, if the page opened it, with OK as a user does. */
    static void allowVpnIfAsked(Activity page) {
        ShadowActivity.IntentForResult consent = shadowOf(page).getNextStartedActivityForResult();
        if (consent != null) {
            shadowOf(page).getNextStartedActivity();
            ShadowVpnService.setPrepareResult(null);
            shadowOf(page).receiveResult(consent.intent, Activity.RESULT_OK, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The analytics events logged so far, as the stand-in writes them. */
    static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.type == Log.INFO) {
                events.add(item.msg);
            }
        }
        return events;
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
