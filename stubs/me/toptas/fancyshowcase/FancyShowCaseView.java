// Stand-in for FancyShowCaseView (me.toptas.fancyshowcase), written for this project from the
// app's callers (RecordAddK, DialogInfo and the Tutorial*Listener classes). Not the library's code.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.toptas.fancyshowcase.listener.DismissListener;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

/**
 * A tutorial overlay. show() adds it over the whole activity (as a child of the window's decor
 * view), dims the screen, outlines the focused view and inflates the custom layout into it. A tap
 * on the overlay, or hideCurrent(activity), removes it and calls the DismissListener.
 */
public class FancyShowCaseView extends FrameLayout {

    private final Activity activity;
    @Nullable private final View focusView;
    @LayoutRes private final int layoutRes;
    @Nullable private final OnViewInflateListener inflateListener;
    @Nullable private final DismissListener dismissListener;
    private final FocusShape focusShape;
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF focusRect = new RectF();
    private final int[] loc = new int[2];

    private FancyShowCaseView(Builder b) {
        super(b.activity);
        activity = b.activity;
        focusView = b.focusView;
        layoutRes = b.layoutRes;
        inflateListener = b.inflateListener;
        dismissListener = b.dismissListener;
        focusShape = b.focusShape;
        setFitsSystemWindows(b.fitSystemWindows);
        setBackgroundColor(0xB3000000);
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(Color.WHITE);
        outline.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        setClickable(true); // keeps taps off the views underneath
        setOnClickListener(v -> hide());
    }

    /** Adds the overlay to the activity's decor view and inflates the custom view, if any. */
    public void show() {
        if (getParent() != null || activity.isFinishing() || activity.isDestroyed()) return;
        View decor = activity.getWindow().getDecorView();
        if (!(decor instanceof ViewGroup)) return;
        ((ViewGroup) decor).addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(activity).inflate(layoutRes, this, false);
            addView(custom);
            if (inflateListener != null) inflateListener.onViewInflated(custom);
        }
    }

    /** Removes the overlay showing over this activity (the last one added), if there is one. */
    public static void hideCurrent(@NonNull Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (!(decor instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) decor;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child instanceof FancyShowCaseView) {
                ((FancyShowCaseView) child).hide();
                return;
            }
        }
    }

    private void hide() {
        if (!(getParent() instanceof ViewGroup)) return; // already gone
        ((ViewGroup) getParent()).removeView(this);
        if (dismissListener != null) dismissListener.onDismiss(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (focusView != null && focusView.isShown()) {
            getLocationInWindow(loc);
            int ox = loc[0], oy = loc[1];
            focusView.getLocationInWindow(loc);
            float pad = outline.getStrokeWidth() * 2;
            focusRect.set(loc[0] - ox - pad, loc[1] - oy - pad,
                    loc[0] - ox + focusView.getWidth() + pad, loc[1] - oy + focusView.getHeight() + pad);
            if (focusShape == FocusShape.CIRCLE) {
                float r = Math.max(focusRect.width(), focusRect.height()) / 2;
                canvas.drawCircle(focusRect.centerX(), focusRect.centerY(), r, outline);
            } else {
                canvas.drawRoundRect(focusRect, pad * 2, pad * 2, outline);
            }
        }
        super.dispatchDraw(canvas);
    }

    /** Collects the overlay's settings; build() makes the view, show() puts it on screen. */
    public static class Builder {
        private final Activity activity;
        @Nullable private View focusView;
        @LayoutRes private int layoutRes;
        @Nullable private OnViewInflateListener inflateListener;
        @Nullable private DismissListener dismissListener;
        private FocusShape focusShape = FocusShape.CIRCLE;
        private boolean fitSystemWindows;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }

        @NonNull
        public Builder focusOn(@NonNull View view) {
            focusView = view;
            return this;
        }

        @NonNull
        public Builder customView(@LayoutRes int layoutResource, @Nullable OnViewInflateListener listener) {
            layoutRes = layoutResource;
            inflateListener = listener;
            return this;
        }

        @NonNull
        public Builder dismissListener(@Nullable DismissListener listener) {
            dismissListener = listener;
            return this;
        }

        @NonNull
        public Builder focusShape(@NonNull FocusShape shape) {
            focusShape = shape;
            return this;
        }

        @NonNull
        public Builder fitSystemWindows(boolean fit) {
            fitSystemWindows = fit;
            return this;
        }

        @NonNull
        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
