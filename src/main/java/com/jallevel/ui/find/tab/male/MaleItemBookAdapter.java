/*
 * Shows up to three books of one ranking group, each with a cover loaded through GlideImageLoader,
 * a title and an author. The list passed in is kept by reference, not copied. Tapping a book's row
 * opens NovelDetailActivity with the book id as a string extra under "bookId".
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
import com.jallevel.ui.find.detail.NovelDetailActivity;
import com.jallevel.ui.find.tab.RankBean;
import com.jallevel.utils.glide.GlideImageLoader;

import java.util.List;

public class MaleItemBookAdapter extends RecyclerView.Adapter<MaleItemBookAdapter.ViewHolder> {

    private Context mContext;
    private List<RankBean.DefaultBean.BooksBean> datas;

    public MaleItemBookAdapter(Context context, List<RankBean.DefaultBean.BooksBean> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_find_tab_male_item_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RankBean.DefaultBean.BooksBean book = datas.get(position);
        GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, book.getCover(), holder.idImgCover);
        holder.idTvTitle.setText(book.getName());
        holder.idTvAuthor.setText(book.getAuthor());
        // The click target is the whole row layout, not just the cover image.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                // The id is passed through String.valueOf, so the detail screen receives text, for
                // example "42" for id 42.
                intent.putExtra("bookId", String.valueOf(book.getBook_id()));
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Caps the count at three: a group with 5 books reports 3, and one with 2 reports 2, so only
     * the first three positions are ever bound.
     */
    @Override
    public int getItemCount() {
        if (datas.size() <= 3) {
            return datas.size();
        } else {
            return 3;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        ImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_author)
        TextView idTvAuthor;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
