/*
 * Shows the user's book lists as three swipeable pages in a ViewPager: released, favorites and
 * drafts, each a fragment. Tapping a tab header moves the pager to its page. Each page change,
 * whether by swipe or by tap, goes through onPageSelected to setTabSelete, which recolors the
 * headers. A static _instance exposes the live activity, and ColletionNullFinsh ends it with
 * result code RESULT_COLLECT_NULL. Each activity method except onDestroy first lets a hot patch in
 * changeQuickRedirect take over through PatchProxy.
 */
package com.jallevel.ui.mine.booklist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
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
import com.jallevel.common.base.MyFragmentPagerAdapter;
import com.jallevel.ui.mine.booklist.draft.DraftFragment;
import com.jallevel.ui.mine.booklist.favorites.BookListFavoritesFragment;
import com.jallevel.ui.mine.booklist.release.ReleaseFragment;
import com.jallevel.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class MineBookListActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;

    /**
     * Static handle to the running instance, set in onCreate and cleared in onDestroy.
     */
    public static MineBookListActivity _instance;

    @BindView(R.id.id_tv_release)
    TextView idTvRelease;
    @BindView(R.id.id_tv_release_indicator)
    TextView idTvReleaseIndicator;
    @BindView(R.id.id_ll_release)
    LinearLayout idLlRelease;
    @BindView(R.id.id_tv_colletion)
    TextView idTvColletion;
    @BindView(R.id.id_tv_colletion_indicator)
    TextView idTvColletionIndicator;
    @BindView(R.id.id_ll_colletion)
    LinearLayout idLlColletion;
    @BindView(R.id.id_tv_draft)
    TextView idTvDraft;
    @BindView(R.id.id_tv_draft_indicator)
    TextView idTvDraftIndicator;
    @BindView(R.id.id_ll_draft)
    LinearLayout idLlDraft;
    @BindView(R.id.id_vp_content)
    ViewPager idVpContent;

    public static final int REQUEST = 1;
    /**
     * Result code that ColletionNullFinsh passes to setResult before the activity finishes.
     */
    public static final int RESULT_COLLECT_NULL = 9;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1724, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_booklist);
        ButterKnife.bind(this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        context = this;
        // Set after ButterKnife.bind, so anything that reaches the activity through _instance
        // finds its views already bound.
        _instance = this;
    }

    @Override
    public void onDestroy() {
        // Compared with this so that destroying an older instance does not clear the handle of a
        // newer one that has already replaced it.
        if (_instance == this) {
            _instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //填充Fragment
        ArrayList fragmentList = new ArrayList<>();
        // The order of this list fixes the page indices: 0 released, 1 favorites, 2 drafts.
        // setTabSelete and onViewClicked use the same numbers.
        fragmentList.add(new ReleaseFragment());
        fragmentList.add(new BookListFavoritesFragment());
        fragmentList.add(new DraftFragment());
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        idVpContent.setAdapter(adapter);

        //预加载缓存数量
        idVpContent.setOffscreenPageLimit(2);
        idVpContent.setCurrentItem(0);
    }

    /**
     * Resets all three headers to black with hidden indicators, then highlights only the one at
     * position. For example, position 1 colors the favorites header and shows its indicator. A
     * position outside 0..2 leaves all three plain.
     */
    private void setTabSelete(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1729, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        idTvRelease.setTextColor(getResources().getColor(R.color.colorBlack));
        idTvColletion.setTextColor(getResources().getColor(R.color.colorBlack));
        idTvDraft.setTextColor(getResources().getColor(R.color.colorBlack));

        idTvReleaseIndicator.setVisibility(View.INVISIBLE);
        idTvColletionIndicator.setVisibility(View.INVISIBLE);
        idTvDraftIndicator.setVisibility(View.INVISIBLE);

        switch (position) {
            case 0:
                idTvRelease.setTextColor(getResources().getColor(R.color.colorSearchTabText));
                idTvReleaseIndicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                idTvColletion.setTextColor(getResources().getColor(R.color.colorSearchTabText));
                idTvColletionIndicator.setVisibility(View.VISIBLE);
                break;
            case 2:
                idTvDraft.setTextColor(getResources().getColor(R.color.colorSearchTabText));
                idTvDraftIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idTvTitle.setText("我的书单");
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1731, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 动态改变标签的颜色
                setTabSelete(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_ll_release, R.id.id_ll_colletion, R.id.id_ll_draft})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1728, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_ll_release:
                // Header taps only move the pager; the highlight is updated by onPageSelected
                // rather than here.
                idVpContent.setCurrentItem(0);
                break;
            case R.id.id_ll_colletion:
                idVpContent.setCurrentItem(1);
                break;
            case R.id.id_ll_draft:
                idVpContent.setCurrentItem(2);
                break;
        }
    }


    public void ColletionNullFinsh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1730, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The caller receives RESULT_COLLECT_NULL as the result code, then finishThis closes the
        // activity.
        setResult(RESULT_COLLECT_NULL);
        finishThis();
    }
}
