/*
 * RecyclerView adapter that shows book lists: each row shows a cover, name, author, intro and a
 * formatted count line, and tapping a row opens BookListDetailActivity. It keeps the list the
 * caller passes in and changes it in place: setDatas appends a page and redraws, and clearData
 * empties it without notifying. TabFragment calls clearData before setDatas when it reloads page
 * 1, so a single notifyDataSetChanged covers both steps. Every method first asks PatchProxy and
 * returns early, with the proxy's result where there is one, when the call is reported as
 * supported.
 */
package com.jallevel.ui.booklist.tab;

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
import com.jallevel.ui.booklist.tab.detail.BookListDetailActivity;
import com.jallevel.utils.glide.GlideImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the caller's own list, not a copy, so clear and addAll also change the list the
     * caller holds.
     */
    private List<BookListBean.BookListBeanX> mList;
    private Context mContext;

    public BookListAdapter(Context mContext, List<BookListBean.BookListBeanX> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * The RecyclerView is not told about this change; the setDatas call that follows it triggers
     * the redraw.
     */
    public void clearData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1121, new Class[0], void.class).isSupported) {
            return;
        }
        mList.clear();
    }

    /**
     * Pages build up by appending. notifyDataSetChanged redraws every row, not only the rows just
     * added. A null list fails in addAll.
     */
    public void setDatas(List<BookListBean.BookListBeanX> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1122, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 1123, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // attachToRoot is false so the row takes its layout params from the parent, while
        // RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_booklist_tab_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1124,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // Only the first row shows the line. The else branch is needed because holders are
        // recycled: a holder that last showed row 0 would otherwise keep the line visible.
        if (position == 0) {
            holder.idVLine.setVisibility(View.VISIBLE);
        } else {
            holder.idVLine.setVisibility(View.GONE);
        }

        BookListBean.BookListBeanX item = mList.get(position);

        GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, item.getCover(), holder.idImgCover);
        holder.idTvName.setText(item.getName());
        holder.idTvAuthor.setText(item.getUser_name());
        holder.idTvSummary.setText(item.getIntro());
        // The format string's placeholders are filled with getNovel_num and then getMark_num, in
        // that order.
        String dataText = String.format(mContext.getResources().getString(R.string.find_choice_book_list_data), item.getNovel_num(), item.getMark_num());
        holder.idTvData.setText(dataText);

        // Each bind sets a new listener that replaces the one left on a recycled view. The
        // listener captures this position's item, so a tap opens the list shown in that row.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1126,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                Intent intent = new Intent(mContext, BookListDetailActivity.class);
                // The detail screen gets the list id under the key booklist_id.
                intent.putExtra("booklist_id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1125, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mList.size();
    }

    /**
     * The fields are package-private so that the binding class can assign and clear them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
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
        @BindView(R.id.id_v_line)
        View idVLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
