/*
 * Fills the voice dialog's view fields from its layout and clears them on unbind. The one-argument
 * constructor searches the dialog window's decor view, so the layout must already be set. The
 * two-argument form resolves each id under any root with Utils.findRequiredViewAsType, which
 * throws if a view is missing or has the wrong class. unbind nulls each field set here and its own
 * target reference, so a second call throws. A Robust patch check at its start can take over the
 * whole call.
 */
package com.jallevel.module.book.ui.read.dialog.voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VoiceDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; its null state is how a repeat unbind is
     * detected.
     */
    private VoiceDialog target;

    @UiThread
    public VoiceDialog_ViewBinding(VoiceDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public VoiceDialog_ViewBinding(VoiceDialog target, View source) {
        this.target = target;

        // The quoted text names the field in the exception thrown when this required lookup fails.
        target.idSbSpeed = Utils.findRequiredViewAsType(source, R.id.id_sb_speed, "field 'idSbSpeed'", SeekBar.class);
        target.idRbFemale = Utils.findRequiredViewAsType(source, R.id.id_rb_female, "field 'idRbFemale'", RadioButton.class);
        target.idRbMale = Utils.findRequiredViewAsType(source, R.id.id_rb_male, "field 'idRbMale'", RadioButton.class);
        target.idRbMaleSpacial = Utils.findRequiredViewAsType(source, R.id.id_rb_male_spacial, "field 'idRbMaleSpacial'", RadioButton.class);
        target.idRbFemaleSpacial = Utils.findRequiredViewAsType(source, R.id.id_rb_female_spacial, "field 'idRbFemaleSpacial'", RadioButton.class);
        target.idRgReadVoiceVoice = Utils.findRequiredViewAsType(source, R.id.id_rg_read_voice_voice, "field 'idRgReadVoiceVoice'", RadioGroup.class);
        target.idTv15m = Utils.findRequiredViewAsType(source, R.id.id_tv_15m, "field 'idTv15m'", TextView.class);
        target.idTv30m = Utils.findRequiredViewAsType(source, R.id.id_tv_30m, "field 'idTv30m'", TextView.class);
        target.idTv60m = Utils.findRequiredViewAsType(source, R.id.id_tv_60m, "field 'idTv60m'", TextView.class);
        target.idTv90m = Utils.findRequiredViewAsType(source, R.id.id_tv_90m, "field 'idTv90m'", TextView.class);
        target.idLlReadVoiceTime = Utils.findRequiredViewAsType(source, R.id.id_ll_read_voice_time, "field 'idLlReadVoiceTime'", LinearLayout.class);
        target.idLlEnd = Utils.findRequiredViewAsType(source, R.id.id_ll_end, "field 'idLlEnd'", LinearLayout.class);
        target.idTvStart = Utils.findRequiredViewAsType(source, R.id.id_tv_start, "field 'idTvStart'", TextView.class);
        target.idImgStart = Utils.findRequiredViewAsType(source, R.id.id_img_start, "field 'idImgStart'", ImageView.class);
        target.idLlStart = Utils.findRequiredViewAsType(source, R.id.id_ll_start, "field 'idLlStart'", LinearLayout.class);
        target.readSettingLlMenu = Utils.findRequiredViewAsType(source, R.id.read_setting_ll_menu, "field 'readSettingLlMenu'", LinearLayout.class);
    }

    /**
     * Patch hook read by PatchProxy in unbind; it stays null unless a patch sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @CallSuper
    public void unbind() {

        // When a patch claims unbind, the body below is skipped, so target and all view fields
        // stay set.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 600, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VoiceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same sixteen fields the constructor set, so the dialog can release its views.
        // A field added to one list must also be added to the other.
        target.idSbSpeed = null;
        target.idRbFemale = null;
        target.idRbMale = null;
        target.idRbMaleSpacial = null;
        target.idRbFemaleSpacial = null;
        target.idRgReadVoiceVoice = null;
        target.idTv15m = null;
        target.idTv30m = null;
        target.idTv60m = null;
        target.idTv90m = null;
        target.idLlReadVoiceTime = null;
        target.idLlEnd = null;
        target.idTvStart = null;
        target.idImgStart = null;
        target.idLlStart = null;
        target.readSettingLlMenu = null;
    }
}
