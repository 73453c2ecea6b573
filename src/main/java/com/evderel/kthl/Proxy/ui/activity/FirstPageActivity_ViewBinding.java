/*
 * Looks up the launch screen's fragment container and splash container frame layouts under a root
 * view and stores them in the activity's fields; unbind nulls both and the target.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.third.niubility.proxy.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class FirstPageActivity_ViewBinding implements Unbinder {
  public FirstPageActivity target;

  @UiThread
  public FirstPageActivity_ViewBinding(FirstPageActivity target) {
    // The root defaults to the window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstPageActivity_ViewBinding(FirstPageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a FrameLayout.
    target.fl_fragment_container = Utils.findRequiredViewAsType(source, R.id.fl_fragment_container, "field 'fl_fragment_container'", FrameLayout.class);
    target.fl_splash_container = Utils.findRequiredViewAsType(source, R.id.fl_splash_container, "field 'fl_splash_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstPageActivity target = this.target;
    // A second unbind fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_fragment_container = null;
    target.fl_splash_container = null;
  }
}
