// Stand-in for the NewbieGuide library (not served): lets the app draw on a highlight.
package com.app.hubert.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {

    /** Called while the guide draws; rectF is the highlighted view's box in the guide's coordinates. */
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
