/*
 * Connects RankingActivity's annotated fields and click handler to the views under a root view,
 * and later undoes that. The constructor looks up each required view by id and writes it into the
 * activity's package-visible fields. For four clickable ids it installs a debouncing listener that
 * forwards to onViewClicked. It keeps those four views so unbind can detach their listeners.
 * unbind also nulls every bound field on the activity, and it may run only once.
 */
package com.jallevel.ui.find.tab.male.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RankingActivity_ViewBinding implements Unbinder {

	/**
	 * Patch hook read by PatchProxy.proxy; when a patch reports isSupported, the hooked method
	 * skips its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Non-null from construction until unbind, and unbind uses null here to detect a second call.
	 */
	private RankingActivity target;

	/**
	 * Holds the click views so unbind can remove their listeners without searching the hierarchy
	 * again.
	 */
	private View view2131230881;
	private View view2131230948;
	private View view2131230924;
	private View view2131230889;

	@UiThread
	public RankingActivity_ViewBinding(RankingActivity target) {
		// Searches from the window's decor view, so lookups succeed only after setContentView has
		// put the layout in place.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RankingActivity_ViewBinding(final RankingActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws IllegalStateException when the id is absent or the view
		// has another type; the quoted string names the field in that message.
		target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
		target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
		target.idTvWeek = Utils.findRequiredViewAsType(source, R.id.id_tv_week, "field 'idTvWeek'", TextView.class);
		target.idTvWeekIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_week_indicator, "field 'idTvWeekIndicator'", TextView.class);
		target.idTvMonth = Utils.findRequiredViewAsType(source, R.id.id_tv_month, "field 'idTvMonth'", TextView.class);
		target.idTvMonthIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_month_indicator, "field 'idTvMonthIndicator'", TextView.class);
		target.idTvAll = Utils.findRequiredViewAsType(source, R.id.id_tv_all, "field 'idTvAll'", TextView.class);
		target.idTvAllIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_all_indicator, "field 'idTvAllIndicator'", TextView.class);
		target.idVpContent = Utils.findRequiredViewAsType(source, R.id.id_vp_content, "field 'idVpContent'", ViewPager.class);
		// One local is reused for all four clickable views, and each is copied into its own field
		// before the next lookup overwrites it.
		view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
		view2131230881 = view;
		// The debouncing listener ignores further clicks until the earlier one has been handled,
		// so a quick double tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void doClick(View v) {
				// Each anonymous listener has its own hook field and method number, so it can be
				// patched on its own.
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1548, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_ll_week, "method 'onViewClicked'");
		view2131230948 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void doClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1549, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_ll_month, "method 'onViewClicked'");
		view2131230924 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void doClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1550, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_ll_all, "method 'onViewClicked'");
		view2131230889 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void doClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1551, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1547, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Reads the target into a local before clearing the field, so the activity's views can
		// still be nulled through it.
		RankingActivity target = this.target;
		if (target == null) {
			// A second unbind finds the target already null and throws rather than silently doing
			// nothing.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.idTvTitle = null;
		target.idRlToolbar = null;
		target.idTvWeek = null;
		target.idTvWeekIndicator = null;
		target.idTvMonth = null;
		target.idTvMonthIndicator = null;
		target.idTvAll = null;
		target.idTvAllIndicator = null;
		target.idVpContent = null;

		// Removing the listeners drops the references that the anonymous classes hold to the
		// activity through target.
		view2131230881.setOnClickListener(null);
		view2131230881 = null;
		view2131230948.setOnClickListener(null);
		view2131230948 = null;
		view2131230924.setOnClickListener(null);
		view2131230924 = null;
		view2131230889.setOnClickListener(null);
		view2131230889 = null;
	}
}
