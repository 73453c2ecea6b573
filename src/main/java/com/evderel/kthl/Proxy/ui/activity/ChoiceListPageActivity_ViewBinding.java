/*
 * Connects the server list screen's two recycler views and its refresh icon to the activity's
 * public fields by looking up each id under a root view. unbind nulls those fields and the stored
 * target.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.third.niubility.proxy.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class ChoiceListPageActivity_ViewBinding implements Unbinder {
  public ChoiceListPageActivity target;

  @UiThread
  public ChoiceListPageActivity_ViewBinding(ChoiceListPageActivity target) {
    // The window decor view is the root, so the layout from getLayoutId must already be in place
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceListPageActivity_ViewBinding(ChoiceListPageActivity target, View source) {
    this.target = target;

    target.recycle_busy_server = Utils.findRequiredViewAsType(source, R.id.recycle_busy_server, "field 'recycle_busy_server'", RecyclerView.class);
    target.recycle_free_server = Utils.findRequiredViewAsType(source, R.id.recycle_free_server, "field 'recycle_free_server'", RecyclerView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceListPageActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_busy_server = null;
    target.recycle_free_server = null;
    target.iv_right = null;
  }
}
