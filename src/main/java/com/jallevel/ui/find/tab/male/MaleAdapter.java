/*
 * Shows ranking groups as list rows, each with a cycling colored tip image, a title, a
 * three-column grid of the group's books and a "more" link. The fragment hands in an empty list
 * and later replaces its contents through setDatas. Each bind builds a fresh MaleItemBookAdapter
 * for the nested grid. Tapping "more" opens RankingActivity with the gender given at construction
 * plus the row's ranking type and title.
 */
package com.jallevel.ui.find.tab.male;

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

import java.util.List;

public class MaleAdapter extends RecyclerView.Adapter<MaleAdapter.ViewHolder> {

    private List<RankBean.DefaultBean> datas;
    private Context mContext;

    /**
     * Tip colors cycle by row position: row 5 uses index 5 % 4 = 1, the second color, and row 4
     * starts over at the first.
     */
    private int[] colorTip = {R.color.colorSearchRankingTip1,R.color.colorSearchRankingTip2,R.color.colorSearchRankingTip3,R.color.colorSearchRankingTip4};
    private String gender;

    public MaleAdapter(Context mContext, List<RankBean.DefaultBean> datas,String gender) {
        this.datas = datas;
        this.mContext = mContext;
        this.gender = gender;
    }

    /**
     * Copies into the list held since construction instead of swapping the reference, so the list
     * object passed to the constructor remains the backing list; every row is then redrawn.
     */
    public void setDatas(List<RankBean.DefaultBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_find_tab_male_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RankBean.DefaultBean data = datas.get(position);
        int colorPosition = position % colorTip.length;
        holder.idImgTip.setImageResource(colorTip[colorPosition]);
        holder.idTvTitle.setText(data.getRanking_title());
        // A new layout manager and nested adapter replace the old ones on every bind, so a
        // recycled holder shows only this row's books, three per grid line.
        holder.idRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        MaleItemBookAdapter adapter = new MaleItemBookAdapter(mContext, data.getBooks());
        holder.idRv.setAdapter(adapter);
        // The listener captures this row's data, so each rebind of the holder replaces it with the
        // current row's type and title.
        holder.idTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RankingActivity.class);
                intent.putExtra("gender", gender);
                intent.putExtra("type", data.getRanking_type());
                intent.putExtra("title", data.getRanking_title());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_more)
        TextView idTvMore;
        @BindView(R.id.id_rv)
        RecyclerView idRv;
        @BindView(R.id.id_img_tip)
        ImageView idImgTip;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
