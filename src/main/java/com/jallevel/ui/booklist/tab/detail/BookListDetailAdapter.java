/*
 * Binds each book of a book list to a row and hands clicks back to the screen through
 * OnItemClickListener: a row click passes the book's novelid, while the add control passes the
 * whole bean. The adapter never changes checked itself. After a book is shelved, the caller must
 * set checked on the bean and refresh the list before the control turns into the disabled on-shelf
 * label.
 */
package com.jallevel.ui.booklist.tab.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevel.R;
import com.jallevel.utils.glide.GlideImageLoader;

import java.util.List;

/**
 * The books of a book list: cover, title, author, the creator's review and an "add to shelf"
 * control that is disabled once the book is on the shelf (isChecked).
 */
public class BookListDetailAdapter extends RecyclerView.Adapter<BookListDetailAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list, held by reference; changes made to it show only after a notify call such
     * as the one in setDatas.
     */
    private List<BookListDetailBean.BookListBean> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void itemClick(String bookId);

        void addShelf(BookListDetailBean.BookListBean info);
    }

    public BookListDetailAdapter(Context context, List<BookListDetailBean.BookListBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Swaps the list and redraws every row, with no per-item change information.
     */
    public void setDatas(List<BookListDetailBean.BookListBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_booklist_detail_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // bean is final so the click listeners below, which are replaced on each bind, act on the
        // book now shown in this recycled holder.
        final BookListDetailBean.BookListBean bean = mDatas.get(position);
        GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, bean.getCover(), holder.idImgCover);
        holder.idTvName.setText(bean.getTitle());
        holder.idTvAuthor.setText(bean.getAuthor());
        holder.idTvReview.setText(bean.getBook_review());
        // Text and enabled state are both set on every bind, in both branches, so a recycled
        // holder never keeps the state of its previous book.
        holder.idTvAdd.setText(bean.isChecked() ? "已在书架" : mContext.getString(R.string.booklist_add_shelf));
        holder.idTvAdd.setEnabled(!bean.isChecked());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped while no listener is set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemClick(bean.getNovelid());
                }
            }
        });
        holder.idTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.addShelf(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView idImgCover;
        TextView idTvName;
        TextView idTvAuthor;
        TextView idTvReview;
        TextView idTvAdd;

        ViewHolder(View itemView) {
            super(itemView);
            idImgCover = itemView.findViewById(R.id.id_img_cover);
            idTvName = itemView.findViewById(R.id.id_tv_name);
            idTvAuthor = itemView.findViewById(R.id.id_tv_author);
            idTvReview = itemView.findViewById(R.id.id_tv_review);
            idTvAdd = itemView.findViewById(R.id.id_tv_add);
        }
    }
}
