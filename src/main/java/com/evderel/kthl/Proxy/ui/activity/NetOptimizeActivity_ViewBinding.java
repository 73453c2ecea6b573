/*
 * Binds NetOptimizeActivity's view fields and sends clicks on its three VIP buttons to the
 * activity's onClick. Each button is also kept in a field of this binder, so unbind can still
 * detach its listener after the activity's fields are cleared. The one-argument constructor binds
 * against the activity window's decor view. unbind may be called only once.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.jalmezo.vpn.commlib.widget.CustomTitleTweBar;
import com.third.niubility.proxy.R;

public class NetOptimizeActivity_ViewBinding implements Unbinder {
  public NetOptimizeActivity target;

  public View commGotoVipView;
  public View hasGotoVipView;
  public View changeVipView;

  @UiThread
  public NetOptimizeActivity_ViewBinding(NetOptimizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetOptimizeActivity_ViewBinding(final NetOptimizeActivity target, View source) {
    this.target = target;

    target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", CustomTitleTweBar.class);
    target.fl_optimize_comm_layer = Utils.findRequiredViewAsType(source, R.id.fl_optimize_comm_layer, "field 'fl_optimize_comm_layer'", ViewGroup.class);
    target.ll_sub_comm_result = Utils.findRequiredViewAsType(source, R.id.ll_sub_comm_result, "field 'll_sub_comm_result'", ViewGroup.class);
    target.fl_sub_comm_anim = Utils.findRequiredViewAsType(source, R.id.fl_sub_comm_anim, "field 'fl_sub_comm_anim'", ViewGroup.class);
    target.lottie_optimize_process = Utils.findRequiredViewAsType(source, R.id.lottie_optimize_process, "field 'lottie_optimize_process'", LottieAnimationView.class);
    // findRequiredView returns a plain View with no type check, which matches the activity's
    // button fields being declared as View.
    View btn_comm_goto_vip = Utils.findRequiredView(source, R.id.btn_comm_goto_vip, "field 'btn_comm_goto_vip' and method 'onClick'");
    target.btn_comm_goto_vip = btn_comm_goto_vip;
    // This reference lets unbind detach the listener after target.btn_comm_goto_vip has been set
    // to null.
    commGotoVipView = btn_comm_goto_vip;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    btn_comm_goto_vip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_optimize_has_layer = Utils.findRequiredViewAsType(source, R.id.ll_optimize_has_layer, "field 'll_optimize_has_layer'", ViewGroup.class);
    // Same pattern as the first button: activity field, binder field, and a debounced listener
    // forwarding to onClick.
    View btn_has_goto_vip = Utils.findRequiredView(source, R.id.btn_has_goto_vip, "field 'btn_has_goto_vip' and method 'onClick'");
    target.btn_has_goto_vip = btn_has_goto_vip;
    hasGotoVipView = btn_has_goto_vip;
    btn_has_goto_vip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_optimize_vip_layer = Utils.findRequiredViewAsType(source, R.id.ll_optimize_vip_layer, "field 'll_optimize_vip_layer'", ViewGroup.class);
    View btn_change_vip = Utils.findRequiredView(source, R.id.btn_change_vip, "field 'btn_change_vip' and method 'onClick'");
    target.btn_change_vip = btn_change_vip;
    changeVipView = btn_change_vip;
    btn_change_vip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    target.fl_ad_container = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'fl_ad_container'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetOptimizeActivity target = this.target;
    // A second call throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_back = null;
    target.fl_optimize_comm_layer = null;
    target.ll_sub_comm_result = null;
    target.fl_sub_comm_anim = null;
    target.lottie_optimize_process = null;
    target.btn_comm_goto_vip = null;
    target.ll_optimize_has_layer = null;
    target.btn_has_goto_vip = null;
    target.ll_optimize_vip_layer = null;
    target.btn_change_vip = null;

    target.fl_ad_container = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    commGotoVipView.setOnClickListener(null);
    commGotoVipView = null;
    hasGotoVipView.setOnClickListener(null);
    hasGotoVipView = null;
    changeVipView.setOnClickListener(null);
    changeVipView = null;

  }
}
