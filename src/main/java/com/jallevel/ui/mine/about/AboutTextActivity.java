/*
 * Shows one server-provided text page, either the disclaimer or the privacy terms, chosen by the
 * int "type" extra, and takes its toolbar title from the "title" extra. onCreate inflates and
 * binds the views, initData reads both extras, and initLoad sends the matching request and renders
 * the reply as HTML in the body text view. initLoad compares against the type set in initData, so
 * initData has to run first. The back arrow finishes the page, and resume and pause are reported
 * to the analytics SDK.
 */
package com.jallevel.ui.mine.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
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
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AboutTextActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_tv)
    TextView idTv;

    /**
     * Values for the "type" extra: AboutActivity puts them in its bundle, and initLoad compares
     * type against them.
     */
    public static int ABOUT_STATEMENT = 1;
    public static int ABOUT_PRIVACY = 2;
    private int type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1626, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_about_text);
        // Binding follows setContentView so the views exist to be found; the status-bar call below
        // needs the bound toolbar.
        ButterKnife.bind(this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        context = this;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1627, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing "type" extra yields 1, which equals ABOUT_STATEMENT, so the disclaimer loads
        // by default; a missing title leaves the toolbar title empty.
        type = getIntent().getIntExtra("type", 1);
        String title = getIntent().getStringExtra("title");
        idTvTitle.setText(title);
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1628, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: a type of 2 takes the privacy branch; a value matching neither constant, such
        // as 3, sends no request and leaves the body empty.
        if (type == ABOUT_STATEMENT) {
            // The only request argument is the current time, turned into a string.
            RxHttpUtils.getSInstance().createSApi(ServiceApi.class).statement("" + DateUtils.getCurTimeLong()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<String>() {
                @Override
                public void onSuccess(HttpResponse<String> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1632, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The reply body is parsed as HTML, so its markup shows as styled text.
                    idTv.setText(Html.fromHtml(response.data));
                }

                @Override
                public void onError(String msg) {
                }
            });
        } else if (type == ABOUT_PRIVACY) {
            // Same flow as the statement branch; only the endpoint differs.
            RxHttpUtils.getSInstance().createSApi(ServiceApi.class).privacy("" + DateUtils.getCurTimeLong()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<String>() {
                @Override
                public void onSuccess(HttpResponse<String> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1633, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    idTv.setText(Html.fromHtml(response.data));
                }

                @Override
                public void onError(String msg) {
                }
            });
        }
    }

    /**
     * Wired to the back arrow by AboutTextActivity_ViewBinding, which calls it with no argument.
     */
    @OnClick(R.id.id_img_toolbar_back)
    public void onViewClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1629, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finishThis();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics SDK records when this page is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
