package com.jallevel.widget.loadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jallevel.R;

/**
 * Loading, error state and content. The layout's own children are the content; the loading and
 * state views lie over them (opaque, they take the taps), so the layout works as a wrapper or as
 * an empty overlay beside the content. A tap on the state view goes to the state click listener.
 */
public class LoadingLayout extends FrameLayout {
    private final View loadingView;
    private final View stateView;
    private OnClickListener stateClickListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingView = inflater.inflate(R.layout.widget_loading, this, false);
        stateView = inflater.inflate(R.layout.widget_loading_state, this, false);
        stateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stateClickListener != null) {
                    stateClickListener.onClick(v);
                }
            }
        });
        addView(loadingView);
        addView(stateView);
        showLoading();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // children from the layout were added after the two state views: keep those on top
        loadingView.bringToFront();
        stateView.bringToFront();
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        stateView.setVisibility(GONE);
    }

    public void showState() {
        loadingView.setVisibility(GONE);
        stateView.setVisibility(VISIBLE);
    }

    public void showContent() {
        loadingView.setVisibility(GONE);
        stateView.setVisibility(GONE);
    }

    public void setStateClickListener(OnClickListener listener) {
        stateClickListener = listener;
    }
}
