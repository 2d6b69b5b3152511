/*
 * Looks up the seven views of one history row by id, stores them in the row holder's fields, and
 * clears them again on unbind. Each lookup throws if the id is absent or the view has the wrong
 * type, so the row layout must contain all seven views.
 */
package com.jallevel.ui.mine.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;

public class HistoryReadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryReadAdapter.ViewHolder target;

  @UiThread
  public HistoryReadAdapter$ViewHolder_ViewBinding(HistoryReadAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    target.idTvIntro = Utils.findRequiredViewAsType(source, R.id.id_tv_intro, "field 'idTvIntro'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    // Looked up without a cast because the field is a plain View.
    target.idVLine = Utils.findRequiredView(source, R.id.id_v_line, "field 'idVLine'");
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryReadAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgCover = null;
    target.idTvName = null;
    target.idTvAuthor = null;
    target.idTvIntro = null;
    target.idTvData = null;
    target.idVLine = null;
    target.idLl = null;
  }
}
