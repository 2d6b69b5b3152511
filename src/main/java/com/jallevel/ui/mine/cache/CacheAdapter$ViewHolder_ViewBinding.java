/*
 * Fills CacheAdapter.ViewHolder's fields with the views of one list row and clears them again on
 * unbind. Each lookup is required, so a row layout that lacks one of these ids, or holds a
 * different view type under it, fails as soon as the holder is created. No listeners are attached
 * here, unlike the activity binding; the adapter sets the clear button's handler on every bind.
 */
package com.jallevel.ui.mine.cache;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;

public class CacheAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CacheAdapter.ViewHolder target;

  @UiThread
  public CacheAdapter$ViewHolder_ViewBinding(CacheAdapter.ViewHolder target, View source) {
    this.target = target;

    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    target.idTvCacheNum = Utils.findRequiredViewAsType(source, R.id.id_tv_cache_num, "field 'idTvCacheNum'", TextView.class);
    target.idTvCacheSize = Utils.findRequiredViewAsType(source, R.id.id_tv_cache_size, "field 'idTvCacheSize'", TextView.class);
    target.idTvClear = Utils.findRequiredViewAsType(source, R.id.id_tv_clear, "field 'idTvClear'", TextView.class);
    target.idRl = Utils.findRequiredViewAsType(source, R.id.id_rl, "field 'idRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgCover = null;
    target.idTvName = null;
    target.idTvAuthor = null;
    target.idTvCacheNum = null;
    target.idTvCacheSize = null;
    target.idTvClear = null;
    target.idRl = null;
  }
}
