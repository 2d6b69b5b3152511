/*
 * Shows a list of BookListCreateBean rows in a RecyclerView. Each row gets the book's cover loaded
 * through GlideImageLoader, its name, and its review after a coloured label. The adapter reads
 * from, and changes, the very list handed to its constructor; setDatas replaces that list's
 * contents and redraws everything. Clicks on a row or on its remove text go to an optional
 * OnItemClickListener, which must be set before rows are bound to take effect. Most methods first
 * ask PatchProxy whether a patch handles the call and, if so, return the patch's result instead of
 * running the body.
 */
package com.jallevel.ui.booklist.create;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallevel.R;
import com.jallevel.utils.glide.GlideImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class BookListCreateAdapter extends RecyclerView.Adapter<BookListCreateAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept by reference, not copied, so it must be non-null and mutable, since setDatas clears and
     * refills it in place.
     */
    private List<BookListCreateBean> mDatas;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public BookListCreateAdapter(Context context, List<BookListCreateBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public void setDatas(List<BookListCreateBean> bookList) {
        if (PatchProxy.proxy(new Object[]{bookList}, this, changeQuickRedirect, false, 1045, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // The old rows are removed before the new ones are added, so afterwards the list holds
        // exactly bookList's elements in order. notifyDataSetChanged then rebinds every visible
        // row.
        mDatas.clear();
        mDatas.addAll(bookList);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void itemClick(BookListCreateBean bookBean);
        void itemRemove(BookListCreateBean bookBean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 1046, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is passed only so the row's layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_booklist_create_step_two_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1047,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        BookListCreateBean bookBean = mDatas.get(position);
        GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, bookBean.getCover(), holder.idImgCover);
        holder.idTvName.setText(bookBean.getBookName());

        // Colour the leading "书评：" label
        SpannableString spaStr = new SpannableString("书评：" + bookBean.getReview());
        // The span covers indices 0 to 3, which is the three-character label only. For a review of
        // "Good" the text has seven characters and the last four keep the default colour. A null
        // review is shown as the word null after the label.
        spaStr.setSpan(new ForegroundColorSpan(Color.parseColor("#17b99a")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.idTvReview.setText(spaStr);

        // Listeners are attached only if a listener exists when the row is bound, so rows bound
        // before setOnItemClickListener get no click handling until they are bound again.
        if (mOnItemClickListener != null) {
            holder.idLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1049,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // bookBean is captured when the row is bound, so the callback receives the
                    // item that was at this position at that time.
                    mOnItemClickListener.itemClick(bookBean);
                }
            });
            holder.idTvRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1050,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    mOnItemClickListener.itemRemove(bookBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1048, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        ImageView idImgCover;
        @BindView(R.id.id_tv_remove)
        TextView idTvRemove;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_review)
        TextView idTvReview;
        @BindView(R.id.id_v_line)
        View idVLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
