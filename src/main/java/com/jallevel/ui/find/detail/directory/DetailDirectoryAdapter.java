/*
 * Shows a book's chapter titles in a RecyclerView and reports chapter taps to a listener. The
 * adapter renders the very list it was given, so reversing it through setListSort also reorders
 * the caller's list. Each row shows a chapter title. A tap passes that chapter's cid, not the row
 * position, to the listener.
 */
package com.jallevel.ui.find.detail.directory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallevel.R;
import com.jallevel.module.book.db.entity.BookChapterBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.List;

public class DetailDirectoryAdapter extends RecyclerView.Adapter<DetailDirectoryAdapter.ViewHolder> {
  public static ChangeQuickRedirect changeQuickRedirect;
  private Context context;
  /**
   * The same list object the caller passed in; changes made on either side appear in the adapter
   * after a notify.
   */
  private List<BookChapterBean> datas;
  private OnItemClickListener onItemClickListener;

  public DetailDirectoryAdapter(Context context, List<BookChapterBean> datas) {
    this.context = context;
    this.datas = datas;
  }

  public interface OnItemClickListener {
    void ItemClick(int position);
  }

  /**
   * Must be set before rows are bound, since onBindViewHolder attaches a click handler only when a
   * listener is present at that moment.
   */
  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public void setListSort() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1274, new Class[0], void.class).isSupported) {
      return;
    }
    // Reverses in place, so two calls restore the first order: chapters 1, 2, 3 become 3, 2, 1 and
    // then 1, 2, 3 again.
    Collections.reverse(datas);
    // Every row may have moved, so the whole list is redrawn.
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1275, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
    if (proxyResult.isSupported) {
      return (ViewHolder) proxyResult.result;
    }
    // attachToRoot is false because the RecyclerView attaches the row itself.
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_category, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1276, new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
      return;
    }
    final BookChapterBean chapter = datas.get(position);
    holder.idTvChapter.setText(chapter.getTitle());
    if (onItemClickListener != null) {
      holder.idLl.setOnClickListener(new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1278, new Class[]{View.class}, void.class).isSupported) {
            return;
          }
          // Passes the chapter's cid, despite the listener's parameter name.
          onItemClickListener.ItemClick(chapter.getCid());
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1277, new Class[]{}, int.class);
    if (proxyResult.isSupported) {
      return (int) proxyResult.result;
    }
    return datas.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.id_tv_chapter)
    TextView idTvChapter;
    @BindView(R.id.id_ll)
    LinearLayout idLl;

    public ViewHolder(View itemView) {
      super(itemView);
      // Fills the @BindView fields through the matching ViewHolder binding class.
      ButterKnife.bind(this, itemView);
    }
  }
}
