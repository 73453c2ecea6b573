/*
 * Checks the pages shown after a connect succeeds or fails. Each page shows the current server's
 * country and speed, then requests an interstitial followed by a native ad. When the matching
 * VpnFlags flag is set, only the native ad loads and the page clears the flag.
 */
package com.evderel.kthl.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import com.evderel.kthl.Proxy.ui.activity.FailedPageActivity;
import com.evderel.kthl.Proxy.ui.activity.SucceededPageActivity;
import com.evderel.kthl.Proxy.ui.activity.VipNodesPageActivity;
import com.third.niubility.proxy.R;

import app.vpn.core.VpnFlags;
import app.vpn.core.VpnInfoManager;

/** The Succeeded and Failed pages. */
public class ResultPagesTest extends AppCase {

    @Before
    public void serverHasASpeed() {
        // Gives every test a known speed, which both pages show with an ms suffix as "420ms".
        VpnInfoManager.getInstance().getCurrentServer().speed = 420;
    }

    /** The ad requests after the page has run its queued work. */
    static List<String> ads() {
        // Drains the main looper first, so that ad requests the page posted during setup are in
        // the log before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return logs("Ads");
    }

    @Test
    public void succeededPageShowsTheServerThenInterstitialAndNative() {
        SucceededPageActivity page = Robolectric.buildActivity(SucceededPageActivity.class).setup().get();
        assertEquals("US", page.name.getText().toString());
        assertEquals("420ms", page.speed.getText().toString());
        assertEquals(List.of("interstitial sp_connect_int", "native sp_connect_native"), ads());

        tap(page.findViewById(R.id.btn_change_vip));
        assertEquals(VipNodesPageActivity.class.getName(),
                nextStarted());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void afterAnInterstitialOnlyTheNativeAdLoads() {
        VpnFlags.setActive(true);
        Robolectric.buildActivity(SucceededPageActivity.class).setup();
        // The active flag removes only the success page's interstitial, and that page resets the
        // flag.
        assertEquals(List.of("native sp_connect_native"), ads());
        assertFalse(VpnFlags.getActive());

        VpnFlags.setPending(true);
        FailedPageActivity failed = Robolectric.buildActivity(FailedPageActivity.class).setup().get();
        assertEquals("US", failed.name.getText().toString());
        assertEquals("420ms", failed.speed.getText().toString());
        // Logs accumulate within a test: the success page's native request comes first, then the
        // failed page's, with the pending flag having blocked the failed page's interstitial.
        assertEquals(List.of("native sp_connect_native", "native sp_disconnected_native"), ads());
        assertFalse(VpnFlags.getPending());
    }

    @Test
    public void failedPageShowsInterstitialThenNative() {
        Robolectric.buildActivity(FailedPageActivity.class).setup();
        assertEquals(List.of("interstitial sp_disconnect_int", "native sp_disconnected_native"), ads());
    }
}
