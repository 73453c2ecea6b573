/*
 * Exercises the server list page, the VIP list page and the remote list fetch. Home is opened
 * before each test so that a pick can be seen to reconnect it. Helpers find rows by their
 * country-city text among a RecyclerView's laid-out children, read the resource a row's drawable
 * was created from, and check home after a reconnect. The fetch tests read the shared
 * ServerListHolder and the list cached in preferences.
 */
package com.evderel.kthl.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import com.evderel.kthl.Proxy.ui.activity.ChoiceListPageActivity;
import com.evderel.kthl.Proxy.ui.activity.SucceededPageActivity;
import com.evderel.kthl.Proxy.ui.activity.VipNodesPageActivity;
import com.third.niubility.proxy.R;

import app.base.utils.SpUtils;
import app.config2.RemoteServerWorker;
import app.vpn.core.ServerListHolder;
import app.vpn.core.VpnInfoManager;
import de.blinkt.openvpn.bean.ServerInfo;

/** The server list, the VIP list and the remote server list. */
public class ServerListsTest extends AppCase {
    /**
     * Opened before each test; the reconnect checks read its status text, server name and flag
     * image.
     */
    HomePageActivity home;

    @Before
    public void homeIsOpen() {
        home = openHome();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Scans only children currently attached to the RecyclerView, so a row outside the laid-out
     * area is not found. Rows without the country-city view, such as ad rows, are skipped. A miss
     * fails the test with an AssertionError naming the row.
     */
    static View rowOf(RecyclerView list, String countryCity) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.tv_country_city) != null && text(row, R.id.tv_country_city).equals(countryCity)) {
                return row;
            }
        }
        throw new AssertionError("no row " + countryCity);
    }

    /**
     * Returns the drawable resource id recorded by Robolectric's shadow, which the tests compare
     * with the select, unselect and default-flag drawables.
     */
    static int selectMark(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_select_status)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Drains the main looper so the reconnect can finish. It then expects the current server,
     * home's connected text and home's server name to match the city, and the success page to be
     * the next started activity.
     */
    void homeReconnectedOn(String city) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(city, VpnInfoManager.getInstance().getCurrentServer().city);
        assertEquals(home.getString(R.string.connected), home.stateVpn.getText().toString());
        assertEquals(city, home.ServiceName.getText().toString());
        assertEquals(SucceededPageActivity.class.getName(), nextStarted());
    }

    @Test
    public void pickingFromTheServerListReconnectsHome() {
        ChoiceListPageActivity page = Robolectric.buildActivity(ChoiceListPageActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View newYork = rowOf(page.recycle_busy_server, "US New York");
        // The delay text must fall in 350–499 ms: e.g. "420ms" matches and "500ms" does not.
        assertTrue(text(newYork, R.id.tv_delay_time).matches("(3[5-9]\\d|4\\d\\d)ms"));
        // Only the current server, New York, carries the selected mark; the other rows carry the
        // unselected one.
        assertEquals(R.drawable.server_list_select, selectMark(newYork));
        assertEquals(R.drawable.server_list_unselect, selectMark(rowOf(page.recycle_busy_server, "JP Tokyo")));
        // The location list has its ad row at position 1, below the first server.
        assertTrue(page.recycle_free_server.getChildAt(1).findViewById(R.id.ad_server_item_templateView) != null);
        // With the ad row at position 1, the third child is the second server.
        assertEquals("FR Paris", text(page.recycle_free_server.getChildAt(2), R.id.tv_country_city));
        assertEquals(R.drawable.icon_defualt, shadowOf(((ImageView) rowOf(page.recycle_free_server, "MX Mexico City")
                .findViewById(R.id.iv_flag)).getDrawable()).getCreatedFromResId());

        // A server with no flag: home shows the default icon.
        tap(rowOf(page.recycle_free_server, "MX Mexico City"));
        // Picking a server opens a confirmation dialog; the reconnect starts only after its
        // confirm view is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        allowVpnIfAsked(page);
        assertTrue(page.isFinishing());
        homeReconnectedOn("Mexico City");
        assertEquals(R.drawable.icon_defualt, shadowOf(home.defualt_img.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void refreshRefetchesAndBackShowsHomesBackAd() {
        ChoiceListPageActivity page = Robolectric.buildActivity(ChoiceListPageActivity.class).setup().get();
        ServerListHolder.get().frequentServers = new ArrayList<>();
        page.syncSelectedServers();
        // With the frequent list emptied and synced, the adapter holds no rows, so reaching three
        // rows can only come from the refresh tap.
        assertEquals(0, page.recycle_busy_server.getAdapter().getItemCount());
        tap(page.iv_right);
        waitUntil(() -> page.recycle_busy_server.getAdapter().getItemCount() == 3);

        page.onBackPressed();
        assertTrue(page.isFinishing());
        // The first back logs the _first event and a second instance's back logs back_home. Both
        // request the same interstitial, giving the count of 2 below.
        assertTrue(events().contains("back sp_back_home_first type=sp_servers_back_int"));
        Robolectric.buildActivity(ChoiceListPageActivity.class).setup().get().onBackPressed();
        assertTrue(events().contains("back back_home type=sp_servers_back_int"));
        assertEquals(2, logs("Ads").stream().filter(a -> a.equals("interstitial sp_servers_back_int")).count());
    }

    @Test
    public void pickingFromTheVipListReconnectsHome() {
        VipNodesPageActivity page = Robolectric.buildActivity(VipNodesPageActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View losAngeles = rowOf(page.recycle_vip_server, "US Los Angeles VIP");
        // VIP delays must lie in 150–249 ms, the same range the fetch test requires of every VIP
        // server.
        assertTrue(text(losAngeles, R.id.tv_delay_time).matches("(1[5-9]\\d|2[0-4]\\d)ms"));
        assertTrue(page.recycle_vip_server.getChildAt(1).findViewById(R.id.ad_server_item_templateView) != null);

        tap(losAngeles);
        // Picking a VIP row requests the VIP interstitial; no confirmation dialog is tapped on
        // this page.
        assertTrue(logs("Ads").contains("interstitial sp_vip_int"));
        allowVpnIfAsked(page);
        assertTrue(page.isFinishing());
        assertTrue(VpnInfoManager.getInstance().currentServerIsVip());
        homeReconnectedOn("Los Angeles VIP");
    }

    @Test
    public void fetchedListIsAppliedAndCached() {
        // The list fetched at start is already in place, so this test only reads its results: New
        // York is current, with 3 frequent and 4 location servers.
        assertEquals("New York", VpnInfoManager.getInstance().getCurrentServer().city);
        assertEquals(3, ServerListHolder.get().frequentServers.size());
        assertEquals(4, ServerListHolder.get().locationServers.size());
        for (ServerInfo vip : ServerListHolder.get().vipServers) {
            assertTrue(vip.isVip && vip.speed >= 150 && vip.speed < 250);
        }
        // The raw fetched list is kept under this preference key, which the fallback test below
        // fills by hand.
        assertTrue(SpUtils.getString("PREF_KEY_SEVERS", "").contains("Toronto VIP"));
    }

    @Test
    public void unreachableServerFallsBackToTheCache() throws Exception {
        // A minimal cached response with one frequent server, Oslo, so the fallback is easy to
        // recognise.
        SpUtils.putString("PREF_KEY_SEVERS", "{\"success\":true,\"result\":{\"frequently\":"
                + "[{\"country\":\"NO\",\"city\":\"Oslo\",\"ipInfoList\":[{\"remote\":\"remote 192.0.2.9 1194\"}]}]}}");
        serversUnreachable();
        RemoteServerWorker.fetchRemoteServers();
        // Waits for the failed fetch to settle on a non-null frequent list, which can only have
        // come from the cache.
        waitUntil(() -> ServerListHolder.get().frequentServers != null);
        assertEquals("Oslo", ServerListHolder.get().frequentServers.get(0).city);
    }
}
