/*
 * Shows shelf books as selectable rows with cover, title, reading progress and last update, and
 * forwards row taps to a listener. It reads the ShelfBean list given at construction, which the
 * owner keeps editing. The owner sets checked flags and calls the notify methods to redraw. Each
 * bind draws the check icon from isChecked and, when a listener is set, attaches a click handler
 * that hands that row's bean back.
 */
package com.jallevel.ui.booklist.create.shelf;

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
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.glide.GlideImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ShelfAdapter extends RecyclerView.Adapter<ShelfAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private List<ShelfBean> datas;
    private OnBookClickListener bookClickListener;

    public ShelfAdapter(Context mContext, List<ShelfBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Rows bound before this call get no click handler until they are rebound, since
     * onBindViewHolder checks the listener.
     */
    public void setOnItemCheckListener(OnBookClickListener bookClickListener) {
        this.bookClickListener = bookClickListener;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, i}, this, changeQuickRedirect,
                false, 1116, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // With attachToRoot false the row gets layout params from the RecyclerView, but the
        // RecyclerView itself does the attaching.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_booklist_create_shelf_list, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int pos) {
        if (PatchProxy.proxy(new Object[]{viewHolder, pos}, this, changeQuickRedirect, false, 1117,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        final ShelfBean data = datas.get(pos);

        // Both branches set the icon because recycled holders would otherwise keep the previous
        // row's check state.
        if (data.isChecked()) {
            viewHolder.idImgSelect.setImageResource(R.drawable.icon_circle_select_on);
        } else {
            viewHolder.idImgSelect.setImageResource(R.drawable.icon_circle_select_theme_off);
        }

        viewHolder.idTvUpdate.setVisibility(View.VISIBLE);
        GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, data.getCover(), viewHolder.idImgCover);
        // An empty last-read value shows a fixed placeholder; otherwise the value follows a fixed
        // prefix.
        String lastReadText = KyValidator.isEmpty(data.getLastRead()) ? "未读过" : "上次阅读至-" + data.getLastRead();
        viewHolder.idTvLastRead.setText(lastReadText);
        // getUpdated() is a decimal long string, or empty for a book not yet synced with the server.
        viewHolder.idTvUpdate.setText(KyValidator.isEmpty(data.getUpdated()) ? "" : DateUtils.getNovelUpdateTime(Long.parseLong(data.getUpdated())) + "·" + data.getLastChapter());
        viewHolder.idTvName.setText(data.getTitle());
        if (bookClickListener != null) {
            // data is captured per bind, so a recycled row's new listener hands back the bean it
            // now shows.
            viewHolder.idRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1119,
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1118, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The count is the size of the shared list, which must be non-null.
        return datas.size();
    }


    /**
     * The constructor binds the fields, so the views are ready once onCreateViewHolder returns.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_select)
        ImageView idImgSelect;
        @BindView(R.id.id_img_cover)
        ImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_last_read)
        TextView idTvLastRead;
        @BindView(R.id.id_tv_update)
        TextView idTvUpdate;
        @BindView(R.id.id_rl)
        RelativeLayout idRl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row's bean. Changing its checked flag and refreshing the adapter are up
     * to the implementer.
     */
    public interface OnBookClickListener {
        void OnItemClick(ShelfBean bean);
    }


}
