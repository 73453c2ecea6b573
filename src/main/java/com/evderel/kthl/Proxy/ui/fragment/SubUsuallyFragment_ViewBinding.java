/*
 * Binds SubUsuallyFragment's progress bar, ad container and splash image from the given root view,
 * and clears them on unbind. Each lookup throws if the id is missing or the view has the wrong
 * type. unbind may run only once.
 */
package com.evderel.kthl.Proxy.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.third.niubility.proxy.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SubUsuallyFragment_ViewBinding implements Unbinder {
  public SubUsuallyFragment target;

  @UiThread
  public SubUsuallyFragment_ViewBinding(SubUsuallyFragment target, View source) {
    this.target = target;

    target.loadProgress = Utils.findRequiredViewAsType(source, R.id.load_progress, "field 'loadProgress'", ProgressBar.class);
    target.fl_ad_container = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'fl_ad_container'", FrameLayout.class);
    target.iv_splash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'iv_splash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubUsuallyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.loadProgress = null;
    target.fl_ad_container = null;
    target.iv_splash = null;
  }
}
