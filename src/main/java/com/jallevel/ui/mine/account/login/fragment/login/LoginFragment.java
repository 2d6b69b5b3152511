/*
 * Shows a sign-in form with account and password fields and an agreement checkbox whose label
 * carries two tappable links, and logs in over the network when a valid form is submitted. The
 * click handler checks the box and validates both fields, then login sends the request on an IO
 * thread and handles the reply on the main thread. A successful reply stores the user, then either
 * closes the screen at once or first runs syncPreference, which closes it whether the sync
 * succeeds or fails. The loading dialog opened in login is shared by both requests.
 */
package com.jallevel.ui.mine.account.login.fragment.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.jallevel.R;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.base.BaseFragment;
import com.jallevel.common.base.MyApp;
import com.jallevel.ui.mine.about.LoginRuleActivity;
import com.jallevel.utils.AppHelper;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.dialog.LoaddingDialog;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.utils.user.LoginBean;
import com.jallevel.utils.user.LoginHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.id_et_user)
    EditText idEtUser;
    @BindView(R.id.id_et_pwd)
    EditText idEtPwd;
    @BindView(R.id.id_cb_rule)
    CheckBox idCbRule;
    @BindView(R.id.id_tv_rule)
    TextView idTvRule;

    /**
     * Both login and syncPreference need initData to have created this before the first click.
     */
    private LoaddingDialog dialog;
    /**
     * initRule's offsets depend on this exact text: 《用户协议》 sits at indices 7 to 12 and 《隐私政策》 at
     * 14 to 19, for a length of 20. Changing the wording means changing those offsets.
     */
    private String rule = "我已阅读并同意《用户协议》及《隐私政策》";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_account_login);
        context = getContext();
        // initRule dereferences idTvRule, so it is called after setContentView, where the view
        // fields are expected to be bound.
        initRule();
    }

    @Override
    public void initData() {
        dialog = new LoaddingDialog();
    }

    /**
     * 协议显示
     */
    private void initRule() {
        // Each link gets a ClickableSpan for the tap and a ForegroundColorSpan for the theme
        // color. End indices are exclusive, so 7..13 covers 《用户协议》 with its brackets, 14..20
        // covers 《隐私政策》, and 及 at index 13 stays plain.
        SpannableString spannableString = new SpannableString(rule);
        // Two separate color span objects are needed, because setting a span object that is
        // already attached to the same Spannable only moves its range.
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.colorTheme));
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.colorTheme));

        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", LoginRuleActivity.USER_AGREEMENT);
                bundle.putString("title", "用户协议");
                gotoActivity(LoginRuleActivity.class, bundle);
            }
        }, 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", LoginRuleActivity.PRIVACY_POLICY);
                bundle.putString("title", "隐私政策");
                gotoActivity(LoginRuleActivity.class, bundle);
            }
        }, 14, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span1, 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span2, 14, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        idTvRule.setMovementMethod(LinkMovementMethod.getInstance());
        idTvRule.setText(spannableString);
    }

    @OnClick({R.id.id_btn_login})
    public void onViewClicked() {
        // 是否阅读了协议
        if (!idCbRule.isChecked()) {
            // An unchecked box ends the click without a toast, so nothing visible happens.
            return;
        }
        String account = idEtUser.getText().toString().trim();
        String password = idEtPwd.getText().toString().trim();
        // The checks run in order and stop at the first failure, so each click shows at most one
        // toast.
        if (!KyValidator.isAccountLogin(account)) {
            KyToastUtils.show("账号格式不正确");
            return;
        }
        if (!KyValidator.isPassword(password)) {
            KyToastUtils.show("密码格式不正确，仅为字母和数字");
            return;
        }
        login(account, password);
    }

    /**
     * 登录请求
     *
     * @param account  账号
     * @param password 密码
     */
    private void login(String account, String password) {
        // When syncPreference follows, the dialog stays open until that second request ends.
        dialog.createLoadingDialog(context);
        {
            // The timestamp is sent as a decimal string built by concatenation. subscribeOn(io)
            // runs the request off the main thread, and observeOn(mainThread) lets the callbacks
            // touch the views and the dialog.
            RxHttpUtils
                    .getSInstance()
                    .createSApi(ServiceApi.class)
                    .login(account, password, "" + DateUtils.getCurTimeLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxObserver<LoginBean>() {
                        @Override
                        public void onError(String e) {
                            dialog.dismissDialog();
                            KyToastUtils.show(e);
                            // On failure both fields are emptied, if the view still exists, so the
                            // user has to retype the account as well.
                            if (idEtUser != null) {
                                // The binding's unbind in onDestroyView sets these fields to null
                                // together, so checking idEtUser alone also covers idEtPwd.
                                idEtUser.setText("");
                                idEtPwd.setText("");
                            }
                        }

                        @Override
                        public void onSuccess(HttpResponse<LoginBean> loginBeanHttpResponse) {
                            // The user is stored and the app-wide user data is reloaded before the
                            // branch, so both paths end with the user signed in.
                            LoginHelper.setUserInfo(context, loginBeanHttpResponse.data);
                            MyApp.getInstance().initUserData();
                            if (loginBeanHttpResponse.data.getHas_preference()) {
                                dialog.dismissDialog();
                                MyApp.getInstance().getActivityManager().finishThis();
                            } else {
                                syncPreference(loginBeanHttpResponse.data);
                            }
                        }
                    });
        }
    }

    /**
     * 未登录前的数据同步
     *
     * @param data 登录后的数据
     */
    private void syncPreference(LoginBean data) {
        // Sends the uid and token from the login reply plus AppHelper.getCustomData, with the
        // timestamp passed as a long here. Both callbacks dismiss the dialog and finish the
        // screen, so a failed sync only adds a toast and sign-in still stands.
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                .syncPreference(data.getUid(), data.getToken(), AppHelper.getCustomData(context),
                        DateUtils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onError(String e) {
                        dialog.dismissDialog();
                        KyToastUtils.show(e);
                        MyApp.getInstance().getActivityManager().finishThis();
                    }

                    @Override
                    public void onSuccess(HttpResponse httpResponse) {
                        dialog.dismissDialog();
                        MyApp.getInstance().getActivityManager().finishThis();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the view fields to null and removes the button listener. Late network
        // callbacks depend on that for their null checks, and a second unbind throws.
        unbinder.unbind();
    }
}
