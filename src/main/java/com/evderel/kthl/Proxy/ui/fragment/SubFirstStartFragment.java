/*
 * First-start privacy screen. It logs the privacy view, makes the last 18 characters of the
 * privacy text tappable, and wires the agree button and the left icon to the same action. That
 * action stores false under firstOpenAction, the key SubUsuallyFragment reads to choose its
 * first-open path, and posts event code 6.
 */
package com.evderel.kthl.Proxy.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.third.niubility.proxy.R;

import androidx.annotation.NonNull;

import lib.ads.wrap.firebase.event.Analytics;
import app.base.utils.SpUtils;
import com.vpnbase.lib.common.base.BaseFragment;
import app.base.EventMessage;
import app.proxy.ActionConstants;
import app.ui.click.ThrottledClickListener;
import app.proxy.track.TrackEvents;
import app.config2.ClickThrottle;

import org.greenrobot.eventbus.EventBus;

public class SubFirstStartFragment extends BaseFragment {

    @BindView(R.id.btn_privacy_agree)
    public FrameLayout agree;

    @BindView(R.id.iv_left)
    public ImageView iv_left;

    @BindView(R.id.tv_privacy_content_1)
    public TextView tvPrivacyContent1;

    /**
     * On tap, opens the policy address with ACTION_VIEW. It draws its range underlined in a fixed
     * color.
     */
    public class PrivacyLinkSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://privacy.example/policy"));
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#D0ACFF"));
            ds.setUnderlineText(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_first_start_sub;
    }

    @Override
    public void initView() {
        Analytics.logEvent(TrackEvents.initPrivacy);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared throttle drops taps that come too soon after the previous one.
                if (ClickThrottle.isFastClick()) return;
                SpUtils.putBoolean(ActionConstants.firstOpenAction, false);
                EventBus.getDefault().post(new EventMessage(6));
            }
        });
        // Has the same effect as the agree button. It is wrapped in ThrottledClickListener on top
        // of the ClickThrottle check.
        iv_left.setOnClickListener(new ThrottledClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) return;
                SpUtils.putBoolean(ActionConstants.firstOpenAction, false);
                EventBus.getDefault().post(new EventMessage(6));
            }
        }));

        String fullText = getString(R.string.privacy_content_1);
        int len = fullText.length();

        // 末尾 18 个字符为隐私政策链接
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullText);
        // The text must be at least 18 characters long, or setSpan gets a negative start and
        // throws. For example, a 60-character string gets its span from 42 to 60.
        ssb.setSpan(new PrivacyLinkSpan(), len - 18, len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets the span receive taps. The transparent highlight hides
        // the press color.
        tvPrivacyContent1.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyContent1.setHighlightColor(getResources().getColor(R.color.color_transparent));
        tvPrivacyContent1.setText(ssb);
    }

    @Override
    public void initData() {

    }
}
