/*
 * Bottom-anchored dialog that controls voice reading: speed, voice type, a timer, and pause,
 * resume and stop, each reported to a VoidListener. onCreate sets the layout, binds the views,
 * pins the window full-width to the bottom and resets state to the defaults: speed 5, voice mode
 * 0, no timer, playing. It then shows that state in the widgets and only afterwards attaches the
 * listeners. Each handler updates the dialog's own fields and calls mListener without a null
 * check, so setVoidListener must be called before the user can interact. Speed and voice are
 * always sent together as decimal strings.
 */
package com.jallevel.module.book.ui.read.dialog.voice;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VoiceDialog extends Dialog {
    @BindView(R.id.id_sb_speed)
    SeekBar idSbSpeed;
    @BindView(R.id.id_rb_female)
    RadioButton idRbFemale;
    @BindView(R.id.id_rb_male)
    RadioButton idRbMale;
    @BindView(R.id.id_rb_male_spacial)
    RadioButton idRbMaleSpacial;
    @BindView(R.id.id_rb_female_spacial)
    RadioButton idRbFemaleSpacial;
    @BindView(R.id.id_rg_read_voice_voice)
    RadioGroup idRgReadVoiceVoice;
    @BindView(R.id.id_tv_15m)
    TextView idTv15m;
    @BindView(R.id.id_tv_30m)
    TextView idTv30m;
    @BindView(R.id.id_tv_60m)
    TextView idTv60m;
    @BindView(R.id.id_tv_90m)
    TextView idTv90m;
    @BindView(R.id.id_ll_read_voice_time)
    LinearLayout idLlReadVoiceTime;
    @BindView(R.id.id_ll_end)
    LinearLayout idLlEnd;
    @BindView(R.id.id_tv_start)
    TextView idTvStart;
    @BindView(R.id.id_img_start)
    ImageView idImgStart;
    @BindView(R.id.id_ll_start)
    LinearLayout idLlStart;
    @BindView(R.id.read_setting_ll_menu)
    LinearLayout readSettingLlMenu;

    /**
     * Seek bar progress. It starts at 5 and is sent to the listener as a string together with
     * voiceMode.
     */
    private int speed;
    /**
     * Voice code set from the checked radio button. It is only ever 0, 1, 3 or 4 here.
     */
    private int voiceMode;
    /**
     * Timer length, 60 times the chosen option's minutes, or 0 when no option is active.
     */
    private int time;
    /**
     * True while playing. It selects the icon and label on the start button and decides whether a
     * tap pauses or resumes.
     */
    private boolean isVoiceStart;
    /**
     * Receives every user change; all handlers call it without checking for null.
     */
    private VoidListener mListener;

    public void setVoidListener(VoidListener listener) {
        mListener = listener;
    }

    /**
     * Callbacks made by the dialog. speed and voice are String.valueOf of the int fields, for
     * example "5" and "0" for the defaults.
     */
    public interface VoidListener {
        void setSpeedAndVoice(String speed, String voice);

        void setVoiceTime(int time);

        void setVoicePause();

        void setVoiceResume();

        void setVoiceStop();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public VoiceDialog(@NonNull Activity context) {
        super(context, R.style.ReadSettingDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a patch handles onCreate, none of the setup below runs, including super.onCreate and
        // the view binding.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 589, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_read_voice);
        // Binding must follow setContentView so the ids exist, and must precede the init calls,
        // which all touch bound fields.
        ButterKnife.bind(this);
        setUpWindow();
        initData();
        initView();
        initWidget();
        initListener();
    }

    private void setUpWindow() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 590, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Window window = this.getWindow();
        // Stretches the dialog to the screen width, sizes it to its content and pins it to the
        // bottom. The changed attributes must be set back on the window to take effect.
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        window.setAttributes(p);
    }

    /**
     * Runs on every create, so state from an earlier showing is not kept.
     */
    private void initData() {
        isVoiceStart = true;
        speed = 5;
        voiceMode = 0;
        time = 0;
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 591, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the pause icon and label while playing and the start ones otherwise, matching the
        // toggle in the start button's handler.
        if (isVoiceStart) {
            idImgStart.setImageResource(R.drawable.icon_read_voice_pause);
            idTvStart.setText("暂停");
        } else {
            idImgStart.setImageResource(R.drawable.icon_read_voice_start);
            idTvStart.setText("开始");
        }
    }

    private void initWidget() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 592, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // This runs before initListener attaches the seek bar listener. onStopTrackingTouch fires
        // only when the user releases a drag, so this sends nothing to the listener.
        idSbSpeed.setProgress(speed);
        initVoiceMode();
    }

    private void initVoiceMode() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 593, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Checks the button that matches voiceMode; any other value leaves the group as it is.
        // This happens before the group's listener exists, so startup makes no setSpeedAndVoice
        // call.
        switch (voiceMode) {
            case 0:
                idRbFemale.setChecked(true);
                break;
            case 1:
                idRbMale.setChecked(true);
                break;
            case 3:
                idRbMaleSpacial.setChecked(true);
                break;
            case 4:
                idRbFemaleSpacial.setChecked(true);
                break;
            default:
                break;
        }

    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 594, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        idSbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 595, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the release of a drag is reported. A drag from 5 to 8 sends one call with
                // "8" and the current voice, not one call per step.
                speed = seekBar.getProgress();
                mListener.setSpeedAndVoice(String.valueOf(speed), String.valueOf(voiceMode));
            }
        });

        idRgReadVoiceVoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (PatchProxy.proxy(new Object[]{group, checkedId}, this, changeQuickRedirect, false, 596, new Class[]{RadioGroup.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Maps the checked id back to the codes initVoiceMode uses. An unknown id keeps
                // the previous mode but still reports it.
                switch (checkedId) {
                    case R.id.id_rb_female:
                        voiceMode = 0;
                        break;

                    case R.id.id_rb_male:
                        voiceMode = 1;
                        break;

                    case R.id.id_rb_male_spacial:
                        voiceMode = 3;
                        break;

                    case R.id.id_rb_female_spacial:
                        voiceMode = 4;
                        break;

                    default:
                        break;
                }
                mListener.setSpeedAndVoice(String.valueOf(speed), String.valueOf(voiceMode));
            }
        });

        // All four timer options share one handler, which tells them apart by view id.
        idTv15m.setOnClickListener(timeOptionClickListener);
        idTv30m.setOnClickListener(timeOptionClickListener);
        idTv60m.setOnClickListener(timeOptionClickListener);
        idTv90m.setOnClickListener(timeOptionClickListener);


        idLlStart.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 597, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Toggles between playing and paused. Pausing shows the start icon and label and
                // calls setVoicePause; resuming shows the pause ones and calls setVoiceResume.
                if (isVoiceStart) {
                    isVoiceStart = false;
                    idImgStart.setImageResource(R.drawable.icon_read_voice_start);
                    idTvStart.setText("开始");
                    mListener.setVoicePause();
                } else {
                    isVoiceStart = true;
                    idImgStart.setImageResource(R.drawable.icon_read_voice_pause);
                    idTvStart.setText("暂停");
                    mListener.setVoiceResume();
                }
            }
        });

        idLlEnd.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 598, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only reports the stop; isVoiceStart and the start button's display are left
                // unchanged.
                mListener.setVoiceStop();
            }
        });


    }

    /**
     * A field so that the four timer views share one instance. It reads the bound views only when
     * clicked, which is after onCreate has bound them.
     */
    View.OnClickListener timeOptionClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 599, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Clears every highlight first, so at most one option ends up selected.
            idTv15m.setSelected(false);
            idTv30m.setSelected(false);
            idTv60m.setSelected(false);
            idTv90m.setSelected(false);
            switch (view.getId()) {
                case R.id.id_tv_15m:
                    // Tapping the active option cancels the timer. For example, with time 900 a
                    // tap on 15m sets 0 and leaves nothing selected, while a tap on 30m sets 1800
                    // and highlights 30m.
                    if (time == 60 * 15) {
                        time = 0;
                    } else {
                        time = 60 * 15;
                        idTv15m.setSelected(true);
                    }
                    break;

                case R.id.id_tv_30m:
                    if (time == 60 * 30) {
                        time = 0;
                    } else {
                        time = 60 * 30;
                        idTv30m.setSelected(true);
                    }

                    break;

                case R.id.id_tv_60m:
                    if (time == 60 * 60) {
                        time = 0;
                    } else {
                        time = 60 * 60;
                        // All options were just cleared, so this toggle always ends selected, the
                        // same result as the other cases.
                        idTv60m.setSelected(!idTv60m.isSelected());
                    }
                    break;

                case R.id.id_tv_90m:
                    if (time == 60 * 90) {
                        time = 0;
                    } else {
                        time = 60 * 90;
                        idTv90m.setSelected(true);
                    }


                    break;

                default:
                    break;
            }
            // Reports on every tap, including a cancel (0) and an unknown id (time unchanged).
            mListener.setVoiceTime(time);
        }
    };

}
