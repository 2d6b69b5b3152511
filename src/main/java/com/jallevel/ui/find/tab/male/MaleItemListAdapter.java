/*
 * Shows ranking entries as rows of icon and name, with a divider under every row except the last,
 * and opens OtherRankingActivity for a tapped entry. The adapter keeps the list it is given.
 * setDatas refills that same list in place and redraws everything, onBindViewHolder reads the list
 * by position, and getItemCount reports its size.
 */
package com.jallevel.ui.find.tab.male;

import android.content.Context;
import android.content.Intent;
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
import com.jallevel.ui.find.tab.RankBean;
import com.jallevel.ui.find.tab.male.otherRanking.OtherRankingActivity;
import com.jallevel.utils.glide.GlideImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class MaleItemListAdapter extends RecyclerView.Adapter<MaleItemListAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference, not copied, so setDatas changes the caller's list as well.
     */
    private List<RankBean.OtherBean> datas;
    private Context mContext;

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img)
        ImageView idImg;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_v_line)
        View idVLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public MaleItemListAdapter(Context context, List<RankBean.OtherBean> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    public void setDatas(List<RankBean.OtherBean> datas) {
        // If a patch redirect in changeQuickRedirect claims this call, the list and views stay
        // unchanged.
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1513, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing and then adding leaves the list equal to the argument; a null argument throws
        // in addAll after the clear has already emptied the list.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @android.support.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@android.support.annotation.NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 1514, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // With attachToRoot false, RecyclerView attaches the row itself, and the row still gets
        // the parent's layout params.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_find_tab_male_item_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull final ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 1515, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final RankBean.OtherBean bean = datas.get(i);
        GlideImageLoader.getInstance().displayImageJudgeHttpWithoutError(mContext, bean.getRanking_icon(), viewHolder.idImg);
        viewHolder.idTvTitle.setText(bean.getRanking_name());
        // With three entries, positions 0 and 1 show their divider and position 2 hides it.
        // INVISIBLE keeps the row height the same. The else branch is needed because a recycled
        // holder may still be INVISIBLE from an earlier last row.
        if (i == getItemCount() - 1) {
            viewHolder.idVLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.idVLine.setVisibility(View.VISIBLE);
        }

        // Each bind sets a new listener, which replaces the one from the holder's previous
        // position. Because bean is final and captured here, a tap opens the entry the row shows
        // now.
        viewHolder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1517, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent i = new Intent(mContext, OtherRankingActivity.class);
                i.putExtra("title", bean.getRanking_name());
                // OtherRankingActivity reads these two extras by the same keys in its initData.
                i.putExtra("ranking_id", bean.getRanking_id());
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1516, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return datas.size();
    }
}
