package com.evderel.kthl.Proxy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.third.niubility.proxy.R;

import e.b.c1;
import e.b.i_2;

public class CommonProblemPageActivity_ViewBinding implements Unbinder {
  public CommonProblemPageActivity target;

  @c1
  public CommonProblemPageActivity_ViewBinding(CommonProblemPageActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @c1
  public CommonProblemPageActivity_ViewBinding(CommonProblemPageActivity target, View source) {
    this.target = target;

    // Throws if the VpnName id is missing from the layout or is not a TextView.
    target.VpnName = Utils.findRequiredViewAsType(source, R.id.VpnName, "field 'VpnName'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    CommonProblemPageActivity target = this.target;
    // The target is nulled on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.VpnName = null;
  }
}
