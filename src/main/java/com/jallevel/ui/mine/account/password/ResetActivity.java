/*
 * Lets a signed-in user change their password. The three entered passwords are checked locally,
 * then sent to the server through ServiceApi.changePassword on an IO thread. The reply is handled
 * on the main thread: an error empties the three fields, while a success clears the stored user
 * info, reloads user data and opens AccountActivity. Each method first asks PatchProxy whether a
 * hot patch held in changeQuickRedirect handles it, and if so it skips its own body.
 */
package com.jallevel.ui.mine.account.password;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.jallevel.common.base.MyApp;
import com.jallevel.ui.mine.account.login.AccountActivity;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.dialog.LoaddingDialog;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.utils.user.LoginHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @useDesc 密码修改
 */
public class ResetActivity extends BaseActivity {

    /**
     * Robust hot-patch hook; while it is null, PatchProxy.proxy reports each call as unsupported
     * and the method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_et_pwd_old)
    EditText idEtPwdOld;
    @BindView(R.id.id_et_pwd_new)
    EditText idEtPwdNew;
    @BindView(R.id.id_et_pwd_new2)
    EditText idEtPwdNew2;
    @BindView(R.id.id_btn_reset)
    Button idBtnReset;
    /**
     * Loading dialog shown while the change request runs. It is created in initData, so reset
     * finds it null if it runs before that.
     */
    private LoaddingDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1713, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_account_pwd_reset);
        // Binding must follow setContentView because the views it looks up live in that layout;
        // the next line already uses a bound view.
        ButterKnife.bind(this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // reset passes this context to the loading dialog and to LoginHelper.clearUserInfo.
        context = this;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1714, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idTvTitle.setText("修改密码");
        dialog = new LoaddingDialog();
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_btn_reset})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1715, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_btn_reset:
                // Inputs are trimmed, so surrounding spaces are neither validated nor sent; "
                // abc123 " and "abc123" count as the same password.
                String oldPwd = idEtPwdOld.getText().toString().trim();
                String newPwd1 = idEtPwdNew.getText().toString().trim();
                String newPwd2 = idEtPwdNew2.getText().toString().trim();
                // All three fields must pass KyValidator.isPassword. If any one fails, only the
                // format message is shown, even when the entries also repeat or disagree.
                if (KyValidator.isPassword(oldPwd) && KyValidator.isPassword(newPwd1) && KyValidator.isPassword(newPwd2)) {
                    // The same-as-old check runs first. With old "abc123", new "abc123" and
                    // confirm "xyz789", the reuse message appears, not the mismatch one.
                    if (oldPwd.equals(newPwd1)) {
                        KyToastUtils.show("新密码不能与旧密码相同");
                    } else if (!newPwd1.equals(newPwd2)) {
                        KyToastUtils.show("两次输入密码不一致");
                    } else {
                        // Reached only when all three entries are valid, the new password differs
                        // from the old one and both new entries agree.
                        reset(oldPwd, newPwd1, newPwd2);
                    }
                } else {
                    KyToastUtils.show("密码格式不正确，仅为字母和数字");
                }
                break;
        }
    }

    /**
     * 密码修改操作
     */
    private void reset(String oldPwd, String newPwd1, String newPwd2) {
        if (PatchProxy.proxy(new Object[]{oldPwd, newPwd1, newPwd2}, this, changeQuickRedirect, false, 1716, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog stays up until onError or onSuccess dismisses it.
        dialog.createLoadingDialog(context);
        // Sends the uid and token of MyApp.user with the old password, both new entries and the
        // current time as a decimal string. subscribeOn puts the request on an IO thread, and
        // observeOn delivers the callbacks on the main thread so they can touch views.
        RxHttpUtils
                .getSInstance()
                .createSApi(ServiceApi.class)
                .changePassword(MyApp.user.getUid(), MyApp.user.getToken(), oldPwd, newPwd1, newPwd2, DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError(String msg) {
                        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1719, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        dialog.dismissDialog();
                        KyToastUtils.show(msg);
                        // After a failure every field is emptied, so the user must type all three
                        // passwords again.
                        idEtPwdOld.setText("");
                        idEtPwdNew.setText("");
                        idEtPwdNew2.setText("");
                    }

                    @Override
                    public void onSuccess(HttpResponse<String> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1720, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialog.dismissDialog();
                        KyToastUtils.show(result.data);
                        //更新本地用户信息
                        LoginHelper.clearUserInfo(context);
                        // The stored login is cleared and user data is reloaded before switching
                        // to AccountActivity; finishThis then closes this screen.
                        MyApp.getInstance().initUserData();
                        //回到登录界面
                        gotoActivity(AccountActivity.class);
                        finishThis();


                    }
                });
    }

    /**
     * 友盟埋点
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Marks this page as resumed in the MobclickAgent analytics session; it pairs with the
        // call in onPause.
        MobclickAgent.onResume(this);
    }

    /**
     * 友盟埋点
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1718, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Closes the analytics page session opened in onResume.
        MobclickAgent.onPause(this);
    }
}
