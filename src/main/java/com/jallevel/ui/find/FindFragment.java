/*
 * Shows four swipeable pages under a toolbar with four tab labels and a search icon, and keeps the
 * highlighted tab in step with the visible page. initData builds the pages once in list order 0 to
 * 3, and onViewClicked and setTabSelete use those same indices for the tabs. Swipes reach
 * setTabSelete through the listener added in initListener, while taps call it directly and also
 * move the pager. Each non-empty method first calls PatchProxy.proxy and returns at once when that
 * result's isSupported is true.
 */
package com.jallevel.ui.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseFragment;
import com.jallevel.common.base.MyFragmentPagerAdapter;
import com.jallevel.ui.find.search.SearchActivity;
import com.jallevel.ui.find.tab.category.CategoryFragment;
import com.jallevel.ui.find.tab.choice.ChoiceFragment;
import com.jallevel.ui.find.tab.female.FeMaleFragment;
import com.jallevel.ui.find.tab.male.MaleFragment;
import com.jallevel.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class FindFragment extends BaseFragment {

    /**
     * Static hook passed to each PatchProxy.proxy call in this class; a method body runs only when
     * that call's isSupported is false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * FindFragment_ViewBinding sets these package-private fields from the annotated ids, and its
     * unbind sets them back to null. They are usable only between binding and onDestroyView.
     */
    @BindView(R.id.id_img_search)
    ImageView idImgSearch;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_vp_content)
    ViewPager idVpContent;
    @BindView(R.id.id_tv_choice)
    TextView idTvChoice;
    @BindView(R.id.id_tv_choice_indicator)
    TextView idTvChoiceIndicator;
    @BindView(R.id.id_tv_male)
    TextView idTvMale;
    @BindView(R.id.id_tv_male_indicator)
    TextView idTvMaleIndicator;
    @BindView(R.id.id_tv_female)
    TextView idTvFemale;
    @BindView(R.id.id_tv_female_indicator)
    TextView idTvFemaleIndicator;
    @BindView(R.id.id_tv_category)
    TextView idTvCategory;
    @BindView(R.id.id_tv_category_indicator)
    TextView idTvCategoryIndicator;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1185, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1186, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // List order fixes page positions: 0 choice, 1 male with "boy", 2 female with "girl", 3
        // category. onViewClicked and setTabSelete hard-code the same indices, so reordering here
        // means changing both of them.
        ArrayList fragments = new ArrayList<>();
        fragments.add(ChoiceFragment.newInstance());
        fragments.add(MaleFragment.newInstance("boy"));
        fragments.add(FeMaleFragment.newInstance("girl"));
        fragments.add(new CategoryFragment());
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        idVpContent.setAdapter(adapter);
        // There are four pages, so a limit of 3 keeps every other page in range of the current
        // one. From page 0, pages 1 to 3 are all at most 3 away, so ViewPager keeps all four child
        // fragments alive while swiping.
        idVpContent.setOffscreenPageLimit(3);
        idVpContent.setCurrentItem(0);

    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1187, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only onPageSelected acts; it restyles the tabs after a swipe, or after a setCurrentItem
        // call that changes the page.
        idVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1191, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                setTabSelete(position);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
    }

    /**
     * A tab tap styles its tab directly and then moves the pager. When the page changes,
     * onPageSelected calls setTabSelete again with the same index; this is harmless because
     * setTabSelete resets everything first, and it is why the female case's reversed order gives
     * the same result. Tapping the tab that is already shown changes no page, so only the direct
     * call applies.
     */
    @OnClick({R.id.id_img_search, R.id.id_ll_choice, R.id.id_ll_male, R.id.id_ll_female, R.id.id_ll_category})
    public void onViewClicked(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1188, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        switch (view.getId()) {
            case R.id.id_img_search:
                gotoActivity(SearchActivity.class);
                break;
            case R.id.id_ll_choice:
                setTabSelete(0);
                idVpContent.setCurrentItem(0);
                break;
            case R.id.id_ll_male:
                setTabSelete(1);
                idVpContent.setCurrentItem(1);
                break;
            case R.id.id_ll_female:
                idVpContent.setCurrentItem(2);
                setTabSelete(2);
                break;
            case R.id.id_ll_category:
                setTabSelete(3);
                idVpContent.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    /**
     * Works in two passes: first every label is reset to colorSearchTabText at 16sp with its
     * indicator hidden, then the label at position gets colorWhite at 18sp and its indicator is
     * shown. For example, going from 1 to 2, the male label drops back to 16sp before the female
     * label grows. A position outside 0 to 3 leaves no tab highlighted.
     */
    private void setTabSelete(final int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1189, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        idTvChoice.setTextColor(getResources().getColor(R.color.colorSearchTabText));
        idTvChoice.setTextSize(16.0f);

        idTvMale.setTextColor(getResources().getColor(R.color.colorSearchTabText));
        idTvMale.setTextSize(16.0f);

        idTvFemale.setTextColor(getResources().getColor(R.color.colorSearchTabText));
        idTvFemale.setTextSize(16.0f);

        idTvCategory.setTextColor(getResources().getColor(R.color.colorSearchTabText));
        idTvCategory.setTextSize(16.0f);

        // INVISIBLE, not GONE, keeps each indicator's space in the layout, so showing one does not
        // shift the row.
        idTvMaleIndicator.setVisibility(View.INVISIBLE);
        idTvChoiceIndicator.setVisibility(View.INVISIBLE);
        idTvFemaleIndicator.setVisibility(View.INVISIBLE);
        idTvCategoryIndicator.setVisibility(View.INVISIBLE);

        switch (position) {
            case 0:
                idTvChoice.setTextColor(getResources().getColor(R.color.colorWhite));
                idTvChoice.setTextSize(18.0f);
                idTvChoiceIndicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                idTvMale.setTextColor(getResources().getColor(R.color.colorWhite));
                idTvMale.setTextSize(18.0f);
                idTvMaleIndicator.setVisibility(View.VISIBLE);
                break;
            case 2:
                idTvFemale.setTextColor(getResources().getColor(R.color.colorWhite));
                idTvFemale.setTextSize(18.0f);
                idTvFemaleIndicator.setVisibility(View.VISIBLE);
                break;
            case 3:
                idTvCategory.setTextColor(getResources().getColor(R.color.colorWhite));
                idTvCategory.setTextSize(18.0f);
                idTvCategoryIndicator.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * After unbinder.unbind every bound view field is null, so nothing may touch those views
     * afterwards. FindFragment_ViewBinding's unbind throws IllegalStateException if it runs a
     * second time.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1190, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroyView();
        unbinder.unbind();
    }
}
