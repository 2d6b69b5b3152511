/*
 * Binds the nine views of one novel list row into a ClassNovelAdapter.ViewHolder and releases them
 * on unbind. Eight views are found and cast to their widget types, and the divider is fetched
 * untyped. Each lookup throws if its id is absent from the row, so the row layout must contain
 * every id. Before its own body runs, unbind lets an installed Robust patch take over.
 */
package com.jallevel.ui.find.tab.category.subCategory;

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

public class ClassNovelAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
  private ClassNovelAdapter.ViewHolder target;

  @UiThread
  public ClassNovelAdapter$ViewHolder_ViewBinding(ClassNovelAdapter.ViewHolder target, View source) {
    this.target = target;

    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    target.idTvStatus = Utils.findRequiredViewAsType(source, R.id.id_tv_status, "field 'idTvStatus'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idTvWord = Utils.findRequiredViewAsType(source, R.id.id_tv_word, "field 'idTvWord'", TextView.class);
    target.idTvRead = Utils.findRequiredViewAsType(source, R.id.id_tv_read, "field 'idTvRead'", TextView.class);
    // The divider is looked up without a type cast, which matches the holder's plain View field.
    target.idVLine = Utils.findRequiredView(source, R.id.id_v_line, "field 'idVLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // When a Robust patch supports this method, the patch handles it and the field clearing below
    // is skipped.
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 1359,new Class[0],Void.TYPE).isSupported) return;
    ClassNovelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields makes any later unbind throw, instead of
    // clearing the fields twice.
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
