package com.jallevel.widget.flowlayout;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags for a TagFlowLayout: one view per item. dataClear and setDatas (which appends) redraw the
 * layout the adapter is set on.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        this.datas = new ArrayList<>(datas);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void dataClear() {
        datas.clear();
        notifyDataChanged();
    }

    public void setDatas(List<T> list) {
        datas.addAll(list);
        notifyDataChanged();
    }

    int getCount() {
        return datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    private void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }
}
