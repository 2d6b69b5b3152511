/*
 * Shows a ranking screen with three pages (week, month and all), each a RankingFragment built from
 * the intent's type and gender extras, with the title extra in the toolbar. onCreate inflates the
 * layout and binds the annotated fields. initData and initListener read those fields, so they rely
 * on that binding having run. Swiping the pager and tapping a tab header both go through
 * setTabSelete, which keeps exactly one header highlighted for positions 0 to 2. Resume and pause
 * report the screen to the analytics agent.
 */
package com.jallevel.ui.find.tab.male.ranking;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.common.base.MyFragmentPagerAdapter;
import com.jallevel.ui.find.tab.male.ranking.fragment.RankingFragment;
import com.jallevel.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class RankingActivity extends BaseActivity {

	/**
	 * PatchProxy.proxy reads this field at the top of each method, and when it reports isSupported
	 * the method returns without running its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	@BindView(R.id.id_tv_title)
	TextView	idTvTitle;
	@BindView(R.id.id_rl_toolbar)
	RelativeLayout	idRlToolbar;
	@BindView(R.id.id_tv_week)
	TextView	idTvWeek;
	@BindView(R.id.id_tv_week_indicator)
	TextView	idTvWeekIndicator;
	@BindView(R.id.id_tv_month)
	TextView	idTvMonth;
	@BindView(R.id.id_tv_month_indicator)
	TextView	idTvMonthIndicator;
	@BindView(R.id.id_tv_all)
	TextView	idTvAll;
	@BindView(R.id.id_tv_all_indicator)
	TextView	idTvAllIndicator;
	@BindView(R.id.id_vp_content)
	ViewPager	idVpContent;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1539, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_ranking);

		// Binding must come before the status bar call, because idRlToolbar stays null until
		// ButterKnife fills it.
		ButterKnife.bind(this);
		//顶部导航栏，更改状态栏颜色
		StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);

		context = this;
	}

	@Override
	public void initData() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1540, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// Each extra is null when the launching intent omits it, and type and gender are then
		// passed on as null to every page.
		String gender = getIntent().getStringExtra("gender");
		String type = getIntent().getStringExtra("type");
		String title = getIntent().getStringExtra("title");

		idTvTitle.setText(title);

		// Page order fixes the indices: 0 is week, 1 is month and 2 is all, matching the cases in
		// setTabSelete and onViewClicked.
		ArrayList<Fragment> list = new ArrayList<>();
		list.add(RankingFragment.newInstance(type,"week", gender));
		list.add(RankingFragment.newInstance(type,"month", gender));
		list.add(RankingFragment.newInstance(type,"all", gender));

		MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list);
		idVpContent.setAdapter(adapter);
		// A limit of 2 with three pages keeps every page alive: from page 0 the pager retains
		// pages 1 and 2, so switching tabs does not recreate a fragment.
		idVpContent.setOffscreenPageLimit(2);
		idVpContent.setCurrentItem(0);
	}

	@Override
	public void initListener() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1541, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// Only onPageSelected does anything, so the headers follow the pager whether the page
		// changed by swipe or by code.
		idVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1546, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
					return;
				}
				// For example, swiping from week to month delivers position 1, which highlights
				// the month header.
				setTabSelete(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@OnClick({R.id.id_img_toolbar_back, R.id.id_ll_week, R.id.id_ll_month, R.id.id_ll_all})
	public void onViewClicked(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1542, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		// Each tab case highlights its header first and then moves the pager; if the page actually
		// changes, onPageSelected repeats the same highlight.
		switch (view.getId()) {
			case R.id.id_img_toolbar_back:
				finishThis();
				break;
			case R.id.id_ll_week:
				setTabSelete(0);
				idVpContent.setCurrentItem(0);
				break;
			case R.id.id_ll_month:
				setTabSelete(1);
				idVpContent.setCurrentItem(1);
				break;
			case R.id.id_ll_all:
				setTabSelete(2);
				idVpContent.setCurrentItem(2);
				break;
		}
	}

	/**
	 * Resets all three headers to black with hidden indicators, then highlights only the chosen
	 * one; a position outside 0 to 2 leaves every header unhighlighted.
	 */
	private void setTabSelete(int position) {
		if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1543, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		idTvWeek.setTextColor(getResources().getColor(R.color.colorBlack));
		idTvMonth.setTextColor(getResources().getColor(R.color.colorBlack));
		idTvAll.setTextColor(getResources().getColor(R.color.colorBlack));
		idTvWeekIndicator.setVisibility(View.INVISIBLE);
		idTvMonthIndicator.setVisibility(View.INVISIBLE);
		idTvAllIndicator.setVisibility(View.INVISIBLE);

		// For example, position 2 turns the all label to the theme color and shows its indicator.
		switch (position) {
			case 0:
				idTvWeek.setTextColor(getResources().getColor(R.color.colorTheme));
				idTvWeekIndicator.setVisibility(View.VISIBLE);
				break;
			case 1:
				idTvMonth.setTextColor(getResources().getColor(R.color.colorTheme));
				idTvMonthIndicator.setVisibility(View.VISIBLE);
				break;
			case 2:
				idTvAll.setTextColor(getResources().getColor(R.color.colorTheme));
				idTvAllIndicator.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onResume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1544, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onResume();
		//友盟统计需要用到
		MobclickAgent.onResume(this);
		setHomeMode();
	}

	@Override
	public void onPause() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1545, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onPause();
		// Paired with the onResume call so the analytics agent sees this screen leave the
		// foreground.
		MobclickAgent.onPause(this);
	}
}
