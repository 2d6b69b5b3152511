// Stand-in for the NewbieGuide library (not served): show() lays the first page's layout over the
// activity's content, dimming it except for a circle round each highlighted view and letting the
// highlight listener draw there; a tap on the guide or remove() takes it away. Unless alwaysShow is
// set, a label shown once (remembered in SharedPreferences) is not shown again.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.List;

public class Controller {
    private static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final List<GuidePage> pages;
    private GuideLayout layout;

    public Controller(Activity activity, String label, boolean alwaysShow, List<GuidePage> pages) {
        this.activity = activity;
        this.label = label;
        this.alwaysShow = alwaysShow;
        this.pages = pages;
    }

    public void show() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (layout != null || pages.isEmpty() || (!alwaysShow && label != null && prefs.getBoolean(label, false))) {
            return;
        }
        if (label != null) {
            prefs.edit().putBoolean(label, true).apply();
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // In this stub, only the first added page is ever laid out, and one tap removes the whole
        // guide; NewbieGuide instead moves on to the next added page each time one is dismissed,
        // until the last.
        layout = new GuideLayout(activity, pages.get(0));
        content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (layout != null && layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        layout = null;
    }

    private class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] here = new int[2];
        private final int[] there = new int[2];

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setClickable(true);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            if (page.layoutRes != 0) {
                LayoutInflater.from(context).inflate(page.layoutRes, this, true);
            }
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove();
                }
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0xB2000000);
            getLocationInWindow(here);
            for (HighLight h : page.highLights) {
                h.view.getLocationInWindow(there);
                float left = there[0] - here[0];
                float top = there[1] - here[1];
                RectF rect = new RectF(left, top, left + h.view.getWidth(), top + h.view.getHeight());
                // Every highlight is cut as a circle whose diameter is the view's longer side,
                // because onDraw never reads h.shape; NewbieGuide draws the shape each highlight
                // asks for.
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
                if (h.options != null && h.options.onHighlightDrewListener != null) {
                    h.options.onHighlightDrewListener.onHighlightDrew(canvas, rect);
                }
            }
            canvas.restoreToCount(saved);
        }
    }
}
