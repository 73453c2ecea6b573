/*
 * Shows the device's current location and IP address on one page, with a native ad below them. On
 * setup it starts an IP lookup only when no address is cached in AddressHolder, fills the views
 * from whatever is cached, and fills them again when an event with code 500 arrives. Each resume
 * is reported to analytics as a first or a repeat view. Going back posts a code-5 event naming
 * this page and then finishes.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmezo.vpn.commlib.base.BaseActivity;
import com.third.niubility.proxy.R;

import lib.ads.wrap.loader.AdCallback;
import lib.ads.wrap.loader.NativeAdLoader;
import lib.ads.wrap.firebase.event.Analytics;
import app.base.EventMessage;
import app.config2.AddressHolder;
import app.proxy.track.TrackEvents;
import app.vpn.core.IpLocator;
import app.vpn.core.VpnPrefs;

import org.greenrobot.eventbus.EventBus;

public class LocationPageActivity extends BaseActivity {

    // true until the page has been resumed once
    public static boolean firstLaunch = true;

    @BindView(R.id.city)
    public TextView city;
    @BindView(R.id.region)
    public TextView region;
    @BindView(R.id.country)
    public TextView country;
    @BindView(R.id.Latitude)
    public TextView Latitude;
    @BindView(R.id.Longitude)
    public TextView Longitude;
    @BindView(R.id.tv_ip)
    public TextView tv_ip;
    @BindView(R.id.ad_position_templateView)
    public FrameLayout AdLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_page;
    }

    @Override
    public void initView() {
    }

    @Override
    public void preInit() {
        super.preInit();
    }

    @Override
    public void initData() {
        // A lookup starts only when nothing is cached, but refreshInfo below still runs at once,
        // so the location views keep their layout text until a later refresh.
        if(AddressHolder.currentAddress == null) {
            IpLocator.lookupCurrentIp();
        }
        refreshInfo();
        loadNativeAd();

    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        super.onReceiveEvent(event);
        // Code 500 is the only event this page handles beyond the base class, and it just re-reads
        // the shared address.
        if(event.getCode() == 500){
            refreshInfo();
        }
    }

    public void refreshInfo(){
        // With no cached address the five location views are left as they are, but the IP view is
        // written in either case.
        if(AddressHolder.currentAddress!=null){
            // update current address UI
            city.setText(AddressHolder.currentAddress.city);
            region.setText(AddressHolder.currentAddress.regionName);
            country.setText(AddressHolder.currentAddress.country);
            // Concatenating with an empty string turns the numeric coordinate into its text form.
            Longitude.setText(""+AddressHolder.currentAddress.lon);
            Latitude.setText(""+AddressHolder.currentAddress.lat);
        }
        tv_ip.setText(VpnPrefs.ipAddress);
    }

    @Override
    public void onResume() {
        super.onResume();

        // firstLaunch is static, so it stays false for every later instance of this page in the
        // same process.
        if(firstLaunch) {
            firstLaunch = false;
            Analytics.logEvent(TrackEvents.initAddressView);
        }else {
            Analytics.logEvent(TrackEvents.repeatAddressView);
        }
    }

    @Override
    public void onBackPressed() {
        // This fun-type string does not start with "SUB", so the code-5 handler in
        // SetUpPageActivity ignores it.
        EventBus.getDefault().post(new EventMessage(5,"MAIN_FUN_TYPE_POSITION"));
        finish();
    }

    public void loadNativeAd() {
        // firstLaunch is passed as the first-show flag, so its value here depends on whether
        // onResume has already cleared it in this process.
        NativeAdLoader.show(this, AdLayout, "sp_local_position_native", firstLaunch, new AdCallback() {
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
}
