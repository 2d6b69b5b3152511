/*
 * Shows the books of one ranking, chosen by the title and ranking_id extras of the Intent that
 * opened it. onCreate binds the layout and sets context. initData reads the extras, initView
 * builds an empty OtherRankingAdapter, initListener hooks item taps and the loading layout's
 * retry, and initLoad requests the list and hands it to the adapter. The order matters:
 * initListener needs the adapter from initView, and initLoad needs both the adapter and
 * ranking_id. The LoadingLayout shows loading during a request, content on success and its state
 * view on error; tapping the state view runs initLoad again.
 */
package com.jallevel.ui.find.tab.male.otherRanking;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.jallevel.R;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.ui.find.detail.NovelDetailActivity;
import com.jallevel.ui.find.tab.category.subCategory.ClassNovelBean;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OtherRankingActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;

    private OtherRankingAdapter adapter;
    /**
     * Set in initData and sent with every request; it stays null if the extra is absent.
     */
    private String ranking_id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // As in every method here, a patch redirect in changeQuickRedirect may claim the call, and
        // then the real body, including super.onCreate, does not run.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1519, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_otherranking);
        ButterKnife.bind(this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // context is inherited, and initView uses it for the layout manager and the adapter, so it
        // must be set before initView runs.
        context = this;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1520, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String title = getIntent().getStringExtra("title");
        ranking_id = getIntent().getStringExtra("ranking_id");
        idTvTitle.setText(title);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idRv.setLayoutManager(new LinearLayoutManager(context));
        // The list starts empty and must be mutable, because setDatas adds into this same list.
        adapter = new OtherRankingAdapter(context, new ArrayList<>());
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adapter.setOnItemClickListener(new OtherRankingAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String bookId) {
                if (PatchProxy.proxy(new Object[]{bookId}, this, changeQuickRedirect, false, 1527, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A book without an id shows a toast saying it is not listed on this site.
                // Otherwise its id is passed to the detail screen under the key bookId.
                if (KyValidator.isEmpty(bookId)) {
                    KyToastUtils.show("本站尚未收录");
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("bookId", bookId);
                    gotoActivity(NovelDetailActivity.class, bundle);
                }
            }
        });
        // The loading layout's state view doubles as a retry button: a tap repeats the whole
        // request.
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1528, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                initLoad();
            }
        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1523, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idLlLoading.showLoading();
        // The network call runs on the io scheduler and both callbacks run on the main thread, so
        // they can touch views directly.
        RxHttpUtils
                .getSInstance()
                .createSApi(ServiceApi.class)
                .otherRanking(ranking_id, "" + DateUtils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<ClassNovelBean.BooksBean>>() {
                    @Override
                    public void onError(String msg) {
                        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1529, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On failure the state view is shown and the message toasted, and the
                        // adapter keeps whatever rows it already had.
                        idLlLoading.showState();
                        KyToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(HttpResponse<List<ClassNovelBean.BooksBean>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1530, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // setDatas appends response.data to the adapter's list, and then the
                        // content view replaces the loading view.
                        adapter.setDatas(response.data);
                        idLlLoading.showContent();
                    }
                });
    }

    @OnClick(R.id.id_img_toolbar_back)
    public void onViewClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1524, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // finishThis comes from the base class; the ViewBinding's click listener on the back icon
        // calls this handler.
        finishThis();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1525, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // MobclickAgent is told about every resume and pause of this activity, so the two calls
        // stay paired.
        MobclickAgent.onResume(this);
        setHomeMode();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
