/*
 * Draws the reading page's bottom status line: the current time as HH:mm at the left, followed by
 * a battery icon filled in proportion to the level. All drawing happens in the constructor onto
 * the given canvas, so each redraw needs a new instance.
 */
package com.jallevel.module.book.widget.page.body;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.jallevel.utils.ScreenUtils;
import com.jallevel.utils.StringUtils;

public class TimeBody {

    /**
     * A size in sp, converted to pixels with ScreenUtils.spToPx.
     */
    private static final int DEFAULT_TIP_SIZE = 12;

    private Canvas canvas;
    private int mTextColor; // 字体颜色
    private int mDisplayHeight;

    private int mBatteryLevel; //当前电量百分比 0~100
    private int tipMarginHeight; //提示记号 和 状态线的距离
    private Paint mTipPaint;
    private Paint mBatteryPaint;


    public TimeBody(Canvas canvas, int mTextColor, int mDisplayHeight, int mBatteryLevel) {
        this.canvas = canvas;
        this.mTextColor = mTextColor;
        this.mDisplayHeight = mDisplayHeight;
        this.mBatteryLevel = mBatteryLevel;
        tipMarginHeight = ScreenUtils.dpToPx(3);
        initPaint();
        onDraw();
    }

    private void initPaint() {
        mTipPaint = new Paint();
        mTipPaint.setColor(mTextColor);
        mTipPaint.setTextAlign(Paint.Align.LEFT); // 绘制起始点（x,y)在屏幕上的位置
        mTipPaint.setTextSize(ScreenUtils.spToPx(DEFAULT_TIP_SIZE));
        mTipPaint.setAntiAlias(true); //设置抗锯齿
        mTipPaint.setSubpixelText(true); //设置次像素抗锯齿

        mBatteryPaint = new Paint();
        mBatteryPaint.setColor(mTextColor);
        mBatteryPaint.setAntiAlias(true);
        mBatteryPaint.setDither(true);
    }

    private void onDraw() {
        // Raises the time's baseline by the font's bottom extent plus the margin, so descenders
        // stay on screen.
        float bottomY = mDisplayHeight - mTipPaint.getFontMetrics().bottom - tipMarginHeight; // 底部
        String tipLeftText = StringUtils.dateConvert(System.currentTimeMillis(), "HH:mm");
        canvas.drawText(tipLeftText, ScreenUtils.dpToPx(10), bottomY, mTipPaint);

        int baseLineY = mDisplayHeight - tipMarginHeight; // 绘制基准线Y轴坐标
        // The battery frame is as wide as the text "xxx" in the tip font, so it scales with the
        // font size.
        int tipWidth = (int) mTipPaint.measureText("xxx"); // 电量外框宽度
        int tipFontHeight = (int) mTipPaint.getTextSize(); //状态栏字体高度
        int poleHeight = ScreenUtils.dpToPx(6); // 电池头部高度
        int poleWidth = ScreenUtils.dpToPx(2); // 电池头部宽度
        // The battery starts 14dp after the width of the time text. The time itself begins at
        // 10dp.
        int batteryX = (int) (mTipPaint.measureText(tipLeftText) + ScreenUtils.dpToPx(14)); // 根据时间文字宽度偏移的宽度

        // The frame spans from one font size above the baseline down to 2dp above it.
        int rectStartY = baseLineY - tipFontHeight; //电量栏 top
        int rectStartX = batteryX + tipWidth; // 电量外框右边界
        int rectEndY = baseLineY - ScreenUtils.dpToPx(2); // bottom
        Rect rect = new Rect(batteryX, rectStartY, rectStartX, rectEndY); // 电量外框
        mBatteryPaint.setStyle(Paint.Style.STROKE); // 空心矩形
        mBatteryPaint.setStrokeWidth(1); // 边框宽度
        canvas.drawRect(rect, mBatteryPaint);

        // 画电池的 内芯
        int margin = 1;
        // Fill width is the frame width minus 3 pixels of inset, scaled by the level. A 30-pixel
        // frame at level 50 gives 27 × 0.5 = 13.5.
        float width = (rect.width() - margin - 1 - 1) * (mBatteryLevel / 100.0f); // 电量应占据的width
        // The fill begins 2 pixels inside the frame's left edge and is inset 2 pixels at top and
        // bottom.
        float innerLeft = batteryX + margin + 1;
        RectF rectF = new RectF(innerLeft, rectStartY + margin + 1, width + innerLeft,
                rectEndY - margin - 1);
        mBatteryPaint.setStyle(Paint.Style.FILL); // 实心矩形
        canvas.drawRect(rectF, mBatteryPaint);

        // 画 电池的头部
        int poleTop = baseLineY - (tipFontHeight + poleHeight) / 2;
        // The pole attaches to the frame's right edge and is poleWidth wide.
        Rect rectPole = new Rect(rectStartX, poleTop, poleWidth + rectStartX,
                poleHeight + poleTop - ScreenUtils.dpToPx(2));
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectPole, mBatteryPaint);
    }
}
