/*
 * Shows the books of one ranking section as grid cells inside a row of the section adapter. Each
 * cell shows a cover loaded by the image helper, a name and an author, and a tap on the cell opens
 * the book detail screen with the book id. The list is only read, never changed.
 */
package com.jallevel.ui.find.tab.female;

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
import com.jallevel.ui.find.tab.RankBean;
import com.jallevel.utils.glide.GlideImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FeMaleItemBookAdapter extends RecyclerView.Adapter<FeMaleItemBookAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The section's own book list, used as given; each bind of a section row creates a new adapter
     * around it.
     */
    private List<RankBean.DefaultBean.BooksBean> datas;
    private Context mContext;

    public FeMaleItemBookAdapter(Context mContext, List<RankBean.DefaultBean.BooksBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1483, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Inflated without attaching, because RecyclerView adds the cell to the grid itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_find_tab_male_item_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1484, new Class[]{ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        RankBean.DefaultBean.BooksBean book = datas.get(position);
        // The cover URL goes to the image helper, which loads it into the cover view.
        GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, book.getCover(), holder.idImgCover);
        holder.idTvTitle.setText(book.getName());
        holder.idTvAuthor.setText(book.getAuthor());
        // The whole cell container takes the click, not just the cover image.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1486, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                // The id is sent as a string extra under "bookId", whatever type getBook_id()
                // returns.
                intent.putExtra("bookId", String.valueOf(book.getBook_id()));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1485, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Cell count is the size of the book list.
        return datas.size();
    }

    /**
     * Cell views are assigned by ButterKnife when the holder is built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        ImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_author)
        TextView idTvAuthor;

        public ViewHolder(View itemView) {
            super(itemView);
            // The generated binding fills the four fields; the returned unbinder is dropped.
            ButterKnife.bind(this, itemView);
        }
    }
}
