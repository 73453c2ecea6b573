/*
 * An AppCompatImageView subclass that adds no behaviour of its own; its constructors chain to the
 * three-argument form with null attributes and a default style attribute of 0, so it draws exactly
 * like its parent.
 */
package com.evderel.kthl.Proxy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 自定义圆形图片控件
 */
public class CircleImage extends AppCompatImageView {
    public CircleImage(@NonNull Context context) {
        this(context, null);
    }

    public CircleImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
