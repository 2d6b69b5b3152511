/*
 * Shows a bottom-anchored settings panel for the book reader that adjusts brightness, text size,
 * line spacing, page-turn mode, background color, the isRTW flag and volume-key paging. onCreate
 * inflates and binds the views, loads the current values from the ReadSettingManager singleton
 * into fields, pushes them into the widgets, and only then attaches listeners. Because of that
 * order, the initial radio-button checks run before any listener exists. The listeners apply
 * changes through BrightnessUtils, through the PageLoader passed in, or through the settings
 * manager, and the dialog's fields act as the working copy between them. The host can call
 * resetPageMode to resync the page-mode buttons, and can register an OnThemeListener to hear about
 * background changes.
 */
package com.jallevel.module.book.ui.read.dialog.setting;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallevel.R;
import com.jallevel.module.book.manager.ReadSettingManager;
import com.jallevel.module.book.ui.read.BookReadActivity;
import com.jallevel.module.book.utils.BrightnessUtils;
import com.jallevel.module.book.utils.adapter.ReadBgAdapter;
import com.jallevel.module.book.utils.adapter.ReadBgBean;
import com.jallevel.module.book.widget.page.PageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ReadSettingDialog extends Dialog {

    /**
     * Static redirect consulted by every PatchProxy.proxy call in this class and its listeners.
     * When a call reports isSupported, the method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String TAG = "ReadSettingDialog";
    private Activity mActivity;
    private ReadSettingManager mSettingManager;
    private PageLoader mPageLoader;

    /**
     * Working copies of the stored settings, filled by initData and then changed by the click
     * listeners. Once the dialog is open, the listeners read the text size back from the mTvFont
     * label rather than from mTextSize.
     */
    private boolean isBrightnessAuto;
    private int mBrightness;
    private int DEFAULT_TEXT_SIZE = 16;
    private int mTextSize;
    private boolean isTextDefault;
    private boolean isRTW;
    private int mPageMode;
    private int mReadBgTheme;
    /**
     * Line spacing kept as a string. The spacing group writes one of "1", "1.6" or "2.4", and each
     * text-size change parses it with Double.parseDouble.
     */
    private String interval;
    private boolean isVolumeTurnPage;

    @BindView(R.id.read_setting_iv_brightness_minus)
    ImageView mIvBrightnessMinus;
    @BindView(R.id.read_setting_iv_brightness_plus)
    ImageView mIvBrightnessPlus;
    @BindView(R.id.read_setting_sb_brightness)
    SeekBar mSbBrightness;
    @BindView(R.id.id_tv_isAuto)
    TextView idTvIsAuto;
    @BindView(R.id.read_setting_tv_font_minus)
    TextView mTvFontMinus;
    @BindView(R.id.read_setting_tv_font_plus)
    TextView mTvFontPlus;
    @BindView(R.id.read_setting_tv_font)
    TextView mTvFont;
    @BindView(R.id.id_tv_isRTW)
    TextView idTvIsRTW;
    @BindView(R.id.read_setting_rb_high)
    RadioButton mRbHigh;
    @BindView(R.id.read_setting_rb_middle)
    RadioButton mRbMiddle;
    @BindView(R.id.read_setting_rb_low)
    RadioButton mRbLow;
    @BindView(R.id.read_setting_rg_space)
    RadioGroup mRgSpaceMode;
    @BindView(R.id.read_setting_rg_page_mode)
    RadioGroup mRgPageMode;
    @BindView(R.id.read_setting_rb_simulation)
    RadioButton mRbSimulation;
    @BindView(R.id.read_setting_rb_cover)
    RadioButton mRbCover;
    @BindView(R.id.read_setting_rb_scroll)
    RadioButton mRbScroll;
    @BindView(R.id.id_img_volume)
    ImageView idImgVolume;

    /**
     * Seven background color resources. setReadBg treats an item's index in this array as its
     * type.
     */
    int[] readBgColors = {R.color.colorReadBg0, R.color.colorReadBg1, R.color.colorReadBg2, R.color.colorReadBg3, R.color.colorReadBg4, R.color.colorReadBg5, R.color.colorReadBg6};
    @BindView(R.id.read_setting_rv_bg)
    RecyclerView mRvBg;

    private ReadBgAdapter mReadBgAdapter;
    /**
     * Backing list for mReadBgAdapter. setReadBg clears and refills this same object and never
     * reassigns it.
     */
    private List<ReadBgBean> mReadBgBeans = new ArrayList<>();


    /**
     * Keeps the activity for brightness changes and the layout manager. Also keeps the page
     * loader, which receives the text size, spacing, page mode and background changes.
     */
    public ReadSettingDialog(@NonNull Activity activity, PageLoader pageLoader) {
        super(activity, R.style.ReadSettingDialog);
        this.mActivity = activity;
        this.mPageLoader = pageLoader;
    }

    private OnThemeListener mOnThemeListener;

    /**
     * The listener is invoked without a null check when a background is picked, so it has to be
     * set before then.
     */
    public void setOnThemeListener(OnThemeListener onThemeListener) {
        this.mOnThemeListener = onThemeListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 567, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_read_setting);
        // Binding must come before initData, which already sets the volume icon on a bound view.
        ButterKnife.bind(this);
        setUpWindow();
        initData();
        // initWidget creates the adapter that initClick attaches a listener to. It also checks
        // radio buttons before initClick registers the group listeners, so opening the dialog does
        // not push values back into the PageLoader.
        initWidget();
        initClick();
    }

    private void setUpWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 568, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stretches the window to full width, sizes it to its content and pins it to the bottom of
        // the screen.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 569, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Values are read once per onCreate. After that, only resetPageMode brings later stored
        // changes back into the widgets, and only for the page mode.
        mSettingManager = ReadSettingManager.getInstance();
        isBrightnessAuto = mSettingManager.isBrightnessAuto();
        mBrightness = mSettingManager.getBrightness();
        mTextSize = mSettingManager.getTextSize();
        isRTW = mSettingManager.isRTW();
        isTextDefault = mSettingManager.isDefaultTextSize();
        mPageMode = mSettingManager.getPageMode();
        mReadBgTheme = mSettingManager.getReadBgTheme();
        interval = mSettingManager.getInterval();
        isVolumeTurnPage = mSettingManager.isVolumeTurnPage();
        // The icon mirrors the stored flag; the idImgVolume click listener swaps the same two
        // drawables.
        if (isVolumeTurnPage) {
            idImgVolume.setImageResource(R.drawable.icon_read_setting_volume_on);
        } else {
            idImgVolume.setImageResource(R.drawable.icon_read_setting_volume_off);
        }
    }

    private void initWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 570, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stored brightness becomes the seek bar progress directly, with no scaling.
        mSbBrightness.setProgress(mBrightness);
        // This label is the source that the font and spacing listeners parse with Integer.valueOf,
        // so it must hold a plain integer.
        mTvFont.setText(mTextSize + "");
        // The label choice follows isRTW; the idTvIsRTW click listener swaps the same two strings.
        if (isRTW) {
            idTvIsRTW.setText("繁体");
        } else {
            idTvIsRTW.setText("简体");
        }
        // The selected state of this view is what marks auto brightness as on.
        if (isBrightnessAuto) {
            idTvIsAuto.setSelected(true);
        } else {
            idTvIsAuto.setSelected(false);
        }
        initIntervalMode();
        initPageMode();
        setUpAdapter();
    }

    private void setUpAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 571, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The beans must be filled before the adapter is built from the list.
        setReadBg(mReadBgTheme);
        mReadBgAdapter = new ReadBgAdapter(mReadBgBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        // Shows the background swatches as one horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvBg.setLayoutManager(linearLayoutManager);
        mRvBg.setAdapter(mReadBgAdapter);
    }

    private void setReadBg(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 572, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Rebuilds all seven beans with at most one selected, the one at index type. For type 2,
        // bean 2 is selected and beans 0, 1 and 3 to 6 are not. A type outside 0 to 6 leaves none
        // selected.
        mReadBgBeans.clear();
        for (int i = 0; i < readBgColors.length; i++) {
            ReadBgBean theme = new ReadBgBean();
            theme.setBgColor(readBgColors[i]);
            if (i == type) {
                theme.setSelect(true);
            } else {
                theme.setSelect(false);
            }
            mReadBgBeans.add(theme);
        }
    }

    /**
     * 初始化间隔
     */
    private void initIntervalMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 573, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Maps the stored spacing string to a button. Any value other than the three listed checks
        // nothing and leaves the group empty.
        switch (interval) {
            case "1":
                mRbHigh.setChecked(true);
                break;
            case "1.6":
                mRbMiddle.setChecked(true);
                break;
            case "2.4":
                mRbLow.setChecked(true);
                break;
        }
    }

    /**
     * 初始化翻页模式
     */
    private void initPageMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 574, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Modes 0, 1 and 4 check a button; any other mode leaves the group unchecked. When this
        // runs from resetPageMode the group listener already exists. A check that changes the
        // selection then also reaches PageLoader.setPageMode.
        switch (mPageMode) {
            case 0:
                mRbSimulation.setChecked(true);
                break;
            case 1:
                mRbCover.setChecked(true);
                break;
            case 4:
                mRbScroll.setChecked(true);
                break;
        }
    }

    private void initClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 575, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mIvBrightnessMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 577, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any manual step turns auto brightness off and saves that first. This happens
                // even when the step then hits the lower bound and returns.
                if (isBrightnessAuto) {
                    isBrightnessAuto = false;
                    idTvIsAuto.setSelected(isBrightnessAuto);
                    ReadSettingManager.getInstance().setAutoBrightness(isBrightnessAuto);
                }
                int progress = mSbBrightness.getProgress();
                --progress;
                // Example: at progress 0 the new value is -1, so nothing is applied or saved.
                if (progress < 0) return;
                mSbBrightness.setProgress(progress);
                // Applies the value to the activity and stores it, keeping the bar, the screen and
                // the saved setting in step.
                BrightnessUtils.setBrightness(mActivity, progress);
                ReadSettingManager.getInstance().setBrightness(progress);
            }
        });
        mIvBrightnessPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 580, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isBrightnessAuto) {
                    isBrightnessAuto = false;
                    idTvIsAuto.setSelected(isBrightnessAuto);
                    ReadSettingManager.getInstance().setAutoBrightness(isBrightnessAuto);
                }

                int progress = mSbBrightness.getProgress();
                ++progress;
                // Stops at the bar's max. For a max of 100, a click at progress 100 computes 101
                // and changes nothing.
                if (progress > mSbBrightness.getMax()) return;
                mSbBrightness.setProgress(progress);
                BrightnessUtils.setBrightness(mActivity, progress);
                ReadSettingManager.getInstance().setBrightness(progress);

            }
        });
        idTvIsAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 581, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Flips the flag, then updates the label state and saves the new value before
                // adjusting the screen.
                if (isBrightnessAuto) {
                    isBrightnessAuto = false;
                } else {
                    isBrightnessAuto = true;
                }
                idTvIsAuto.setSelected(isBrightnessAuto);
                ReadSettingManager.getInstance().setAutoBrightness(isBrightnessAuto);
                // Turning auto on follows the system auto mode when it is active. Otherwise it
                // restores the brightness held by BookReadActivity.instance when that value is 0
                // or more. When that value is negative, it falls back to the stored outside
                // brightness.
                if (isBrightnessAuto) {
                    if (BrightnessUtils.isAutoBrightness(mActivity)) {
                        BrightnessUtils.setScreenBrightnessAuto(mActivity);
                    } else {
                        int bright = BookReadActivity.instance.curSysBrightness;
                        if (bright >= 0) {
                            BrightnessUtils.setBrightness(mActivity, bright);
                        } else {
                            BrightnessUtils.setBrightness(mActivity, ReadSettingManager.getInstance().getOutBrightness());
                        }
                    }
                } else {
                    // Turning auto off applies the bar's current progress to the screen without
                    // saving it again.
                    BrightnessUtils.setBrightness(mActivity, mSbBrightness.getProgress());
                }
            }
        });

        // Only the end of a drag is handled, so brightness is applied and stored once per gesture
        // rather than at each progress step.
        mSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 582, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isBrightnessAuto) {
                    isBrightnessAuto = false;
                    idTvIsAuto.setSelected(isBrightnessAuto);
                    ReadSettingManager.getInstance().setAutoBrightness(isBrightnessAuto);
                }
                int progress = seekBar.getProgress();
                BrightnessUtils.setBrightness(mActivity, progress);
                ReadSettingManager.getInstance().setBrightness(progress);
            }
        });

        mTvFontMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 583, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The current size is parsed from the label. Example: a label of 28 becomes 27,
                // which is below 28, so the click does nothing. The smallest size this button
                // reaches is 28.
                int font = Integer.valueOf(mTvFont.getText().toString());
                --font;
                if (font < 28) return;
                mTvFont.setText(font + "");
                // Sends the new size together with the current spacing as a double, for example
                // 1.6 after the middle button.
                mPageLoader.setTextSize(font,Double.parseDouble(interval));
            }
        });

        mTvFontPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 584, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                int font = Integer.valueOf(mTvFont.getText().toString());
                ++font;
                // A label of 82 would become 83 and is refused, so 82 is the largest size this
                // button reaches.
                if (font >= 83) return;
                mTvFont.setText(font + "");
                mPageLoader.setTextSize(font,Double.parseDouble(interval));
            }
        });

        idTvIsRTW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 585, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Flips both the label and the flag, keeping them matched as initWidget set them.
                if (isRTW) {
                    idTvIsRTW.setText("简体");
                    isRTW = false;
                } else {
                    idTvIsRTW.setText("繁体");
                    isRTW = true;
                }
                int curTextSize = Integer.valueOf(mTvFont.getText().toString());
                // Saves the flag, then re-sends the unchanged size and spacing to the PageLoader.
                mSettingManager.setRTW(isRTW);
                mPageLoader.setTextSize(curTextSize,Double.parseDouble(interval));
            }
        });

        mRgSpaceMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (PatchProxy.proxy(new Object[]{group, checkedId}, this, changeQuickRedirect, false, 586, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // An id outside the three buttons keeps the previous interval. Example: the low
                // button sets "2.4", and the label's size is sent with 2.4.
                switch (checkedId) {
                    case R.id.read_setting_rb_high:
                        interval = "1";
                        break;
                    case R.id.read_setting_rb_middle:
                        interval = "1.6";
                        break;
                    case R.id.read_setting_rb_low:
                        interval = "2.4";
                        break;
                }
                int curTextSize = Integer.valueOf(mTvFont.getText().toString());

                mPageLoader.setTextSize(curTextSize,Double.parseDouble(interval));
            }
        });

        mRgPageMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (PatchProxy.proxy(new Object[]{group, checkedId}, this, changeQuickRedirect, false, 587, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // 0 = simulation, 1 = cover, 4 = scroll
                int pageMode = 0;
                // Any id other than cover or scroll, including the simulation button, leaves mode
                // 0.
                switch (checkedId) {
                    case R.id.read_setting_rb_cover:
                        pageMode = 1;
                        break;
                    case R.id.read_setting_rb_scroll:
                        pageMode = 4;
                        break;
                }
                mPageLoader.setPageMode(pageMode);
            }
        });

        idImgVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 578, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Flips the icon and flag together, then saves the flag so volume-key paging
                // follows it.
                if (isVolumeTurnPage) {
                    idImgVolume.setImageResource(R.drawable.icon_read_setting_volume_off);
                    isVolumeTurnPage = false;
                } else {
                    idImgVolume.setImageResource(R.drawable.icon_read_setting_volume_on);
                    isVolumeTurnPage = true;
                }
                mSettingManager.setVolumeTurnPage(isVolumeTurnPage);
            }
        });

        mReadBgAdapter.setOnItemClickListener(new ReadBgAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int type) {
                if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 579, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The loader gets the new type first, then the beans are rebuilt with that type
                // selected and the host is told through OnThemeListener. The list redraws last.
                mPageLoader.setBgColor(type);
                setReadBg(type);
                mOnThemeListener.setTheme();
                // Needed because setReadBg changes the list's contents in place.
                mReadBgAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Lets a caller resync the page-mode buttons with the stored mode after the dialog has been
     * created.
     */
    public void resetPageMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mSettingManager == null) return; // not created yet: onCreate reads the stored mode
        mPageMode = mSettingManager.getPageMode();
        initPageMode();
    }

    /**
     * Callback fired when a background is picked, after the loader gets the new type and before
     * the list redraws.
     */
    public interface OnThemeListener {
        void setTheme();
    }


}
