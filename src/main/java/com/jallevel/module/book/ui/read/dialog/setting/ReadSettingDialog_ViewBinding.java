/*
 * Binds the views of the reading-settings dialog's layout to the dialog's fields, and clears those
 * fields again on unbind. The one-argument constructor searches under the dialog window's decor
 * view. The two-argument one resolves each id under any root view with
 * Utils.findRequiredViewAsType, which throws if a view is missing or has the wrong class. unbind
 * nulls every field the constructor set and drops its own target, so it can run only once per
 * binding. A Robust patch check at the start of unbind can take over the whole call.
 */
package com.jallevel.module.book.ui.read.dialog.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadSettingDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields are filled. It is set in the constructor and nulled by unbind, which
     * relies on that null to detect a second call.
     */
    private ReadSettingDialog target;

    @UiThread
    public ReadSettingDialog_ViewBinding(ReadSettingDialog target) {
        // The layout must already be set on the dialog; otherwise the required lookups below find
        // no views under the decor view and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReadSettingDialog_ViewBinding(ReadSettingDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class. The quoted text names the field in that exception's message.
        target.mIvBrightnessMinus = Utils.findRequiredViewAsType(source, R.id.read_setting_iv_brightness_minus, "field 'mIvBrightnessMinus'", ImageView.class);
        target.mSbBrightness = Utils.findRequiredViewAsType(source, R.id.read_setting_sb_brightness, "field 'mSbBrightness'", SeekBar.class);
        target.mIvBrightnessPlus = Utils.findRequiredViewAsType(source, R.id.read_setting_iv_brightness_plus, "field 'mIvBrightnessPlus'", ImageView.class);
        target.idTvIsAuto = Utils.findRequiredViewAsType(source, R.id.id_tv_isAuto, "field 'idTvIsAuto'", TextView.class);
        target.mTvFontMinus = Utils.findRequiredViewAsType(source, R.id.read_setting_tv_font_minus, "field 'mTvFontMinus'", TextView.class);
        target.mTvFont = Utils.findRequiredViewAsType(source, R.id.read_setting_tv_font, "field 'mTvFont'", TextView.class);
        target.mTvFontPlus = Utils.findRequiredViewAsType(source, R.id.read_setting_tv_font_plus, "field 'mTvFontPlus'", TextView.class);
        target.idTvIsRTW = Utils.findRequiredViewAsType(source, R.id.id_tv_isRTW, "field 'idTvIsRTW'", TextView.class);
        target.mRgPageMode = Utils.findRequiredViewAsType(source, R.id.read_setting_rg_page_mode, "field 'mRgPageMode'", RadioGroup.class);
        target.mRgSpaceMode = Utils.findRequiredViewAsType(source, R.id.read_setting_rg_space, "field 'mRgSpaceMode'", RadioGroup.class);
        target.mRbHigh = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_high, "field 'mRbHigh'", RadioButton.class);
        target.mRbMiddle = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_middle, "field 'mRbMiddle'", RadioButton.class);
        target.mRbLow = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_low, "field 'mRbLow'", RadioButton.class);
        target.mRbSimulation = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_simulation, "field 'mRbSimulation'", RadioButton.class);
        target.mRbCover = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_cover, "field 'mRbCover'", RadioButton.class);
        target.mRbScroll = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_scroll, "field 'mRbScroll'", RadioButton.class);
        target.idImgVolume = Utils.findRequiredViewAsType(source, R.id.id_img_volume, "field 'idImgVolume'", ImageView.class);
        target.mRvBg = Utils.findRequiredViewAsType(source, R.id.read_setting_rv_bg, "field 'mRvBg'", RecyclerView.class);
    }

    /**
     * Robust patch hook; it stays null unless a patch sets it, and then PatchProxy.proxy reports
     * the method as unsupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @CallSuper
    public void unbind() {

        // When an installed patch supports this method, it runs instead and the body below is
        // skipped, so the fields stay bound.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ReadSettingDialog target = this.target;
        // A repeat call throws instead of doing nothing, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field lets the dialog release its views. This list must match the
        // constructor's, so a field added there must also be cleared here.
        target.mIvBrightnessMinus = null;
        target.mSbBrightness = null;
        target.mIvBrightnessPlus = null;
        target.idTvIsAuto = null;
        target.mTvFontMinus = null;
        target.mTvFont = null;
        target.mTvFontPlus = null;
        target.idTvIsRTW = null;
        target.mRgPageMode = null;
        target.mRgSpaceMode = null;
        target.mRbHigh = null;
        target.mRbMiddle = null;
        target.mRbLow = null;
        target.mRbSimulation = null;
        target.mRbCover = null;
        target.mRbScroll = null;
        target.idImgVolume = null;
        target.mRvBg = null;
    }
}
