/*
 * Loading screen that fills a progress bar over a countdown and posts event code 3 when done.
 * firstOpenAction chooses the analytics event and decides which ad flag can end the wait early.
 * The pending-connect flag shortens the countdown and, on a later open, sets the stop and
 * reconnect prefs. setAdReady and setAdFailed are the outside inputs the timer polls on each tick.
 */
package com.evderel.kthl.Proxy.ui.fragment;

import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.third.niubility.proxy.R;

import app.base.utils.LogUtils;
import app.base.utils.SpUtils;
import com.vpnbase.lib.common.base.BaseFragment;
import app.base.EventMessage;
import app.proxy.ActionConstants;
import lib.ads.wrap.firebase.event.Analytics;
import app.proxy.track.TrackEvents;
import app.vpn.core.VpnPrefs;

import org.greenrobot.eventbus.EventBus;

public class SubUsuallyFragment extends BaseFragment {

    @BindView(R.id.load_progress)
    public ProgressBar loadProgress;

    @BindView(R.id.fl_ad_container)
    public FrameLayout fl_ad_container;

    @BindView(R.id.iv_splash)
    public ImageView iv_splash;

    public CountDownTimer countDownTimer;

    public int loadState;

    public boolean adReady = false;
    public boolean adFailed = false;

    public int progress = 0;
    /**
     * The bar runs from 0 to 500, not from 0 to 100.
     */
    public int maxProgress = 500;
    public final int FIXED_MAX = 100;

    /**
     * Defaults to true until the privacy screen stores false.
     */
    private boolean isFirstOpen() {
        return SpUtils.getBoolean(ActionConstants.firstOpenAction, true);
    }

    private boolean shouldShortenLoad() {
        return VpnPrefs.getConnectPending();
    }

    public void setAdReady(boolean ready) {
        this.adReady = ready;
    }

    public void setAdFailed(boolean failed) {
        this.adFailed = failed;
    }

    public boolean isAdReady() {
        return adReady;
    }

    public boolean isAdFailed() {
        return adFailed;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_usually_sub;
    }

    @Override
    public void initView() {
        LogUtils.log("ReportManager", "loading initView");
        if (isFirstOpen()) {
            LogUtils.log("ReportManager", "loading initView 1");
            Analytics.logEvent(TrackEvents.initFirstLoading);
        } else {
            if (shouldShortenLoad()) {
                LogUtils.log("ReportManager", "loading initView 2");
                VpnPrefs.setStopRequested(true);
                VpnPrefs.setReconnectRequested(false);
                Analytics.logEvent(TrackEvents.initLoadingWake);
            } else {
                LogUtils.log("ReportManager", "loading initView 3");
                Analytics.logEvent(TrackEvents.initLoadingComm);
            }
        }
        LogUtils.log("ReportManager", "loading initView 4");

        loadProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps the bar from reacting to the user.
                return true;
            }
        });
        startLoadingProgress();
        Glide.with(this).load(R.drawable.bg_load_text).into(iv_splash);
    }

    @Override
    public void initData() {

    }

    public void startLoadingProgress() {
        loadProgress.setMax(maxProgress);
        loadProgress.setProgress(0);
        loadProgress.setVisibility(View.VISIBLE);

        // Both settings give about 100 ticks (10000/100 or 5000/50), so only the speed of the fill
        // changes.
        long millis = shouldShortenLoad() ? 5000 : 10000;  // 加载时长
        long countDownInterval = shouldShortenLoad() ? 50 : 100;  // 更新频率
        countDownTimer = new CountDownTimer(millis, countDownInterval) {
            @Override
            public void onFinish() {
                loadProgress.setProgress(maxProgress);
                EventBus.getDefault().post(new EventMessage(3));
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Steps get smaller as the bar fills. 25 ticks of 10 reach 250, 40 ticks of 5
                // reach 450, and 25 ticks of 2 reach 500, so about 90 ticks fill the bar before
                // the timer ends on its own.
                if (progress < 250) {
                    progress += 10;
                } else if (progress < 450) {
                    progress += 5;
                } else {
                    progress += 2;
                }

                // The clamp keeps later ticks from pushing the bar past its maximum.
                if (progress >= maxProgress) {
                    progress = maxProgress;
                }
                loadProgress.setProgress(progress);

                // 首次打开等广告就绪，否则等广告失败；进度达到 20% 后提前结束
                boolean adSettled = isFirstOpen() ? isAdReady() : isAdFailed();

                // The threshold is 500 * 0.2 = 100, reached after 10 ticks: about 1 s normally or
                // 0.5 s when shortened.
                if (adSettled && progress >= maxProgress * 0.2) {
                    // cancel stops the scheduled onFinish, so calling it by hand here posts event
                    // 3 only once.
                    cancel();
                    onFinish();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so no tick or finish runs against a destroyed fragment's views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
