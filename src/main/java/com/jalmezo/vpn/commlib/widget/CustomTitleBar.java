/*
 * Builds a title bar from the widget_title_bar layout, with an optional left icon, an optional
 * centre block of icon plus text, and an optional right icon. The four-argument constructor
 * inflates the layout, then reads the attributes, then updates the views. That order matters:
 * attribute reading takes the text view's current size as its default, and updateViews needs the
 * inflated children. The public fields hold the parsed state that updateViews pushes into the
 * children. Once attached, the bar finds the hosting Activity's window and passes it to
 * WindowUtils for styling.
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
public class CustomTitleBar extends FrameLayout {

    // 左边图标
    public ImageView leftImage;

    // 左边图标是否显示
    public boolean leftShown = true;
    /**
     * Stays null unless leftShown is true and the attribute is set; a null drawable leaves the
     * left image empty.
     */
    public Drawable leftDrawable;

    // 中间文本
    public TextView centerTextView;
    public View centerLayout;

    // 中间图标
    public ImageView centerImage;
    /**
     * Gates the whole centre block: when false, centerText and centerLeftDrawable are never read
     * and setCenterText does nothing.
     */
    public boolean centerTextShown = false;
    public String centerText;
    public Drawable centerLeftDrawable;
    /**
     * Holds a size in pixels after readAttributes. The 17 here is always replaced, because
     * getDimension falls back to the inflated text view's size.
     */
    public float centerTextSize = 17;
    /**
     * Replaced in readAttributes, whose fallback is the same white.
     */
    public int centerTextColor = Color.parseColor("#ffffff");
    //文本默认居左
    public int gravity = Gravity.LEFT;

    // 右边图标
    public ImageView rightImage;
    public boolean rightShown = false;
    public Drawable rightDrawable;

    // 布局
    public View rootView;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 for both the default style attribute and the default style resource, which the
        // four-argument constructor forwards to FrameLayout.
        this(context, attrs, -1);
    }

    public CustomTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Must run first: readAttributes reads centerTextView's size, and updateViews touches
        // every child.
        initViews(context);
        readAttributes(context, attrs);
        updateViews();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        leftShown = typedArray.getBoolean(R.styleable.CustomTitleBar_leftDrawableShow, true);
        centerTextShown = typedArray.getBoolean(R.styleable.CustomTitleBar_centerTextShow, false);
        rightShown = typedArray.getBoolean(R.styleable.CustomTitleBar_rightDrawableShow, false);
        // Drawables and centre text are read only for parts flagged as shown, so a hidden part
        // keeps its fields null.
        if (leftShown) {
            leftDrawable = typedArray.getDrawable(R.styleable.CustomTitleBar_CustomLeftDrawable);
        }
        if (centerTextShown) {
            centerText = typedArray.getString(R.styleable.CustomTitleBar_CustomCenterText);
            centerLeftDrawable = typedArray.getDrawable(R.styleable.CustomTitleBar_centerTextLeftDrawable);
        }
        if (rightShown) {
            rightDrawable = typedArray.getDrawable(R.styleable.CustomTitleBar_CustomRightDrawable);
        }
        // 字体大小颜色处理
        // Without the attribute the size stays the layout's.
        centerTextSize = typedArray.getDimension(R.styleable.CustomTitleBar_CustomCenterTextSize, centerTextView.getTextSize());
        centerTextColor = typedArray.getColor(R.styleable.CustomTitleBar_customCenterTextColor, Color.parseColor("#FFFFFF"));
        //文本居左or剧中
        gravity = typedArray.getInt(R.styleable.CustomTitleBar_TitleBarGravity, Gravity.LEFT);
        // Recycled last; the TypedArray must not be read after this.
        typedArray.recycle();
    }

    private void initViews(Context context) {
        rootView = View.inflate(context, R.layout.widget_title_bar, this);
        leftImage = rootView.findViewById(R.id.iv_left);
        rightImage = rootView.findViewById(R.id.iv_right);
        centerImage = rootView.findViewById(R.id.iv_center);
        centerLayout = rootView.findViewById(R.id.ll_center);
        centerTextView = rootView.findViewById(R.id.tv_center);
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
        if (centerTextShown) {
            centerLayout.setVisibility(VISIBLE);
            centerTextView.setText(centerText);
            // The centre icon depends only on whether a drawable was given, not on the text.
            if(centerLeftDrawable != null){
                centerImage.setVisibility(VISIBLE);
                centerImage.setImageDrawable(centerLeftDrawable);
            }else{
                centerImage.setVisibility(GONE);
            }
            // 字体颜色处理
            centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
            centerTextView.setTextColor(centerTextColor);
            centerTextView.setGravity(gravity);
        } else {
            centerLayout.setVisibility(GONE);
        }
        invalidate(); // 重绘
    }
    /**
     * 应用窗口样式
     */
    private void applyWindowStyle() {
        Window window = getHostWindow();
        // Without an Activity host there is no window, so styling is skipped.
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
            // is unwrapped, so an Activity nested deeper yields null.
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                activity = (Activity) contextWrapper.getBaseContext();
            }
        }
        return activity != null ? activity.getWindow() : null;
    }

    @Override
    public void onAttachedToWindow() {
        // Runs on every attach, so a view removed and re-added styles its window again.
        super.onAttachedToWindow();
        applyWindowStyle(); // 在附加到窗口时应用样式
    }

    // 后退按钮监听器
    public void setBackListener(ThrottledClickListener listener) {
        // Replaces any earlier listener. It stays set even when leftShown is false, though a GONE
        // view receives no taps.
        leftImage.setOnClickListener(listener);
    }
    // 设置中心文本内容
    public void setCenterText(String text) {
        // Ignored while the centre block is hidden. The text goes straight to the view and leaves
        // the centerText field unchanged, so a later updateViews would restore the old text.
        if (!centerTextShown) return;
        centerTextView.setText(text);
    }

    // 右侧按钮监听器
    public void setRightViewListener(ThrottledClickListener listener) {
        // Replaces any earlier listener. The right icon only takes taps when rightShown made it
        // visible.
        rightImage.setOnClickListener(listener);
    }
}
