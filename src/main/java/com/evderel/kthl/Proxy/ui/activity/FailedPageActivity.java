/*
 * Shows the disconnected screen for the current server together with ads. initData picks the ads
 * from VpnFlags' pending flag. When the flag is not set, an interstitial goes first, and once it
 * closes or fails a native ad fills AdLayout. When it is set, the native ad loads straight away.
 * The flag is then cleared, and a static flag tells the ad loaders and analytics whether this is
 * the first disconnect screen in the process.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmezo.vpn.commlib.base.BaseActivity;
import com.third.niubility.proxy.R;

import de.blinkt.openvpn.bean.ServerInfo;

import lib.ads.wrap.firebase.event.Analytics;
import lib.ads.wrap.loader.AdCallback;
import lib.ads.wrap.loader.InterstitialAdLoader;
import lib.ads.wrap.loader.NativeAdLoader;
import app.base.EventMessage;
import app.proxy.track.TrackEvents;
import app.vpn.core.VpnFlags;
import app.vpn.core.VpnInfoManager;
import app.base.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class FailedPageActivity extends BaseActivity {
    @BindView(R.id.ServiceName)
    public TextView name;
    @BindView(R.id.speed)
    public TextView speed;
    @BindView(R.id.ad_disconnected_templateView)
    public FrameLayout AdLayout;
    public static boolean firstDisconnectShow = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_disconnect_page;
    }

    @Override
    public void initData() {
        LogUtils.log("ReportManager", "FailedPageActivity onResume,isCurrentDisconnectIntShow = " + VpnFlags.pending);
        // The first-visit value is captured before firstDisconnectShow is cleared below, so the ad
        // path gets the same value that picks the analytics event.
        boolean isFirst = firstDisconnectShow;
        if (!VpnFlags.getPending()) {
            loadDisconnectInterstitial(isFirst);
        } else {
            loadNativeAd(isFirst);
        }

        if (firstDisconnectShow) {
            firstDisconnectShow = false;
            Analytics.logEvent(TrackEvents.initDisconnectView);
        } else {
            Analytics.logEvent(TrackEvents.repeatDisconnectView);
        }
        // The flag is cleared on every visit, so the native-only path is taken once for each time
        // the flag is set.
        VpnFlags.setPending(false);
    }

    @Override
    public void initView() {
        ServerInfo currentServer = VpnInfoManager.getInstance().getCurrentServer();
        // With no current server, the name and speed views keep their layout text.
        if (currentServer != null) {
            speed.setText(currentServer.getSpeedTips());
            name.setText(currentServer.getCountry());
        }
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new EventMessage(5, "MAIN_FUN_TYPE_DISCONNECTED_TIPS"));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadNativeAd(boolean isFirst) {
        NativeAdLoader.show(this, AdLayout, "sp_disconnected_native", isFirst, new AdCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onError(String str) {

            }
        });
    }

    private void loadDisconnectInterstitial(boolean isFirst) {
        InterstitialAdLoader.show(this, "sp_disconnect_int", isFirst, new AdCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {
                // The callback can fire after the user has left, so the native ad loads only while
                // the activity is neither finishing nor destroyed.
                if (!FailedPageActivity.this.isFinishing() && !FailedPageActivity.this.isDestroyed()) {
                    reloadNativeAd(FailedPageActivity.this, isFirst);
                }

            }

            @Override
            public void onError(String str) {
                // The same check as onClose applies, so a failed interstitial still leads to the
                // native ad on a live screen.
                if (!FailedPageActivity.this.isFinishing() && !FailedPageActivity.this.isDestroyed())
                    reloadNativeAd(FailedPageActivity.this, isFirst);

            }
        });
    }

    /**
     * Static helper that the interstitial callbacks call to load the native ad on the given
     * activity, passing the same first-visit value.
     */
    public static void reloadNativeAd(FailedPageActivity activity, boolean isFirst) {
        activity.loadNativeAd(isFirst);
    }

}
