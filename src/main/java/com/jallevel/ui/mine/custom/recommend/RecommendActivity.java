/*
 * Shows a list of recommended books, lets the user pick some, and puts the picks on the bookshelf.
 * initData fills custom, mPresenter and mDatas and must run before initView, which wraps mDatas in
 * the adapter. initView must run before initListener, and initData before initLoad. initLoad asks
 * the presenter for books, which it returns through getRecommedDatas. Confirm passes the adapter's
 * selection to addBookToShelf, sends syncBook when logged in, then closes the screen.
 */
package com.jallevel.ui.mine.custom.recommend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.ui.mine.custom.bean.RecommendBean;
import com.jallevel.ui.mine.custom.fragment.RecommendAdapter;
import com.jallevel.utils.AppHelper;
import com.jallevel.utils.user.LoginHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class RecommendActivity extends BaseActivity implements RecommendView {
    /**
     * Passed to every PatchProxy.proxy call in this class; when a call reports isSupported, that
     * method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_btn_back)
    Button idBtnBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_btn_skip)
    Button idBtnSkip;
    @BindView(R.id.id_btn_confirm)
    Button idBtnConfirm;
    private RecommendPresenter mPresenter;
    /**
     * The user's stored custom string from AppHelper, passed unchanged to the recommendation
     * request in initLoad.
     */
    private String custom;

    /**
     * Created empty in initData, so the list shows no rows until the server answers.
     */
    private ArrayList<RecommendBean> mDatas;
    private RecommendAdapter adapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1906, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_recommend);
        ButterKnife.bind(this);
        // context is inherited and is set here because every later init method uses it to build
        // the presenter, adapter and helpers.
        context = this;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1907, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idTvTitle.setText("今日为您推荐以下好书");
        custom = AppHelper.getCustomData(context);
        mPresenter = new RecommendPresenter(context,this);
        mDatas = new ArrayList<>();
        // Runs each time the screen's data is set up, whether or not the user later confirms or
        // skips.
        AppHelper.setDailyRecommend(context);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1908, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecommendAdapter(context,mDatas);
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1909, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter calls back here when its selection changes; only the confirm button's colour
        // is affected.
        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void setBtnView(int num) {
                if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 1913, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Any positive num gives the active colour, and zero or a negative value gives the
                // off colour; confirm stays clickable either way, so onViewClicked checks the
                // selection again.
                if (num > 0) {
                    idBtnConfirm.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCustomBtn));
                } else {
                    idBtnConfirm.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCustomBtnOff));
                }
            }
        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1910, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPresenter.getRecommendDatas(custom);
    }

    @Override
    public void getRecommedDatas(ArrayList<RecommendBean> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1911, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty reply leaves the adapter with its current, initially empty, list.
        if (datas != null && datas.size() > 0) {
            adapter.setDatas(datas);
        }
    }

    @OnClick({R.id.id_btn_back, R.id.id_btn_skip, R.id.id_btn_confirm})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1912, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            // Back and skip both close the screen without adding anything to the shelf.
            case R.id.id_btn_back:
                finishThis();
                break;
            case R.id.id_btn_skip:
                finishThis();
                break;
            case R.id.id_btn_confirm:
                ArrayList<RecommendBean> selectDatas = adapter.getSelectDatas();
                // With nothing selected, confirm does nothing and the screen stays open.
                if (selectDatas.size() <= 0) return;
                // Its own body saves every selected book, sends one request per book when logged
                // in, and returns true.
                boolean addStatus = mPresenter.addBookToShelf(selectDatas);
                if (addStatus) {
                    if (LoginHelper.isLogin(context)) {
                        // The batch shelf sync reads the user's uid and token, so it is only sent
                        // when logged in.
                        mPresenter.syncBook(selectDatas);
                    }
                }
                // Closes right after the requests are issued, without waiting for any reply.
                finishThis();
                break;
        }
    }

}
