/*
 * Shows a book's chapters in a RecyclerView, one row per chapter. Each title's colour reflects
 * whether the chapter is cached and whether it is the current one, and a tap reports the chapter's
 * cid and index to the listener set through setOnItemClickListener. The chapter list is held by
 * reference, so setListSort reverses the caller's list in place and then redraws every row.
 */
package com.jallevel.module.book.ui.directory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallevel.R;
import com.jallevel.module.book.widget.page.TxtChapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.List;

/**
 * 书籍目录适配器
 */
public class ReadCategoryAdapter extends RecyclerView.Adapter<ReadCategoryAdapter.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private List<TxtChapter> datas;
    private Context context;
    private ReadCategoryAdapter.OnItemClickListener onItemClickListener;

    public ReadCategoryAdapter(Context context, List<TxtChapter> datas) {
        this.context = context;
        // datas is kept as given, not copied, so reversals and selection flags changed here are
        // visible to whoever owns the list.
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        /**
         * Receives the tapped chapter's cid and its index string.
         */
        void ItemClick(int cid, String index);

    }

    public void setListSort() {
        // When Robust's PatchProxy reports isSupported, the patch has handled the call and the
        // normal body is skipped. The same guard opens the other overridden methods here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 430, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //数据进行反序
        Collections.reverse(datas);
        // A full refresh is needed because every position changes: with n chapters, item 0 becomes
        // item n-1.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 431, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (proxy.isSupported) {
            return (ViewHolder) proxy.result;
        }
        // attachToRoot is false so RecyclerView can add the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 432, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final TxtChapter item = datas.get(position);
        holder.idTvChapter.setSelected(item.isSelect());
        holder.idTvChapter.setText(item.getTitle());
        // Cached chapters are drawn black and uncached ones in the normal directory colour. The
        // later check then overrides either with the highlight colour for the selected chapter, so
        // selection wins.
        if (item.isCache()) {
            holder.idTvChapter.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        } else {
            holder.idTvChapter.setTextColor(ContextCompat.getColor(context, R.color.colorDirectoryNormal));
        }
        if (item.isSelect()) {
            holder.idTvChapter.setTextColor(ContextCompat.getColor(context, R.color.color_ec4a48));
        }
        if (onItemClickListener != null) {
            // Each bind replaces the row's click listener with one capturing this position's
            // chapter, because a recycled row would otherwise report the chapter it showed before.
            holder.idLl.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 434, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onItemClickListener.ItemClick(item.getCid(), item.getIndex());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 433, new Class[0], Integer.TYPE);
        return proxy.isSupported ? (int) proxy.result : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_tv_chapter)
        TextView idTvChapter;
        @BindView(R.id.id_tv_cache)
        TextView idTvCache;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through ButterKnife view binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
