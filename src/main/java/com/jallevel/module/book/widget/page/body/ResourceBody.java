/*
 * Draws a centered "content error" message with two tip lines and a rounded button for changing
 * the source, and records the button's rectangle. isClickEvent hit-tests a tap against that
 * rectangle. setTouchListener opens the source-selection screen. Both do anything only while the
 * shown flag is set. drawableBtn sets the flag and unDrawableBtn clears it, so callers should
 * clear it whenever the page stops showing the button.
 */
package com.jallevel.module.book.widget.page.body;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.jallevel.R;
import com.jallevel.module.book.ui.read.BookReadActivity;
import com.jallevel.module.book.ui.read.res.BookResourceActivity;

public class ResourceBody {

    private boolean isShowResBtn = false;

    private float resLeft;
    private float resTop;
    private float resRight;
    private float resBottom;

    private Activity mActivity;
    private String tip1;
    private String tip2;
    private String btnText;
    private float mDisplayWidth;
    private Paint resPaint;

    public ResourceBody(Activity activity) {
        mActivity = activity;
        tip1 = "抱歉QAQ，该章节内容显示错误";
        tip2 = "请尝试更换来源";
        btnText = "点击换源";
    }

    // 外部调用，不显示换源按钮
    public void unDrawableBtn() {
        isShowResBtn = false;
    }

    // 画换源按钮
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawableBtn(Canvas canvas, float textSize, int color, float displayWidth, float displayHeight) {
        mDisplayWidth = displayWidth;
        resPaint = new Paint();
        resPaint.setAntiAlias(true);
        resPaint.setTextSize(textSize);
        resPaint.setColor(color);

        // 绘制基准文目测试y轴坐标
        Paint.FontMetrics fontMetrics = resPaint.getFontMetrics();
        float distance = fontMetrics.bottom - fontMetrics.top;
        // The first tip's baseline starts 100 pixels above the display's vertical center. The
        // second tip sits 1.5 font heights lower.
        float baseLineY = displayHeight / 2 - 100;
        drawText(canvas, tip1, baseLineY);

        baseLineY += (distance * 1.5);
        drawText(canvas, tip2, baseLineY);

        // The button label's baseline is 3 font heights below the second tip.
        baseLineY += (distance * 3);
        float width = resPaint.measureText(btnText);
        float start = (mDisplayWidth - width) / 2;
        float end = width / 2;
        // Pads the button by half the label width on each side. With width 1080 and label 200:
        // start 440, padding 100, rectangle from 340 to 740.
        resLeft = start - end;
        // The rectangle runs from 1.3 font heights above the label baseline to 0.8 heights below
        // it.
        resTop = (float) (baseLineY - (distance * 1.3));
        resRight = start + width + end;
        resBottom = (float) (baseLineY + (distance * 0.8));
        canvas.drawRoundRect(resLeft, resTop, resRight, resBottom, 10, 10, resPaint);

        // The label reuses the paint with a white color taken through BookReadActivity.instance
        // and a text size 2 larger.
        resPaint.setColor(ContextCompat.getColor(BookReadActivity.instance, R.color.colorWhite)); // 按钮字体颜色
        resPaint.setTextSize(textSize + 2);
        canvas.drawText(btnText, start, baseLineY, resPaint);

        isShowResBtn = true;
    }

    /**
     * Centers a line using resPaint and the display width, so it needs drawableBtn to have created
     * the paint first.
     */
    private void drawText(Canvas canvas, String text, float y) {
        float textWidth = resPaint.measureText(text);
        float x = (mDisplayWidth - textWidth) / 2;
        canvas.drawText(text, x, y, resPaint);
    }

    // 换源按钮点击事件
    public boolean isClickEvent(float x, float y) {
        // Returns false until drawableBtn has run, or after unDrawableBtn.
        if(!isShowResBtn) {
            return false;
        }
        if (x >= resLeft && x <= resRight && y >= resTop && y <= resBottom) {
            return true;
        }
        return false;
    }

    /**
     * Launches BookResourceActivity from BookReadActivity.instance with isCollected set to true.
     * The result comes back to that activity under request code 0x01.
     */
    public void setTouchListener() {
        if(!isShowResBtn) {
            return;
        }
        Intent intent = new Intent(BookReadActivity.instance, BookResourceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCollected",true);
        intent.putExtras(bundle);
        BookReadActivity.instance.startActivityForResult(intent, 0x01);
    }

}
