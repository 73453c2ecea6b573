/*
 * A connect button that switches among three parts of layout_vpn_home: a rotating connecting
 * image, a connect image, and a connected layout with its own rotating image. Each setState method
 * stores the given number in state, then sets visibility and animations for one phase. Only
 * setStateConnecting skips its work when the number equals the current state.
 */
package com.evderel.kthl.Proxy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.third.niubility.proxy.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 链接VPN按钮 View
 */
public class HomeConnectView extends FrameLayout {
    public ImageView connectingView;

    public ImageView connectView;
    public LinearLayout connectedLayout;
    public ImageView connectedAnimation;
    public ImageView statusIcon;
    public ImageView connectedImage;
    // 表示当前连接的状态
    public int state = 0;
    public HomeConnectView(@NonNull Context context) {
        this(context, null);
    }

    public HomeConnectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeConnectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View vpnHome = View.inflate(context, R.layout.layout_vpn_home, null);
        connectingView = vpnHome.findViewById(R.id.connecting);
        connectView = vpnHome.findViewById(R.id.connect);
        connectedLayout = vpnHome.findViewById(R.id.connected);
        connectedImage = vpnHome.findViewById(R.id.img_connected);
        connectedAnimation = vpnHome.findViewById(R.id.connected_animation);
        addView(vpnHome);

    }

    // 正在连接中
    public void setStateConnecting(int mState) {
        // Returning early keeps a running rotation from restarting on repeated calls. Since state
        // starts at 0, passing 0 before any other call does nothing.
        if (state == mState) {
            return;
        }
        state = mState;
        // 动画
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.home_rotation);
        // The linear interpolator replaces the animation's own easing so the rotation turns at
        // constant speed; a new Animation is loaded on every call.
        animation.setInterpolator(new LinearInterpolator());
        connectingView.startAnimation(animation);
        // 显示
        connectingView.setVisibility(VISIBLE);
        connectView.setVisibility(GONE);
        connectedLayout.setVisibility(GONE);
    }

    // 连接成功
    public void setStateConnected(int mState, int flagResId) {
        state = mState;
        // 动画
        connectingView.clearAnimation();
        connectingView.setVisibility(GONE);
        connectView.setVisibility(GONE);
        connectedAnimation.setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.home_rotation);
        animation.setInterpolator(new LinearInterpolator());
        connectedAnimation.startAnimation(animation);
        connectedLayout.setVisibility(VISIBLE);
    }

    // 连接断开
    public void setStateReduction(int mState) {
        state = mState;
        connectedLayout.setVisibility(GONE);

        // 动画
        connectingView.clearAnimation();
        connectingView.setVisibility(GONE);
        connectedAnimation.clearAnimation();
        connectedAnimation.setVisibility(GONE);
        connectView.setVisibility(VISIBLE);
    }
}
