/*
 * Binds the intro image and the progress view of AdvActivity by resource id and clears them again.
 * The constructors look up each view in the source, which is the window's decor view by default,
 * and fail if a view is missing or has the wrong type. unbind nulls both fields and the stored
 * target, so a second call throws.
 */
package com.jallevel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.jallevel.widget.CircleProgressView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdvActivity_ViewBinding implements Unbinder {
	public static ChangeQuickRedirect changeQuickRedirect;
	private AdvActivity target;

	@UiThread
	public AdvActivity_ViewBinding(AdvActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AdvActivity_ViewBinding(AdvActivity target, View source) {
		this.target = target;

		target.idImgIntro = Utils.findRequiredViewAsType(source, R.id.id_img_intro, "field 'idImgIntro'", ImageView.class);
		target.idProgressView = Utils.findRequiredViewAsType(source, R.id.id_progress_view, "field 'idProgressView'", CircleProgressView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// When PatchProxy reports the call as supported, unbind returns at once and both fields
		// stay bound.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 954, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		AdvActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.idImgIntro = null;
		target.idProgressView = null;
	}
}
