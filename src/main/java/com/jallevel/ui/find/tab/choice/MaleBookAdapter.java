/*
 * Lists at most three books from the boys' favourite section, filling each row with cover, name,
 * intro, author, status, word count and read count. A tap opens NovelDetailActivity. The adapter
 * keeps the list handed to its constructor and setDatas rewrites that same list in place. All
 * methods check PatchProxy first, and a Robust patch that accepts the call replaces the normal
 * body.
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
import java.util.List;

/**
 * 男生最爱书籍列表
 *
 */
public class MaleBookAdapter extends RecyclerView.Adapter<MaleBookAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Same object the constructor received, not a copy; setDatas mutates it directly.
     */
    private List<ChoiceBean.BoyFavoriteBean.ListBean> mList;

    /**
     * context is used both for image loading and for starting the detail screen. list must be a
     * mutable, non-null ArrayList.
     */
    public MaleBookAdapter(Context context,  ArrayList<ChoiceBean.BoyFavoriteBean.ListBean> list) {
        this.mContext=context;
        this.mList=list;
    }

    /**
     * Clears mList, copies in the new items, then notifies so all visible rows rebind. A null
     * argument fails in addAll after the old items are removed.
     */
    public void setDatas(List<ChoiceBean.BoyFavoriteBean.ListBean> list){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{list}, this, redirect, false, 1451, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, redirect, false, 1452, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Shares the row layout with GuessBookAdapter and does not attach it to parent, since
        // RecyclerView does that itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_find_category_sub_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, redirect, false, 1453, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // position is always below getItemCount, so at most three entries of mList are shown.
        final ChoiceBean.BoyFavoriteBean.ListBean listBean = mList.get(position);
        GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, listBean.getCover(), holder.idImgCover);
        holder.idTvName.setText(listBean.getName());
        // A trailing newline is appended to the intro.
        holder.idTvSummary.setText(listBean.getIntro() + "\n");
        holder.idTvAuthor.setText(listBean.getAuthor());
        // isover "1" means 完结 and every other value means 连载. A null value would throw here.
        String state = listBean.getIsover().equals("1") ? "完结" : "连载";
        holder.idTvStatus.setText("  |  " + state);
        holder.idTvWord.setText(listBean.getWord_number());
        // The read count plus suffix, e.g. 42 shows as "42人读过".
        holder.idTvRead.setText(listBean.getReading_num() + "人读过");
        // The listener is replaced on each bind, so a recycled row opens the book bound last.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 1455, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                // Unlike the other adapters here, this one sends getNovelId under the "bookId"
                // key.
                intent.putExtra("bookId", listBean.getNovelId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 1454, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns the smaller of the list size and three, e.g. a size of 7 gives 3 and a size of 1
        // gives 1.
        return mList.size() <=3?mList.size():3;
    }
    /**
     * Populated by MaleBookAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs in the
     * constructor. idVLine is bound but not touched in onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.id_img_cover)
        ImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_tv_author)
        TextView idTvAuthor;
        @BindView(R.id.id_tv_status)
        TextView idTvStatus;
        @BindView(R.id.id_tv_word)
        TextView idTvWord;
        @BindView(R.id.id_tv_read)
        TextView idTvRead;
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_v_line)
        View idVLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
