/*
 * Shows one of two bundled text documents, chosen by the "type" intent extra, and lets the reader
 * jump to the other one. initData reads the type and title. initLoad maps the type to an asset
 * file and a tag string. getAssetsFile reads that asset, and setRuleText shows it with the first
 * occurrence of the tag coloured and clickable. Tapping the tag flips type, retitles the toolbar
 * and runs initLoad again, so type and tag are the state each reload depends on.
 */
package com.jallevel.ui.mine.about;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

/**
 * 登录页面的隐私政策、用户协议
 */
public class LoginRuleActivity extends BaseActivity {
    /**
     * Robust patch hook: each method first asks PatchProxy whether a patch handles the call, and
     * returns without running its own body when isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_nsv)
    NestedScrollView idNsv;
    @BindView(R.id.id_tv)
    TextView idTv;

    /**
     * The click handler in setRuleText rewrites this field, so it tracks the document on screen
     * rather than the one first requested.
     */
    private int type; // 1用户协议 2隐私协议
    public static int USER_AGREEMENT = 1, PRIVACY_POLICY = 2;
    /**
     * The tag found and linked inside the loaded text names the other document, which is why
     * clicking it switches type.
     */
    private String tag;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1636, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_about_text);
        ButterKnife.bind(this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        context = this;
    }


    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1637, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Falls back to 1, the user agreement, when the extra is absent.
        type = getIntent().getIntExtra("type", 1);

        String title = getIntent().getStringExtra("title");

        idTvTitle.setText(title);
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1638, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads type, so it relies on initData having run. With type still 0, or any value other
        // than the two constants, tag keeps its old value and no text is loaded.
        if (type == USER_AGREEMENT) {
            tag = "《快眼看书用户个人信息保护及隐私政策协议》";
            getAssetsFile("user_agreement.txt");
        } else if (type == PRIVACY_POLICY) {
            tag = "《快眼看书用户服务协议》";
            getAssetsFile("privacy_policy.txt");
        }
    }

    /**
     * Reads the whole asset into a buffer sized by available(), decodes it as UTF-8 and hands it
     * to setRuleText. Any exception, including a missing asset, is only printed, and the view
     * keeps whatever text it had. The stream is closed in finally whether reading succeeded or
     * not.
     */
    private void getAssetsFile(String fileName) {
        if (PatchProxy.proxy(new Object[]{fileName}, this, changeQuickRedirect, false, 1639, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        InputStream is = null;
        try {

            //打开文件
            is = getAssets().open(fileName);

            //获取文件的字节数
            int lenght = is.available();

            //创建byte数组
            byte[] buffer = new byte[lenght];

            //将文件中的数据写入到字节数组中
            is.read(buffer);

            // 将字节数组转换为字符串
            String text = new String(buffer, "utf8");

            setRuleText(text);

        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setRuleText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 1640, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        idTv.setText(text);

        // The plain text is set first, then replaced by this styled copy carrying a colour span
        // and a click span over the same range.
        SpannableString spannableString = new SpannableString(text);

        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorTheme));

        // Example: a 12-character tag found at index 30 gives start 30 and end 42, so both spans
        // cover indexes 30 through 41.
        int start = text.indexOf(tag); // 第一个字符的位置
        int end = start + tag.length(); // 最后一个字符的位置+1

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 1644, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Swaps to the other document; initLoad then picks the matching asset and tag.
                // Scrolling to the top keeps the new text from opening at the old scroll position.
                if (type == USER_AGREEMENT) {
                    type = PRIVACY_POLICY;
                    idTvTitle.setText("隐私政策");
                } else if (type == PRIVACY_POLICY) {
                    type = USER_AGREEMENT;
                    idTvTitle.setText("用户协议");
                }
                initLoad();
                idNsv.scrollTo(0, 0);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not route touches to a ClickableSpan, so
        // the tag would be coloured but not tappable.
        idTv.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString.setSpan(redSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        idTv.setText(spannableString);

    }


    @OnClick(R.id.id_img_toolbar_back)
    public void onViewClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finishThis();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1642, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Umeng session tracking, paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1643, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
