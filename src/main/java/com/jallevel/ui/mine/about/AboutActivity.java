/*
 * Shows the About screen: a title, the installed version name, an HTML blurb from the server and
 * an update status label, plus rows that open feedback, the privacy terms and the disclaimer.
 * onCreate inflates and binds the views, initData creates the loading dialog and the
 * AboutPresenter, and initLoad asks the presenter for the blurb and for a silent version check.
 * The presenter answers through AboutView: aboutInfo fills the blurb and versionInfo sets the
 * status label. Each method first offers itself to the Robust PatchProxy and returns early when a
 * patch takes it over.
 */
package com.jallevel.ui.mine.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.ui.mine.about.feedback.FeedbackActivity;
import com.jallevel.utils.AppHelper;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.dialog.LoaddingDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseActivity implements AboutView {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; while no patch is installed
     * here, the original method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_tv_version)
    TextView idTvVersion;
    @BindView(R.id.id_tv_update)
    TextView idTvUpdate;
    @BindView(R.id.id_ll_statement)
    LinearLayout idLlStatement;
    @BindView(R.id.id_ll_privacy)
    LinearLayout idLlPrivacy;
    @BindView(R.id.id_ll_feedback)
    LinearLayout idLlFeedback;


    @BindView(R.id.id_tv_info)
    TextView idTvInfo;

    /**
     * Created in initData and passed to the presenter on a version-row tap; the presenter
     * dismisses it when that request ends.
     */
    private LoaddingDialog dialog;

    /**
     * Built in initData; initLoad and onViewClicked dereference it, so both depend on initData
     * having run first.
     */
    private AboutPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When an installed patch claims this method, the patched body runs instead and the
        // original code below is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1605, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_about);
        // Binding must follow setContentView because ButterKnife looks up the annotated views in
        // the inflated layout; the status-bar call needs idRlToolbar, which is only set after
        // binding.
        ButterKnife.bind(this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // Fills the inherited context field that initData passes to the presenter and the version
        // tap passes to the loading dialog.
        context = this;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1606, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dialog = new LoaddingDialog();
        // The activity passes itself as the AboutView, so presenter results come back to aboutInfo
        // and versionInfo below.
        mPresenter = new AboutPresenter(context, this);
        idTvTitle.setText("关于快眼看书");

        idTvVersion.setText(AppHelper.getPackageVersionName());//获取包版本号

    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1607, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Neither request shows the loading dialog, and both presenter error handlers are empty,
        // so a failure leaves the blurb and the status label as they were.
        mPresenter.aboutInfo();
        mPresenter.checkAppVersion();
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_ll_version, R.id.id_ll_statement, R.id.id_ll_privacy, R.id.id_ll_feedback})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1608, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // One Bundle serves both text pages; only the privacy and statement branches fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_ll_version:
                // The dialog is shown before the request, and the presenter dismisses it on both
                // success and error, so this is the only path that blocks the screen while
                // checking.
                dialog.createLoadingDialog(context);
                mPresenter.aboutCheckAppVersion(AboutActivity.this, dialog);
                break;
            case R.id.id_ll_feedback:
                gotoActivity(FeedbackActivity.class);
                break;
            case R.id.id_ll_privacy:
                // The "type" and "title" keys must match what AboutTextActivity.initData reads;
                // ABOUT_PRIVACY (2) selects the privacy request there.
                bundle.putInt("type", AboutTextActivity.ABOUT_PRIVACY);
                bundle.putString("title", "隐私条款");
                gotoActivity(AboutTextActivity.class, bundle);
                break;
            case R.id.id_ll_statement:
                // ABOUT_STATEMENT (1) is also the value AboutTextActivity falls back to when no
                // type is given.
                bundle.putInt("type", AboutTextActivity.ABOUT_STATEMENT);
                bundle.putString("title", "免责声明");
                gotoActivity(AboutTextActivity.class, bundle);
                break;
        }
    }

    @Override
    public void aboutInfo(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1609, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The string is parsed as HTML, so server markup such as links or line breaks shows as
        // styled text rather than raw tags.
        idTvInfo.setText(Html.fromHtml(data));
    }

    @Override
    public void versionInfo(String data, boolean isMes) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isMes ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1610, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The label is always updated; isMes is true only when the user-triggered check finds no
        // newer version, so only then is the same text also toasted.
        idTvUpdate.setText(data);
        if (isMes)
            KyToastUtils.show(data);

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1611, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Paired with MobclickAgent.onPause below so the analytics SDK records when this page is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
