/*
 * Shows local drafts in a list and reports taps on a row's body and on its remove control through
 * OnItemClickListener. Missing draft fields get fallbacks at bind time and are not written back
 * into the draft.
 */
package com.jallevel.ui.mine.booklist.draft;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevel.R;
import com.jallevel.module.book.db.entity.BookListDraftBean;
import com.jallevel.utils.glide.GlideImageLoader;

import java.util.List;

/**
 * Draft rows, drawn with the book-list row layout: cover, title, author, summary, book count.
 */
public class DraftAdapter extends RecyclerView.Adapter<DraftAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list, used by reference and never null-checked. It must be non-null before the
     * first layout, because getItemCount reads its size directly.
     */
    private List<BookListDraftBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public DraftAdapter(Context context, List<BookListDraftBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_mine_booklist_tab_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BookListDraftBean bean = mList.get(position);
        // Only the first row shows the divider line; setting both cases on each bind keeps
        // recycled rows from carrying it further down.
        holder.idVLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, bean.getCover() == null ? "" : bean.getCover(), holder.idImgCover);
        // A null or empty title is shown as the fixed unnamed-list label, while the draft's own
        // title stays as it was.
        holder.idTvName.setText(bean.getTitle() == null || bean.getTitle().isEmpty() ? "未命名书单" : bean.getTitle());
        holder.idTvAuthor.setText(bean.getAuthor());
        holder.idTvSummary.setText(bean.getSummary());
        // A null count shows as 0 before the suffix; a count of "3" gives "3本书".
        holder.idTvData.setText((bean.getBookNum() == null ? "0" : bean.getBookNum()) + "本书");
        // Listeners are found and set again on every bind so they hold the draft now in this
        // holder. setOnItemClickListener must be called before the first tap, because neither
        // click checks for a listener.
        holder.itemView.findViewById(R.id.id_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.itemClick(bean);
            }
        });
        holder.itemView.findViewById(R.id.id_tv_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.itemRemove(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void itemClick(BookListDraftBean bean);

        void itemRemove(BookListDraftBean bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View idVLine;
        ImageView idImgCover;
        TextView idTvName;
        TextView idTvAuthor;
        TextView idTvSummary;
        TextView idTvData;

        ViewHolder(View itemView) {
            super(itemView);
            idVLine = itemView.findViewById(R.id.id_v_line);
            idImgCover = itemView.findViewById(R.id.id_img_cover);
            idTvName = itemView.findViewById(R.id.id_tv_name);
            idTvAuthor = itemView.findViewById(R.id.id_tv_author);
            idTvSummary = itemView.findViewById(R.id.id_tv_summary);
            idTvData = itemView.findViewById(R.id.id_tv_data);
        }
    }
}
