/*
 * Opens the speed-up page once for each kind of current server and checks which of its three
 * layers shows. A plain server shows the animation and then the result. A server marked as
 * speed-tested, or one flagged as VIP, shows its own layer, and that layer's button opens the VIP
 * list. Each case changes the shared VpnInfoManager's current server before the page is built.
 */
package com.evderel.kthl.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import java.util.List;
import org.robolectric.Robolectric;

import com.evderel.kthl.Proxy.ui.activity.NetOptimizeActivity;
import com.evderel.kthl.Proxy.ui.activity.VipNodesPageActivity;

import app.vpn.core.VpnInfoManager;

/** The speed-up page in its three states. */
public class OptimizeTest extends AppCase {

    @Test
    public void commonServerPlaysTheAnimationThenShowsOptimized() {
        NetOptimizeActivity page = Robolectric.buildActivity(NetOptimizeActivity.class).setup().get();
        assertEquals(View.VISIBLE, page.fl_optimize_comm_layer.getVisibility());
        assertTrue(VpnInfoManager.getInstance().currentServerHasSpeed());
        // The interstitial reports, the animation plays to its end, and the result shows.
        waitUntil(() -> page.ll_sub_comm_result.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.fl_sub_comm_anim.getVisibility());
        // Frame 59 is where the animation stands once it has played to its end, as the result
        // layer requires.
        assertEquals(59f, page.lottie_optimize_process.getFrame(), 0f);
        assertEquals("Optimized", page.toolbar_back.leftTextView.getText().toString());
        // Order matters: the interstitial is requested before the native ad on the result.
        assertEquals(List.of("interstitial sp_speedup_int", "native sp_speedup_native"), logs("Ads"));
    }

    @Test
    public void spedUpServerShowsItsOwnLayer() {
        // Marking the current server as speed-tested is the only change from the plain case, and
        // it switches the page to the has-layer.
        VpnInfoManager.getInstance().markSpeedTested();
        NetOptimizeActivity page = Robolectric.buildActivity(NetOptimizeActivity.class).setup().get();
        assertEquals(View.VISIBLE, page.ll_optimize_has_layer.getVisibility());
        assertEquals(View.GONE, page.fl_optimize_comm_layer.getVisibility());
        tap(page.btn_has_goto_vip);
        assertEquals(VipNodesPageActivity.class.getName(),
                nextStarted());
        // Leaving for the VIP list from this layer also finishes the page; the VIP case below
        // checks only the navigation.
        assertTrue(page.isFinishing());
    }

    @Test
    public void vipServerShowsTheVipLayer() {
        // Setting the flag on the shared current server object is enough to select the VIP layer.
        VpnInfoManager.getInstance().getCurrentServer().isVip = true;
        NetOptimizeActivity page = Robolectric.buildActivity(NetOptimizeActivity.class).setup().get();
        assertEquals(View.VISIBLE, page.ll_optimize_vip_layer.getVisibility());
        assertEquals(View.GONE, page.ll_optimize_has_layer.getVisibility());
        tap(page.btn_change_vip);
        assertEquals(VipNodesPageActivity.class.getName(),
                nextStarted());
    }
}
