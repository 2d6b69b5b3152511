/*
 * Fills a FlowLayout with one view per item of a TagAdapter. It rebuilds all of them whenever the
 * adapter reports a data change through the callback registered in setAdapter. Each built view
 * gets a click listener that passes its view, its position and this layout to the tag click
 * listener, if one is set.
 */
package com.jallevel.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * FlowLayout that shows a TagAdapter's views and reports taps on them.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // The adapter holds only one callback, so setting it on another layout sends later changes
        // there instead.
        adapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                showTags();
            }
        });
        // Builds the tags at once for the data the adapter already holds.
        showTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    private void showTags() {
        // Clears first because setDatas appends; without this, existing tags would appear twice.
        // Views are recreated each time, not reused.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(tagView(adapter, i));
        }
    }

    /**
     * The type parameter binds the adapter's item type, so getView gets its item from a
     * TagAdapter<?> with no cast.
     */
    private <T> View tagView(TagAdapter<T> tags, final int position) {
        View view = tags.getView(this, position, tags.getItem(position));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            }
        });
        return view;
    }
}
