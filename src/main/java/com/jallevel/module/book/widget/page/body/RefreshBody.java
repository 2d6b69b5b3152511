/*
 * Draws a centered load-failure message: two tip lines and a rounded retry button whose label is
 * centered under them. It records the button's rectangle. isClickEvent hit-tests taps against that
 * rectangle only while the shown flag is set. drawableBtn sets the flag and unDrawableBtn clears
 * it.
 */
package com.jallevel.module.book.widget.page.body;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.jallevel.R;
import com.jallevel.module.book.ui.read.BookReadActivity;

public class RefreshBody {

    private boolean isShowBtn = false;

    private float left;
    private float top;
    private float right;
    private float bottom;

    private Activity mActivity;
    private String tip1;
    private String tip2;
    private String btnText;
    private float mDisplayWidth;
    private Paint paint;

    public RefreshBody(Activity activity) {
        mActivity = activity;
        tip1 = "抱歉QAQ，加载失败";
        tip2 = "请点击按钮重试";
        btnText = "重新加载";
    }

    // 外部调用，不显示刷新
    public void unDrawableBtn() {
        isShowBtn = false;
    }

    // 画刷新按钮
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawableBtn(Canvas canvas, float textSize, int color, float displayWidth, float displayHeight) {
        mDisplayWidth = displayWidth;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(color);

        // 绘制基准文目测试y轴坐标
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float distance = fontMetrics.bottom - fontMetrics.top;
        // The first tip's baseline sits 100 pixels above the vertical center.
        float baseLineY = displayHeight / 2 - 100;
        drawText(canvas, tip1, baseLineY);

        // Lines are spaced 1.5 font heights apart. The button label sits 3 more heights lower.
        baseLineY += (distance * 1.5);
        drawText(canvas, tip2, baseLineY);

        baseLineY += (distance * 3);
        float width = paint.measureText(btnText);
        float start = (mDisplayWidth - width) / 2;
        // The button extends half the label width past each side. With display 1080 and label
        // width 200: start 440, end 100, left 340, right 740.
        float end = width / 2;
        left = start - end;
        // The button's top is 1.3 font heights above the label baseline and its bottom is 0.8
        // heights below it.
        top = (float) (baseLineY - (distance * 1.3));
        right = start + width + end;
        bottom = (float) (baseLineY + (distance * 0.8));
        canvas.drawRoundRect(left, top, right, bottom, 10, 10, paint);

        // The same paint is reused for the label, with its color looked up through
        // BookReadActivity.instance.
        paint.setColor(ContextCompat.getColor(BookReadActivity.instance, R.color.colorWhite)); // 按钮字体颜色
        paint.setTextSize(textSize + 2);
        canvas.drawText(btnText, start, baseLineY, paint);

        isShowBtn = true;
    }

    /**
     * Centers text horizontally using the paint and width set by the latest drawableBtn call, so
     * it only works after that call has created the paint.
     */
    private void drawText(Canvas canvas, String text, float y) {
        float textWidth = paint.measureText(text);
        float x = (mDisplayWidth - textWidth) / 2;
        canvas.drawText(text, x, y, paint);
    }

    // 刷新按钮点击事件
    public boolean isClickEvent(float x, float y) {
        // Returns false before any drawing, or after unDrawableBtn, even for taps inside the old
        // rectangle.
        if(!isShowBtn) {
            return false;
        }
        if (x >= left && x <= right && y >= top && y <= bottom) {
            return true;
        }
        return false;
    }

    // 是否显示刷新按钮
    public boolean isBtnShow() {
        if (isShowBtn) {
            return true;
        }
        return false;
    }
}
