/*
 * Shows one row per SourceBean in the list it was given and marks the row whose site id equals the
 * current siteId. Rows for the current site use theme colours, and the others use gray. Tapping
 * another site's row passes that site's id, as a string, to the OnItemClickListener. Tapping the
 * current site's row only shows a toast. The list is held by reference, so the owner changes it in
 * place and then calls notifyDataSetChanged.
 */
package com.jallevel.module.book.ui.read.res;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallevel.R;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class BookResourceAdapter extends RecyclerView.Adapter<BookResourceAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<SourceBean> mList;
    private Context mContext;

    /**
     * Must be set before any row is tapped, because the row click handler calls this listener
     * directly.
     */
    public void setItemClickListener(BookResourceAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private BookResourceAdapter.OnItemClickListener mOnItemClickListener;
    private String siteId;

    public BookResourceAdapter(Context mContext, List<SourceBean> mListBean, String siteId) {
        this.mContext = mContext;
        // Stores the caller's list itself, so changes the caller makes show up after a notify
        // call.
        this.mList = mListBean;
        this.siteId = siteId;
    }

    /**
     * Rebinds every row so the highlight and the tap check both follow the new current site.
     */
    public void setSiteId(String siteId) {

        if (PatchProxy.proxy(new Object[]{siteId}, this, changeQuickRedirect, false, 684, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.siteId = siteId;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_tip)
        TextView idTvTip;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_time)
        TextView idTvTime;
        @BindView(R.id.id_tv_chapter)
        TextView idTvChapter;
        @BindView(R.id.id_ll)
        RelativeLayout idLl;
        @BindView(R.id.id_v_line)
        View idVLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public BookResourceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 685, new Class[]{ViewGroup.class, int.class}, BookResourceAdapter.ViewHolder.class);
        if (result.isSupported) {
            return (BookResourceAdapter.ViewHolder) result.result;
        }
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        return new BookResourceAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_read_resource_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookResourceAdapter.ViewHolder holder, final int position) {

        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 686, new Class[]{BookResourceAdapter.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Declared final so the click listener created below can capture this row's bean.
        final SourceBean mBeanPre = mList.get(position);
        // Site ids are compared as strings. If getSiteid() gives 12, String.valueOf makes "12",
        // which matches a siteId of "12" but not "012". siteId must be non-null here.
        if (siteId.equals(String.valueOf(mBeanPre.getSiteid()))) {
            // Both branches set all four styles, because recycled holders would otherwise keep the
            // previous row's colours.
            holder.idTvTip.setBackgroundResource(R.drawable.shape_resouce_theme);
            holder.idTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorTheme));
            holder.idTvChapter.setTextColor(ContextCompat.getColor(mContext, R.color.colorTheme));
            holder.idTvTime.setTextColor(ContextCompat.getColor(mContext, R.color.colorTheme));
        } else {
            holder.idTvTip.setBackgroundResource(R.drawable.shape_resouce_gray);
            holder.idTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGray));
            holder.idTvChapter.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGray));
            holder.idTvTime.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGray));
        }
        // The badge shows the site name's first character, so a name of "Example" shows "E". This
        // needs a non-empty name.
        holder.idTvTip.setText(mBeanPre.getSitename().substring(0, 1));
        holder.idTvTitle.setText(mBeanPre.getSitename());
        if (!KyValidator.isEmpty(mBeanPre.getLast())) {
            holder.idTvChapter.setText(mBeanPre.getLast());
        } else {
            // Cleared explicitly so a recycled holder does not show the previous row's chapter.
            holder.idTvChapter.setText("");
        }
        holder.idTvTime.setText(mBeanPre.getLasttime());
        // A new listener replaces any earlier one each time the holder is bound, so it always
        // refers to the current row's bean.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 688, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // siteId is read at click time, so a later setSiteId changes which rows forward
                // their taps.
                if (!siteId.equals(String.valueOf(mBeanPre.getSiteid()))) {
                    mOnItemClickListener.itemClick(String.valueOf(mBeanPre.getSiteid()));
                } else {
                    KyToastUtils.show("您已选择该源");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 687, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Follows the shared list's live size, so the owner must notify after changing it.
        return mList.size();
    }

    public interface OnItemClickListener {
        void itemClick(String siteId);
    }

}
