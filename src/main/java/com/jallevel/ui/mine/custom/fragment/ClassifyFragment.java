/*
 * Shows the category grid for one gender, loads its categories from the server and turns the
 * user's picks into a comma-separated id string for the recommendation screen. The gender travels
 * in the arguments Bundle set by newInstance and is read back through getGender each time it is
 * needed. It chooses the header image, the item layout inside ClassifyAdapter and the request
 * parameter. initView must build the adapter before the load callback calls setDatas on it, and
 * navigation goes through CustomActivity.instance.
 */
package com.jallevel.ui.mine.custom.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.jallevel.R;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.base.BaseFragment;
import com.jallevel.ui.mine.custom.CustomActivity;
import com.jallevel.ui.mine.custom.bean.CustomTipBean;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_btn_back)
    Button idBtnBack;
    @BindView(R.id.id_img_gender)
    ImageView idImgGender;
    @BindView(R.id.id_rv)
    RecyclerView idRv;


    /**
     * Null until a successful load assigns it; a load can also assign null or an empty list, in
     * which case the grid keeps its previous rows.
     */
    private ArrayList<CustomTipBean.CategaryBean> mCategories;
    private ClassifyAdapter adapter;

    public static ClassifyFragment newInstance(String gender) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gender}, null, changeQuickRedirect, true, 1864, new Class[]{String.class}, ClassifyFragment.class);
        if (result.isSupported) {
            return (ClassifyFragment) result.result;
        } else {
            // Keeping the gender in the arguments Bundle lets it survive the system recreating the
            // fragment.
            Bundle bundle = new Bundle();
            bundle.putString("gender", gender);
            ClassifyFragment fragment = new ClassifyFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
    public String getGender() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1865, new Class[0], String.class);
        // Needs the fragment to come from newInstance; without arguments, getArguments returns
        // null and this throws.
        return result.isSupported ? (String) result.result : getArguments().getString("gender");
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1866, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_classify);
        // context is taken from the inflated content view and later used for drawables, the grid
        // layout and the adapter.
        context=getContentView().getContext();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1867, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(getGender().equals(CustomActivity.GENDER_MALE)){
            idImgGender.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_custom_male));
        }else{
            idImgGender.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_custom_female));
        }
        // Four category tags per row.
        idRv.setLayoutManager(new GridLayoutManager(context,4));
        // The adapter starts with its own empty list, which setDatas fills once the load succeeds.
        adapter=new ClassifyAdapter(context,getGender(),new ArrayList<>());
        idRv.setAdapter(adapter);
    }
    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1868, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The request runs on the io scheduler and its callbacks on the main thread, so toasts and
        // adapter updates happen on the UI thread; the second argument is the current time from
        // DateUtils as a string.
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .getBookListAllClass(getGender(),DateUtils.getCurTimeLong()+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<CustomTipBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError(String msg) {
                        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1872, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A failure only shows the message; the grid keeps whatever it had.
                        KyToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(HttpResponse<CustomTipBean> httpResponse) {
                        if (PatchProxy.proxy(new Object[]{httpResponse}, this,changeQuickRedirect, false, 1873, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The cast needs getCategary to return an ArrayList. mCategories is also the
                        // fallback used when nothing is selected.
                        mCategories=(ArrayList<CustomTipBean.CategaryBean>) httpResponse.data.getCategary();
                            // A null or empty list leaves the grid unchanged, but mCategories has
                            // still taken the new value.
                            if(mCategories!=null && mCategories.size()>0){
                                adapter.setDatas(mCategories);
                            }

                    }
                });
    }

    /**
     * Joins the ids of the selected categories with commas; with nothing selected, all loaded categories are used.
     */
private String getSelectDatas(List<CustomTipBean.CategaryBean> beans){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{beans}, this, changeQuickRedirect, false, 1869, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Worked example: selected ids 3 and 7 give "3" and then "3,7". With no selection and
            // mCategories holding ids 1, 2, 5, the result is "1,2,5". With no selection before any
            // load, it stays empty.
            String ids="";
            if(beans.size()>0){
                // The first id gets no leading comma; each later one is prefixed with one.
                for (int i = 0; i < beans.size(); i++) {
                    CustomTipBean.CategaryBean bean=beans.get(i);
                    if(i==0){
                        ids=ids+bean.getId();
                    }else{
                        ids=ids+","+bean.getId();
                    }
                }
            }else{
                if(mCategories!=null){
                    for (int i = 0; i < mCategories.size(); i++) {
                        CustomTipBean.CategaryBean bean=mCategories.get(i);
                        if(i==0){
                            ids=ids+bean.getId();
                        }else{
                            ids=ids+","+bean.getId();
                        }
                    }
                }
            }

            return ids;
        }
}

    @OnClick({R.id.id_btn_back, R.id.id_btn_start})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1870, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_btn_back:
                // Back returns to the gender picker through the activity's static instance.
                CustomActivity.instance.gotoFragment(0);
                break;
            case R.id.id_btn_start:
                // Start passes this fragment's gender and the joined ids on to a new
                // recommendation screen.
                CustomActivity.instance.gotoCustomLlistFragment(getGender(),getSelectDatas(adapter.getSelectDatas()));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1871, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // Releases the ButterKnife bindings made for this view, and is skipped when unbinder is
        // null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
