/*
 * Shows book search results in a RecyclerView and opens a book's detail screen when a row is
 * tapped. The adapter keeps the caller's list by reference, so the owner must change that list and
 * notify the adapter before new results show. Each row inflates activity_find_category_sub_item,
 * whose views ViewHolder binds through ButterKnife, and onBindViewHolder fills them from the
 * DataBean at that position and attaches the click handler.
 */
package com.jallevel.ui.find.search.list;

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

import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

    private Context mContext;
    private List<BookSearchListBean.DataBean> mList;

    public ListAdapter(Context context, List<BookSearchListBean.DataBean> datas) {
        this.mContext = context;
        // The list is stored, not copied; getItemCount and onBindViewHolder read it directly on
        // every call.
        this.mList = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.activity_find_category_sub_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final BookSearchListBean.DataBean item = mList.get(position);
        holder.idTvName.setText(item.getName());
        // A newline is appended after the intro text.
        holder.idTvSummary.setText(item.getIntro() + "\n");
        GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, item.getCover(), holder.idImgCover);
        holder.idTvAuthor.setText(item.getAuthor());

        // The status defaults to the first literal and switches to the second only when isover is
        // exactly the string "1"; for example "0" or "2" keeps the default.
        String status = "连载";
        if (item.getIsover().equals("1")) {
            status = "完结";
        }
        // The leading "  |  " separates the status from the author text shown beside it.
        holder.idTvStatus.setText("  |  " + status);
        holder.idTvWord.setText(item.getWord_number());
        holder.idTvRead.setText(item.getReading_num() + "人读过");

        // A new listener is set on every bind, replacing the one from the row's previous position,
        // because holders are recycled; it captures the final item of this position.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                // The id is converted to a string and sent under the key "bookId".
                intent.putExtra("bookId", String.valueOf(item.getId()));
                // REORDER_TO_FRONT brings an existing NovelDetailActivity in the task to the front
                // instead of stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        ImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_author)
        TextView idTvAuthor;
        @BindView(R.id.id_tv_status)
        TextView idTvStatus;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_tv_word)
        TextView idTvWord;
        @BindView(R.id.id_tv_read)
        TextView idTvRead;
        @BindView(R.id.id_v_line)
        View idVLine;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs ListAdapter$ViewHolder_ViewBinding, which fills the annotated fields from
            // itemView.
            ButterKnife.bind(this, itemView);
        }
    }

}
