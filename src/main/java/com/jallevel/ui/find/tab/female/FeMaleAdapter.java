/*
 * Shows one row per ranking section, and nests a three-column grid of that section's books inside
 * each row. The fragment builds it with an empty list and later pushes server data through
 * setDatas(). Each bind sets a colored dot, the title, a fresh book adapter, and a "more" click
 * that opens the full ranking with the gender, type and title. Every method first asks the patch
 * proxy whether a replacement should run instead.
 */
package com.jallevel.ui.find.tab.female;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallevel.R;
import com.jallevel.ui.find.tab.RankBean;
import com.jallevel.ui.find.tab.male.ranking.RankingActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FeMaleAdapter extends RecyclerView.Adapter<FeMaleAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter's own backing list; setDatas() changes it in place, so the caller must pass a
     * mutable list.
     */
    private List<RankBean.DefaultBean> datas;
    private Context mContext;
    /**
     * Only forwarded to the ranking screen as the "gender" extra.
     */
    private String gender;

    public FeMaleAdapter(Context mContext, List<RankBean.DefaultBean> datas, String gender) {
        this.datas = datas;
        this.mContext = mContext;
        this.gender = gender;
    }

    /**
     * Replaces all rows at once and redraws the whole list without item animations. Passing the
     * adapter's own list would empty it, because it is cleared before the copy.
     */
    public void setDatas(List<RankBean.DefaultBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1463, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A supported patch result is returned in place of a newly inflated holder.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1464, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Inflates with attachToRoot false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_find_tab_male_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1465, new Class[]{ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        RankBean.DefaultBean item = datas.get(position);
        // Cycles through the four dot colors by position: for example, position 5 gives 5 % 4 = 1,
        // the second color.
        int pos = position % colorTip.length;
        holder.idImgTip.setImageResource(this.colorTip[pos]);
        holder.idTvTitle.setText(item.getRanking_title());
        // A new three-column grid manager and book adapter are made on every bind, so a recycled
        // row never keeps books from its previous section.
        holder.idRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        FeMaleItemBookAdapter itemBookAdapter = new FeMaleItemBookAdapter(mContext, item.getBooks());
        holder.idRv.setAdapter(itemBookAdapter);
        // Replaces the listener set by any earlier bind; the click uses the item captured for this
        // position.
        holder.idTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1467, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent(mContext, RankingActivity.class);
                intent.putExtra("gender", gender);
                intent.putExtra("type", item.getRanking_type());
                intent.putExtra("title", item.getRanking_title());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1466, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Row count follows the backing list, which is empty until the first setDatas().
        return datas.size();
    }

    /**
     * 圆点颜色
     */
    private int[] colorTip = {R.color.colorSearchRankingTip1, R.color.colorSearchRankingTip2, R.color.colorSearchRankingTip3, R.color.colorSearchRankingTip4};

    /**
     * Row views are assigned by ButterKnife when the holder is built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_more)
        TextView idTvMore;
        @BindView(R.id.id_rv)
        RecyclerView idRv;
        @BindView(R.id.id_img_tip)
        ImageView idImgTip;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binding for this holder; the returned unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
