/*
 * Shows recommended books for a gender and a selection string passed in as arguments, and records
 * that selection string. Books are loaded through RecommendPresenter and listed with a
 * RecommendAdapter. The callbacks depend on one another in order: initData creates the presenter
 * and the empty list, and initView hands that list to the adapter. initListener then wires the
 * adapter, and initLoad starts the request whose answer arrives in getRecommedDatas. The confirm
 * button changes color once at least one book is selected. Pressing it adds the selection to the
 * shelf, then either syncs the books for a logged-in user or moves to the main screen; back and
 * skip hand control to CustomActivity.
 */
package com.jallevel.ui.mine.custom.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.jallevel.R;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.base.BaseFragment;
import com.jallevel.ui.mine.custom.CustomActivity;
import com.jallevel.ui.mine.custom.bean.RecommendBean;
import com.jallevel.ui.mine.custom.recommend.RecommendPresenter;
import com.jallevel.ui.mine.custom.recommend.RecommendView;
import com.jallevel.utils.AppHelper;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.utils.user.LoginHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class RecommendFragment extends BaseFragment implements RecommendView {
  /**
   * Robust热修复
   */
  public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

  @BindView(R.id.id_btn_back)
  Button idBtnBack;
  @BindView(R.id.id_rv)
  RecyclerView idRv;
  @BindView(R.id.id_btn_confirm)
  Button idBtnConfirm;

  private RecommendAdapter adapter;
  /**
   * Created in initData and given to the adapter in initView; the adapter refills this same list,
   * so it holds whatever was last loaded.
   */
  private ArrayList<RecommendBean> mDatas;
  private RecommendPresenter mPresenter;

  /**
   * Packs both values into the arguments bundle; getGender and getSelectDatas read them back under
   * the same keys.
   */
  public static RecommendFragment newInstance(String gender,String selectDatas) {
    // This method is static, so the receiver passed to the patch check is null.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{gender, selectDatas},null,changeQuickRedirect,true,1889,new Class[]{String.class, String.class},RecommendFragment.class);
    if (result.isSupported){
      return (RecommendFragment) result.result;
    } else{
      Bundle args = new Bundle();
      args.putString("gender",gender);
      args.putString("selectDatas",selectDatas);
      RecommendFragment fragment = new RecommendFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }

  public String getGender() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,1890,new Class[0],String.class);
    if (result.isSupported){
      return (String) result.result;
    } else{
      // Returns null if the arguments bundle has no gender key.
      return getArguments().getString("gender");
    }
  }

  public String getSelectDatas() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,1891,new Class[0],String.class);
    if (result.isSupported){
      return (String) result.result;
    } else{
      return getArguments().getString("selectDatas");
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this,changeQuickRedirect,false,1892,new Class[]{Bundle.class},Void.TYPE).isSupported){
      return;
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_custom_recommend);
    // context is taken from the content view just set, so setContentView must come first.
    context = getContentView().getContext();
  }

  @Override
  public void initData() {
    if (PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,1893,new Class[0],Void.TYPE).isSupported){
      return;
    }

    mPresenter = new RecommendPresenter(context,this);
    // The same selection string is stored through AppHelper here and later sent to the presenter
    // in initLoad.
    AppHelper.setCustomData(context,getSelectDatas());
    AppHelper.setDailyRecommend(context);

    // Must exist before initView passes it to the adapter; a null list there would make
    // getItemCount throw.
    mDatas = new ArrayList<>();

    // The preference sync runs only for a logged-in user, since it sends the user id and token.
    if(LoginHelper.isLogin(context)){
      syncPreference(getSelectDatas());
    }
  }

  @Override
  public void initView() {
    if (PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,1894,new Class[0],Void.TYPE).isSupported){
      return;
    }
    idRv.setLayoutManager(new LinearLayoutManager(context));
    // Relies on mDatas from initData; the adapter keeps this list and refills it in setDatas.
    adapter = new RecommendAdapter(context, mDatas);
    idRv.setAdapter(adapter);
  }

  @Override
  public void initListener() {
    if (PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,1895,new Class[0],Void.TYPE).isSupported){
      return;
    }
    // Needs the adapter created in initView; if called before it, adapter is null and this throws.
    adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
      /**
       * Robust热修复
       */
      public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void setBtnView(int mData) {
        if (PatchProxy.proxy(new Object[]{new Integer(mData)}, this,changeQuickRedirect,false,1901,new Class[]{Integer.TYPE},Void.TYPE).isSupported){
          return;
        }
        // Example: selecting one book gives mData 1 and the colorCustomBtn color; deselecting it
        // again gives 0 and colorCustomBtnOff.
        if(mData > 0){
          idBtnConfirm.setBackgroundColor(ContextCompat.getColor(context,R.color.colorCustomBtn));
        }
        else{
          idBtnConfirm.setBackgroundColor(ContextCompat.getColor(context,R.color.colorCustomBtnOff));
        }
      }
    });
  }

  @Override
  public void initLoad() {
    if (PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,1896,new Class[0],Void.TYPE).isSupported){
      return;
    }
    // The presenter's answer comes back through getRecommedDatas.
    mPresenter.getRecommendDatas(getSelectDatas());
  }

  @Override
  public void getRecommedDatas(ArrayList<RecommendBean> mDatas) {
    if (PatchProxy.proxy(new Object[]{mDatas}, this,changeQuickRedirect,false,1897,new Class[]{ArrayList.class},Void.TYPE).isSupported){
      return;
    }
    // A null or empty result keeps the current items, so an empty load does not wipe the list
    // already shown.
    if(mDatas != null && mDatas.size() >0 ){
      // The parameter shadows the field; setDatas copies these items into the adapter's list,
      // which is the field mDatas.
      adapter.setDatas(mDatas);
    }
  }

  @OnClick({R.id.id_btn_back, R.id.id_btn_skip, R.id.id_btn_confirm})
  public void onViewClicked(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1898, new Class[]{View.class}, Void.TYPE).isSupported){
      return;
    }
    // Back, skip and confirm share this handler; which action runs depends only on the clicked
    // view's id.
    switch (view.getId()) {
      case R.id.id_btn_skip:
        CustomActivity.instance.gotoMain();
        break;
      case R.id.id_btn_back:
        // A gender equal to GENDER_MALE goes back to fragment 1, and any other gender goes back to
        // fragment 2.
        if(getGender().equals(CustomActivity.GENDER_MALE)){
          CustomActivity.instance.gotoFragment(1);
        }else{
          CustomActivity.instance.gotoFragment(2);
        }
        break;
      case R.id.id_btn_confirm:
        ArrayList<RecommendBean> selectDatas = adapter.getSelectDatas();
        // With nothing selected, pressing confirm does nothing.
        if (selectDatas.size() <= 0)
          return;

        // When addBookToShelf returns false, nothing more happens. On success, a logged-in user's
        // books are synced through the presenter, and a guest goes straight to the main screen.
        if(mPresenter.addBookToShelf(selectDatas)){
          if(LoginHelper.isLogin(context)){
            mPresenter.syncBook(selectDatas);
          }else{
            CustomActivity.instance.gotoMain();
          }
        }
        break;
    }
  }

  /**
   * Sends sexCategory to the server with the user's id, token and the current time. The request
   * runs on the io scheduler and its reply is observed on the main thread.
   */
  private void syncPreference(String sexCategory){
    if (PatchProxy.proxy(new Object[]{sexCategory}, this, changeQuickRedirect, false, 1899, new Class[]{String.class}, Void.TYPE).isSupported){
      return;
    }
    RxHttpUtils
        .getSInstance()
        .createSApi(ServiceApi.class)
        .syncPreference(
            LoginHelper.getUserId(context),
            LoginHelper.getUserToken(context),
            sexCategory,
            DateUtils.getCurTimeLong())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RxObserver() {
          /**
           * Robust热修复
           */
          public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

          // Both outcomes are ignored, so a failed sync is neither retried nor shown.
          @Override
          public void onSuccess(HttpResponse httpResponse) {
          }

          @Override
          public void onError(String error) {
          }
        });
  }

  @Override
  public void onDestroyView() {
    if (PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,1900,new Class[0],Void.TYPE).isSupported){
      return;
    }
    super.onDestroyView();
    // Clears the view fields and click listeners after the base view teardown; the binding throws
    // if this runs a second time on it.
    unbinder.unbind();
  }
}
