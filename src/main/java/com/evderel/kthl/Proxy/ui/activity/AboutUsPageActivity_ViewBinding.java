/*
 * Binds and releases the about page's two text views. Each constructor finds the views by id under
 * a root view and assigns them to the activity's public fields, and unbind clears those fields and
 * the stored target.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.third.niubility.proxy.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class AboutUsPageActivity_ViewBinding implements Unbinder {
  public AboutUsPageActivity target;

  @UiThread
  public AboutUsPageActivity_ViewBinding(AboutUsPageActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the content layout
    // must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsPageActivity_ViewBinding(AboutUsPageActivity target, View source) {
    this.target = target;

    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsPageActivity target = this.target;
    // The first unbind nulls target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.mail = null;
  }
}
