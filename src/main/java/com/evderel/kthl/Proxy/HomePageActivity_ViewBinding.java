/*
 * Binds HomePageActivity's views by id from a root view, which defaults to the window's decor
 * view, and hooks six clickable views to one handler through debouncing listeners. It must be
 * built after the layout is set, because each lookup throws when its id is missing. unbind
 * reverses the work: it clears the activity's fields and this object's references to the views,
 * and a second call throws.
 */
package com.evderel.kthl.Proxy;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evderel.kthl.Proxy.ui.widget.HomeConnectView;
import com.third.niubility.proxy.R;

/**
 * Assigns the home page's fields and routes its six controls to onClickBtn. connect and connected
 * live inside HomeConnectView's layout, which the decor view search also reaches.
 */
public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as released.
   */
  public HomePageActivity target;

  /**
   * These references are kept only so that unbind can detach the listeners set below.
   */
  public View selectServiceView;
  public View connectView;
  public View connectedView;
  public View mainSettingView;
  public View mainAddressView;
  public View homeVipView;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // The search starts at the decor view, which holds everything that setContentView placed in
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the given class, and the
    // quoted text names the member in that error.
    target.AdLayout = Utils.findRequiredViewAsType(source, R.id.AdLayout, "field 'AdLayout'", FrameLayout.class);
    target.stateVpn = Utils.findRequiredViewAsType(source, R.id.stateVpn, "field 'stateVpn'", TextView.class);
    target.vpnHome = Utils.findRequiredViewAsType(source, R.id.vpnHome, "field 'vpnHome'", HomeConnectView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.defualt_img = Utils.findRequiredViewAsType(source, R.id.defualt_img, "field 'defualt_img'", ImageView.class);
    target.ServiceName = Utils.findRequiredViewAsType(source, R.id.ServiceName, "field 'ServiceName'", TextView.class);
    // The description names onClickBtn because this view is looked up only to route its clicks
    // there.
    View select_service = Utils.findRequiredView(source, R.id.select_service, "method 'onClickBtn'");
    selectServiceView = select_service;
    // The debouncing listener ignores further clicks until the main thread runs a posted reset, so
    // a fast double tap reaches onClickBtn only once.
    select_service.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed along, so one handler serves all six controls.
        target.onClickBtn(clickedView);
      }
    });
    // connect and connected sit inside HomeConnectView, and binding them here makes their taps
    // reach onClickBtn as well.
    View connect = Utils.findRequiredView(source, R.id.connect, "method 'onClickBtn'");
    connectView = connect;
    connect.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBtn(clickedView);
      }
    });
    View connected = Utils.findRequiredView(source, R.id.connected, "method 'onClickBtn'");
    connectedView = connected;
    connected.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBtn(clickedView);
      }
    });
    View main_setting = Utils.findRequiredView(source, R.id.main_setting, "method 'onClickBtn'");
    mainSettingView = main_setting;
    main_setting.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBtn(clickedView);
      }
    });
    View main_address = Utils.findRequiredView(source, R.id.main_address, "method 'onClickBtn'");
    mainAddressView = main_address;
    main_address.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBtn(clickedView);
      }
    });
    View btn_home_vip = Utils.findRequiredView(source, R.id.btn_home_vip, "method 'onClickBtn'");
    homeVipView = btn_home_vip;
    btn_home_vip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBtn(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is set to null just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other steps, so the binding counts as released from this point
    // on.
    this.target = null;

    // The activity's view references are dropped, so its fields no longer point at views of a
    // layout that is going away.
    target.AdLayout = null;
    target.stateVpn = null;
    target.vpnHome = null;
    target.chronometer = null;
    target.defualt_img = null;
    target.ServiceName = null;

    // Each listener is removed before its reference, so the view no longer holds an anonymous
    // class that points back at the activity.
    selectServiceView.setOnClickListener(null);
    selectServiceView = null;
    connectView.setOnClickListener(null);
    connectView = null;
    connectedView.setOnClickListener(null);
    connectedView = null;
    mainSettingView.setOnClickListener(null);
    mainSettingView = null;
    mainAddressView.setOnClickListener(null);
    mainAddressView = null;
    homeVipView.setOnClickListener(null);
    homeVipView = null;
  }
}
