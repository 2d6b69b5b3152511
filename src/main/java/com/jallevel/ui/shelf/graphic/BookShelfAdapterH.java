/*
 * Binds ShelfBookBean cells from a list owned by the caller and routes taps to OnItemListener.
 * Holders are recycled, so each bind first resets the mask, the update badge, the select icon and
 * the long-click listener, and then fills them for this cell. The marks live on the beans
 * themselves. setCheckable and setMaskShow change that state and redraw every cell. getSelectDatas
 * reads the marks back and is also used for the count reported after each toggle.
 */
package com.jallevel.ui.shelf.graphic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevel.R;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.ui.shelf.bean.ShelfBookBean;
import com.jallevel.utils.glide.GlideImageLoader;
import com.jallevel.utils.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A three-column grid of the graphic shelf. In checkable mode a tap toggles a cell's mark; with the
 * mask on, the grid is dimmed and ignores taps. A cell without a book is the "add" tile, which opens
 * the find tab.
 */
public class BookShelfAdapterH extends RecyclerView.Adapter<BookShelfAdapterH.ViewHolder> {

    private Context mContext;
    /**
     * The list is kept by reference; marks are stored on its beans, so they survive rebinding and
     * scrolling.
     */
    private List<ShelfBookBean> datas;
    /**
     * May be null. Book taps and long taps then do nothing, but the add tile still works.
     */
    private OnItemListener mOnItemListener;
    private boolean checkable;
    private boolean maskShow;

    /**
     * OnItemClick is called outside checkable mode, OnItemLongClick gets the cell's current
     * adapter position, and checkBook gets the selected count after each toggle.
     */
    public interface OnItemListener {
        void OnItemClick(CollBookBean bookBean);

        void OnItemLongClick(CollBookBean bookBean, int position);

        void checkBook(int count);
    }

    public BookShelfAdapterH(Context context, List<ShelfBookBean> datas) {
        mContext = context;
        this.datas = datas;
    }

    public void setOnItemListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    /**
     * Leaving checkable mode clears every mark.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        if (!checkable) {
            for (ShelfBookBean bean : datas) {
                bean.setChecked(false);
            }
        }
        // Redraws every cell so the select icons appear or disappear at once.
        notifyDataSetChanged();
    }

    public void setMaskShow(boolean maskShow) {
        this.maskShow = maskShow;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call. The null check leaves out the add tile even if it is marked.
     */
    public List<CollBookBean> getSelectDatas() {
        List<CollBookBean> books = new ArrayList<>();
        for (ShelfBookBean bean : datas) {
            if (bean.isChecked() && bean.getBook() != null) {
                books.add(bean.getBook());
            }
        }
        return books;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_shelf_item_h, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ShelfBookBean bean = datas.get(position);
        final CollBookBean book = bean.getBook();
        // These views and listeners are reset first because a recycled holder may still show the
        // previous cell's badge, select icon or long-click listener.
        holder.idVMask.setVisibility(maskShow ? View.VISIBLE : View.GONE);
        holder.idImgUpdate.setVisibility(View.GONE);
        holder.idImgSelect.setVisibility(View.GONE);
        holder.itemView.setOnLongClickListener(null);
        if (book == null) {
            holder.idImgCover.setImageResource(R.drawable.icon_shelf_top_pop_add);
            holder.idTvName.setText(R.string.shelf_add);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add tile reacts only when neither checkable mode nor the mask is on.
                    if (!checkable && !maskShow) {
                        RxBus.$().post(6, 1);
                    }
                }
            });
            // Returning here skips the cover, badge and book listeners, so the add tile never has
            // a long-click listener.
            return;
        }
        // A local book gets a fixed icon and never shows the update badge.
        if (book.isLocal()) {
            holder.idImgCover.setImageResource(R.drawable.icon_book_local);
        } else {
            GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, book.getCover(), holder.idImgCover);
            if (book.isUpdate()) {
                holder.idImgUpdate.setVisibility(View.VISIBLE);
            }
        }
        holder.idTvName.setText(book.getTitle());
        if (checkable) {
            holder.idImgSelect.setVisibility(View.VISIBLE);
            holder.idImgSelect.setImageResource(bean.isChecked() ? R.drawable.icon_circle_select_on : R.drawable.icon_circle_select_theme_off);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mask and the listener are checked when the tap happens, not when the cell is
                // bound.
                if (mOnItemListener == null || maskShow) {
                    return;
                }
                if (checkable) {
                    bean.setChecked(!bean.isChecked());
                    // getAdapterPosition is used because the position captured at bind time can be
                    // out of date by the time of the tap.
                    notifyItemChanged(holder.getAdapterPosition());
                    // Example: with two books marked, tapping a third unmarked one reports 3.
                    mOnItemListener.checkBook(getSelectDatas().size());
                } else {
                    mOnItemListener.OnItemClick(book);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long tap is passed on even in checkable mode or behind the mask. Returning
                // true consumes it, so no click follows.
                if (mOnItemListener != null) {
                    mOnItemListener.OnItemLongClick(book, holder.getAdapterPosition());
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView idImgCover;
        ImageView idImgUpdate;
        ImageView idImgSelect;
        View idVMask;
        TextView idTvName;

        ViewHolder(View itemView) {
            super(itemView);
            idImgCover = itemView.findViewById(R.id.id_img_cover);
            idImgUpdate = itemView.findViewById(R.id.id_img_update);
            idImgSelect = itemView.findViewById(R.id.id_img_select);
            idVMask = itemView.findViewById(R.id.id_v_mask);
            idTvName = itemView.findViewById(R.id.id_tv_name);
        }
    }
}
