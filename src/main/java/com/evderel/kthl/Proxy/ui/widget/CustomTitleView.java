/*
 * A title bar container that inflates widget_title_view and keeps references to its IP text view
 * and left image view. It pads the inflated content down by the status bar height so the content
 * starts below the status bar. Every constructor chains to the four-argument one, which runs the
 * inflation once per instance, passing -1 for any style value not supplied.
 */
package com.evderel.kthl.Proxy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.third.niubility.proxy.R;

import androidx.annotation.Nullable;

import app.common.util.screen.ScreenUtils;

/**
 * PageName: CustomTitleView
 * Description: 自定义状态栏View
 */
public class CustomTitleView extends FrameLayout {
    public TextView tvIp;
    public ImageView leftTwe;

    public CustomTitleView(Context context) {
        this(context, null);
    }


    public CustomTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public CustomTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);

    }

    private void initView(Context context, AttributeSet attrs) {
        View titleView = View.inflate(context, R.layout.widget_title_view, null);
        tvIp = titleView.findViewById(R.id.tv_ip);
        leftTwe = titleView.findViewById(R.id.iv_left_twe);
        // 顶部留出状态栏高度
        titleView.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0);
        addView(titleView);
    }

    public ImageView getLeftTwe() {
        return leftTwe;
    }

    public TextView getTvIp() {
        return tvIp;
    }

    /**
     * The setters only swap the field references; the views already added to the hierarchy stay as
     * they are.
     */
    public void setLeftTwe(ImageView leftTwe) {
        this.leftTwe = leftTwe;
    }

    public void setTvIp(TextView tvIp) {
        this.tvIp = tvIp;
    }
}
