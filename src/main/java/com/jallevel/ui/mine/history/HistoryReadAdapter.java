/*
 * Adapts the history records to list rows and merges in server data for each novel. datas is the
 * activity's own list, so the row count and binding follow its in-place changes, while
 * netBookBeans is refilled by setNetBookBeans. Each bound row shows cover, title and author from
 * the local record. It then looks up the server record with the same novel id for the intro and
 * statistics, and opens NovelDetailActivity on tap.
 */
package com.jallevel.ui.mine.history;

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
import com.jallevel.module.book.db.entity.HistoryReadBean;
import com.jallevel.ui.find.detail.NovelDetailActivity;
import com.jallevel.ui.shelf.bean.NetBookBean;
import com.jallevel.utils.glide.GlideImageLoader;

import java.util.List;

public class HistoryReadAdapter extends RecyclerView.Adapter<HistoryReadAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Not copied: this is the same list object that the activity clears and refills.
     */
    private List<HistoryReadBean> datas;
    private List<NetBookBean> netBookBeans;

    public HistoryReadAdapter(Context mContext, List<HistoryReadBean> mAllBooks, List<NetBookBean> netBookBeans) {
        this.mContext = mContext;
        this.datas = mAllBooks;
        this.netBookBeans = netBookBeans;
    }

    /**
     * Clears and refills the list given to the constructor instead of replacing it, so that list
     * must be mutable; then rebinds all rows so each can find its match.
     */
    public void setNetBookBeans(List<NetBookBean> list) {
        netBookBeans.clear();
        netBookBeans.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mine_history_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryReadBean book = datas.get(position);
        GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, book.getCover(), holder.idImgCover);
        holder.idTvName.setText(book.getTitle());//书名
        holder.idTvAuthor.setText(book.getAuthor());//作者
        // Linear scan for each bound row. A row with no matching novel id shows empty intro and
        // data text.
        holder.idTvIntro.setText("");
        holder.idTvData.setText("");
        // Rows are recycled, so the texts were cleared first. The loop does not stop at a match,
        // so if two server records share a novel id, the last one wins.
        if (netBookBeans != null && netBookBeans.size() > 0) {
            for (NetBookBean netBook : netBookBeans) {
                if (netBook.getNovelId().equals(book.getNovelId())) {
                    holder.idTvIntro.setText(netBook.getIntro());//简述
                    // An isOver of 1 gives "完结"; any other value, including 0, gives "连载".
                    String serial = netBook.getIsOver() == 1 ? "完结" : "连载";//连载
                    // The resource format string receives the reading count, the word count and
                    // the status, in that order.
                    String handNum = String.format(mContext.getResources().getString(R.string.find_choice_book_data)
                            , netBook.getReading_num(),
                            netBook.getWord_number(), serial);
                    holder.idTvData.setText(handNum);
                }
            }
        }
        // A new listener is set on each bind, replacing the one from the holder's previous row, so
        // a tap opens the book shown now, passed as the "bookId" extra.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                intent.putExtra("bookId", book.getNovelId());
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows only the local records; server data never adds rows.
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_cover)
        ImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_author)
        TextView idTvAuthor;
        @BindView(R.id.id_tv_intro)
        TextView idTvIntro;
        @BindView(R.id.id_tv_data)
        TextView idTvData;
        @BindView(R.id.id_v_line)
        View idVLine;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through HistoryReadAdapter$ViewHolder_ViewBinding, which
            // throws if the row layout lacks any of them.
            ButterKnife.bind(this, itemView);
        }
    }
}
