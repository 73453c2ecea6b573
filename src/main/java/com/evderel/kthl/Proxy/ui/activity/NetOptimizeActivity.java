/*
 * Runs the network-optimize page, which shows one of three layers chosen from the current server's
 * status in VpnInfoManager. For an ordinary server it first shows an interstitial ad. When that ad
 * closes or fails, it plays a Lottie animation, and only when the animation ends does it show the
 * result view and a native ad. VIP servers and servers that already have speed-up go straight to
 * the native ad. optimizeState, set in initData, decides which path runs, and static flags keep
 * the first-view and first-ad markers for the life of the process.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.jalmezo.vpn.commlib.base.BaseActivity;
import com.jalmezo.vpn.commlib.widget.CustomTitleTweBar;
import com.third.niubility.proxy.R;

import lib.ads.wrap.loader.AdCallback;
import lib.ads.wrap.loader.InterstitialAdLoader;
import lib.ads.wrap.loader.NativeAdLoader;
import lib.ads.wrap.firebase.event.Analytics;
import app.base.EventMessage;
import app.ui.click.ThrottledClickListener;
import app.proxy.track.TrackEvents;
import app.vpn.core.VpnInfoManager;

import org.greenrobot.eventbus.EventBus;

public class NetOptimizeActivity extends BaseActivity {

    // true until the page has been resumed once
    public static boolean firstOpen = true;
    // true until the result native ad has been requested once
    public static boolean adFirstShow = true;

    @BindView(R.id.toolbar_back)
    public CustomTitleTweBar toolbar_back;
    @BindView(R.id.fl_optimize_comm_layer)
    public ViewGroup fl_optimize_comm_layer;
    @BindView(R.id.ll_sub_comm_result)
    public ViewGroup ll_sub_comm_result;
    @BindView(R.id.fl_sub_comm_anim)
    public ViewGroup fl_sub_comm_anim;
    @BindView(R.id.lottie_optimize_process)
    public LottieAnimationView lottie_optimize_process;
    @BindView(R.id.btn_comm_goto_vip)
    public View btn_comm_goto_vip;

    @BindView(R.id.ll_optimize_has_layer)
    public ViewGroup ll_optimize_has_layer;
    @BindView(R.id.btn_has_goto_vip)
    public View btn_has_goto_vip;

    @BindView(R.id.ll_optimize_vip_layer)
    public ViewGroup ll_optimize_vip_layer;
    @BindView(R.id.btn_change_vip)
    public View btn_change_vip;

    @BindView(R.id.fl_ad_container)
    public ViewGroup fl_ad_container;
    /**
     * These three values are returned by updateLayersByVipState; the starting value 0 means
     * initData has not run yet.
     */
    public final int stateCommon = 1;
    public final int stateHasSpeedup = 2;
    public final int stateVip = 3;
    public int optimizeState = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_optimize;
    }

    @Override
    public void initView() {
        // Records with VpnInfoManager that the speed page was opened, before any layer is chosen.
        VpnInfoManager.getInstance().markSpeedTested();
        //设置返回点击事件
        toolbar_back.setBackListener(new ThrottledClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }));
    }

    @Override
    public void initData() {
        // Visibility and state are set in one call so later code can branch on optimizeState
        // alone.
        optimizeState = updateLayersByVipState();
        if (optimizeState == stateCommon) {
            // common users see the optimize animation after the interstitial
            loadInterstitialAd();
            // The animation layer shows and the result layer stays hidden until the animation
            // started by showOptimizeResult ends.
            fl_sub_comm_anim.setVisibility(View.VISIBLE);
            ll_sub_comm_result.setVisibility(View.GONE);
        } else {
            // VIP and already-sped-up states skip the interstitial and the animation and request
            // the result ad at once.
            loadResultNativeAd();
        }
    }

    /**
     * Maps an optimize state to true when it is recorded on a first resume; being static, entries
     * last for the process.
     */
    public static SparseArray<Boolean> shownStates = new SparseArray<Boolean>();

    @Override
    public void onResume() {
        super.onResume();

        if(firstOpen) {
            firstOpen = false;
            // optimizeState is recorded only on the first resume in the process.
            shownStates.put(optimizeState, true);
            Analytics.logEvent(TrackEvents.initSpeedupView);
        }else {
            Analytics.logEvent(TrackEvents.repeatSpeedupView);
        }
    }

    private int updateLayersByVipState() {
        // VIP is checked first, so a VIP server that also has speed-up shows the VIP layer.
        if (VpnInfoManager.getInstance().currentServerIsVip()) {
            fl_optimize_comm_layer.setVisibility(View.GONE);
            ll_optimize_has_layer.setVisibility(View.GONE);
            ll_optimize_vip_layer.setVisibility(View.VISIBLE);
            return stateVip;
        } else if (VpnInfoManager.getInstance().currentServerHasSpeed()) {
            fl_optimize_comm_layer.setVisibility(View.GONE);
            ll_optimize_has_layer.setVisibility(View.VISIBLE);
            ll_optimize_vip_layer.setVisibility(View.GONE);
            return stateHasSpeedup;
        } else {
            fl_optimize_comm_layer.setVisibility(View.VISIBLE);
            ll_optimize_has_layer.setVisibility(View.GONE);
            ll_optimize_vip_layer.setVisibility(View.GONE);
            return stateCommon;
        }
    }

    /**
     * Reached from both interstitial callbacks, so a failed ad and a closed ad lead into the same
     * result flow.
     */
    private void showOptimizeResult() {
        if (optimizeState == stateCommon) {
            lottie_optimize_process.playAnimation();
            lottie_optimize_process.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The result view and native ad appear only here, so nothing on the result
                    // layer shows while the animation plays.
                    fl_sub_comm_anim.setVisibility(View.GONE);
                    ll_sub_comm_result.setVisibility(View.VISIBLE);
                    toolbar_back.setLeftTitle("Optimized");
                    loadResultNativeAd();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        } else {
            toolbar_back.setLeftTitle("Optimized");
            loadResultNativeAd();
        }
    }

    @Override
    public void onBackPressed() {
        // Tells listeners this page is closing; the string lacks the "SUB" prefix, so
        // SetUpPageActivity ignores it.
        EventBus.getDefault().post(new EventMessage(5,"MAIN_FUN_TYPE_SPEEDUP"));
        finish();
    }

    private void loadInterstitialAd() {
        // onShow and onClick do nothing, so the animation waits until the ad closes or reports an
        // error.
        InterstitialAdLoader.show(this, "sp_speedup_int", firstOpen, new AdCallback() {
            @Override
            public void onError(String message) {
                showOptimizeResult();
            }

            @Override
            public void onClose() {
                showOptimizeResult();

            }

            @Override
            public void onClick() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    private void loadResultNativeAd() {
        // Reads and clears the static flag in one step, so only the first result ad request in the
        // process is marked first.
        boolean firstShow = adFirstShow;
        if(adFirstShow) {
            adFirstShow = false;
        }
        NativeAdLoader.show(this, fl_ad_container, "sp_speedup_native", firstShow, new AdCallback() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    /**
     * All three buttons open the same VIP node page; the id check stops any other view from
     * triggering it.
     */
    @OnClick({R.id.btn_comm_goto_vip, R.id.btn_has_goto_vip, R.id.btn_change_vip})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_comm_goto_vip
                || id == R.id.btn_has_goto_vip
                || id == R.id.btn_change_vip) {
            launchActivity(VipNodesPageActivity.class);
        }
    }
}
