/*
 * Feeds a RecyclerView with the books of one list, drawing each CollBookBean as a shelf row and
 * forwarding taps to an OnBookClickListener. The caller owns the list passed to the constructor
 * and the adapter keeps the same reference. The caller can therefore change its contents and then
 * call notifyDataSetChanged. loveNum splits the list into two sections, and each section gets a
 * header above its first item. Set the listener and loveNum before rows are bound, because only
 * onBindViewHolder reads them.
 */
package com.jallevel.ui.shelf.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallevel.R;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.glide.GlideImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class BookShelfAdapterV extends RecyclerView.Adapter<BookShelfAdapterV.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared with the caller and never copied here. getItemCount and onBindViewHolder read it
     * directly.
     */
    private List<CollBookBean> datas;

    private OnBookClickListener bookClickListener;
    /**
     * Number of entries in the first section. A value of 0 or less hides both headers.
     */
    private int loveNum;

    /**
     * Callbacks for a tap on the whole row (idRl) and for a tap on the operate icon
     * (idImgOperate). Both receive the row's book.
     */
    public interface OnBookClickListener {
        void OnItemClick(CollBookBean book);

        void operateClick(CollBookBean book);
    }

    private Context mContext;

    public BookShelfAdapterV(Context mContext, List<CollBookBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public void setOnItemCheckListener(OnBookClickListener bookClickListener) {
        this.bookClickListener = bookClickListener;
    }

    public void setLoveNum(int loveNum) {
        this.loveNum = loveNum;
    }

    @NonNull
    @Override
    public BookShelfAdapterV.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2062, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // With attachToRoot set to false, the parent's layout params apply, but the RecyclerView
        // itself attaches the row later.
        return new BookShelfAdapterV.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_shelf_item_v, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BookShelfAdapterV.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2063, new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        final CollBookBean book = datas.get(position);

        // Rows are recycled, so the header is hidden first; otherwise a header from another
        // position would linger. Example with loveNum 3: position 0 shows the first header and
        // position 3 the second, while positions 1, 2, 4 and beyond show none. If loveNum equals
        // the list size, the second header never appears.
        holder.idLlSort.setVisibility(View.GONE);
        if (loveNum > 0) {
            if (position == 0) {
                holder.idLlSort.setVisibility(View.VISIBLE);
                holder.idTvSort.setText("特别关注");
            } else if (position == loveNum) {
                holder.idLlSort.setVisibility(View.VISIBLE);
                holder.idTvSort.setText("最近阅读");
            }
        }

        // Reset for the same recycling reason; only a non-local book with isUpdate true turns the
        // badge back on.
        holder.idImgUpdate.setVisibility(View.GONE);

        // Local books get a fixed cover drawable and show their last chapter in the last-read
        // line. Their update line is hidden.
        if (book.isLocal()) {

            holder.idImgCover.setImageResource(R.drawable.icon_book_local);
            holder.idTvLastRead.setText(book.getLastChapter());
            holder.idTvUpdate.setVisibility(View.GONE);

        } else {

            if (book.isUpdate()) {
                holder.idImgUpdate.setVisibility(View.VISIBLE);
            }
            holder.idTvUpdate.setVisibility(View.VISIBLE);
            GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, book.getCover(), holder.idImgCover);

            // An empty last-read value shows a start prompt. Otherwise the stored value is
            // appended after a fixed prefix.
            String lastReaddate = KyValidator.isEmpty(book.getLastRead()) ? "开始阅读" : "上次阅读至-" + book.getLastRead();
            holder.idTvLastRead.setText(lastReaddate);
            // The "time·chapter" line is built only when both the update time and the last chapter
            // are non-empty. getUpdated must be a decimal number string, as Long.parseLong throws
            // NumberFormatException otherwise. Setting empty text clears what a recycled row
            // showed.
            if (!KyValidator.isEmpty(book.getUpdated()) && !KyValidator.isEmpty(book.getLastChapter()))
                holder.idTvUpdate.setText(DateUtils.getNovelUpdateTime(Long.parseLong(book.getUpdated())) + "·" + book.getLastChapter());
            else holder.idTvUpdate.setText("");
        }

        holder.idTvName.setText(book.getTitle());

        // The listener is read at bind time, so rows bound before setOnItemCheckListener get no
        // handlers until they are bound again.
        if (bookClickListener != null) {
            // Each bind installs fresh handlers that capture this position's book, replacing those
            // set for the row's previous item.
            holder.idRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bookClickListener.OnItemClick(book);
                }
            });

            holder.idImgOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bookClickListener.operateClick(book);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2064, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_tv_sort)
        TextView idTvSort;
        @BindView(R.id.id_ll_sort)
        LinearLayout idLlSort;
        @BindView(R.id.id_img_cover)
        ImageView idImgCover;
        @BindView(R.id.id_img_operate)
        ImageView idImgOperate;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_img_update)
        ImageView idImgUpdate;
        @BindView(R.id.id_tv_last_read)
        TextView idTvLastRead;
        @BindView(R.id.id_tv_update)
        TextView idTvUpdate;
        @BindView(R.id.id_rl)
        RelativeLayout idRl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. The returned unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
