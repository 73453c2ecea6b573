/*
 * Runs the main VPN screen: taps open other pages or a confirm dialog that connects or
 * disconnects, and state events reaching onReceiveEvent update the flag icon, server name, status
 * text, connect view and chronometer. Each connect or disconnect started here first adds a
 * VpnInfoManager flag. The later CONNECTED or DISCONNECTED event reads that flag to choose the
 * result page, failure dialog or ad, and the analytics, and then clears it. Reconnect retries are
 * bounded by VpnInfoManager.ipCount and a countdown. Interstitials surround connect, disconnect,
 * failure and returns from other pages, with static fields recording earlier requests, and
 * onResume loads the home native ad once location permission is settled.
 */
package com.evderel.kthl.Proxy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.ad.adwraplib.comm.firebase.FireBaseManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.blankj.utilcode.util.ToastUtils;
import com.jalmezo.vpn.commlib.base.BaseActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.third.niubility.proxy.R;
import com.evderel.kthl.Proxy.ui.activity.ChoiceListPageActivity;
import com.evderel.kthl.Proxy.ui.activity.FailedPageActivity;
import com.evderel.kthl.Proxy.ui.activity.LocationPageActivity;
import com.evderel.kthl.Proxy.ui.activity.SetUpPageActivity;
import com.evderel.kthl.Proxy.ui.activity.SucceededPageActivity;
import com.evderel.kthl.Proxy.ui.activity.VipNodesPageActivity;
import com.evderel.kthl.Proxy.ui.widget.HomeConnectView;

import de.blinkt.openvpn.bean.ServerInfoConfig;

import lib.ads.wrap.loader.AdCallback;
import lib.ads.wrap.loader.InterstitialAdLoader;
import lib.ads.wrap.loader.NativeAdLoader;
import lib.ads.wrap.firebase.event.Analytics;
import app.ads.wrap.comm.track.ConfigCallback;
import app.utils.core.common.AppState;
import app.base.utils.LogUtils;
import com.blankj.utilcode.util.AppUtils;
import app.common.json.JsonUtils;
import app.commui.base.core.common.CommonDialog;
import app.base.EventMessage;
import app.config.keys.PrefKeys;
import app.proxy.track.TrackEvents;
import app.vpn.core.VpnFlags;
import app.vpn.core.VpnInfoManager;
import app.vpn.core.VpnPrefs;
import app.config2.ClickThrottle;
import app.config2.FlagIcons;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主页
 */
public class HomePageActivity extends BaseActivity {

    /**
     * True when both location permissions were already held at start, or once event 7 arrives from
     * a permission result. onResume waits for it before the first native ad load.
     */
    public boolean permissionGranted = false;

    // 按 scenarioId 记录返回插页是否显示过
    public static HashMap<String, Boolean> backAdShownMap = new HashMap<>();
    // funType：用于插页的显示是否连贯
    public static boolean connectAdAllowed = true;
    /**
     * Both flags start true. They are set false right after the first connect or disconnect
     * interstitial request, and connectAdAllowed also after the failed-connect ad. Being static,
     * they stay false for later instances in the same process, and each is passed to
     * InterstitialAdLoader.show as its allowed argument.
     */
    public static boolean disconnectAdAllowed = true;

    @BindView(R.id.AdLayout)
    public FrameLayout AdLayout;
    @BindView(R.id.stateVpn)
    public TextView stateVpn;
    @BindView(R.id.vpnHome)
    public HomeConnectView vpnHome;
    @BindView(R.id.chronometer)
    public Chronometer chronometer;
    @BindView(R.id.defualt_img)
    public ImageView defualt_img;

    @BindView(R.id.ServiceName)
    public TextView ServiceName;

    public long connectBaseTime;
    /**
     * Non-null only while a countdown runs after an intermediate state in event 501. It is
     * cancelled and nulled on CONNECTED, on DISCONNECTED or when it finishes, so at most one runs
     * at a time.
     */
    public CountDownTimer reconnectTimer;

    /**
     * Set when a back interstitial is requested from event 5, because that ad's close or error
     * already reloads the native ad. onResume reads it to avoid a second load and then resets it.
     */
    public boolean skipNativeAdOnResume = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    public void initData() {
        // The result is true only when both location permissions are already held. Otherwise a
        // request starts and permissionGranted is set later by event 7.
        permissionGranted = requestLocationPermission();
        // Set true here and false in onDestroy, so it covers this activity's lifetime.
        // onBackPressed only moves the task back, which does not clear it.
        VpnPrefs.setConnectPending(true);
    }

    @Override
    public void initView() {
        // The "%s" format shows the chronometer's default elapsed-time text with nothing around
        // it.
        chronometer.setFormat("%s");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VpnPrefs.setConnectPending(false);
    }

    @OnClick({R.id.select_service, R.id.connect, R.id.connected, R.id.main_setting, R.id.main_address, R.id.btn_home_vip})
    public void onClickBtn(View view) {

        // Checked before the throttle so the exit dialog appears on every tap while AppState
        // requires an exit, and no button action runs.
        if (showExitDialogIfNeeded()) {
            return;
        }

        if (ClickThrottle.isFastClick()) {
            return;
        }

        int id = view.getId();
        if (R.id.main_setting == id) {
            openActivity(SetUpPageActivity.class);
        } else if (R.id.main_address == id) {
            openActivity(LocationPageActivity.class);
        } else if (R.id.select_service == id) {
            openActivity(ChoiceListPageActivity.class);
        } else if (R.id.connect == id || R.id.connected == id) {
            // A status of 1 ignores the tap, 0 leads to the connect dialog, and any other value
            // leads to the disconnect dialog. These are the same numbers later given to vpnHome
            // for connecting (1), connected (2) and reset (0).
            if (VpnInfoManager.getInstance().getStatus() == 1) {
                return;
            } else if (VpnInfoManager.getInstance().getStatus() == 0) {
                // resetActive runs before the connect dialog. getActive is what event 501 and the
                // reconnect timer check to choose between the failed-connect ad and the dialog.
                VpnFlags.resetActive();
                showConnectDialog();
            } else {
                // resetPending runs before the disconnect dialog; the disconnect interstitial's
                // onShow and onClose call setPending(true) again.
                VpnFlags.resetPending();
                showDisconnectDialog();
            }
        } else if (R.id.btn_home_vip == id) {
            openActivity(VipNodesPageActivity.class);
        }
    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        super.onReceiveEvent(event);

        // Event 102 restarts the connection on another server. operate is reset to just
        // FLAG_SWITCH so the outcome is handled as a connect started here.
        if (102 == event.getCode()) {
            VpnInfoManager.getInstance().resetFlags();
            VpnInfoManager.getInstance().addFlag(VpnInfoManager.FLAG_SWITCH);
            updateServiceInfo();
            stateVpn.setText(getString(R.string.connecting));
            chronometer.setVisibility(View.INVISIBLE);
            // The text and view switch to connecting at once, before connect is called, so the
            // screen does not wait for the first state event.
            vpnHome.setStateConnecting(1);

            LogUtils.log("hpdbg5", "HomePageActivity onReceiveEvent operate = " + VpnInfoManager.getInstance().getFlags());

            VpnInfoManager.getInstance().connect(HomePageActivity.this);
        } else if (501 == event.getCode()) {
            //隧道连接变化vpn连接状态
            String extrasVpnState = (String) event.getData();

            // The data is the state string, compared case-insensitively. CONNECTED and
            // DISCONNECTED get their own branches, and every other state, including RECONNECTING,
            // falls to the last branch.
            if (extrasVpnState.equalsIgnoreCase(PrefKeys.STATE_CONNECTED)) {
                updateServiceInfo();
                stateVpn.setText(getString(R.string.connected));
                // The country is lowercased and trimmed to match the FlagIcons keys, and an
                // unknown country falls back to icon_defualt.
                int flagResId = FlagIcons.flagResIds.getOrDefault(VpnInfoManager.getInstance().getCurrentServer().country.toLowerCase().trim(), R.drawable.icon_defualt);
                vpnHome.setStateConnected(2, flagResId);

                LogUtils.log("hpdbg5", "HomePageActivity onChanged operate = " + VpnInfoManager.getInstance().getFlags());
                // This trigger event is logged on every CONNECTED state whose server has a
                // non-empty ipInfoList, whatever the flags hold.
                if (VpnInfoManager.getInstance().getCurrentServer() != null && VpnInfoManager.getInstance().getCurrentServer().ipInfoList != null && VpnInfoManager.getInstance().getCurrentServer().ipInfoList.size() > 0) {
                    Analytics.logEvent(TrackEvents.connectSuccessTrigger);
                }

                // FLAG_CONNECT comes from the connect and retry buttons, and FLAG_SWITCH from the
                // server switch on event 102. Either bit marks a connect started on this screen,
                // and only then do the result page and the per-server event follow. operate is
                // cleared afterwards so a later state change is not taken for the same attempt.
                if ((VpnInfoManager.getInstance().getFlags() & VpnInfoManager.FLAG_CONNECT) != 0 || (VpnInfoManager.getInstance().getFlags() & VpnInfoManager.FLAG_SWITCH) != 0) {
                    // While an interstitial is showing, the succeeded page is not opened here. The
                    // connect interstitial's onClose opens it instead if getStatus is then 2.
                    if (!InterstitialAdLoader.isAdShowing()) {
                        openActivity(SucceededPageActivity.class);
                    }

                    // The analytics value joins country and city with a space; for example,
                    // country DE and city Berlin give "DE Berlin".
                    String destination = VpnInfoManager.getInstance().getCurrentServer().country + " " + VpnInfoManager.getInstance().getCurrentServer().city;
                    Analytics.logEvent(TrackEvents.connectedSuccess.withValue(destination));
                }

                VpnInfoManager.getInstance().resetFlags();

                connectBaseTime = 0;
                // 开始计时
                chronometer.setVisibility(View.VISIBLE);
                // The base is set to now on each CONNECTED state, so the count restarts from zero
                // even when the state repeats.
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
                // A pending reconnect countdown is dropped so it cannot report a failure after the
                // connection has succeeded.
                if (reconnectTimer != null) {
                    reconnectTimer.cancel();
                    reconnectTimer = null;
                }
            } else if (extrasVpnState.equalsIgnoreCase(PrefKeys.STATE_DISCONNECTED)) {
                // The flag image and server name go back to auto-select before the flags are read.
                resetServiceInfo();

                // FLAG_DISCONNECT comes from the disconnect dialog, so a user disconnect opens the
                // failed page. A drop during a connect started here is handled as a connect failure
                // instead.
                if ((VpnInfoManager.getInstance().getFlags() & VpnInfoManager.FLAG_DISCONNECT) != 0) {
                    // As with success, while an ad is showing the failed page is left to the
                    // disconnect interstitial's onClose, which opens it when getStatus is 0.
                    if (!InterstitialAdLoader.isAdShowing()) {
                        openActivity(FailedPageActivity.class);
                    }
                } else if ((VpnInfoManager.getInstance().getFlags() & VpnInfoManager.FLAG_CONNECT) != 0 || (VpnInfoManager.getInstance().getFlags() & VpnInfoManager.FLAG_SWITCH) != 0) {
                    // When getActive is false, the sp_connect_int interstitial runs first and the
                    // dialog follows from its close or error callback. Otherwise the dialog shows
                    // at once.
                    if (!VpnFlags.getActive()) {
                        showConnectFailedAd();
                    } else {
                        showConnectFailedDialog();
                    }

                    String destination = VpnInfoManager.getInstance().getCurrentServer().country + " " + VpnInfoManager.getInstance().getCurrentServer().city;
                    Analytics.logEvent(TrackEvents.connectedFail.withValue(destination));
                }

                VpnInfoManager.getInstance().resetFlags();

                // The chronometer is hidden and stopped, and the connect view reset to state 0, on
                // every DISCONNECTED, flagged or not.
                chronometer.setVisibility(View.INVISIBLE);
                chronometer.stop();

                stateVpn.setText(getString(R.string.connect));
                vpnHome.setStateReduction(0);
                if (reconnectTimer != null) {
                    reconnectTimer.cancel();
                    reconnectTimer = null;
                }
            } else {
                LogUtils.log("hpdbg4", "connectRetryCount == " + VpnInfoManager.ipCount);
                if (extrasVpnState.equalsIgnoreCase(PrefKeys.STATE_RECONNECTING)) {
                    // One retry from ipCount is spent per RECONNECTING state, and the attempt is
                    // given up when the count reaches exactly zero. For example, with ipCount 2
                    // the first RECONNECTING leaves 1 and goes on to start the timer. The second
                    // leaves 0, shows the failure dialog, stops the VPN and returns. If ipCount is
                    // already 0 or below, the decrement makes it negative and the check below
                    // handles it.
                    if (--VpnInfoManager.ipCount == 0) {
                        // Flags are cleared before stopVpn, so a DISCONNECTED event that may
                        // follow matches no flag branch and opens no page or second dialog.
                        VpnInfoManager.getInstance().resetFlags();
                        showConnectFailedDialog();
                        VpnInfoManager.getInstance().stopVpn();

                        String destination = VpnInfoManager.getInstance().getCurrentServer().country + " " + VpnInfoManager.getInstance().getCurrentServer().city;
                        Analytics.logEvent(TrackEvents.connectedFail.withValue(destination));
                        return;
                    }
                }

                // With no retries left, any other state only shows connecting and starts no timer.
                if (VpnInfoManager.ipCount <= 0) {
                    stateVpn.setText(getString(R.string.connecting));
                    vpnHome.setStateConnecting(1);
                    return;
                }

                stateVpn.setText(getString(R.string.connecting));
                vpnHome.setStateConnecting(1);

                // A timer is created only when none is running, so repeated intermediate states
                // keep the first deadline rather than extending it.
                if (reconnectTimer == null) {
                    // Runs for twenty times PrefKeys.ONE_SECOND_MILLIS, and onTick is empty, so
                    // only onFinish matters. If neither CONNECTED nor DISCONNECTED cancels it
                    // first, onFinish reports the failure the same way as a dropped connect and
                    // then stops the VPN.
                    reconnectTimer = new CountDownTimer(20 * PrefKeys.ONE_SECOND_MILLIS, PrefKeys.ONE_SECOND_MILLIS) {
                        @Override
                        public void onTick(long l) {
                        }

                        @Override
                        public void onFinish() {
                            // Flags are cleared first, as in the RECONNECTING give-up, so a later
                            // DISCONNECTED does not repeat the failure handling.
                            VpnInfoManager.getInstance().resetFlags();
                            if (!VpnFlags.getActive()) {
                                showConnectFailedAd();
                            } else {
                                showConnectFailedDialog();
                            }

                            String destination = VpnInfoManager.getInstance().getCurrentServer().country + " " + VpnInfoManager.getInstance().getCurrentServer().city;
                            Analytics.logEvent(TrackEvents.connectedFail.withValue(destination));

                            VpnInfoManager.getInstance().stopVpn();
                            cancel();
                            // Nulling the field lets the next intermediate state start a fresh
                            // countdown.
                            reconnectTimer = null;
                        }
                    }.start();
                }
            }
        } else if (event.getCode() == 5) {
            String funType = (String) event.getData();
            // Only funType values beginning with MAIN lead to a back interstitial. The skip flag
            // is set before the ad so the next onResume does not load the native ad again.
            if (!TextUtils.isEmpty(funType) && funType.startsWith("MAIN")) {
                skipNativeAdOnResume = true;
                showBackAd(funType);
            }
        } else if (event.getCode() == 105) {
            // Removing the sticky event keeps EventBus from delivering it again to later
            // subscribers, so each posting triggers one remote config fetch.
            EventBus.getDefault().removeStickyEvent(event);
            // 线服务器
            FireBaseManager.getRemoteConfig(this, new ConfigCallback() {
                @Override
                public void onResult(String json, boolean success, boolean fromCache) {
                    ServerInfoConfig serverInfoConfig = JsonUtils.fromJson(json, ServerInfoConfig.class);
                    // The parsed config is passed on as it is; the null check below guards only
                    // the log.
                    VpnInfoManager.getInstance().applyServerConfig(serverInfoConfig);
                    if (serverInfoConfig != null)
                        LogUtils.log("getServerInfoConfig", "serverInfoConfig = " + serverInfoConfig.toString());
                }
            });
        } else if (event.getCode() == 7) {
            // Set on each permission result, granted or not, since the request callback posts code
            // 7 for every emitted Permission.
            permissionGranted = true;
        }
    }

    public void updateServiceInfo() {
        // Both lookups use the lowercased, trimmed country; for example, " US" becomes the key
        // "us".
        if (FlagIcons.flagResIds.containsKey(VpnInfoManager.getInstance().getCurrentServer().country.toLowerCase().trim())) {
            int flagResId = FlagIcons.flagResIds.get(VpnInfoManager.getInstance().getCurrentServer().country.toLowerCase().trim());
            // Glide crops the flag into a circle and the item background is added behind it. The
            // else branch clears that background so the default icon shows without it.
            Glide.with(this).load(flagResId).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(defualt_img);
            defualt_img.setBackgroundResource(R.drawable.bg_country_item);
        } else {
            defualt_img.setImageResource(R.drawable.icon_defualt);
            defualt_img.setBackground(null);
        }

        ServiceName.setText((VpnInfoManager.getInstance().getCurrentServer().city));
    }

    /**
     * Puts back the default icon with no background and the auto-select label, the same look
     * DISCONNECTED leads to.
     */
    public void resetServiceInfo() {
        defualt_img.setImageResource(R.drawable.icon_defualt);
        defualt_img.setBackground(null);
        ServiceName.setText(getText(R.string.tx_home_auto_select));
    }

    /**
     * Treats duration as whole seconds and zero-pads each part to two digits. For example, 3725
     * gives h 1, m 62 % 60 = 2 and s 5, so the result is "01:02:05". Hours are not capped, so
     * 360000 gives "100:00:00".
     */
    public String formatDuration(long duration) {
        String h, m, s;
        long h_tmp = duration / 60 / 60;
        long m_tmp = duration / 60 % 60;
        long s_tmp = duration % 60 % 60;
        h = h_tmp > 9 ? h_tmp + "" : "0" + h_tmp;
        m = m_tmp > 9 ? m_tmp + "" : "0" + m_tmp;
        s = s_tmp > 9 ? s_tmp + "" : "0" + s_tmp;
        return h + ":" + m + ":" + s;
    }

    /**
     * The boolean picks the scenario and allowed flag: true uses sp_connect_int with
     * connectAdAllowed, and false uses sp_disconnect_int with disconnectAdAllowed. The callbacks
     * open the result page only when getStatus already matches, 2 after connect and 0 after
     * disconnect. This covers the case where event 501 skipped the page because the ad was
     * showing.
     */
    public void showConnectInterstitialAd(final boolean connect) {
        String scenarioId;
        if (!connect) {
            scenarioId = "sp_disconnect_int";
        } else {
            scenarioId = "sp_connect_int";
        }

        LogUtils.log("hpdbg222", "showConAndDisConIntAd 显示");
        boolean allowed = !connect ? disconnectAdAllowed : connectAdAllowed;
        InterstitialAdLoader.show(this, scenarioId, allowed, new AdCallback() {
            @Override
            public void onShow() {
                LogUtils.log("hpdbg222", "showConAndDisConIntAd 显示 1");
                // onShow and onClose both mark VpnFlags, active for connect and pending for
                // disconnect; onError leaves them unchanged.
                if (connect) {
                    VpnFlags.setActive(true);
                } else {
                    VpnFlags.setPending(true);
                }
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {
                // Close can arrive after the activity has started finishing, so no page is opened
                // then.
                if (isFinishing() || isDestroyed())
                    return;

                if (connect) {
                    VpnFlags.setActive(true);
                    if (VpnInfoManager.getInstance().getStatus() == 2) {
                        openActivity(SucceededPageActivity.class);
                    }
                } else {
                    VpnFlags.setPending(true);
                    if (VpnInfoManager.getInstance().getStatus() == 0) {
                        openActivity(FailedPageActivity.class);
                    }
                }
            }

            @Override
            public void onError(String s) {
                LogUtils.log("test33", "onShowFail = " + s);

                if (connect) {
                    if (VpnInfoManager.getInstance().getStatus() == 2) {
                        openActivity(SucceededPageActivity.class);
                    }
                } else {
                    if (VpnInfoManager.getInstance().getStatus() == 0) {
                        openActivity(FailedPageActivity.class);
                    }
                }
            }
        });

        // 更新显示状态
        if (connect) {
            // The flag flips right after show is called, not in a callback, so it is false for
            // every later request whatever the ad did.
            connectAdAllowed = false;
        } else {
            disconnectAdAllowed = false;
        }
    }

    /**
     * Confirming runs the whole connect. Cancel only dismisses the dialog, and a touch outside
     * does not close it.
     */
    public void showConnectDialog() {
        CommonDialog connectDialog = new CommonDialog(this) {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_connect_vpn;
            }

            @Override
            public void initView() {
                TextView tv_cancel, tv_sure;
                tv_cancel = findViewById(R.id.tv_cancel);
                tv_sure = findViewById(R.id.tv_sure);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();

                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // operate must be set before connect so the resulting CONNECTED or
                        // DISCONNECTED event is handled as a connect started here. The
                        // interstitial is requested before connect, and both run only when
                        // prepareVpn returns true. Otherwise connect is called from
                        // onActivityResult for request code FLAG_PREPARE with RESULT_OK.
                        VpnInfoManager.getInstance().addFlag(VpnInfoManager.FLAG_CONNECT);
                        if (VpnInfoManager.getInstance().prepareVpnService(HomePageActivity.this)) {
                            showConnectInterstitialAd(true);
                            VpnInfoManager.getInstance().connect(HomePageActivity.this);
                        }
                        dismiss();
                    }
                });
            }
        };
        if (!isFinishing()) {
            connectDialog.setCanceledOnTouchOutside(false);
            connectDialog.show();
        }
    }

    /**
     * Reuses the connect dialog layout with new texts. The left button becomes Try Again, which
     * adds FLAG_CONNECT and connects again without prepareVpnService or an interstitial, and the
     * right button opens the server list.
     */
    public void showConnectFailedDialog() {
        // connectFailTrigger is logged on each call whose server has a non-empty ipInfoList, apart
        // from the connectedFail event the callers log.
        if (VpnInfoManager.getInstance().getCurrentServer() != null && VpnInfoManager.getInstance().getCurrentServer().ipInfoList != null && VpnInfoManager.getInstance().getCurrentServer().ipInfoList.size() > 0) {
            Analytics.logEvent(TrackEvents.connectFailTrigger);
        }

        CommonDialog failedDialog = new CommonDialog(this) {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_connect_vpn;
            }

            @Override
            public void initView() {
                TextView tv_cancel, tv_sure, tv_tips;
                tv_cancel = findViewById(R.id.tv_cancel);
                tv_tips = findViewById(R.id.tv_tips);
                tv_sure = findViewById(R.id.tv_sure);
                tv_tips.setText(getText(R.string.tx_connect_fail_tips));
                tv_cancel.setText(R.string.tx_Try_Again);
                tv_sure.setText(getText(R.string.server_list));

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        // FLAG_CONNECT is added before connect so the retry's outcome goes through
                        // the same flag branches in event 501.
                        VpnInfoManager.getInstance().addFlag(VpnInfoManager.FLAG_CONNECT);
                        VpnInfoManager.getInstance().connect(HomePageActivity.this);
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        openActivity(ChoiceListPageActivity.class);
                    }
                });
            }
        };

        if (!isFinishing()) {
            failedDialog.setCanceledOnTouchOutside(false);
            failedDialog.show();
        }
    }

    /**
     * Unlike the other two dialogs, it does not call setCanceledOnTouchOutside(false), leaving
     * touch-outside cancelling at the dialog's default.
     */
    public void showDisconnectDialog() {
        CommonDialog disconnectDialog = new CommonDialog(this) {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_connect_vpn;
            }

            @Override
            public void initView() {
                TextView tv_cancel, tv_sure, tv_tips;
                tv_tips = findViewById(R.id.tv_tips);
                tv_cancel = findViewById(R.id.tv_cancel);
                tv_sure = findViewById(R.id.tv_sure);
                tv_sure.setText(R.string.tx_Disconnect);
                tv_tips.setText(R.string.tx_disconnect_tips);

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The ad is requested first, then operate is set to FLAG_DISCONNECT before
                        // disconnect, so the DISCONNECTED event that follows opens the failed page.
                        showConnectInterstitialAd(false);
                        dismiss();
                        VpnInfoManager.getInstance().addFlag(VpnInfoManager.FLAG_DISCONNECT);
                        VpnInfoManager.getInstance().stopVpn();
                    }
                });
            }
        };
        if (!isFinishing()) {
            disconnectDialog.show();
        }
    }

    /**
     * Returns true only when fine and coarse location are both already granted. Otherwise it
     * requests just the missing ones and returns false at once. requestEach emits one Permission
     * per requested name, and each emission posts EventMessage code 7, the code that sets
     * permissionGranted in onReceiveEvent. The subscription is not kept, which is what the
     * CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    public boolean requestLocationPermission() {
        List<String> permissions = new ArrayList<>();
        RxPermissions mPermissionHelper = new RxPermissions(this);
        boolean isGrantedFine = mPermissionHelper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        boolean isGrantedCoarse = mPermissionHelper.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!isGrantedFine) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!isGrantedCoarse) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        LogUtils.log("hpdbg11", "askPermission 1");
        // With nothing missing, no request is made and no event 7 is posted.
        if (permissions.size() == 0) {
            return true;
        }
        LogUtils.log("hpdbg11", "askPermission 2");
        mPermissionHelper.requestEach(permissions.toArray(new String[permissions.size()]))
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        EventBus.getDefault().post(new EventMessage(7));
                    }
                });
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FLAG_CONNECT was already added in the connect dialog before prepareVpnService returned
        // false, so this connect is still handled as started here. No connect interstitial is
        // requested on this path, and any other result only shows a toast.
        if (requestCode == VpnInfoManager.FLAG_PREPARE) {
            if (resultCode == RESULT_OK) {
                VpnInfoManager.getInstance().connect(HomePageActivity.this);
            } else {
                ToastUtils.showShort("Permission Deny !! ");
            }

        }
    }

    @Override
    public void onBackPressed() {
        // The task moves to the background instead of the activity finishing, so onDestroy does
        // not run from a back press.
        moveTaskToBack(true);
    }

    /**
     * Each scenario gets allowed true and a backHomeFirst event the first time it is seen in the
     * process, then allowed false and a backHome event after that. The map is static, so this
     * holds across instances, and the check uses only whether a key is present, not the Boolean
     * stored. Either way the native ad is reloaded when the interstitial closes or fails.
     */
    public void showBackAd(String funType) {
        LogUtils.log("hpdbg222", "backShowAd 显示");
        String scenarioId = mapFunTypeToAdScenario(funType);

        boolean allowed = true;
        if (!backAdShownMap.isEmpty() && backAdShownMap.get(scenarioId) != null) {
            Analytics.logEvent(TrackEvents.backHome.withParam(scenarioId));
            allowed = false;
        } else {
            backAdShownMap.put(scenarioId, false);
            Analytics.logEvent(TrackEvents.backHomeFirst.withParam(scenarioId));
        }

        LogUtils.log("hpdbg222", "backShowAd 显示 --1");
        InterstitialAdLoader.show(this, scenarioId, allowed, new AdCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
                reloadNativeAd(HomePageActivity.this, false);
            }

            @Override
            public void onError(String s) {
                reloadNativeAd(HomePageActivity.this, false);
            }
        });
    }

    /**
     * Maps a MAIN_FUN_TYPE_ name to its back-interstitial scenario; for example, MAIN_FUN_TYPE_VIP
     * gives sp_vip_back_int. Null input and any unlisted name both return null.
     */
    public static String mapFunTypeToAdScenario(String funType) {
        if (funType == null)
            return null;

        String scenario = null;
        switch (funType) {
            case "MAIN_FUN_TYPE_SET":// 设置
                scenario = "sp_setting_back_int";
                break;
            case "MAIN_FUN_TYPE_SPEEDUP":
                scenario = "sp_speedup_back_int";
                break;
            case "MAIN_FUN_TYPE_VIP":
                scenario = "sp_vip_back_int";
                break;
            case "MAIN_FUN_TYPE_SELECT_SERVER":// 选择服务器
                scenario = "sp_servers_back_int";
                break;
            case "MAIN_FUN_TYPE_POSITION"://  位置
                scenario = "sp_local_position_back_int";
                break;
            case "MAIN_FUN_TYPE_CONNECTED_TIPS":// 连接成功
                scenario = "sp_connects_back_int";
                break;
            case "MAIN_FUN_TYPE_DISCONNECTED_TIPS":// 连接失败
                scenario = "sp_disconnected_back_int";
                break;
        }

        LogUtils.log("hl_ScenarioId", ":" + scenario);
        return scenario;
    }

    /**
     * Shares the sp_connect_int scenario and the connectAdAllowed flag with the connect
     * interstitial, and clears that flag afterwards. The failure dialog follows once the ad closes
     * while the activity is alive, or at once on error.
     */
    public void showConnectFailedAd() {
        InterstitialAdLoader.show(this, "sp_connect_int", connectAdAllowed, new AdCallback() {
            @Override
            public void onShow() {
                VpnFlags.setActive(true);
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
                if (isFinishing() || isDestroyed())
                    return;

                showConnectFailedDialog();
            }

            @Override
            public void onError(String s) {
                showConnectFailedDialog();
            }
        });

        connectAdAllowed = false;
    }

    /**
     * Forwards the boolean unchanged to loadNativeAd on the given activity; the back-ad callbacks
     * pass false.
     */
    public static void reloadNativeAd(HomePageActivity activity, boolean show) {
        activity.loadNativeAd(show);
    }

    /**
     * Returns AppState.isExitNeeded(). When it is true, a new dialog is built and shown on that
     * call, and its exit button closes the app.
     */
    private boolean showExitDialogIfNeeded() {
        boolean show = AppState.isExitNeeded();
        if (show) {
            Dialog exitDialog = new CommonDialog(this) {
                @Override
                public int getLayoutId() {
                    return R.layout.dialog_main_country;
                }

                @Override
                public void initView() {
                    AppCompatButton appCompatButton = findViewById(R.id.btn_exit_ok);
                    appCompatButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.exitApp();
                        }
                    });
                }
            };
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.show();
        }

        return show;
    }

    /**
     * Shows the sp_home_native ad in AdLayout. The boolean goes to NativeAdLoader as its fourth
     * argument: true from the first and wake-up loads in onResume, false for repeat views and
     * back-ad reloads. All callbacks are empty.
     */
    private void loadNativeAd(boolean cacheEnabled) {
        NativeAdLoader.show(this, AdLayout, "sp_home_native", cacheEnabled, new AdCallback() {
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
            public void onError(String s) {
            }
        });
    }

    /**
     * Stays true until a resume finds permissionGranted set, so the first native ad load waits for
     * the location permission result.
     */
    public boolean firstResume = true;

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first counted resume logs initMainHomeViewComm and clears the reconnect request when
        // one was set, and otherwise logs initMainHomeViewFirst. Both cases load the native ad
        // with true.
        if (firstResume) {
            if (permissionGranted) {
                firstResume = false;

                if (VpnPrefs.getReconnectRequested()) {
                    Analytics.logEvent(TrackEvents.initMainHomeViewComm);
                    loadNativeAd(true);
                    VpnPrefs.clearReconnectRequested();
                } else {
                    Analytics.logEvent(TrackEvents.initMainHomeViewFirst);
                    loadNativeAd(true);
                }
            }
        } else {
            // Later resumes log an awake event and load with true when VpnPrefs.stopRequested is
            // set, clearing it. Otherwise they log a repeat view and load with false, unless a
            // back ad already triggered a reload.
            if (VpnPrefs.stopRequested) {
                Analytics.logEvent(TrackEvents.initMainHomeViewAwake);
                loadNativeAd(true);
                VpnPrefs.clearStopRequested();
            } else {
                Analytics.logEvent(TrackEvents.repeatMainHomeView);

                if (!skipNativeAdOnResume) {
                    loadNativeAd(false);
                }
            }

            // Reset on every later resume, so a skip set by event 5 applies to one resume only.
            skipNativeAdOnResume = false;
        }
    }
}
