/*
 * Shows a list of strings in a RecyclerView, with one inflated row per entry, and passes row taps
 * and delete taps to a single OnItemClickistener set by the caller. The adapter keeps the caller's
 * list itself rather than a copy, so the caller changes that list and then notifies the adapter;
 * getItemCount reads its size directly. setOnItemClickistener has to be called before any row is
 * tapped, since the click handlers call the listener without a null check.
 */
package com.jallevel.ui.find.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnItemClickistener mOnItemClickistener;
    private Context mContext;
    /**
     * Shared with the caller; the positions in this list are the indexes that delete(int) reports.
     */
    private List<String> mList;

    public SearchAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }


    public void setOnItemClickistener(OnItemClickistener onItemClickistener) {
        this.mOnItemClickistener = onItemClickistener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 1306, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (ViewHolder) patchProxyResult.result;
        }
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so that the row's layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_find_search_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 1307, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Captured as final so that the click listener reports the text this row was bound with.
        final String obj = this.mList.get(i);
        viewHolder.idTvTitle.setText(obj);

        // A new pair of listeners is set on every bind, replacing the ones left from the holder's
        // previous position.
        viewHolder.idLl.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1309, new Class[]{View.class}, Void.TYPE).isSupported) {
                    SearchAdapter.this.mOnItemClickistener.itemClick(obj);
                }
            }
        });
        viewHolder.idImgDelete.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1310, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Passes the position the row was bound at, where itemClick passes the row's
                    // text.
                    SearchAdapter.this.mOnItemClickistener.delete(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1308, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return this.mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_img_delete)
        ImageView idImgDelete;
        @BindView(R.id.id_v_line)
        View idVLine;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below by id from the inflated row view.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for the two row actions: itemClick receives the row's text and delete receives its
     * adapter position.
     */
    public interface OnItemClickistener {
        void itemClick(String str);

        void delete(int i);
    }
}
