/*
 * Fills the nine view fields of a RankingAdapter.ViewHolder from an inflated row and clears them
 * on unbind. No listeners are installed here. unbind therefore only nulls the holder's fields and
 * the stored target, and it throws if it is called twice.
 */
package com.jallevel.ui.find.tab.male.ranking.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RankingAdapter$ViewHolder_ViewBinding implements Unbinder {

	/**
	 * Patch hook read by PatchProxy.proxy in unbind; a supported patch replaces the whole method
	 * body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private RankingAdapter.ViewHolder target;

	@UiThread
	public RankingAdapter$ViewHolder_ViewBinding(RankingAdapter.ViewHolder target, View source) {
		this.target = target;

		// Every lookup throws IllegalStateException if the row layout lacks the id or the view has
		// the wrong type.
		target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
		target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
		target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
		target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
		target.idTvStatus = Utils.findRequiredViewAsType(source, R.id.id_tv_status, "field 'idTvStatus'", TextView.class);
		target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
		target.idTvWord = Utils.findRequiredViewAsType(source, R.id.id_tv_word, "field 'idTvWord'", TextView.class);
		target.idTvRead = Utils.findRequiredViewAsType(source, R.id.id_tv_read, "field 'idTvRead'", TextView.class);
		// Plain findRequiredView is used here because idVLine is typed as View, so no cast check
		// is needed.
		target.idVLine = Utils.findRequiredView(source, R.id.id_v_line, "field 'idVLine'");
	}

	@Override
	@CallSuper
	public void unbind() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1557, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		RankingAdapter.ViewHolder target = this.target;
		// The null target marks bindings already cleared, so unbinding the same holder again
		// fails.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.idLl = null;
		target.idImgCover = null;
		target.idTvName = null;
		target.idTvAuthor = null;
		target.idTvStatus = null;
		target.idTvSummary = null;
		target.idTvWord = null;
		target.idTvRead = null;
		target.idVLine = null;
	}
}
