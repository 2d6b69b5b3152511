/*
 * Draws a thin rounded track centred across the width, and a rounded thumb whose top moves down
 * the padded height as progress goes from 0 to maxProgress - 1. onTouchEvent maps each touch's y
 * to a progress through progressAt, stores it, redraws and notifies the listener: onStart and
 * onProgress on press, onProgress on each change while dragging, onStop on release or cancel.
 * While pressed, the parent is asked not to intercept, so a scrolling container can't take over
 * the drag.
 */
package com.jallevel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jallevel.R;

/**
 * Vertical scroll bar for long lists: the thumb shows progress / max (top to bottom), and a
 * touch or drag sets the progress to the touched position, from 0 to max - 1.
 */
public class VerticalSeekBar extends View {

    public interface SlideChangeListener {
        void onStart(VerticalSeekBar slideView, int progress);

        void onProgress(VerticalSeekBar slideView, int progress);

        void onStop(VerticalSeekBar slideView, int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    /**
     * Starts at 0, which keeps the thumb at the top until a max above 1 is set.
     */
    private int maxProgress;
    private int progress;
    private SlideChangeListener listener;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /** Kept as given (not clamped to the current max): callers may set it before the max. */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setOnSlideChangeListener(SlideChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 20dp of width; the height comes from the parent's spec through getDefaultSize.
        setMeasuredDimension(resolveSize((int) (20 * density), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private float thumbHeight() {
        // 40dp, but never more than half the view's height.
        return Math.min(40 * density, getHeight() / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float track = 2 * density;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.widget_track));
        rect.set(cx - track / 2, getPaddingTop(), cx + track / 2, getHeight() - getPaddingBottom());
        canvas.drawRoundRect(rect, track / 2, track / 2, paint);

        float thumb = thumbHeight();
        // The thumb top's travel: subtracting the thumb height keeps its bottom inside the padding
        // at the last step.
        float span = getHeight() - getPaddingTop() - getPaddingBottom() - thumb;
        // Divides by max - 1, the highest reachable progress: max 11 and progress 5 give 0.5. A
        // max of 1 or less keeps the thumb at the top instead of dividing by zero.
        float fraction = maxProgress <= 1 ? 0f : Math.max(0f, Math.min(1f, progress / (float) (maxProgress - 1)));
        float top = getPaddingTop() + span * fraction;
        // 4dp half-width, capped at half the view's width; also used as the corner radius, so the
        // thumb's ends are fully round.
        float half = Math.min(4 * density, getWidth() / 2f);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        rect.set(cx - half, top, cx + half, top + thumb);
        canvas.drawRoundRect(rect, half, half, paint);
    }

    private int progressAt(float y) {
        if (maxProgress <= 0) {
            return 0;
        }
        float span = getHeight() - getPaddingTop() - getPaddingBottom();
        // Uses the full padded height, not the thumb's travel. With height 200, no padding and max
        // 10, y=95 gives 0.475, then 4.75, truncated to 4. Touches above or below the bar clamp to
        // 0 or max - 1.
        float fraction = span <= 0 ? 0f : (y - getPaddingTop()) / span;
        int p = (int) (fraction * maxProgress);
        return Math.max(0, Math.min(maxProgress - 1, p));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Computed before the switch so every branch uses the same value.
        int p = progressAt(event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                progress = p;
                invalidate();
                if (listener != null) {
                    listener.onStart(this, p);
                    listener.onProgress(this, p);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only a change of step redraws and notifies, so small moves within one step add
                // no callbacks.
                if (p != progress) {
                    progress = p;
                    invalidate();
                    if (listener != null) {
                        listener.onProgress(this, p);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    // Reports the stored progress, which is the last position reached by press or
                    // drag.
                    listener.onStop(this, progress);
                }
                return true;
            default:
                // Other actions, such as extra pointers, fall back to View's default handling.
                return super.onTouchEvent(event);
        }
    }
}
