/*
 * Acts as the launch screen: it preloads ads, then routes the user onward. initView starts
 * Firebase, preloads the splash ad only when this is not the first open, preloads the interstitial
 * and native ads, and adds the shared SubUsuallyFragment, whose setAdFailed and setAdReady calls
 * receive the preload results. EventBus codes then pick the next step: 3 opens the first-start
 * fragment on a first open or shows the splash ad otherwise, 6 shows the splash interstitial, and
 * 4 finishes this activity. Closing either ad, or an error from it, leads to HomePageActivity.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ad.adwraplib.comm.firebase.FireBaseManager;
import com.blankj.utilcode.util.ThreadUtils;
import com.jalmezo.vpn.commlib.base.BaseActivity;
import com.third.niubility.proxy.R;
import com.evderel.kthl.Proxy.HomePageActivity;
import com.evderel.kthl.Proxy.ui.fragment.SubFirstStartFragment;
import com.evderel.kthl.Proxy.ui.fragment.SubUsuallyFragment;

import lib.ads.wrap.loader.AdCallback;
import lib.ads.wrap.loader.AdLoadListener;
import lib.ads.wrap.loader.InterstitialAdLoader;
import lib.ads.wrap.loader.NativeAdLoader;
import lib.ads.wrap.loader.SplashAdLoader;
import app.base.EventMessage;
import app.proxy.ActionConstants;
import app.vpn.core.VpnPrefs;
import app.base.utils.SpUtils;

public class FirstPageActivity extends BaseActivity {

    @BindView(R.id.fl_fragment_container)
    public FrameLayout fl_fragment_container;
    @BindView(R.id.fl_splash_container)
    public FrameLayout fl_splash_container;

    /**
     * Created lazily by getUsuallyFragment, so the preload callbacks and addFragment all work on
     * one instance.
     */
    public SubUsuallyFragment usuallyFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_load_page;
    }

    @Override
    public void initData() {

    }

    private void openFirstStartFragment() {
        replaceFragment(new SubFirstStartFragment());
    }

    public static boolean isFirstOpen() {
        // Reads the firstOpenAction preference and defaults to true when nothing is stored; this
        // class only reads it.
        return SpUtils.getBoolean(ActionConstants.firstOpenAction, true);
    }

    /**
     * replace removes any fragment already in the container, including the one added by
     * addFragment, before showing the new one.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_fragment_container, fragment);
        transaction.commit();
    }

    private void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_fragment_container, fragment);
        transaction.commit();
    }

    public SubUsuallyFragment getUsuallyFragment() {
        if (usuallyFragment == null) {
            usuallyFragment = new SubUsuallyFragment();
        }
        return usuallyFragment;
    }

    public void goToHomePage() {
        launchActivity(HomePageActivity.class);
    }

    @Override
    public void onReceiveEvent(EventMessage eventMessage) {
        super.onReceiveEvent(eventMessage);
        if (eventMessage.getCode() == 3) {
            if (isFirstOpen()) {
                openFirstStartFragment();
            } else {
                showSplashAd();
            }
        } else if (eventMessage.getCode() == 4) {
            finish();
        } else if (eventMessage.getCode() == 6) {
            showSplashInterstitial();
        }
    }

    /**
     * 非首次开启广告的时候,展示的广告页面
     */
    private void showSplashAd() {

        SplashAdLoader.show(this, "sp_splash", VpnPrefs.stopRequested, new AdCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {
                // After the splash closes, the home page opens 100 ms later on the UI thread; a
                // load error opens it at once.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToHomePage();
                    }
                }, 100L);
            }

            @Override
            public void onError(String str) {
                goToHomePage();
            }
        });

    }

    private void showSplashInterstitial() {
        InterstitialAdLoader.show(this, "sp_splash_int", true, new AdCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {
                // Both close and error continue to the home page, so a failed interstitial does
                // not leave the user on this screen.
                goToHomePage();
            }

            @Override
            public void onError(String str) {
                goToHomePage();
            }
        });
    }

    @Override
    public void initView() {
        FireBaseManager.init(this);
        // On a first open the splash is not preloaded, since code 3 then shows the first-start
        // fragment instead of the splash.
        if(!isFirstOpen()) {
            if (!SplashAdLoader.isLoaded()) {
                SplashAdLoader.preload(this, new AdLoadListener() {
                    @Override
                    public void onLoaded(int i) {
                        getUsuallyFragment().setAdFailed(true);
                    }

                    @Override
                    public void onFailed(int i, @NonNull String errorInfo) {
                        getUsuallyFragment().setAdFailed(true);
                    }
                });
            } else {
                getUsuallyFragment().setAdFailed(true);
            }
        }

        // The fragment is marked ad-ready when preload returns 4 or more at once, or when either
        // later callback reports exactly 4. For example, a return of 2 followed by onLoaded(3)
        // leaves it unset.
        int reason = InterstitialAdLoader.preload(this, new AdLoadListener() {
            @Override
            public void onLoaded(int i) {
                if(i == 4){
                    getUsuallyFragment().setAdReady(true);
                }
            }

            @Override
            public void onFailed(int i, @NonNull String errorInfo) {
                if(i == 4) {
                    getUsuallyFragment().setAdReady(true);
                }
            }
        });
        if(reason >= 4){
            getUsuallyFragment().setAdReady(true);
        }
        // Native preload has no listener, so its outcome does not change the fragment's flags.
        NativeAdLoader.preload(this, null);
        // The flags set above land on the instance added here, because getUsuallyFragment returns
        // the same object each time.
        addFragment(getUsuallyFragment());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
