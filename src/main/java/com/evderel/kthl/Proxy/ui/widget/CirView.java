/*
 * Draws the ImageView's drawable clipped to a circle. onDraw turns the drawable into a bitmap,
 * wraps it in a clamped BitmapShader and paints a circle with it. The shader and its bitmap are
 * kept in fields between draws and rebuilt only when the bitmap changes, while the scale matrix is
 * recomputed on every draw. Drawables that yield no bitmap fall back to ordinary ImageView
 * drawing.
 */
package com.evderel.kthl.Proxy.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CirView extends AppCompatImageView {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap bitmap;
    public BitmapShader shader;
    public Matrix matrix = new Matrix();

    public CirView(@NonNull Context context) {
        this(context, null);
    }

    public CirView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A BitmapDrawable hands back its own bitmap. A ColorDrawable is rendered into a new bitmap
     * the size of its current bounds and filled with its colour. Any other type, or null, gives
     * null.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof ColorDrawable) {
            Rect rect = drawable.getBounds();
            int width = rect.right - rect.left;
            int height = rect.bottom - rect.top;
            int color = ((ColorDrawable) drawable).getColor();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
            return bitmap;
        }
        return null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        Bitmap bitmap = drawableToBitmap(drawable);
        if (bitmap == null) {
            super.onDraw(canvas);
        } else {
            // The circle's diameter is the shorter side and its centre is (size/2, size/2), so it
            // sits in the top-left square of a non-square view.
            int size = Math.min(getWidth(), getHeight());
            if (shader == null || !bitmap.equals(this.bitmap)) {
                this.bitmap = bitmap;
                shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }
            if (shader != null) {
                // Each axis is scaled separately so the bitmap exactly fills a size-by-size
                // square, which stretches non-square images: a 50x25 bitmap with size 100 gives
                // scales 2 and 4.
                float scaleX = size * 1.0f / bitmap.getWidth();
                float scaleY = size * 1.0f / bitmap.getHeight();
                matrix.setScale(scaleX, scaleY);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            canvas.drawCircle(size / 2.0f, size / 2.0f, size / 2.0f, paint);
        }
    }
}
