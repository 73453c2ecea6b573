/*
 * Runs the location page with a fixed device address and checks two cases: a lookup whose result
 * fills the page, and a lookup that fails. The nested shadow replaces the address utility for
 * every test in the class, so the page and the saved preferences see the same address in both
 * cases. Before the failing case builds the page, it passes useProxyPort a port that has just been
 * closed.
 */
package com.evderel.kthl.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.blankj.utilcode.util.NetworkUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.ServerSocket;

import com.evderel.kthl.Proxy.ui.activity.LocationPageActivity;

import app.config2.AddressHolder;
import app.net.api.RetrofitProvider;
import app.vpn.core.VpnPrefs;

/** The device IP, looked up at the geolocation stand-in. */
@Config(shadows = LocationTest.DeviceIp.class, instrumentedPackages = "com.blankj.utilcode.util")
public class LocationTest extends AppCase {

    /** The device's address, which the JVM's own network interfaces would otherwise give. */
    @Implements(NetworkUtils.class)
    public static class DeviceIp {
        /**
         * Robolectric applies this shadow only because the class config lists the utility's
         * package as instrumented. The boolean is ignored, so IPv4 and IPv6 requests get the same
         * text.
         */
        @Implementation
        public static String getIPAddress(boolean useIPv4) {
            return "203.0.113.7";
        }
    }

    @Test
    public void pageShowsTheLookedUpAddress() {
        LocationPageActivity page = Robolectric.buildActivity(LocationPageActivity.class).setup().get();
        // Waits for the asynchronous lookup and takes a non-empty city as the sign that its result
        // reached the views; every other field is then read without further waiting.
        waitUntil(() -> page.city.getText().length() > 0);
        assertEquals("Tokyo", page.city.getText().toString());
        assertEquals("Tokyo", page.region.getText().toString());
        assertEquals("Japan", page.country.getText().toString());
        assertEquals("35.6762", page.Latitude.getText().toString());
        assertEquals("139.6503", page.Longitude.getText().toString());
        assertEquals("203.0.113.7", page.tv_ip.getText().toString());
    }

    @Test
    public void failedLookupLeavesThePageAsItWas() throws Exception {
        // Binding to port 0 gets a free port from the system. The try block closes the socket
        // before the page starts, so nothing listens on the number handed on.
        try (ServerSocket closed = new ServerSocket(0)) {
            useProxyPort(closed.getLocalPort());
        }
        // Emptied after the port change so that no Retrofit instance cached before the change is
        // reused.
        RetrofitProvider.retrofitCache.clear();
        LocationPageActivity page = Robolectric.buildActivity(LocationPageActivity.class).setup().get();
        // The city and latitude are read before the lookup settles, so the equality checks at the
        // end show that the failure changed neither view.
        String city = page.city.getText().toString();
        String latitude = page.Latitude.getText().toString();
        waitUntil(() -> logs("devtag2").stream().anyMatch(m -> m.startsWith("GetAddressInfo fail")));
        assertNull(AddressHolder.currentAddress);
        // The saved IP still equals the shadowed value even though the lookup failed and no
        // address was stored.
        assertEquals("203.0.113.7", VpnPrefs.getIpAddress());
        assertEquals(city, page.city.getText().toString());
        assertEquals(latitude, page.Latitude.getText().toString());
    }
}
