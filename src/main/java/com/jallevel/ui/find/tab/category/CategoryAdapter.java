/*
 * Shows one category per row with cover, name and book count, and opens SubCategoryActivity for
 * the tapped category. The list is kept by reference, so the owner refills that same list and
 * notifies the adapter to show new data. onBindViewHolder also pads short names with invisible
 * spacer views, and binds the click handler anew for each position, because rows are recycled.
 */
package com.jallevel.ui.find.tab.category;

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
import com.jallevel.ui.find.tab.category.subCategory.SubCategoryActivity;
import com.jallevel.utils.glide.GlideImageLoader;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private Context mContext;
    private List<ClassBean.ListBean> datas;

    public CategoryAdapter(Context context, List<ClassBean.ListBean> datas) {
        this.mContext = context;
        // Stored without copying; CategoryFragment clears and refills this exact list before
        // notifying.
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.activity_find_tab_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ClassBean.ListBean item = datas.get(position);

        GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, item.getPic(), holder.idImgCover);
        holder.idTvTitle.setText(item.getName());
        // Both spacers are reset to GONE first, because a recycled holder may still carry the
        // INVISIBLE state from a shorter name.
        holder.idTvSpace1.setVisibility(View.GONE);
        holder.idTvSpace2.setVisibility(View.GONE);
        int length = item.getName().length();
        // INVISIBLE keeps a view's width in the layout while GONE removes it, so a two-character
        // name reserves both spacer widths, a three-character name one, and any other length none.
        if (length == 2) {
            holder.idTvSpace1.setVisibility(View.INVISIBLE);
            holder.idTvSpace2.setVisibility(View.INVISIBLE);
        } else if (length == 3) {
            holder.idTvSpace2.setVisibility(View.INVISIBLE);
        }
        // The book count is shown followed by the literal suffix "部".
        holder.idTvNum.setText(item.getBookNum() + "部");

        // The listener captures this position's final item and replaces any listener from an
        // earlier bind of the same holder.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SubCategoryActivity.class);
                // SubCategoryActivity receives the category key under "key" and the display name
                // under "title".
                intent.putExtra("key", item.getKey());
                intent.putExtra("title", item.getName());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        ImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_space_1)
        TextView idTvSpace1;
        @BindView(R.id.id_tv_space_2)
        TextView idTvSpace2;
        @BindView(R.id.id_tv_num)
        TextView idTvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
