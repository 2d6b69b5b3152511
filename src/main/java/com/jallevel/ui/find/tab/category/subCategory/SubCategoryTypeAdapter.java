/*
 * Shows subcategory type options as selectable text labels in a RecyclerView and reports a tap to
 * one listener. setDatas refills the list the constructor was given and redraws all rows. Each
 * label shows its bean's name and checked state, and a tap passes the bean's value and the bound
 * position to the listener, so the listener must be set before any label is tapped. Each
 * overridden method first lets a Robust patch take over the call.
 */
package com.jallevel.ui.find.tab.category.subCategory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SubCategoryTypeAdapter extends RecyclerView.Adapter<SubCategoryTypeAdapter.ViewHolder> {
    // Robust hotfix redirect, set by the patch runtime
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept by reference, so the caller's list and this adapter share one object, which setDatas
     * clears and refills.
     */
    private List<SubClassBean.KeyBean> datas;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public SubCategoryTypeAdapter(Context context, List<SubClassBean.KeyBean> list) {
        datas = list;
        this.mContext = context;
    }

    public void setDatas(List<SubClassBean.KeyBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1389, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        datas.clear();
        datas.addAll(list);
        // No finer change events are sent, so every visible row is rebound after a refill.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // If a patch handles this call, its holder is returned as is and no layout is inflated
        // here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 1390, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params resolve against it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_find_category_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1391,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        final SubClassBean.KeyBean bean = datas.get(position);
        // Selected state is set on every bind, so a recycled holder never keeps the previous
        // bean's checked look.
        holder.idTvType.setSelected(bean.isChecked());
        holder.idTvType.setText(bean.getName());
        holder.idTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound; it is not refreshed if
                // items move without a rebind.
                mOnItemClickListener.itemClick(bean.getValue(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1392, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_type)
        TextView idTvType;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void itemClick(String value, int position);
    }
}
