/*
 * Lists VIP servers and switches the current server to the one the user picks. A pick arrives as
 * event code 104 carrying a ServerInfo, and the page then shows an interstitial. When the
 * interstitial closes or fails, the page asks VpnInfoManager to prepare the VPN service. It
 * applies the choice at once if that call returns true, or later from onActivityResult once
 * permission is granted. Applying marks the new server selected, makes it current, posts event 102
 * and closes the page.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jalmezo.vpn.commlib.base.BaseActivity;
import com.third.niubility.proxy.R;

import de.blinkt.openvpn.bean.ServerInfo;

import androidx.annotation.Nullable;

import lib.ads.wrap.loader.AdCallback;
import lib.ads.wrap.loader.InterstitialAdLoader;
import lib.ads.wrap.firebase.event.Analytics;
import app.base.EventMessage;
import app.proxy.track.TrackEvents;
import app.proxy.ui.adapter.VipAdAdapter;
import app.vpn.core.VpnFlags;
import app.vpn.core.VpnInfoManager;
import app.vpn.core.ServerListHolder;

import org.greenrobot.eventbus.EventBus;

public class VipNodesPageActivity extends BaseActivity {

    /**
     * Both static flags hold for the whole process. firstResume picks the analytics event in
     * onResume, and firstVipAd lets only the first interstitial request pass showAd true.
     */
    public static boolean firstResume = true;
    public static boolean firstVipAd = true;
    @BindView(R.id.recycle_vip_server)
    public RecyclerView recycle_vip_server;
    public VipAdAdapter serverAdapter;

    /**
     * Set from event 104 and read by applySelectedServer; it stays null until a pick arrives.
     */
    public ServerInfo selectedServer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_node_list;
    }

    @Override
    public void initConfig() {
        super.initConfig();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        serverAdapter = new VipAdAdapter(this);
        recycle_vip_server.setAdapter(serverAdapter);
        recycle_vip_server.setLayoutManager(new LinearLayoutManager(this));
        refreshServerList();
    }

    /**
     * Marks servers in the shared vipServers list against the current server. Entries before the
     * first match are set false and the match is set true, then the loop stops, leaving later
     * entries as they were. Does nothing when the list is null, and runs again on event 502.
     */
    public void refreshServerList() {
        if (ServerListHolder.get().vipServers != null) {
            for (ServerInfo server : ServerListHolder.get().vipServers) {
                if (server.isSame(VpnInfoManager.getInstance().getCurrentServer())) {
                    server.isSelect = true;
                    break;
                } else {
                    server.isSelect = false;
                }
            }
            serverAdapter.setServerList(ServerListHolder.get().vipServers);
        }
    }

    private void connectIfPermitted() {
        // The ad callbacks can come after the page has closed, and in that case nothing is
        // applied.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // When this returns false, nothing is applied here; the server is applied later from
        // onActivityResult on request code FLAG_PREPARE with RESULT_OK.
        if (!VpnInfoManager.getInstance().prepareVpnService(this)) {
            return;
        }
        applySelectedServer();
    }

    /**
     * Single entry point for both ad outcomes, so closing and failing lead to the same connect
     * step.
     */
    public static void onInterstitialDone(VipNodesPageActivity activity) {
        activity.connectIfPermitted();
    }

    private void showVipInterstitial() {
        // Captured before the flag is cleared, so the first call passes true and every later one
        // passes false.
        boolean showAd = firstVipAd;
        if (firstVipAd) {
            firstVipAd = false;
        }

        InterstitialAdLoader.show(this, "sp_vip_int", showAd, new AdCallback() {
            @Override
            public void onShow() {
                // Makes SucceededPageActivity skip its interstitial and load only its native ad.
                VpnFlags.setActive(true);
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
                onInterstitialDone(VipNodesPageActivity.this);
            }

            @Override
            public void onError(String msg) {
                onInterstitialDone(VipNodesPageActivity.this);
            }
        });
    }

    /**
     * Needs both selectedServer and the current server to be non-null. It moves the selected mark
     * from the old server to the new one before calling setCurrentServer, then posts event 102 and
     * finishes.
     */
    public void applySelectedServer() {
        //设置未选中
        VpnInfoManager.getInstance().getCurrentServer().isSelect = false;
        //设置选中
        selectedServer.isSelect = true;
        VpnInfoManager.getInstance().setCurrentServer(selectedServer);
        EventBus.getDefault().post(new EventMessage(102));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the prepare request is handled here. RESULT_OK completes the pick that
        // connectIfPermitted deferred; any other result shows a toast and leaves the page open.
        if (requestCode == VpnInfoManager.FLAG_PREPARE) {
            if (resultCode == Activity.RESULT_OK) {
                applySelectedServer();
            } else {
                ToastUtils.showShort("Permission Deny !! ");
            }
        }
    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        super.onReceiveEvent(event);
        if (event.getCode() == 104) {
            // A null payload ends handling here, so no ad is shown and nothing is applied.
            selectedServer = (ServerInfo) event.getData();
            if (selectedServer == null) {
                return;
            }
            // Reset before the interstitial so that only this ad's onShow can set the flag again.
            VpnFlags.resetActive();
            showVipInterstitial();
        } else if (502 == event.getCode()) {
            refreshServerList();
        }
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new EventMessage(5, "MAIN_FUN_TYPE_VIP"));
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turns the adapter's ads off while paused; onResume turns them back on.
        serverAdapter.setAdEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        serverAdapter.setAdEnabled(true);
        // The first resume in the process logs initVipView, and every later resume logs
        // repeatVipView.
        if (firstResume) {
            firstResume = false;
            Analytics.logEvent(TrackEvents.initVipView);
        } else {
            Analytics.logEvent(TrackEvents.repeatVipView);
        }
    }
}
