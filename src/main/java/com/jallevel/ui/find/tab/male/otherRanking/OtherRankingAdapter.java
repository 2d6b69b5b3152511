/*
 * Shows books as rows with cover, name, author, status, word count, intro and read count. A tap on
 * a row is reported, with that book's id, to the listener given to setOnItemClickListener. The
 * list passed to the constructor is kept, and setDatas appends to it before a full redraw, so rows
 * build up across calls. onBindViewHolder derives the status text from the isover flag and adds a
 * suffix to the read count.
 */
package com.jallevel.ui.find.tab.male.otherRanking;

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
import com.jallevel.ui.find.tab.category.subCategory.ClassNovelBean;
import com.jallevel.utils.glide.GlideImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class OtherRankingAdapter extends RecyclerView.Adapter<OtherRankingAdapter.ViewHolder> {
    /**
     * Must be set before the first tap, since onClick calls it without checking.
     */
    private OnItemClickListener mOnItemClickListener;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * The caller's list, held by reference; it must be mutable because setDatas adds to it.
     */
    private List<ClassNovelBean.BooksBean> mList;

    class ViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public OtherRankingAdapter(Context context, List<ClassNovelBean.BooksBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setDatas(List<ClassNovelBean.BooksBean> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1533, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Appends rather than replaces: after calls with 5 and then 3 books, getItemCount returns
        // 8.
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @android.support.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@android.support.annotation.NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 1534, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Uses the same row layout as the category screen; with attachToRoot false, RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_find_category_sub_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull final ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 1535, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final ClassNovelBean.BooksBean book = mList.get(i);
        GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, book.getCover(), viewHolder.idImgCover);
        viewHolder.idTvName.setText(book.getName());
        viewHolder.idTvSummary.setText(book.getIntro() + "\n");
        viewHolder.idTvAuthor.setText(book.getAuthor());
        String state;
        // Only the string "1" gives the completed label; "0" or any other value gives the ongoing
        // one. The label is shown after a "  |  " separator.
        if (book.getIsover().equals("1")) {
            state = "完结";
        } else {
            state = "连载";
        }
        viewHolder.idTvStatus.setText("  |  " + state);
        viewHolder.idTvWord.setText(book.getWord_number());
        // A read count of 120 is shown as "120人读过".
        viewHolder.idTvRead.setText(book.getReading_num() + "人读过");
        // A listener is set on each bind, so a recycled holder reports the book at its current
        // position; book is final and captured for the click.
        viewHolder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1537, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The id is passed as is, even when empty; the activity's listener decides what to
                // do with an empty id.
                mOnItemClickListener.itemClick(book.getBook_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1536, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mList.size();
    }

    /**
     * 监听回调
     */
    public interface OnItemClickListener {
        /**
         * Receives the tapped book's id, taken from getBook_id.
         */
        void itemClick(String bookId);
    }
}
