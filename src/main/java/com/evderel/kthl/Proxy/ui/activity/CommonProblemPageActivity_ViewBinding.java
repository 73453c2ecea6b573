/*
 * Finds the FAQ screen's single title text view by id under a root view and stores it in the
 * activity's VpnName field. unbind clears that field and drops the target, and it may run only
 * once.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.third.niubility.proxy.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class CommonProblemPageActivity_ViewBinding implements Unbinder {
  public CommonProblemPageActivity target;

  @UiThread
  public CommonProblemPageActivity_ViewBinding(CommonProblemPageActivity target) {
    // The root defaults to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemPageActivity_ViewBinding(CommonProblemPageActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a TextView, and the quoted string
    // names the field in that error.
    target.VpnName = Utils.findRequiredViewAsType(source, R.id.VpnName, "field 'VpnName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemPageActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.VpnName = null;
  }
}
