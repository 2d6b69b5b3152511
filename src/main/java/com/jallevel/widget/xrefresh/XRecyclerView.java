/*
 * Wraps the caller's adapter so the list shows, in order, a pull-down header whose height follows
 * the finger, any added header views, the caller's items, and a footer that reports load-more
 * state. Touch moves at the list's top grow the header by half the finger travel, and a release
 * past 56 dp calls onRefresh. An idle scroll with the last caller item on screen calls onLoadMore.
 * The refreshing, loadingMore and moreState flags gate both triggers; the caller must call
 * refreshComplete, reset or a no-more method after each callback, or further triggers of that kind
 * stay blocked.
 */
package com.jallevel.widget.xrefresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallevel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with a pull-to-refresh header and a load-more footer. The adapter given to
 * setAdapter is wrapped: [refresh header] [added headers] items [footer]. Reaching the end of the
 * list calls onLoadMore once; refreshComplete() ends a refresh and a load-more alike.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * View types below zero are kept for the wrapper's own rows, and added header i gets
     * TYPE_HEADER_FIRST - i, so the second added header is -101; a caller adapter using these
     * values would get the wrapper's rows instead.
     */
    private static final int TYPE_REFRESH_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_HEADER_FIRST = -100;
    /**
     * moreState values: MORE allows load-more, NO_MORE stops it and shows the footer text, and
     * NO_MORE_WITHOUT_FOOT stops it with a 0-high footer.
     */
    private static final int MORE = 0;
    private static final int NO_MORE = 1;
    private static final int NO_MORE_WITHOUT_FOOT = 2;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView refreshHeader;
    private final View footer;
    private final View footerProgress;
    private final TextView footerText;
    /**
     * 56 dp in pixels. It is both the pull height, after halving, that arms a refresh and the
     * height the header holds while refreshing; density 2 gives 112 px.
     */
    private final int refreshHeight;
    private final List<View> headerViews = new ArrayList<>();
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean headerCleared;
    private boolean refreshing;
    private boolean loadingMore;
    private int moreState = MORE;
    /**
     * -1 means no gesture is in progress; a MOVE that arrives without a DOWN seen here takes its
     * own position as the start.
     */
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        // no LayoutManager yet to make LayoutParams from attributes: the two get theirs here
        refreshHeader = (TextView) inflater.inflate(R.layout.widget_xrefresh_header, null);
        // Both rows start 0 high, so each takes a list slot but shows nothing until a pull or a
        // load changes its height.
        refreshHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        footer = inflater.inflate(R.layout.widget_xrefresh_footer, null);
        footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        footerProgress = footer.findViewById(R.id.widget_pb_more);
        footerText = footer.findViewById(R.id.widget_tv_more);
        refreshHeight = (int) (56 * getResources().getDisplayMetrics().density);
        // With loadingMore false and moreState MORE, this hides the progress bar and leaves the
        // footer 0 high.
        updateFooter();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** Takes the refresh header out of the list, so the added headers and items start at 0. */
    public void clearHeader() {
        // The guard makes repeated calls free. A full refresh is needed because every wrapped
        // position moves up by one.
        if (!headerCleared) {
            headerCleared = true;
            changed();
        }
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Every later position shifts, so the whole list is refreshed; views added before
        // setAdapter are simply counted once an adapter is set.
        changed();
    }

    /** Enabling also lifts an earlier "no more". */
    public void setLoadingMoreEnabled(boolean enabled) {
        if (enabled) {
            moreState = MORE;
        } else {
            loadingMore = false;
        }
        // The footer row exists only while load-more is enabled (see getItemCount), so the adapter
        // is told of a change only when the flag flips.
        boolean was = loadingMoreEnabled;
        loadingMoreEnabled = enabled;
        updateFooter();
        if (was != enabled) {
            changed();
        }
    }

    /** No more pages: load-more stops and the footer says so. */
    public void noMoreLoading() {
        loadingMore = false;
        moreState = NO_MORE;
        updateFooter();
    }

    /** No more pages: load-more stops, with no footer shown. */
    public void noMoreLoadingWithoutFoot() {
        loadingMore = false;
        moreState = NO_MORE_WITHOUT_FOOT;
        updateFooter();
    }

    /** Ends a pending refresh and a pending load-more. */
    public void refreshComplete() {
        // refreshing is cleared before setHeaderHeight so that the header text drops back to the
        // pull prompt.
        refreshing = false;
        loadingMore = false;
        setHeaderHeight(0);
        updateFooter();
    }

    /** Lifts "no more" and ends any pending load: more pages may load again. */
    public void reset() {
        // moreState is set first so that refreshComplete's updateFooter already sees MORE and
        // collapses the footer.
        moreState = MORE;
        refreshComplete();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The adapter is wrapped anew on each call. A null adapter leaves wrapAdapter null, which
        // turns off both pull-to-refresh and load-more.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more fires at most once per pending load: loadingMore is set before the callback,
        // so later idles are ignored until it is cleared. It never fires for an empty caller
        // adapter or during a refresh.
        if (state == SCROLL_STATE_IDLE && loadingListener != null && wrapAdapter != null && loadingMoreEnabled
                && moreState == MORE && !loadingMore && !refreshing
                && wrapAdapter.inner.getItemCount() > 0 && lastItemShown()) {
            loadingMore = true;
            updateFooter();
            loadingListener.onLoadMore();
        }
    }

    // not canScrollVertically(1): the 0-high footer makes that true at the very end
    private boolean lastItemShown() {
        // Finds the caller's last item by its wrapped position; with the refresh header, one added
        // header and 10 items that is 1 + 1 + 10 - 1 = 11. A null view means the item is not laid
        // out.
        View last = getLayoutManager() == null ? null
                : getLayoutManager().findViewByPosition(headerCount() + wrapAdapter.inner.getItemCount() - 1);
        // A top above the list's height means at least part of the row is on screen.
        return last != null && last.getTop() < getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Pull handling is skipped while a refresh runs, so the header stays at refreshHeight
        // until refreshComplete.
        if (!pullRefreshEnabled || headerCleared || refreshing || loadingListener == null || wrapAdapter == null) {
            return super.onTouchEvent(e);
        }
        // The header's current layout height is the gesture's only state; each MOVE adds half the
        // finger travel to it.
        int height = refreshHeader.getLayoutParams().height;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = e.getRawY();
                }
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                // the header (position 0) is laid out only while the list is at its top
                if (refreshHeader.getParent() != null && (dy > 0 || height > 0)) {
                    // Halving gives resistance, so a 40 px drag adds 20 px. Returning true keeps
                    // the list from also scrolling. Once the header has height, upward moves
                    // shrink it too, clamped at 0 in setHeaderHeight.
                    setHeaderHeight(height + (int) (dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // CANCEL is handled as a release. With a 112 px threshold, a 130 px header snaps
                // to 112 and refreshes, while an 80 px one collapses to 0.
                if (height >= refreshHeight) {
                    refreshing = true;
                    setHeaderHeight(refreshHeight);
                    loadingListener.onRefresh();
                } else if (height > 0) {
                    setHeaderHeight(0);
                }
                break;
            default:
                break;
        }
        // DOWN, UP and unconsumed MOVE events still reach the list for normal scrolling and
        // flings.
        return super.onTouchEvent(e);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        // The clamp keeps upward drags from producing a negative height, which LayoutParams would
        // read as MATCH_PARENT (-1) or WRAP_CONTENT (-2).
        lp.height = Math.max(0, height);
        refreshHeader.setLayoutParams(lp);
        // The refreshing text wins; otherwise the prompt changes to "release" once the header
        // reaches refreshHeight.
        refreshHeader.setText(refreshing ? R.string.widget_refreshing
                : height >= refreshHeight ? R.string.widget_release_refresh : R.string.widget_pull_refresh);
    }

    private void updateFooter() {
        footerProgress.setVisibility(loadingMore ? VISIBLE : GONE);
        footerText.setText(loadingMore ? R.string.widget_loading_more : R.string.widget_no_more);
        ViewGroup.LayoutParams lp = footer.getLayoutParams();
        // The footer has height only while loading or in NO_MORE. MORE and NO_MORE_WITHOUT_FOOT
        // keep it in the list but 0 high.
        lp.height = loadingMore || moreState == NO_MORE ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        footer.setLayoutParams(lp);
    }

    private void changed() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private int headerCount() {
        // The refresh header takes position 0 unless cleared, and added headers follow; uncleared
        // with 2 added headers gives 3.
        return (headerCleared ? 0 : 1) + headerViews.size();
    }

    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * The caller's adapter. Its positions are offset by headerCount() in both directions.
         */
        final Adapter inner;
        /**
         * Passes on the caller adapter's change events with positions moved past the headers, so
         * targeted updates land on the right rows.
         */
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headerCount(), count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headerCount(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headerCount(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                // Both ends are shifted by the header count; with two headers, a move from 2 to 5
                // becomes 4 to 7.
                notifyItemMoved(from + headerCount(), to + headerCount());
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
        }

        @Override
        public int getItemCount() {
            // The footer slot exists whenever load-more is enabled, even while it is 0 high.
            return headerCount() + inner.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Header positions map to the reserved types. With the refresh header, position 0 is
            // TYPE_REFRESH_HEADER and position 2 is the second added header, type -100 - 1 = -101.
            int headers = headerCount();
            if (position < headers) {
                if (!headerCleared) {
                    if (position == 0) {
                        return TYPE_REFRESH_HEADER;
                    }
                    position--;
                }
                return TYPE_HEADER_FIRST - position;
            }
            position -= headers;
            // Any position past the caller's items is the footer.
            return position < inner.getItemCount() ? inner.getItemViewType(position) : TYPE_FOOTER;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View fixed;
            if (viewType == TYPE_REFRESH_HEADER) {
                fixed = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                fixed = footer;
            } else if (viewType <= TYPE_HEADER_FIRST && TYPE_HEADER_FIRST - viewType < headerViews.size()) {
                fixed = headerViews.get(TYPE_HEADER_FIRST - viewType);
                // Header views added without layout params get full width and wrap height here.
                if (fixed.getLayoutParams() == null) {
                    fixed.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            } else {
                return inner.onCreateViewHolder(parent, viewType);
            }
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
            // fixed view.
            return new ViewHolder(fixed) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header and footer rows need no binding. Only positions inside the caller's range are
            // passed on, shifted back by headerCount().
            int item = position - headerCount();
            if (item >= 0 && item < inner.getItemCount()) {
                inner.onBindViewHolder(holder, item);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // The observer is registered only while the wrapper is attached, and the attach itself
            // is passed on to the caller's adapter.
            inner.registerAdapterDataObserver(observer);
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.unregisterAdapterDataObserver(observer);
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
