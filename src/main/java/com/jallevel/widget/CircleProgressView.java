/*
 * Draws a round button: a translucent dark disc, a faint white ring, a primary-colour arc, and the
 * skip label centred in white. The arc sweeps clockwise from the top in proportion to progress /
 * maxProgress. The setters only store a value and invalidate; onDraw works out all geometry from
 * the current size.
 */
package com.jallevel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.jallevel.R;

/**
 * Round "skip" button whose ring fills as the progress nears its maximum.
 */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final String text;
    private final float density;
    /**
     * Defaults to 100, so setProgress alone works as a percentage.
     */
    private int maxProgress = 100;
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Cached to turn dp values into pixels in measuring and drawing.
        density = getResources().getDisplayMetrics().density;
        text = context.getString(R.string.widget_skip);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48dp; resolveSize lets an exact or smaller at-most size from the parent win.
        int size = (int) (48 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 3 * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by half the stroke so the ring's outer edge touches the bounds: a 96px view with
        // stroke 6 gives cx 48 and radius 45, so the ring spans 42 to 48 from the centre.
        float radius = Math.min(cx, cy) - stroke / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x66FFFFFF);
        canvas.drawCircle(cx, cy, radius, paint);
        // Clamped to 0..1, and a max of 0 or less draws the full ring instead of dividing by zero;
        // progress 30 of 100 gives 0.3, a 108° sweep.
        float fraction = maxProgress <= 0 ? 1f : Math.max(0f, Math.min(1f, progress / (float) maxProgress));
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // -90° starts the arc at 12 o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(oval, -90, 360 * fraction, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Moves the baseline down by half of (ascent + descent); ascent is negative, so the text's
        // visual middle lands on cy.
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
