/*
 * Fills the nine view fields of an OtherRankingAdapter.ViewHolder from an inflated book row and
 * clears them again in unbind. The constructor runs within the ButterKnife.bind call in the
 * holder's own constructor, so the fields are set before that constructor returns. unbind may run
 * only once per instance.
 */
package com.jallevel.ui.find.tab.male.otherRanking;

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

public class OtherRankingAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OtherRankingAdapter.ViewHolder target;

    @UiThread
    public OtherRankingAdapter$ViewHolder_ViewBinding(OtherRankingAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each id must exist in activity_find_category_sub_item with the stated type, or the
        // lookup throws and names the field.
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
        target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
        target.idTvStatus = Utils.findRequiredViewAsType(source, R.id.id_tv_status, "field 'idTvStatus'", TextView.class);
        target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
        target.idTvWord = Utils.findRequiredViewAsType(source, R.id.id_tv_word, "field 'idTvWord'", TextView.class);
        target.idTvRead = Utils.findRequiredViewAsType(source, R.id.id_tv_read, "field 'idTvRead'", TextView.class);
        // The divider needs no cast, so a view of any type is accepted.
        target.idVLine = Utils.findRequiredView(source, R.id.id_v_line, "field 'idVLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // A patch redirect in changeQuickRedirect can take over unbind, and then the fields stay
        // untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OtherRankingAdapter.ViewHolder target = this.target;
        // A second call throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
