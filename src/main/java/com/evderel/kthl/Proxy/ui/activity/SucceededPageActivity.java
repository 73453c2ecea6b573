/*
 * Shows the page reached after a connection succeeds. It fills in the current server's country and
 * speed text, plays an ad sequence, logs whether this is the first view in the process, and routes
 * back presses and the VIP button elsewhere. The ad sequence is an interstitial followed by a
 * native ad in AdLayout, or the native ad alone when VpnFlags is active. VipNodesPageActivity sets
 * that flag when its own interstitial shows. The static firstLaunch decides whether ads are asked
 * to show and which analytics event is sent.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmezo.vpn.commlib.base.BaseActivity;
import com.third.niubility.proxy.R;

import de.blinkt.openvpn.bean.ServerInfo;

import lib.ads.wrap.loader.AdCallback;
import lib.ads.wrap.loader.InterstitialAdLoader;
import lib.ads.wrap.loader.NativeAdLoader;
import lib.ads.wrap.firebase.event.Analytics;
import app.base.EventMessage;
import app.proxy.track.TrackEvents;
import app.vpn.core.VpnFlags;
import app.vpn.core.VpnInfoManager;

import org.greenrobot.eventbus.EventBus;

public class SucceededPageActivity extends BaseActivity {

    @BindView(R.id.ServiceName)
    public TextView name;
    @BindView(R.id.speed)
    public TextView speed;
    @BindView(R.id.ad_connected_templateView)
    public FrameLayout AdLayout;

    /**
     * Static, so it lives for the whole process rather than per screen. initData reads it for the
     * ad calls before flipping it to false, so only the first visit passes true.
     */
    public static boolean firstLaunch = true;

    /**
     * Shows the connect interstitial, then chains into loadNativeAd with the same showAd value
     * once the interstitial closes or fails. The native ad therefore never loads while the
     * interstitial is up.
     */
    private void loadInterstitialAd(boolean showAd) {
        InterstitialAdLoader.show(this, "sp_connect_int", showAd, new AdCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
                // 插页关闭后再加载原生广告
                if (isFinishing() || isDestroyed()) return;
                loadNativeAd(showAd);
            }

            @Override
            public void onError(String msg) {
                // 插页失败也回退到原生广告流程
                if (isFinishing() || isDestroyed()) return;
                loadNativeAd(showAd);
            }
        });
    }

    public void loadNativeAd(boolean showAd) {
        NativeAdLoader.show(this, AdLayout, "sp_connect_native", showAd, new AdCallback() {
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
            public void onError(String msg) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connected_page;
    }

    @Override
    public void initData() {
        // The flag is set by the VIP page's interstitial onShow. When it is set, this path skips
        // the interstitial and loads only the native ad.
        if (!VpnFlags.getActive()) {
            loadInterstitialAd(firstLaunch);
        } else {
            loadNativeAd(firstLaunch);
        }
        // Must run after the ad call above, which reads firstLaunch before it is cleared. For
        // example, on the first visit the ads get true, then the flag becomes false and
        // initConnSucceededView is logged.
        if (firstLaunch) {
            firstLaunch = false;
            Analytics.logEvent(TrackEvents.initConnSucceededView);
        } else {
            Analytics.logEvent(TrackEvents.repeatConnSucceededView);
        }
        // Clears the flag so the next visit takes the interstitial path, unless another
        // interstitial sets it again first.
        VpnFlags.resetActive();
    }


    @Override
    public void initView() {
        // With no current server, both text views keep their layout defaults.
        ServerInfo vpnModel = VpnInfoManager.getInstance().getCurrentServer();
        if (vpnModel != null) {
            speed.setText(vpnModel.getSpeedTips());
            name.setText(vpnModel.getCountry());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.btn_change_vip)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_change_vip) {
            openActivity(VipNodesPageActivity.class);
        }
    }


    @Override
    public void onBackPressed() {
        // Posts event code 5 with a string tag, then closes the page instead of running the
        // default back handling.
        EventBus.getDefault().post(new EventMessage(5, "MAIN_FUN_TYPE_CONNECTED_TIPS"));
        finish();
    }
}
