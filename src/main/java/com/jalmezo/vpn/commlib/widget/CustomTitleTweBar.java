/*
 * Builds a title bar from the widget_title_twe_bar layout, with an optional left icon, a left text
 * title and an optional right icon, configured through the CustomTitleBar styleable. The
 * constructor inflates, reads attributes, then updates views in that order, because the text size
 * default comes from the inflated text view. setLeftTitle stores a new title and reruns
 * updateViews, which reapplies every field to the children. On attach, it styles the hosting
 * Activity's window through WindowUtils.
 */
package com.jalmezo.vpn.commlib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalmezo.vpn.commlib.R;
import com.common.ui.utils.WindowUtils;
import app.ui.click.ThrottledClickListener;

/**
 * @title 自定义标题栏
 */
public class CustomTitleTweBar extends FrameLayout {

    // 左边图标
    public ImageView leftImage;

    // 左边图标是否显示
    public boolean leftShown = true;
    public Drawable leftDrawable;

    // 文本
    public TextView leftTextView;
    /**
     * Read regardless of any flag; null leaves the text view empty.
     */
    public String leftText;

    /**
     * Always overwritten with a pixel size in readAttributes.
     */
    public float leftTextSize = 18;
    public int leftTextColor = Color.parseColor("#ffffff");
    //文本默认居左
    public int gravity = Gravity.LEFT;

    // 右边图标
    public ImageView rightImage;
    public boolean rightShown = false;
    public Drawable rightDrawable;

    // 布局
    public View rootView;

    public CustomTitleTweBar(Context context) {
        this(context, null);
    }

    public CustomTitleTweBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomTitleTweBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public CustomTitleTweBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Must run before readAttributes, which reads leftTextView's size.
        initViews(context);
        readAttributes(context, attrs);
        updateViews();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Shares the CustomTitleBar styleable, so the same XML attribute names configure both
        // bars.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        leftShown = typedArray.getBoolean(R.styleable.CustomTitleBar_leftDrawableShow, true);
        if (leftShown) {
            leftDrawable = typedArray.getDrawable(R.styleable.CustomTitleBar_CustomLeftDrawable);
        }
        // The text, size, colour and gravity are read unconditionally, unlike the left drawable.
        leftText = typedArray.getString(R.styleable.CustomTitleBar_CustomLeftText);
        // 字体大小颜色处理
        // Without the attribute the size stays the layout's.
        leftTextSize = typedArray.getDimension(R.styleable.CustomTitleBar_CustomLeftTextSize, leftTextView.getTextSize());
        leftTextColor = typedArray.getColor(R.styleable.CustomTitleBar_customLeftTextColor, Color.parseColor("#FFFFFF"));
        //文本居左or剧中
        gravity = typedArray.getInt(R.styleable.CustomTitleBar_TitleBarGravity, Gravity.LEFT);


        rightShown = typedArray.getBoolean(R.styleable.CustomTitleBar_rightDrawableShow, false);
        // Read even when rightShown is false; updateViews applies it only when the icon is shown.
        rightDrawable = typedArray.getDrawable(R.styleable.CustomTitleBar_CustomRightDrawable);
        typedArray.recycle();
    }

    private void initViews(Context context) {
        rootView = View.inflate(context, R.layout.widget_title_twe_bar, this);
        leftImage = rootView.findViewById(R.id.iv_left);
        leftTextView = rootView.findViewById(R.id.tv_left);
        rightImage = rootView.findViewById(R.id.iv_right);
    }

    private void updateViews() {
        if (leftShown) {
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageDrawable(leftDrawable);
        } else {
            leftImage.setVisibility(GONE);
        }
        if (rightShown) {
            rightImage.setVisibility(VISIBLE);
            rightImage.setImageDrawable(rightDrawable);
        } else {
            rightImage.setVisibility(GONE);
        }
        // Text settings are applied every time with no visibility toggle, so the text view keeps
        // the visibility set in its layout.
        leftTextView.setText(leftText);
        // The value is already in pixels. For example, 18sp at a scaled density of 3 is stored as
        // 54 and applied as 54 px.
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        leftTextView.setTextColor(leftTextColor);
        leftTextView.setGravity(gravity);
        invalidate(); // 重绘
    }

    /**
     * 应用窗口样式
     */
    private void applyWindowStyle() {
        Window window = getHostWindow();
        // Without an Activity host, window styling is skipped.
        if (window == null) return;
        WindowUtils.setupWindow(window);
        WindowUtils.adjustWindow(window);
    }

    /**
     * 获取当前 View 的 Window 对象
     */
    private Window getHostWindow() {
        Context context = getContext();
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            // Requires the context to be an Activity or a ContextWrapper. Only one wrapper level
            // is unwrapped; a deeper Activity yields null.
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                activity = (Activity) contextWrapper.getBaseContext();
            }
        }
        return activity != null ? activity.getWindow() : null;
    }

    @Override
    public void onAttachedToWindow() {
        // Runs on every attach, so re-adding the view styles the window again.
        super.onAttachedToWindow();
        applyWindowStyle(); // 在附加到窗口时应用样式
    }

    // 后退按钮监听器
    public void setBackListener(ThrottledClickListener listener) {
        // Replaces any earlier listener; a hidden left icon receives no taps.
        leftImage.setOnClickListener(listener);
    }
    // 设置左侧标题
    public void   setLeftTitle(String title) {
        // Null or empty titles are dropped and the current title stays; a title of only spaces is
        // still accepted.
        if(null == title || title.isEmpty()){
            return;
        }
        leftText = title;
        // Reapplies all fields, including both icons' visibility, not just the text.
        updateViews();
    }
}
