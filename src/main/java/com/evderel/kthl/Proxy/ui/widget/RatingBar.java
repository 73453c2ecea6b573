/*
 * A star rating view that draws starCount star bitmaps in a row, picking the normal, selected or
 * half image from rating and status. initAttributes loads the three bitmaps, optionally scales
 * them and reads the initial settings. onMeasure sizes the view from the normal bitmap and onDraw
 * lays out the stars. When selectable, onTouchEvent turns a touch position into a whole star
 * number plus a FULL or HALF status and reports it to the listener. Drawing and touch share rating
 * and status; the last selected star is drawn half only when status is HALF.
 */
package com.evderel.kthl.Proxy.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.proxy.widget.rating.R;

/**
 * PageName: RatingBar
 * Description: 自定义评分控件
 */
public class RatingBar extends View {

    public enum Status {
        FULL,
        HALF
    }

    public static final String TAG = "RatingBar";

    public float starWidth;// 星星宽
    public float starHeight;// 星星高

    public int starCount = 5;// 星星的总数

    public int starSpacing;// 星星之间的间距

    public float rating; // 当前星星的个数
    public Status status = Status.FULL;// 当前星星是否为整
    public Bitmap normalBitmap;// 正常的星星
    public Bitmap selectedBitmap;// 选中的星星
    public Bitmap halfBitmap;// 只要有一个没设置就会表现为没有半星功能
    public Paint paint;
    /**
     * When true, neither initAttributes nor touch handling ever sets status to HALF.
     */
    public boolean fullStar;

    public OnStarChangeListener listener; //点击星星回调

    public boolean isSelectable() {
        return selectable;
    }

    public boolean selectable; // 是否可以点击

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        initAttributes(context, attrs);
    }

    private void initPaint() {
        paint = new Paint();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);

        // Attributes are read by styleable index. The normal star (index 0) and selected star
        // (index 6) are required, and a missing one throws. The half star (index 3) falls back to
        // the selected bitmap.
        int normalStarResourceId = typedArray.getResourceId(0, 0);
        if (normalStarResourceId == 0) {
            throw new IllegalArgumentException("请设置属性 starNormal");
        }
        normalBitmap = loadBitmap(context, normalStarResourceId);

        int halfStarResourceId = typedArray.getResourceId(3, 0);
        if (halfStarResourceId != 0) {
            halfBitmap = loadBitmap(context, halfStarResourceId);
        }

        int selectStarId = typedArray.getResourceId(6, 0);
        if (selectStarId == 0) {
            throw new IllegalArgumentException("请设置属性 starSelected");
        }
        selectedBitmap = loadBitmap(context, selectStarId);

        if (halfStarResourceId == 0) {
            halfBitmap = selectedBitmap;
        }

        starCount = typedArray.getInt(8, starCount);
        rating = typedArray.getFloat(1, rating);
        starSpacing = (int) typedArray.getDimension(2, 0);
        starWidth = typedArray.getDimension(9, 0);
        starHeight = typedArray.getDimension(4, 0);
        fullStar = typedArray.getBoolean(5, true);
        selectable = typedArray.getBoolean(7, false);
        typedArray.recycle();

        // All three bitmaps are scaled to a square of the larger configured dimension, e.g. width
        // 24 and height 20 give 24x24; if neither is set they keep their loaded size.
        int starImageSize = (int) Math.max(starWidth, starHeight);
        if (starImageSize > 0) {
            normalBitmap = scaleBitmap(normalBitmap, starImageSize);
            selectedBitmap = scaleBitmap(selectedBitmap, starImageSize);
            halfBitmap = scaleBitmap(halfBitmap, starImageSize);
        }

        // HALF is set only when fullStar is false and the fraction of the rating is above 0 and at
        // most .5.
        if (!fullStar) {
            // For rating 2.3, floor is 2 and 2.3 lies in (2, 2.5], so status is HALF; for 2.7
            // status stays FULL and onDraw shows three full stars.
            int floor = (int) rating;
            if (rating > floor && rating <= floor + 0.5f) {
                status = Status.HALF;
            }
        }
    }

    /**
     * 缩放图片
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int size) {
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }


    /**
     * 加载图片
     */
    private Bitmap loadBitmap(Context context, int resourceId) {
        Bitmap bitmap;
        // Above that level the drawable is rendered into an ARGB bitmap of its intrinsic size,
        // which also covers non-bitmap drawables; otherwise the resource is decoded directly.
        if (Build.VERSION.SDK_INT > 21) {
            Drawable drawable = context.getDrawable(resourceId);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        }

        return bitmap;
    }

    /**
     * 获取当前被选取的星星数
     */
    public float getmRatingSelectedNumber() {
        return rating;
    }

    /**
     * 设置已经选择的星星的数量
     */
    public void setSelectedNumber(int selectedNumber) {
        // Values outside 0..starCount are ignored. status is left unchanged, so an earlier HALF
        // still draws the last selected star as half.
        if (selectedNumber < 0 || selectedNumber > starCount) {
            return;
        }
        rating = selectedNumber;
        invalidate();
    }

    /**
     * 设置星星总数
     */
    public void setStartTotalNumber(int total) {
        if (total > 0) {
            starCount = total;
            invalidate();
        }
    }

    /**
     * 设置当前选中的个数
     */
    public void setmRatingSelectedNumber(float rating) {
        // Unlike setSelectedNumber, this does no range check and no invalidate, so the value shows
        // on the next redraw.
        this.rating = rating;
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < starCount; i++) {
            float left = getPaddingLeft();
            if (i > 0) {
                left = getPaddingLeft() + (normalBitmap.getWidth() + starSpacing) * i;
            }

            float top = getPaddingTop();

            // Stars below rating - 1 are always selected, and the star with i in [rating - 1,
            // rating) is selected or half depending on status. With rating 3 and HALF, stars 0 and
            // 1 are selected, star 2 is half, and stars 3 and 4 are normal.
            if (i < rating) {
                if (i < (rating - 1)) {
                    // 高亮
                    canvas.drawBitmap(selectedBitmap, left, top, paint);
                } else if (status == Status.FULL) {
                    // 高亮
                    canvas.drawBitmap(selectedBitmap, left, top, paint);
                } else {
                    // 高亮半星
                    canvas.drawBitmap(halfBitmap, left, top, paint);
                }
            } else {
                canvas.drawBitmap(normalBitmap, left, top, paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored after super. With five 24-pixel stars, spacing 8 and no
        // padding, the view measures 152 by 24.
        int height = getPaddingTop() + getPaddingBottom() + normalBitmap.getHeight();
        int width = getPaddingLeft() + getPaddingRight() + normalBitmap.getWidth() * starCount + starSpacing * (starCount - 1);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!selectable) {
            return super.onTouchEvent(event);
        }
        // ACTION_MOVE and ACTION_DOWN are handled the same way; any other action is consumed
        // without change.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float moveX = event.getX();
            // The star width uses integer division of the view width, and the result is the
            // touched star's 1-based number. With width 150 and five stars, each star is 30 wide:
            // x = 45 gives 1.5 + 1, truncated to 2, and x = 160 gives 6, clamped to 5.
            int moveIndex = (int) (moveX / (getWidth() / starCount) + 1);

            if (moveIndex < 0) {
                moveIndex = 0;
            } else if (moveIndex > starCount) {
                moveIndex = starCount;
            }

            // The status is worked out from where the touch falls in its star: the left half gives
            // HALF.
            Status moveStatus = Status.FULL;
            if (!fullStar) {
                // Ten times the fractional part of the position in stars. x = 45 gives 15 % 10 =
                // 5, so HALF and a reported mark of 1.5; x = 55 gives about 8.3, so FULL and mark
                // 2. An exact star edge gives 0 and stays FULL.
                float tenths = moveX / (getWidth() / starCount) * 10 % 10;
                if (tenths > 0 && tenths <= 5) {
                    moveStatus = Status.HALF;
                }
            }
            // The view redraws and the listener is called only when the number or the status
            // changes.
            if (rating != moveIndex || moveStatus != status) {
                rating = moveIndex;
                status = moveStatus;

                invalidate();

                if (null != listener) {
                    // The listener gets the shown score (rating minus 0.5 when HALF) and the
                    // zero-based index of the last selected star, clamped to 0 when rating is 0.
                    int floor = (int) (rating - 1);
                    float ratingTemp = (status == Status.FULL) ? rating : (rating - 0.5f);

                    if (floor < 0) {
                        floor = 0;
                    }
                    listener.onStarChange(ratingTemp, floor);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            int index = (int) (x / (getWidth() / starCount) + 1);

            if (index < 0) {
                index = 0;
            } else if (index > starCount) {
                index = starCount;
            }

            Status moveStatus = Status.FULL;
            if (!fullStar) {
                float tenths = x / (getWidth() / starCount) * 10 % 10;
                if (tenths > 0 && tenths <= 5) {
                    moveStatus = Status.HALF;
                }
            }
            if (rating != index || moveStatus != status) {
                rating = index;
                status = moveStatus;

                invalidate();

                if (null != listener) {
                    int floor = (int) (rating - 1);
                    float ratingTemp = status == Status.FULL ? rating : (rating - 0.5f);

                    if (floor < 0) {
                        floor = 0;
                    }

                    listener.onStarChange(ratingTemp, floor);
                }
            }
        }
        // When selectable, returning true keeps the view receiving the rest of the gesture, so
        // ACTION_MOVE events arrive.
        return true;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark, int position);
    }
}
