/*
 * Shows a list of strings as rows in a RecyclerView, drawing the row whose position equals check
 * in the theme colour and every other row in blue. A caller sets an OnItemClickListener before
 * rows are bound, and each tapped row reports its text and position back to it; the caller then
 * calls setCheck to move the highlight, which rebinds every row. Each overridden method and
 * setCheck first asks PatchProxy whether to take over the call, and returns its result instead of
 * running its own body when it does.
 */
package com.jallevel.module.book.ui.read.dialog.cache;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class BookCacheAdapter extends RecyclerView.Adapter<BookCacheAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<String> datas;//类型集合
    private Context mContext;
    /**
     * Position of the highlighted row; -1 matches no position, since positions start at 0, so
     * nothing is highlighted until setCheck is called.
     */
    private int check = -1;
    private OnItemClickListener itemClickListener;

    public BookCacheAdapter(List<String> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
    }

    //Item的回调接口
    public interface OnItemClickListener {
        void itemClick(String content, int position);
    }

    //设置监听的方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // When PatchProxy reports the call as supported, its result is returned and the inflation
        // below is skipped; the same pattern opens the other patched methods.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 534, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_book_read_dialog_chapter_error_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 535,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        holder.tvItem.setText(datas.get(position));
        // Both colour branches are needed because a recycled holder would otherwise keep the
        // colour of the row it showed before.
        if (check == position) {
            holder.tvItem.setTextColor(ContextCompat.getColor(mContext,R.color.colorTheme));
        } else {
            holder.tvItem.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlue));
        }
        // 必须在子项绑定具体数据时设置以下监听器
        if (itemClickListener != null) {
            // The handler is attached only when a listener was set before binding; it sends the
            // position captured at bind time together with the row's current text.
            holder.tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 需要在外部实现接口点击事件逻辑
                    itemClickListener.itemClick(holder.tvItem.getText().toString(), position);
                }
            });
        }
    }

    public void setCheck(int check) {
        if (PatchProxy.proxy(new Object[]{new Integer(check)}, this, changeQuickRedirect, false, 536,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.check = check;
        // Rebinds every row so that both the previously highlighted row and the new one are
        // recoloured.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 537, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return datas.size();
    }


    //创建内部类：ViewHolder，对控件初始化
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            //获取控件
            tvItem = (TextView) itemView.findViewById(R.id.id_tv_item);
        }
    }

}
