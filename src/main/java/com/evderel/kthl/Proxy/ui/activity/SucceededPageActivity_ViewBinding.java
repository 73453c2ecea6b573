/*
 * Binds SucceededPageActivity's views and its VIP button click, and clears them again on unbind.
 * The constructor finds each view by id under the source view and casts it to the field's type.
 * unbind drops those references and the click listener, and may run only once.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.third.niubility.proxy.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SucceededPageActivity_ViewBinding implements Unbinder {
  public SucceededPageActivity target;

  public View changeVipView;

  @UiThread
  public SucceededPageActivity_ViewBinding(SucceededPageActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SucceededPageActivity_ViewBinding(final SucceededPageActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.ServiceName, "field 'name'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
    target.AdLayout = Utils.findRequiredViewAsType(source, R.id.ad_connected_templateView, "field 'AdLayout'", FrameLayout.class);
    // Kept in a field so unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.btn_change_vip, "method 'onClick'");
    changeVipView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SucceededPageActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.speed = null;
    target.AdLayout = null;

    changeVipView.setOnClickListener(null);
    changeVipView = null;
  }
}
