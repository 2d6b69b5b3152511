/*
 * Shows the reading background options as round colour swatches and reports the tapped item's
 * position to the listener. Each bean supplies a colour resource id and a selected flag. The
 * adapter only draws these values and never changes a flag itself, so a tap shows no change until
 * the beans are updated and the list is refreshed.
 */
package com.jallevel.module.book.utils.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallevel.R;

import java.util.List;

/**
 * 阅读设置里的背景色列表，点击回调背景序号(0..6)
 */
public class ReadBgAdapter extends RecyclerView.Adapter<ReadBgAdapter.ViewHolder> {

    private List<ReadBgBean> mBeans;
    private OnItemClickListener mListener;

    public ReadBgAdapter(List<ReadBgBean> beans) {
        mBeans = beans;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_bg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ReadBgBean bean = mBeans.get(position);
        // A new drawable on each bind, filled with the colour resource from the bean.
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(ContextCompat.getColor(holder.itemView.getContext(), bean.getBgColor()));
        // The stroke is 2dp converted to pixels; for example, a density of 3.0 gives 6px.
        int stroke = (int) (2 * holder.itemView.getResources().getDisplayMetrics().density);
        swatch.setStroke(stroke, ContextCompat.getColor(holder.itemView.getContext(),
                bean.isSelect() ? R.color.color_ec4a48 : R.color.colorReadSwatchBorder));
        holder.swatch.setBackground(swatch);
        // The view's selected state also follows the bean.
        holder.swatch.setSelected(bean.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the position captured at bind time; the interface names this
                    // parameter type.
                    mListener.ItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View swatch;

        ViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.read_bg_view);
        }
    }

    public interface OnItemClickListener {
        void ItemClick(int type);
    }
}
