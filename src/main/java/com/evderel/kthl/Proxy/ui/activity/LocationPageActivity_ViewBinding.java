/*
 * Connects LocationPageActivity's seven view fields to the views in its layout and clears them
 * again. The one-argument constructor looks views up in the activity window's decor view. unbind
 * may be called only once, and after it all seven fields are null.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.third.niubility.proxy.R;

public class LocationPageActivity_ViewBinding implements Unbinder {
  public LocationPageActivity target;

  @UiThread
  public LocationPageActivity_ViewBinding(LocationPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationPageActivity_ViewBinding(LocationPageActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type, so a mismatch between layout and fields shows up at bind time.
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.Latitude = Utils.findRequiredViewAsType(source, R.id.Latitude, "field 'Latitude'", TextView.class);
    target.Longitude = Utils.findRequiredViewAsType(source, R.id.Longitude, "field 'Longitude'", TextView.class);
    target.tv_ip = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tv_ip'", TextView.class);
    target.AdLayout = Utils.findRequiredViewAsType(source, R.id.ad_position_templateView, "field 'AdLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationPageActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.city = null;
    target.region = null;
    target.country = null;
    target.Latitude = null;
    target.Longitude = null;
    target.tv_ip = null;
    target.AdLayout = null;
  }
}
