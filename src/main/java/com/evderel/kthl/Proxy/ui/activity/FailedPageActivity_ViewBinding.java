/*
 * Looks up the disconnected screen's name, speed and ad container views under a root view and
 * stores them in the activity's fields; unbind nulls them once. Field names differ from ids:
 * ServiceName binds to name, and ad_disconnected_templateView binds to AdLayout.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.third.niubility.proxy.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class FailedPageActivity_ViewBinding implements Unbinder {
  public FailedPageActivity target;

  @UiThread
  public FailedPageActivity_ViewBinding(FailedPageActivity target) {
    // The root defaults to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FailedPageActivity_ViewBinding(FailedPageActivity target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.ServiceName, "field 'name'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
    target.AdLayout = Utils.findRequiredViewAsType(source, R.id.ad_disconnected_templateView, "field 'AdLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FailedPageActivity target = this.target;
    // A repeat unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.speed = null;
    target.AdLayout = null;
  }
}
