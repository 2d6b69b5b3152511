/*
 * Shows a list of recommended books in a RecyclerView and lets the user toggle each one on or off.
 * Each row is built from a RecommendBean: a cover image, the name, a formatted author and category
 * line, the intro, and a data line. The data line holds the reading count, the word count and a
 * finished or ongoing label. Tapping a row flips the bean's checked flag, adds it to or removes it
 * from selectDatas, and reports the new selection count to the OnItemClickListener. The list
 * passed to the constructor is kept by reference, so setDatas refills that same list rather than
 * replacing it.
 */
package com.jallevel.ui.mine.custom.fragment;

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
import com.jallevel.ui.mine.custom.bean.RecommendBean;
import com.jallevel.utils.glide.GlideImageLoader;
import com.jallevel.widget.image.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
  /**
   * Robust热修复
   */
  public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

  private Context mContext;
  private LayoutInflater inflater;

  /**
   * The caller's list, shared by reference; setDatas clears it and copies new items into it.
   */
  private ArrayList<RecommendBean> mDatas;
  /**
   * Beans the user has tapped on; only the row click handler changes it, and getSelectDatas
   * returns this same list.
   */
  private ArrayList<RecommendBean> selectDatas;
  private OnItemClickListener mOnItemClicklistener;

  /**
   * Receives the number of selected items after every toggle.
   */
  public interface OnItemClickListener {
    /**
     * 点击
     */
    void setBtnView(int num);
  }

  public void setOnItemClickListener(OnItemClickListener mOnItemClicklistener) {
    this.mOnItemClicklistener = mOnItemClicklistener;
  }

  /**
   * mDatas must not be null, because setDatas, getItemCount and onBindViewHolder use it directly.
   */
  public RecommendAdapter(Context mContext, ArrayList<RecommendBean> mDatas) {
    this.mContext = mContext;
    this.mDatas = mDatas;
    inflater = LayoutInflater.from(mContext);
    selectDatas = new ArrayList<>();
  }

  public void setDatas(List<RecommendBean> mDatas) {
    if (PatchProxy.proxy(new Object[]{mDatas}, this,changeQuickRedirect,false,1883,new Class[]{List.class},Void.TYPE).isSupported){
      return;
    }
    // Replaces every item in the shared list; notifyDataSetChanged then rebinds all visible rows.
    this.mDatas.clear();
    this.mDatas.addAll(mDatas);
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // When a patch handles the call, its result is returned as the holder. Otherwise the row is
    // inflated with attachToRoot false, because RecyclerView attaches the view itself.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,changeQuickRedirect,false,1884,new Class[]{ViewGroup.class, Integer.TYPE},ViewHolder.class);
    if (result.isSupported){
      return (ViewHolder) result.result;
    } else{
      return new ViewHolder(inflater.inflate(R.layout.activity_custom_recommend_item, parent, false));
    }
  }

  @Override
  public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
    if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this,changeQuickRedirect,false,1885,new Class[]{ViewHolder.class, Integer.TYPE},Void.TYPE).isSupported){
      return;
    }
    // position comes from RecyclerView and is below getItemCount, so this get stays in range.
    final RecommendBean bean = mDatas.get(position);
    GlideImageLoader.getInstance().displayImageJudgeHttp(mContext,bean.getCover(),holder.idImgCover);

    String bookName = bean.getName();
    holder.idTvName.setText(bookName);
    // Fills the format string with author, category and mini category in that order, so the
    // resource must take three arguments.
    String bookCategory = String.format(mContext.getResources().getString(R.string.find_choice_book_category),
        bean.getAuthor(),
        bean.getCategory(),
        bean.getMini_category());
    holder.idTvAuthor.setText(bookCategory);
    String bookIntro = bean.getIntro();
    holder.idTvSummary.setText(bookIntro);
    // Only the exact string "1" selects the finished label; any other value shows the ongoing one.
    String bookState = bean.getIsover().equals("1")?"完结":"连载";
    String data = String.format(mContext.getResources().getString(R.string.find_choice_book_data),
        bean.getReading_num(),
        bean.getWord_number(),
        bookState);
    holder.idTvData.setText(data);
    // The icon is set from the bean on every bind, because a recycled holder still shows the icon
    // of the bean it held before.
    holder.idImgSelect.setImageResource(bean.isChecked() ? R.drawable.icon_circle_select_on : R.drawable.icon_circle_select_theme_off);

    // A row gets a click handler only if a listener was set before that row was bound.
    if(mOnItemClicklistener != null){
      holder.idRl.setOnClickListener(new View.OnClickListener() {
        /**
         * Robust热修复
         */
        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
          if (PatchProxy.proxy(new Object[]{view}, this,changeQuickRedirect,false,1887,new Class[]{View.class},Void.TYPE).isSupported){
            return;
          }
          // Example: tapping an unchecked row while one other bean is selected adds this bean,
          // shows the on icon, sets checked, and setBtnView receives 2.
          if(bean.isChecked()){
            selectDatas.remove(bean);
            holder.idImgSelect.setImageResource(R.drawable.icon_circle_select_theme_off);
            bean.setChecked(false);
          }else{
            selectDatas.add(bean);
            holder.idImgSelect.setImageResource(R.drawable.icon_circle_select_on);
            bean.setChecked(true);
          }
          // Reports the size after the change, so the listener sees 0 when the last selection is
          // removed.
          mOnItemClicklistener.setBtnView(getSelectDatas().size());
        }
      });
    }

  }

  /**
   * Returns the live list, so callers see later toggles.
   */
  public ArrayList<RecommendBean> getSelectDatas() {
    return selectDatas;
  }

  @Override
  public int getItemCount() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,1886,new Class[0],Integer.TYPE);
    if (result.isSupported){
      return (Integer) result.result;
    } else{
      return mDatas.size();
    }
  }

  /**
   * Holds one row's views; ButterKnife.bind fills the annotated fields from itemView when the
   * holder is created.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.id_rl)
    RelativeLayout idRl;
    @BindView(R.id.id_img_cover)
    RoundImageView idImgCover;
    @BindView(R.id.id_tv_name)
    TextView idTvName;
    @BindView(R.id.id_tv_author)
    TextView idTvAuthor;
    @BindView(R.id.id_tv_summary)
    TextView idTvSummary;
    @BindView(R.id.id_tv_data)
    TextView idTvData;
    @BindView(R.id.id_img_select)
    ImageView idImgSelect;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
