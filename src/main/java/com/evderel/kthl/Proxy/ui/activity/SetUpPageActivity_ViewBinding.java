/*
 * Binds SetUpPageActivity's ad container and sends clicks from its six controls to the activity's
 * single onClick, which tells them apart by view id. Only AdLayout becomes an activity field. The
 * controls are held only in this binder's fields, which unbind uses to detach their listeners.
 * Binding uses the window's decor view when only the activity is given, and unbind may run only
 * once.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.third.niubility.proxy.R;

public class SetUpPageActivity_ViewBinding implements Unbinder {
  public SetUpPageActivity target;

  public View shareView;
  public View aboutUsView;
  public View helpView;
  public View privacyPolicyView;
  public View faqView;
  public View closeView;

  @UiThread
  public SetUpPageActivity_ViewBinding(SetUpPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUpPageActivity_ViewBinding(final SetUpPageActivity target, View source) {
    this.target = target;

    target.AdLayout = Utils.findRequiredViewAsType(source, R.id.ad_set_templateView, "field 'AdLayout'", FrameLayout.class);
    // The description names only the method because share has no activity field; each control
    // below follows the same pattern.
    View share = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareView = share;
    // Every control gets its own debouncing listener, and all of them forward to the same
    // target.onClick.
    share.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View aboutUs = Utils.findRequiredView(source, R.id.aboutUs, "method 'onClick'");
    aboutUsView = aboutUs;
    aboutUs.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View help = Utils.findRequiredView(source, R.id.help, "method 'onClick'");
    helpView = help;
    help.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View privacy_policy = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onClick'");
    privacyPolicyView = privacy_policy;
    privacy_policy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View faq = Utils.findRequiredView(source, R.id.faq, "method 'onClick'");
    faqView = faq;
    faq.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View close = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = close;
    close.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUpPageActivity target = this.target;
    // This check makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.AdLayout = null;

    // Removing each listener stops the view from holding the activity through the anonymous
    // listener class.
    shareView.setOnClickListener(null);
    shareView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
