/*
 * Shows one row per cached book from a list owned by CacheActivity and forwards each row's clear
 * tap to a listener. The adapter never changes the list itself; the activity mutates it and then
 * calls notifyDataSetChanged. Chapter count and cache size come from BookManager each time a row
 * is bound, so they reflect the stored files at that moment rather than fields on the bean.
 */
package com.jallevel.ui.mine.cache;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallevel.R;
import com.jallevel.module.book.db.entity.CacheBookBean;
import com.jallevel.module.book.manager.BookManager;
import com.jallevel.module.book.utils.FileUtils;
import com.jallevel.utils.glide.GlideImageLoader;

import java.util.List;

public class CacheAdapter extends RecyclerView.Adapter<CacheAdapter.ViewHolder> {


    private Context mContext;
    /**
     * Held by reference, so the caller's later changes are what the list shows once it is
     * notified.
     */
    private List<CacheBookBean> datas;

    private OnItemClickListener mOnItemClickListener;

    private int loveNum;

    public CacheAdapter(Context context, List<CacheBookBean> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mine_cache_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CacheBookBean bean = datas.get(position);
        GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, bean.getCover(), holder.idImgCover);
        holder.idTvName.setText(bean.getTitle());
        holder.idTvAuthor.setText(bean.getAuthor());
        // The R.string.book_cache_num format receives the cached chapter count as its argument.
        String nums = mContext.getResources().getString(R.string.book_cache_num, BookManager.getBookChapterNum(bean.getNovelId()));
        holder.idTvCacheNum.setText(nums);
        // The raw value from BookManager.getBookSize is turned into display text by
        // FileUtils.getFileSize.
        holder.idTvCacheSize.setText("缓存大小：" + FileUtils.getFileSize(BookManager.getBookSize(bean.getNovelId())));
        // A new listener is set on every bind, and bean is captured per call, so a recycled row
        // always clears the book it currently shows. setOnItemClickListener must be called before
        // any tap, since the listener is invoked directly.
        holder.idTvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.OnClear(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_cover)
        ImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_author)
        TextView idTvAuthor;
        @BindView(R.id.id_tv_cache_num)
        TextView idTvCacheNum;
        @BindView(R.id.id_tv_cache_size)
        TextView idTvCacheSize;
        @BindView(R.id.id_tv_clear)
        TextView idTvClear;
        @BindView(R.id.id_rl)
        RelativeLayout idRl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through
            // CacheAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClickListener {

        void OnClear(CacheBookBean bean);
    }
}
