/*
 * Shows a user's book lists in a RecyclerView, one row per BookListBeanX, and forwards row taps
 * and remove taps to a single listener. The adapter works directly on the list object passed to
 * its constructor, so setDatas and clearData also change the caller's list. Rows are inflated from
 * one layout, and their views are found through the ViewHolder binding.
 */
package com.jallevel.ui.mine.booklist;

import android.content.Context;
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
import com.jallevel.ui.booklist.tab.BookListBean;
import com.jallevel.utils.glide.GlideImageLoader;

import java.util.List;

public class MineBookListAdapter extends RecyclerView.Adapter<MineBookListAdapter.ViewHolder> {

    private List<BookListBean.BookListBeanX> mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The list is kept by reference, not copied. It must not be null, since getItemCount calls
     * size on it.
     */
    public MineBookListAdapter(Context context, List<BookListBean.BookListBeanX> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Empties the list without any notify call, so the RecyclerView keeps showing old rows until
     * something else refreshes it.
     */
    public void clearData() {
        mList.clear();
    }

    /**
     * Replaces the contents in place. datas must not be the adapter's own list, because clear
     * would empty it before addAll copies from it.
     */
    public void setDatas(List<BookListBean.BookListBeanX> datas) {
        mList.clear();
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MineBookListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return new MineBookListAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.activity_mine_booklist_tab_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the first row shows the divider; the else branch resets recycled holders that
        // showed it earlier.
        if (position == 0) {
            holder.idVLine.setVisibility(View.VISIBLE);
        } else {
            holder.idVLine.setVisibility(View.GONE);
        }
        BookListBean.BookListBeanX bookList = mList.get(position);
        GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, bookList.getCover(), holder.idImgCover);
        holder.idTvName.setText(bookList.getName());
        holder.idTvAuthor.setText(bookList.getUser_name());
        holder.idTvSummary.setText(bookList.getIntro());
        // Fills the resource format with the novel count first, then the mark count.
        String dataStr = String.format(mContext.getResources().getString(R.string.find_choice_book_list_data), bookList.getNovel_num(), bookList.getMark_num());
        holder.idTvData.setText(dataStr);

        // Click handlers are attached only if a listener is set by bind time; a holder bound
        // earlier keeps whatever handlers it already had.
        if (mOnItemClickListener != null) {
            holder.idLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row body passes only the list id, while the remove label below
                    // passes the whole bean; both are captured at bind time.
                    mOnItemClickListener.itemClick(bookList.getId());
                }
            });
            holder.idTvRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.itemRemove(bookList);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void itemClick(String bookListId);
        void itemRemove(BookListBean.BookListBeanX beanX);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_v_line)
        View idVLine;
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_tv_remove)
        TextView idTvRemove;
        @BindView(R.id.id_img_cover)
        ImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_author)
        TextView idTvAuthor;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_tv_data)
        TextView idTvData;

        public ViewHolder(View itemView) {
            super(itemView);
            // Assigns the annotated fields through the matching ViewHolder_ViewBinding class; the
            // fields are package-private so that class can write them.
            ButterKnife.bind(this, itemView);
        }
    }
}
