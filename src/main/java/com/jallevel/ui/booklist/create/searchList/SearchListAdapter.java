/*
 * Shows book search results as rows with a check mark and reports row taps to a listener. The
 * adapter renders from the list it was given, held by reference. The owner edits each item's
 * checked flag or the list itself, then notifies the adapter. Rows are inflated in
 * onCreateViewHolder and filled in onBindViewHolder, and each bind attaches a click handler that
 * hands that row's item to the OnBookClickListener.
 */
package com.jallevel.ui.booklist.create.searchList;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallevel.R;
import com.jallevel.ui.find.search.list.BookSearchListBean;
import com.jallevel.utils.glide.GlideImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Shared with the caller and must be non-null, since getItemCount and onBindViewHolder read it
     * directly.
     */
    private List<BookSearchListBean.DataBean> datas;
    private OnBookClickListener bookClickListener;

    public SearchListAdapter(Context mContext, List<BookSearchListBean.DataBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Only rows bound after this call get a click handler, because onBindViewHolder checks the
     * listener at bind time. Rows already on screen need a rebind, such as notifyDataSetChanged,
     * before taps reach the listener.
     */
    public void setOnItemCheckListener(OnBookClickListener bookClickListener) {
        this.bookClickListener = bookClickListener;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // If a registered patch reports support, its ViewHolder is returned instead of inflating
        // the row layout.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, i}, this, changeQuickRedirect,
                false, 1101, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView but leaves attaching it to the RecyclerView itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_booklist_create_searchlist_list, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int pos) {
        if (PatchProxy.proxy(new Object[]{viewHolder, pos}, this, changeQuickRedirect, false, 1102,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        final BookSearchListBean.DataBean data = datas.get(pos);

        // Both branches set the icon because holders are recycled; setting only the checked case
        // would leave a stale check mark on a reused row.
        if (data.isChecked()) {
            viewHolder.idImgSelect.setImageResource(R.drawable.icon_circle_select_on);
        } else {
            viewHolder.idImgSelect.setImageResource(R.drawable.icon_circle_select_theme_off);
        }


        GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, data.getCover(), viewHolder.idImgCover);

        viewHolder.idTvName.setText(data.getName());
        viewHolder.idTvAuthor.setText(data.getAuthor());
        viewHolder.idTvSummary.setText(data.getIntro());

        // The first label is the default, replaced only when getIsover() equals "1". getIsover()
        // must be non-null, since equals is called on it.
        String isOver = "连载";
        if (data.getIsover().equals("1")) {
            isOver = "完结";
        }

        // The values fill the format string in order: reading count, word count, status label. For
        // example, 120 readers, 35000 words and isover "1" pass (120, 35000, second label).
        String dataText = String.format(mContext.getResources().getString(R.string.find_choice_book_data), data.getReading_num(), data.getWord_number(), isOver);
        viewHolder.idTvData.setText(dataText);

        if (bookClickListener != null) {
            // data is captured per bind, so the new listener on a recycled row reports the item it
            // now shows, not the earlier one.
            viewHolder.idRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1104,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    bookClickListener.OnItemClick(data);
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1103, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return datas.size();
    }


    /**
     * The constructor binds the fields, so a holder's views are ready as soon as
     * onCreateViewHolder returns it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_select)
        ImageView idImgSelect;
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
        @BindView(R.id.id_rl)
        RelativeLayout idRl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row's item. Toggling its checked flag and refreshing the adapter are up
     * to the implementer.
     */
    public interface OnBookClickListener {
        void OnItemClick(BookSearchListBean.DataBean book);
    }


}
