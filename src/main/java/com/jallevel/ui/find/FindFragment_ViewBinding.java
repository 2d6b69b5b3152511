/*
 * Connects a FindFragment to its inflated layout. The constructor looks up each required view by
 * id in source, writes it into the fragment's package-private fields, and attaches debounced click
 * listeners that forward to onViewClicked. The five clickable views are also kept in fields here
 * so that unbind can detach their listeners later. unbind is the matching teardown and may run
 * once; it clears the target reference, every bound field and every listener.
 */
package com.jallevel.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FindFragment_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind; a null value is how unbind detects a second call.
     */
    private FindFragment target;

    /**
     * Clickable views kept only so that unbind can remove their listeners; the four tab containers
     * have no field on the fragment at all.
     */
    private View imgSearchView;
    private View choiceLayoutView;
    private View maleLayoutView;
    private View femaleLayoutView;
    private View categoryLayoutView;

    /**
     * Must run on the UI thread with the inflated layout as source. Utils.findRequiredView throws
     * IllegalStateException, naming the given description, when an id is missing. castView and
     * findRequiredViewAsType throw when the view has another type, so a layout mismatch shows up
     * at bind time rather than as a later null.
     */
    @UiThread
    public FindFragment_ViewBinding(final FindFragment target, final View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.id_img_search, "field 'idImgSearch' and method 'onViewClicked'");
        target.idImgSearch = Utils.castView(view, R.id.id_img_search, "field 'idImgSearch'", ImageView.class);
        imgSearchView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it by posting to the view. A second tap that lands before that post runs, on
        // this or any other bound view, is dropped, so onViewClicked sees only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(final View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1193, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Passes the tapped view itself, so that onViewClicked can switch on its id.
                target.onViewClicked(v);
            }


        });
        // Views with no click handler are found and type-checked in one step.
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idVpContent = Utils.findRequiredViewAsType(source, R.id.id_vp_content, "field 'idVpContent'", ViewPager.class);
        target.idTvChoice = Utils.findRequiredViewAsType(source, R.id.id_tv_choice, "field 'idTvChoice'", TextView.class);
        target.idTvChoiceIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_choice_indicator, "field 'idTvChoiceIndicator'", TextView.class);
        target.idTvMale = Utils.findRequiredViewAsType(source, R.id.id_tv_male, "field 'idTvMale'", TextView.class);
        target.idTvMaleIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_male_indicator, "field 'idTvMaleIndicator'", TextView.class);
        target.idTvFemale = Utils.findRequiredViewAsType(source, R.id.id_tv_female, "field 'idTvFemale'", TextView.class);
        target.idTvFemaleIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_female_indicator, "field 'idTvFemaleIndicator'", TextView.class);
        target.idTvCategory = Utils.findRequiredViewAsType(source, R.id.id_tv_category, "field 'idTvCategory'", TextView.class);
        target.idTvCategoryIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_category_indicator, "field 'idTvCategoryIndicator'", TextView.class);

        // The four tab containers differ from the search icon only in having no fragment field;
        // each gets the same forwarding listener.
        View view1;
        view1 = Utils.findRequiredView(source, R.id.id_ll_choice, "method 'onViewClicked'");
        choiceLayoutView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(final View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1194, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                target.onViewClicked(v);
            }


        });

        View view2;
        view2 = Utils.findRequiredView(source, R.id.id_ll_male, "method 'onViewClicked'");
        maleLayoutView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(final View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1195, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                target.onViewClicked(v);
            }


        });

        View view3;
        view3 = Utils.findRequiredView(source, R.id.id_ll_female, "method 'onViewClicked'");
        femaleLayoutView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(final View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1196, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                target.onViewClicked(v);
            }


        });

        View view4;
        view4 = Utils.findRequiredView(source, R.id.id_ll_category, "method 'onViewClicked'");
        categoryLayoutView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(final View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1197, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                target.onViewClicked(v);
            }


        });

    }

    /**
     * Copies target into a local and nulls the field before anything else, so a repeated call
     * throws IllegalStateException instead of clearing twice. It then nulls each view field on the
     * fragment. Last, it removes each click listener and drops the view reference, so the views no
     * longer hold a listener that refers to the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1192, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        FindFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idImgSearch = null;
        target.idRlToolbar = null;
        target.idVpContent = null;
        target.idTvChoice = null;
        target.idTvChoiceIndicator = null;
        target.idTvMale = null;
        target.idTvMaleIndicator = null;
        target.idTvFemale = null;
        target.idTvFemaleIndicator = null;
        target.idTvCategory = null;
        target.idTvCategoryIndicator = null;

        imgSearchView.setOnClickListener(null);
        imgSearchView = null;
        choiceLayoutView.setOnClickListener(null);
        choiceLayoutView = null;
        maleLayoutView.setOnClickListener(null);
        maleLayoutView = null;
        femaleLayoutView.setOnClickListener(null);
        femaleLayoutView = null;
        categoryLayoutView.setOnClickListener(null);
        categoryLayoutView = null;

    }
}
