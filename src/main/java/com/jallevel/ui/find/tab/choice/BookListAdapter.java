/*
 * Lists recommended book lists in a RecyclerView, at most three rows, each showing a cover, name,
 * author, intro and a counts line. The list handed to the constructor is kept and later refilled
 * in place by setDatas. Binding fills a row from the bean at its position and makes the row open
 * BookListDetailActivity with that book list's id. As in the subcategory adapter, each overridden
 * method first lets a Robust patch take over the call.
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
import com.jallevel.ui.booklist.tab.detail.BookListDetailActivity;
import com.jallevel.utils.glide.GlideImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.ViewHolder> {
    // Robust hotfix redirect, set by the patch runtime
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Same object the caller passed in; setDatas mutates it rather than swapping in a new list.
     */
    private List<ChoiceBean.BravoBookList> mList;

    private Context mContext;

    public BookListAdapter(Context context, List<ChoiceBean.BravoBookList> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setDatas(List<ChoiceBean.BravoBookList> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1395, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 1396, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_find_booklist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1397,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        final ChoiceBean.BravoBookList bravoBookList = mList.get(position);
        // Cover loading is handed to the shared GlideImageLoader instance together with the
        // adapter's Context.
        GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, bravoBookList.getCover(), holder.idImgCover);
        holder.idTvName.setText(bravoBookList.getName());
        holder.idTvAuthor.setText(bravoBookList.getUser_name());
        holder.idTvSummary.setText(bravoBookList.getIntro());
        // The find_choice_book_list_data resource is a format pattern whose first slot gets the
        // novel count and second the mark count, so the argument order here must match that
        // resource.
        String data = String.format(mContext.getResources().getString(R.string.find_choice_book_list_data), bravoBookList.getNovel_num(), bravoBookList.getMark_num());
        holder.idTvData.setText(data);
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen gets the id under the booklist_id extra key; the listener is
                // set again on every bind, so a recycled row opens its current bean.
                Intent intent = new Intent(mContext, BookListDetailActivity.class);
                intent.putExtra("booklist_id", bravoBookList.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1398, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // 推荐书单最多展示3 个
        return mList.size() <= 3 ? mList.size() : 3;
    }

    /**
     * ButterKnife.bind fills these annotated fields through the matching ViewHolder_ViewBinding
     * class; idVLine is bound but onBindViewHolder never touches it.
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
