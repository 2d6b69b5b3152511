/*
 * Shows at most the first three entries of a ListBeanX list in a RecyclerView, one inflated row
 * per book with cover, name, author, status, summary, word count and read count. The adapter holds
 * the list it is given, and setDatas replaces that list's contents in place. Tapping a row starts
 * NovelDetailActivity with that book's id as the bookId extra.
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
import com.jallevel.ui.find.detail.NovelDetailActivity;
import com.jallevel.utils.glide.GlideImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class FemaleBookAdapter extends RecyclerView.Adapter<FemaleBookAdapter.ViewHolder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private Context mContext;
  /**
   * The same list object passed to the constructor, not a copy, so setDatas also changes the
   * caller's list.
   */
  private List<ChoiceBean.GirlFavoriteBean.ListBeanX> mList;

  public FemaleBookAdapter(Context context, ArrayList<ChoiceBean.GirlFavoriteBean.ListBeanX> list) {
    mContext = context;
    mList = list;
  }

  /**
   * Replaces the contents in place and redraws every row. The argument must not be the backing
   * list itself, because clearing that list first would leave nothing to copy; a null argument
   * throws at addAll.
   */
  public void setDatas(List<ChoiceBean.GirlFavoriteBean.ListBeanX> list) {
      if (PatchProxy.proxy(new Object[]{list},this,changeQuickRedirect,false,1439,new Class[]{List.class},Void.TYPE).isSupported) return;
    mList.clear();
    mList.addAll(list);
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,viewType},this,changeQuickRedirect,false,1440,new Class[]{ViewGroup.class,Integer.TYPE},ViewHolder.class);
      if (result.isSupported){return (ViewHolder) result.result;}
      // attachToRoot is false because RecyclerView attaches the row to the parent itself.
      ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_find_category_sub_item, parent, false));
      return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      if (PatchProxy.proxy(new Object[]{holder,position},this,changeQuickRedirect,false,1441,new Class[]{ViewHolder.class,Integer.TYPE},Void.TYPE).isSupported) return;
    // Declared final so the click listener below can capture it; each bind installs a fresh
    // listener for the current item, replacing the one from the row's previous item.
    final ChoiceBean.GirlFavoriteBean.ListBeanX item = mList.get(position);
    GlideImageLoader.getInstance().displayImageJudgeHttp(mContext,item.getCover(),holder.idImgCover);
    holder.idTvName.setText(item.getName());

    holder.idTvSummary.setText(item.getIntro() + "\n");
    holder.idTvAuthor.setText(item.getAuthor());
    String st = "完结";
    // An isover value of "1" gives 完结 (completed) and any other value gives 连载 (ongoing), so the
    // initial assignment is always overwritten; a null isover throws here.
    if (item.getIsover().equals("1")){
        st = "完结";
    }else {
        st = "连载";
    }
    holder.idTvStatus.setText("  |  " + st);
    holder.idTvWord.setText(item.getWord_number());
    // The read count is followed by the suffix 人读过, "people have read"; for example, 120 gives
    // 120人读过.
    holder.idTvRead.setText(item.getReading_num()+"人读过");

    holder.idLl.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onClick(View v) {
          if (PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,1443,new Class[]{View.class},Void.TYPE).isSupported) return;
        Intent intent = new Intent(mContext, NovelDetailActivity.class);
        intent.putExtra("bookId",item.getNovelId());
        mContext.startActivity(intent);

      }
    });

  }

  @Override
  public int getItemCount() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1442,new Class[0],Integer.TYPE);
      if (result.isSupported){return (Integer) result.result;}
    // Caps the row count at three: five items show three rows, two items show two, and an empty
    // list shows none. Positions passed to onBindViewHolder therefore stay below three.
    return mList.size() > 3? 3:mList.size();
  }

  /**
   * Fields are filled when the constructor calls ButterKnife.bind, which uses
   * FemaleBookAdapter$ViewHolder_ViewBinding to look up each annotated id in itemView.
   */
  class ViewHolder extends RecyclerView.ViewHolder{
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
    @BindView(R.id.id_ll)
    LinearLayout idLl;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this,itemView);
    }
  }
}
