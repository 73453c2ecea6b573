/*
 * Binds VipNodesPageActivity's server list view by id and clears it on unbind. The one-argument
 * constructor searches the window's decor view, and a second unbind throws.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.third.niubility.proxy.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class VipNodesPageActivity_ViewBinding implements Unbinder {
  public VipNodesPageActivity target;

  @UiThread
  public VipNodesPageActivity_ViewBinding(VipNodesPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipNodesPageActivity_ViewBinding(VipNodesPageActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a RecyclerView.
    target.recycle_vip_server = Utils.findRequiredViewAsType(source, R.id.recycle_vip_server, "field 'recycle_vip_server'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipNodesPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_vip_server = null;

  }
}
