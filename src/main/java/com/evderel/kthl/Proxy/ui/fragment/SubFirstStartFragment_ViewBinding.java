/*
 * Binds SucceededPageActivity's three privacy-screen counterpart in SubFirstStartFragment from the
 * given root view and clears them on unbind. Each lookup throws if the id is missing or the view
 * has the wrong type. unbind may run only once.
 */
package com.evderel.kthl.Proxy.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.third.niubility.proxy.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SubFirstStartFragment_ViewBinding implements Unbinder {
  public SubFirstStartFragment target;

  @UiThread
  public SubFirstStartFragment_ViewBinding(SubFirstStartFragment target, View source) {
    this.target = target;

    target.agree = Utils.findRequiredViewAsType(source, R.id.btn_privacy_agree, "field 'agree'", FrameLayout.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tvPrivacyContent1 = Utils.findRequiredViewAsType(source, R.id.tv_privacy_content_1, "field 'tvPrivacyContent1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubFirstStartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.agree = null;
    target.iv_left = null;
    target.tvPrivacyContent1 = null;
  }
}
