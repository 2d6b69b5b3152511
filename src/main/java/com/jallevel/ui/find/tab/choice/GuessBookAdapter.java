/*
 * Shows at most three "guess you like" books in a RecyclerView. Each row is inflated from a shared
 * item layout and filled with cover, name, intro, author, serial status, word count and read
 * count. Tapping a row opens NovelDetailActivity with that book's id. The constructor's list is
 * kept by reference, and setDatas refills it in place before redrawing. Every method first offers
 * the call to PatchProxy, and a Robust patch that accepts it replaces the normal body.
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
 * 猜你喜欢
 *
 */
public class GuessBookAdapter extends RecyclerView.Adapter<GuessBookAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    /**
     * Holds the constructor's list object itself, so setDatas also changes the caller's list; it
     * must be mutable and non-null.
     */
    private List<ChoiceBean.GuessYouLikeBean> mList;

    public GuessBookAdapter(Context context, ArrayList<ChoiceBean.GuessYouLikeBean> guessYouLikeBeans) {
        this.mContext = context;
        this.mList = guessYouLikeBeans;
    }

    /**
     * Replaces the contents in place: clear, then addAll, then notifyDataSetChanged so every
     * visible row rebinds. The argument must be non-null, or addAll throws after the old items are
     * already gone.
     */
    public void setDatas(List<ChoiceBean.GuessYouLikeBean> list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{list}, this, redirect, false, 1445, new Class[]{List.class}, Void.TYPE).isSupported) {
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, redirect, false, 1446, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView attaches the row itself. MaleBookAdapter uses
        // the same layout.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_find_category_sub_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, redirect, false, 1447, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // position is below getItemCount, so only the first three entries of mList are ever read.
        final ChoiceBean.GuessYouLikeBean guessYouLikeBean = mList.get(position);
        GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, guessYouLikeBean.getCover(), holder.idImgCover);
        holder.idTvName.setText(guessYouLikeBean.getName());
        // A newline is appended after the intro text, e.g. "abc" is shown as "abc\n".
        holder.idTvSummary.setText(guessYouLikeBean.getIntro() + "\n");
        holder.idTvAuthor.setText(guessYouLikeBean.getAuthor());
        //0是连载 1是完结
        String state = guessYouLikeBean.getIsover().equals("1") ? "完结" : "连载";
        // The status is prefixed with a separator, e.g. "  |  完结".
        holder.idTvStatus.setText("  |  " + state);
        holder.idTvWord.setText(guessYouLikeBean.getWord_number());
        // The read count is joined with a suffix, e.g. 120 becomes "120人读过".
        holder.idTvRead.setText(guessYouLikeBean.getReading_num() + "人读过");
        // A new listener is set on every bind, replacing the one from the holder's previous use,
        // so a click always uses the bean bound last.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 1449, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                // NovelDetailActivity receives the book id under the key "bookId".
                intent.putExtra("bookId", guessYouLikeBean.getBook_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 1448, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Caps the count at three: 5 items give 3, 2 give 2, and an empty list gives 0 rows.
        return mList.size() <= 3 ? mList.size() : 3;
    }

    /**
     * Fields are filled by GuessBookAdapter$ViewHolder_ViewBinding through ButterKnife.bind.
     * idVLine is bound but never used in onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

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
            // The fields must be bound here, before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
