/*
 * Builds each custom view and view binding on a Robolectric activity and checks what it shows
 * after attributes, layout, drawing, touches or state calls. Every test gets a fresh, fully set up
 * Activity from activity(), so window changes made by one test cannot leak into another. Views are
 * read mostly through their public fields. The rating bar and circle view are measured, laid out
 * or drawn by hand, because nothing runs a layout pass around them.
 */
package com.evderel.kthl.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import com.evderel.kthl.Proxy.ui.widget.CirView;
import com.evderel.kthl.Proxy.ui.widget.CustomTitleView;
import com.evderel.kthl.Proxy.ui.widget.HomeConnectView;
import com.evderel.kthl.Proxy.ui.widget.RatingBar;
import com.jalmezo.vpn.commlib.widget.CustomTitleBar;
import com.jalmezo.vpn.commlib.widget.CustomTitleTweBar;
import com.third.niubility.proxy.R;

import app.ui.binding.TitleBarBinding;
import app.ui.binding.TwoEndTitleBarBinding;

/** The custom views and the view bindings. */
public class ViewsTest extends AppCase {

    /**
     * setup() runs the activity through create, start and resume, so its window and decor exist
     * before any view is attached to it.
     */
    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void titleBarsReadTheirAttributesAndStyleTheWindow() {
        Activity host = activity();
        // These attributes stand in for XML on the bar: the left icon is turned off, and the
        // centre text is turned on with a label and a colour.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leftDrawableShow, "false")
                .addAttribute(R.attr.centerTextShow, "true")
                .addAttribute(R.attr.CustomCenterText, "Servers")
                .addAttribute(R.attr.customCenterTextColor, "#ff0000")
                .build();
        CustomTitleBar bar = new CustomTitleBar(host, attrs);
        // The right image and the centre image get no attribute here, yet they are expected GONE
        // as well.
        assertEquals(View.GONE, bar.leftImage.getVisibility());
        assertEquals(View.GONE, bar.rightImage.getVisibility());
        assertEquals("Servers", bar.centerTextView.getText().toString());
        // The colour #ff0000 parses to the same int as Color.RED (0xFFFF0000), so the compare is
        // exact.
        assertEquals(Color.RED, bar.centerTextView.getCurrentTextColor());
        assertEquals(View.GONE, bar.centerImage.getVisibility());

        // The window checks only hold for a bar built on an Activity, as the application-context
        // case at the end of this test shows.
        host.setContentView(bar);
        assertEquals(Color.TRANSPARENT, host.getWindow().getStatusBarColor());
        // softInputMode packs the state bits and the adjust bits into one int, so the mask keeps
        // only the adjust part before comparing.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                host.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);

        CustomTitleTweBar twe = new CustomTitleTweBar(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.CustomLeftText, "Speed up").build());
        assertEquals("Speed up", twe.leftTextView.getText().toString());
        // An empty title is expected to be ignored, so the earlier text stays instead of being
        // blanked.
        twe.setLeftTitle("");
        assertEquals("Speed up", twe.leftTextView.getText().toString());
        twe.setLeftTitle("Optimized");
        assertEquals("Optimized", twe.leftTextView.getText().toString());
        // A px dimension is raw pixels whatever the density, so 30px must give exactly 30f; the
        // delta of 0 demands an exact match.
        assertEquals(30f, new CustomTitleTweBar(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.CustomLeftTextSize, "30px").build()).leftTextView.getTextSize(), 0f);

        // Built on a context that is no Activity nor wraps one, a bar leaves the window as it is.
        Activity other = activity();
        FrameLayout content = new FrameLayout(other);
        other.setContentView(content);
        // The content view is already set before these bars are added, so attaching them to the
        // window is not enough to style it.
        content.addView(new CustomTitleBar(other.getApplicationContext()));
        content.addView(new CustomTitleTweBar(other.getApplicationContext()));
        // The test compares with != because the default status bar colour is not pinned here; it
        // only checks that the colour did not become transparent.
        assertTrue(Color.TRANSPARENT != other.getWindow().getStatusBarColor());
    }

    @Test
    public void bindingsBindTheirLayoutsAndNameAMissingView() {
        LayoutInflater inflater = LayoutInflater.from(activity());
        // With inflate(inflater) there is no parent; a non-null tvCenter shows the generated field
        // was bound from the inflated layout.
        assertNotNull(TitleBarBinding.inflate(inflater).tvCenter);
        FrameLayout parent = new FrameLayout(inflater.getContext());
        TwoEndTitleBarBinding twe = TwoEndTitleBarBinding.inflate(inflater, parent, true);
        // With attachToRoot true, the root is added to parent, so parent must be its parent.
        assertEquals(parent, twe.getRoot().getParent());
        try {
            // The two-end layout has no iv_center, so binding its root as a TitleBarBinding
            // throws. The message names that id with its full package-qualified resource name.
            TitleBarBinding.bind(TwoEndTitleBarBinding.inflate(inflater).getRoot());
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.third.niubility.proxy:id/iv_center", e.getMessage());
        }
    }

    @Test
    public void titleViewLeavesRoomForTheStatusBar() {
        Activity host = activity();
        // The title view's first child is the inflated bar. Padding is compared in pixels, and
        // Math.round is used, so the view must round dp to px the same way.
        View bar = new CustomTitleView(host).getChildAt(0);
        assertNotNull(bar.findViewById(R.id.tv_ip));
        // This device's status bar is 24 dp high.
        assertEquals(Math.round(24 * host.getResources().getDisplayMetrics().density), bar.getPaddingTop());
    }

    /**
     * NATIVE mode makes Robolectric rasterise Canvas calls for real, so pixels read back from the
     * bitmap are what CirView drew.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cirViewDrawsItsBitmapOrColourAsACircle() {
        // The red bitmap is only 20x20 on a 40x40 view, so a red pixel at (20,20) shows the bitmap
        // was scaled or placed to cover the middle.
        Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ColorDrawable blue = new ColorDrawable(Color.BLUE);
        // A ColorDrawable has no intrinsic size, so it is given explicit 40x40 bounds.
        blue.setBounds(0, 0, 40, 40);
        Activity host = activity();
        for (android.graphics.drawable.Drawable image : List.of(new BitmapDrawable(host.getResources(), red), blue)) {
            CirView view = new CirView(host);
            view.setImageDrawable(image);
            // layout() sets the 40x40 frame directly without measure, so draw() has bounds to work
            // with.
            view.layout(0, 0, 40, 40);
            Bitmap drawn = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(drawn));
            assertEquals(image == blue ? Color.BLUE : Color.RED, drawn.getPixel(20, 20));
            // Pixel (1,1) is about 26.9 px from the centre (20,20), which is past the radius of
            // 20, so it must stay fully transparent outside the circle.
            assertEquals(0, Color.alpha(drawn.getPixel(1, 1)));
        }
    }

    @Test
    public void ratingBarReadsItsAttributesByIndexAndRatesByTouch() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.starNormal, "@drawable/server_list_unselect")
                .addAttribute(R.attr.starSelected, "@drawable/server_list_select")
                .addAttribute(R.attr.starRating, "2")
                .addAttribute(R.attr.starRowGap, "10px")
                .addAttribute(R.attr.starWidth, "40px")
                .addAttribute(R.attr.starTotal, "5")
                .addAttribute(R.attr.starTappable, "true")
                .build();
        RatingBar bar = new RatingBar(activity(), attrs);
        assertEquals(2f, bar.getmRatingSelectedNumber(), 0f);
        assertEquals(5, bar.starCount);
        assertEquals(10, bar.starSpacing);
        assertTrue(bar.isSelectable());
        assertEquals(RatingBar.Status.FULL, bar.status);
        // measure(0, 0) passes UNSPECIFIED specs, so the bar reports its natural size. The width
        // is five 40px stars plus four 10px gaps, which is 240, and the height is one star, 40.
        bar.measure(0, 0);
        assertEquals(40 * 5 + 10 * 4, bar.getMeasuredWidth());
        assertEquals(40, bar.getMeasuredHeight());

        RatingBar halves = new RatingBar(activity(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.starNormal, "@drawable/server_list_unselect")
                .addAttribute(R.attr.starSelected, "@drawable/server_list_select")
                .addAttribute(R.attr.starRowHalf, "@drawable/icon_defualt")
                .addAttribute(R.attr.starRowWhole, "false")
                .addAttribute(R.attr.starRowHeight, "30px")
                .addAttribute(R.attr.starRating, "2.5")
                .build());
        assertEquals(RatingBar.Status.HALF, halves.status);
        // No starWidth is given, so a width of 30 from a 30px row height means the half image is
        // expected to be sized square from that height.
        assertEquals(30, halves.halfBitmap.getWidth());
        // No starTappable is given here, so touch rating is expected to be off by default.
        assertTrue(!halves.isSelectable());
        RatingBar whole = new RatingBar(activity(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.starNormal, "@drawable/server_list_unselect")
                .addAttribute(R.attr.starSelected, "@drawable/server_list_select")
                .addAttribute(R.attr.starRowWhole, "false")
                .addAttribute(R.attr.starRating, "3")
                .addAttribute(R.attr.starTappable, "true")
                .build());
        // Both bars have starRowWhole false: 2.5 gives HALF but 3 gives FULL, so the status
        // follows whether the rating is whole, not the flag alone.
        assertEquals(RatingBar.Status.FULL, whole.status);

        List<String> changes = new ArrayList<>();
        bar.setOnStarChangeListener((mark, position) -> changes.add(mark + "/" + position));
        bar.layout(0, 0, 250, 40);
        // The stars sit 50px apart (40 plus the 10 gap), so x 120 falls in the third slot (100 to
        // 150). That sets the rating to 3 and reports position 2, counted from zero.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 10, 0));
        assertEquals(3f, bar.getmRatingSelectedNumber(), 0f);
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 10, 0));
        // Two events at the same spot add only one entry, so an unchanged rating is expected not
        // to notify again.
        assertEquals(List.of("3.0/2"), changes);

        // With half stars, a touch in the left half of the third star gives 2.5, the right half 3.
        whole.setOnStarChangeListener((mark, position) -> changes.add(mark + "/" + position));
        // One list collects both bars' changes, so the expected list below starts with bar's
        // earlier 3.0/2, followed by one entry for each of the three touches.
        whole.layout(0, 0, 250, 40);
        whole.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 110, 10, 0));
        whole.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 140, 10, 0));
        whole.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 110, 10, 0));
        assertEquals(List.of("3.0/2", "2.5/2", "3.0/2", "2.5/2"), changes);
    }

    @Test
    public void homeConnectViewSwitchesItsStates() {
        HomeConnectView view = new HomeConnectView(activity());
        // Connecting shows connectingView with an animation attached and hides connectView.
        view.setStateConnecting(1);
        assertEquals(View.VISIBLE, view.connectingView.getVisibility());
        assertEquals(View.GONE, view.connectView.getVisibility());
        assertNotNull(view.connectingView.getAnimation());
        // Connected hides connectingView and shows connectedLayout, with an animation on
        // connectedAnimation.
        view.setStateConnected(2, R.drawable.us);
        assertEquals(View.GONE, view.connectingView.getVisibility());
        assertEquals(View.VISIBLE, view.connectedLayout.getVisibility());
        assertNotNull(view.connectedAnimation.getAnimation());
        // The reduction state brings connectView back and hides connectedLayout.
        view.setStateReduction(0);
        assertEquals(View.VISIBLE, view.connectView.getVisibility());
        assertEquals(View.GONE, view.connectedLayout.getVisibility());
        // Calling setStateConnected straight after the reset, without setStateConnecting, must
        // still hide connectView.
        view.setStateConnected(2, R.drawable.us);
        assertEquals(View.GONE, view.connectView.getVisibility());
    }
}
