/*
 * Robolectric tests of two app widgets, each placed in a bare Activity. The first test checks
 * XRecyclerView's load-more gating: no call before the end is reached, one call per pending load,
 * and a stop after either no-more call. It also checks that reset, refreshComplete and re-enabling
 * lift those states. The second test checks which LoadingLayout overlay is visible in each state
 * and that only the state overlay retries when tapped. The layOut helper forces a fixed size and
 * shownOverlay finds the single visible overlay.
 */
package com.jallevel.widget;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallevel.widget.loadlayout.LoadingLayout;
import com.jallevel.widget.xrefresh.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A plain Application replaces the one the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {
    /**
     * A created and resumed Activity that hosts each widget through setContentView.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void loadMoreFiresOnceUntilRefreshCompleteAndStopsAfterNoMore() {
        XRecyclerView list = new XRecyclerView(activity);
        // A one-element array lets the anonymous listener count the onLoadMore calls.
        final int[] loads = {0};
        // Pull-to-refresh is off and the header is cleared, so only load-more is exercised.
        list.setPullRefreshEnabled(false);
        list.clearHeader();
        list.setLoadingMoreEnabled(true);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                tv.setText("row");
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Forty rows, so the first 600-pixel layout does not reach the last row, as the
                // first assertion needs.
                return 40;
            }
        });
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        activity.setContentView(list);
        // The tests drive no real layout pass, so the list is measured and laid out by hand before
        // its visible rows are checked.
        layOut(list);
        // onScrollStateChanged is called directly to act as if a scroll had stopped.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("no load-more before the end", 0, loads[0]);
        // Jumping to the last row and laying out again puts the end of the list on screen.
        list.scrollToPosition(39);
        layOut(list);

        // Two idle events give one load: the second is ignored while the first is still pending.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("one load-more while the first is pending", 1, loads[0]);
        // refreshComplete ends the pending load, so the next idle event loads again and the count
        // becomes 2.
        list.refreshComplete();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("refreshComplete ends the load-more", 2, loads[0]);

        // noMoreLoadingWithoutFoot and noMoreLoading each stop further loads, so the count stays
        // at 2.
        list.noMoreLoadingWithoutFoot();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        list.noMoreLoading();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("no more pages: no load-more", 2, loads[0]);
        // reset lifts the no-more state, and the next idle event makes the count 3.
        list.reset();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("reset allows more pages again", 3, loads[0]);
        // setLoadingMoreEnabled(true) also lifts no-more. refreshComplete ends the third load, so
        // the idle event makes the count 4.
        list.noMoreLoadingWithoutFoot();
        list.setLoadingMoreEnabled(true);
        list.refreshComplete();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("enabling load-more lifts no-more", 4, loads[0]);
    }

    @Test
    public void loadingLayoutSwitchesStatesAndRetriesOnStateTap() {
        // The content view goes in at index 0, and shownOverlay treats every child after it as an
        // overlay.
        LoadingLayout layout = new LoadingLayout(activity);
        TextView content = new TextView(activity);
        layout.addView(content, 0);
        final int[] retries = {0};
        // Counts the taps on the state overlay that reach the retry listener.
        layout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retries[0]++;
            }
        });
        activity.setContentView(layout);

        // The loading overlay must be visible here, since shownOverlay returns null when none is
        // and performClick would then fail.
        layout.showLoading();
        shownOverlay(layout).performClick();
        assertEquals("a tap while loading does not retry", 0, retries[0]);
        // A tap on the state overlay calls the listener once.
        layout.showState();
        shownOverlay(layout).performClick();
        assertEquals(1, retries[0]);
        // showContent hides every overlay. isShown is true only when content and all its parents
        // up to the window are visible.
        layout.showContent();
        assertNull(shownOverlay(layout));
        assertTrue(content.isShown());
    }

    /**
     * Forces an exact 480 x 600 size and places the view at the origin.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 600);
    }

    /**
     * Scans the children from index 1 on. It fails if more than one is visible and returns the
     * visible one, or null if none is.
     */
    private static View shownOverlay(ViewGroup layout) {
        View shown = null;
        for (int i = 1; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertNull("one overlay at a time", shown);
                shown = layout.getChildAt(i);
            }
        }
        return shown;
    }
}
