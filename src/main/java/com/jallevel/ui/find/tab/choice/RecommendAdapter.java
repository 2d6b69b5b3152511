/*
 * Shows up to three recommended books as rows with a cover, title and author. Tapping a row opens
 * NovelDetailActivity for that book. The list from the constructor is kept by reference and
 * refilled by setDatas. Each method first passes through PatchProxy, so a Robust patch can replace
 * it.
 */
package com.jallevel.ui.find.tab.choice;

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
import com.jallevel.ui.find.detail.NovelDetailActivity;
import com.jallevel.utils.glide.GlideImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * The caller's ArrayList itself; setDatas clears and refills it, so the caller sees the same
     * contents.
     */
    private ArrayList<ChoiceBean.RecommendBean> datas;

    public RecommendAdapter(Context context, ArrayList<ChoiceBean.RecommendBean> recommendBeans) {
        this.mContext = context;
        this.datas = recommendBeans;
    }

    /**
     * Clears datas, adds all recommendBeans, then redraws every row. recommendBeans must be
     * non-null, or addAll throws after datas is already empty.
     */
    public void setDatas(ArrayList<ChoiceBean.RecommendBean> recommendBeans) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{recommendBeans}, this, redirect, false, 1457, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        datas.clear();
        datas.addAll(recommendBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, redirect, false, 1458, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Uses its own row layout, which has fewer fields than the one the other two adapters
        // share. The row is not attached to parent, since RecyclerView does that.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_find_tab_male_item_book,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, redirect, false, 1459, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // position stays below three because of getItemCount, so only the first three beans are
        // shown.
        final ChoiceBean.RecommendBean bean = datas.get(position);
        GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, bean.getCover(), holder.idImgCover);
        holder.idTvTitle.setText(bean.getName());
        holder.idTvAuthor.setText(bean.getAuthor());
        // Setting a new listener on each bind keeps a recycled row tied to the bean it now shows.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 1461, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                // The book id is passed under "bookId", the same key GuessBookAdapter uses.
                intent.putExtra("bookId", bean.getBook_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 1460, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Also caps at three: with 3 or more items it returns 3, with 2 it returns 2, with none it
        // returns 0.
        return datas.size() < 3 ? datas.size() : 3;
    }

    /**
     * The four fields are filled by RecommendAdapter$ViewHolder_ViewBinding during
     * ButterKnife.bind in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_cover)
        ImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_author)
        TextView idTvAuthor;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
