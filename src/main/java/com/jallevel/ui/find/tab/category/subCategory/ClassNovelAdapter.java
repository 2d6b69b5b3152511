/*
 * Shows a list of novels as RecyclerView rows and opens a novel's detail screen when a row is
 * tapped. The adapter keeps the list passed to its constructor, not a copy, so clearDatas and
 * setDatas also change the caller's list. To start fresh, call clearDatas before setDatas, because
 * setDatas appends. Each holder inflates one row and binds its views through ButterKnife, and
 * onBindViewHolder fills the row from the BooksBean at that position. Every method except the
 * constructor first lets an installed Robust patch take over.
 */
package com.jallevel.ui.find.tab.category.subCategory;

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

import java.util.List;

public class ClassNovelAdapter extends RecyclerView.Adapter<ClassNovelAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
  private Context mContext;
  private List<ClassNovelBean.BooksBean> mList;

  public ClassNovelAdapter(Context context, List<ClassNovelBean.BooksBean> list) {
    mContext = context;
    mList = list;
  }

  public void clearDatas() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,1353, new Class[0],Void.TYPE).isSupported) return;
    mList.clear();
    notifyDataSetChanged();
  }

  public void setDatas(List<ClassNovelBean.BooksBean> list) {
    if(PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect,false, 1354,new Class[]{List.class},Void.TYPE).isSupported) return;
    // Appends rather than replaces. With 10 rows shown, calling setDatas with a 10-item page gives
    // 20 rows.
    mList.addAll(list);
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1355, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
    // A patch that supports this method supplies the holder, and inflation is skipped.
    if(result.isSupported){
        return (ViewHolder) result.result;
    }
    // Passing the parent with attachToRoot false gives the row the parent's layout params and
    // leaves the attaching to RecyclerView.
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_find_category_sub_item,
        parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    if(PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect,false, 1356,new Class[]{ViewHolder.class, int.class},Void.TYPE).isSupported) return;
    final ClassNovelBean.BooksBean book = mList.get(position);
    GlideImageLoader.getInstance().displayImageJudgeHttp(mContext, book.getCover(), holder.idImgCover);
    holder.idTvName.setText(book.getName());
    holder.idTvSummary.setText(book.getIntro() + "\n");
    holder.idTvAuthor.setText(book.getAuthor());
    // Only the exact string "1" shows as completed (完结). Any other value shows as serializing
    // (连载), and a null isover would throw.
    String status = book.getIsover().equals("1") ? "完结" : "连载";
    holder.idTvStatus.setText("  |  " + status);
    holder.idTvWord.setText(book.getWord_number());
    // A reading_num of 1200 gives the label "1200人读过", meaning 1200 people have read it.
    holder.idTvRead.setText(book.getReading_num() + "人读过");

    // A new listener is set on every bind and replaces the one from the row's previous position,
    // so the captured book always matches what the row shows.
    holder.idLl.setOnClickListener(new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void onClick(View v) {
          if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,false, 1358,new Class[]{View.class},Void.TYPE).isSupported) return;
        Intent intent = new Intent(mContext, NovelDetailActivity.class);
        // The detail screen receives the book id under the key "bookId".
        intent.putExtra("bookId", book.getBook_id());
        mContext.startActivity(intent);
      }
    });
  }

  @Override
  public int getItemCount() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1357, new Class[0], Integer.TYPE);
      if(result.isSupported){
          return (Integer) result.result;
      }
    return mList.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.id_ll)
    LinearLayout idLl;
    @BindView(R.id.id_img_cover)
    ImageView idImgCover;
    @BindView(R.id.id_tv_name)
    TextView idTvName;
    @BindView(R.id.id_tv_author)
    TextView idTvAuthor;
    @BindView(R.id.id_tv_status)
    TextView idTvStatus;
    @BindView(R.id.id_tv_summary)
    TextView idTvSummary;
    @BindView(R.id.id_tv_word)
    TextView idTvWord;
    @BindView(R.id.id_tv_read)
    TextView idTvRead;
    @BindView(R.id.id_v_line)
    View idVLine;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
