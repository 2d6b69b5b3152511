/*
 * Shows a list of DetailBean.LastBean entries in a RecyclerView, one row per entry showing its
 * name, and reports a tapped row to an OnItemClickListener with the entry's cId and row position.
 * onCreateViewHolder inflates the row layout, ViewHolder binds its views through ButterKnife, and
 * onBindViewHolder fills the row and hides the divider on the last row. The list passed to the
 * constructor is held by reference, not copied.
 */
package com.jallevel.ui.find.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 章节列表的适配器
 */
public class DetailChapterAdapter extends RecyclerView.Adapter<DetailChapterAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    private List<DetailBean.LastBean> mList;
    /**
     * Null until setOnItemClickListener is called, and the row click calls it without a null
     * check, so it must be set before any row is tapped.
     */
    private OnItemClickListener mOnItemClickListener;

    public DetailChapterAdapter(Context context, List<DetailBean.LastBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1202, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }

        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_find_detail_chapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1203, new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }

        // position indexes mList directly, and getItemCount returns mList.size(), so the two stay
        // in step.
        final DetailBean.LastBean bean = mList.get(position);

        // With 5 entries, rows 0 to 3 show the divider and row 4 hides it; INVISIBLE keeps the
        // divider's space in the layout.
        if (position == getItemCount() - 1) {
            holder.idVLine.setVisibility(View.INVISIBLE);
        } else {
            holder.idVLine.setVisibility(View.VISIBLE);
        }

        holder.idTvChapter.setText(bean.getName());

        // A new listener is set on each bind and captures bean and position as they were when this
        // row was bound.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1205, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }

                mOnItemClickListener.itemClick(bean.getcId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // When the proxy reports isSupported, its result is returned instead of mList.size().
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1204, new Class[]{}, int.class);
        if (result.isSupported) {
            return (int) result.result;
        }

        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_chapter)
        TextView idTvChapter;
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_v_line)
        View idVLine;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through DetailChapterAdapter$ViewHolder_ViewBinding,
            // whose unbind clears them again.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * cid is the entry's getcId() value and chapterPos is the adapter position the row was bound
     * at.
     */
    public interface OnItemClickListener {
        void itemClick(String cid, int chapterPos);
    }
}
