/*
 * Shows category tags as toggleable text items and tracks which ones the user picked, capped at
 * five. Each bound item gets a click listener that changes three things together: the bean's
 * checked flag, the view's selected state and whether the bean is in selectDatas. ClassifyFragment
 * reads that list through getSelectDatas when its start button is pressed. The item layout depends
 * only on the gender passed in, so one adapter serves one gender.
 */
package com.jallevel.ui.mine.custom.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallevel.R;
import com.jallevel.ui.mine.custom.CustomActivity;
import com.jallevel.ui.mine.custom.bean.CustomTipBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String gender;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * This is the caller's list itself, and setDatas refills it in place. It must therefore be
     * mutable, and it must not be the same list later passed to setDatas, because clear would
     * empty both.
     */
    private List<CustomTipBean.CategaryBean> mDatas;
    /**
     * Holds only beans switched on through this adapter's clicks; it starts empty even when
     * incoming beans are already checked.
     */
    private List<CustomTipBean.CategaryBean> selectDatas;
    public ClassifyAdapter(Context mContext,String gender,List<CustomTipBean.CategaryBean> tipList) {
        this.mDatas = tipList;
        this.mContext = mContext;
        this.gender=gender;
        inflater = LayoutInflater.from(mContext);
        selectDatas=new ArrayList<>();
    }
    public void setDatas(List<CustomTipBean.CategaryBean> mDatas) {
        if (PatchProxy.proxy(new Object[]{mDatas}, this, changeQuickRedirect, false, 1858, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 1859, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
    if (result.isSupported) {
      return (ViewHolder) result.result;
    } else if (gender.equals(CustomActivity.GENDER_MALE)) {
      ViewHolder maleHolder = new ViewHolder(inflater.inflate(R.layout.activity_custom_classify_male_item, parent, false));
      return maleHolder;
    } else {
      ViewHolder femaleHolder = new ViewHolder(inflater.inflate(R.layout.activity_custom_classify_female_item, parent, false));
      return femaleHolder;
    }
  }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 1860, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CustomTipBean.CategaryBean bean=mDatas.get(position);
        holder.idTvTip.setText(bean.getName());
        // Selection is drawn from the bean, so a recycled view shows the right state after
        // rebinding.
        holder.idTvTip.setSelected(bean.isChecked());

        // A fresh listener is set on each bind, so the captured holder and bean always match the
        // current position.
        holder.idTvTip.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1862, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Deselecting removes the bean by equals and needs no count check. Selecting is
                // refused silently when five beans are already held; a sixth tap leaves both the
                // view and the bean unchanged.
                if(holder.idTvTip.isSelected()){
                    selectDatas.remove(bean);
                    holder.idTvTip.setSelected(false);
                    bean.setChecked(false);
                }else{
                    // at most five categories can be selected
                    if(getSelectDatas().size()<5){
                        selectDatas.add(bean);
                        holder.idTvTip.setSelected(true);
                        bean.setChecked(true);
                    }

                }
            }
        });
    }

    /**
     * Returns the live list, not a copy, so later taps change what a caller holds.
     */
    public List<CustomTipBean.CategaryBean> getSelectDatas() {
        return selectDatas;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1861, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.id_tv_tip)
        TextView idTvTip;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
