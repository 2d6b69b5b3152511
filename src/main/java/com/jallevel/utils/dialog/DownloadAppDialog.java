/*
 * Shows a full-width download-progress dialog with a frame animation. The constructor inflates the
 * layout, widens the window, binds the views through ButterKnife and starts the animation.
 * updateProgress posts a new percent label to the UI thread, and dismiss stops the animation once
 * the dialog is gone.
 */
package com.jallevel.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/***
 * 下载更新弹窗
 */
public class DownloadAppDialog extends Dialog {
    private Context mContext;
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_img)
    ImageView idImg;
    /**
     * Frame animation taken from idImg's background; it is started in the constructor and stopped
     * in dismiss.
     */
    private AnimationDrawable anim;

    @BindView(R.id.comp_download_progress_tv)
    TextView mDownloadProgressTv;


    public DownloadAppDialog(Context context) {
        this(context, 0);
    }

    public DownloadAppDialog(Context context, int theme) {
        super(context, R.style.Dialog_Common);
        this.mContext = context;
        // Must come before ButterKnife.bind below, which finds idImg and mDownloadProgressTv in
        // this layout.
        setContentView(R.layout.dialog_download_app);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // MATCH_PARENT lets the dialog span the screen width, and WRAP_CONTENT sizes its height to
        // the layout.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        ButterKnife.bind(this);

        // Relies on the bind above having set idImg, and on the layout giving it an
        // AnimationDrawable background; otherwise this cast throws.
        anim = (AnimationDrawable) idImg.getBackground();
        anim.start();
    }


    /**
     * 更新进度
     */
    public void updateProgress(final int progress) {
        // When the Robust PatchProxy reports the call as handled, a patch has run and the body is
        // skipped; every method here opens with this guard.
        if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 2325, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Precondition: the context given to the constructor is an Activity, else this cast throws
        // ClassCastException; runOnUiThread lets a worker thread call this method.
        Activity activity = (Activity) mContext;
        activity.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2327, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // For progress 42 the label reads 下载中..42%; the value is not clamped, so numbers
                // outside 0 to 100 appear as given.
                mDownloadProgressTv.setText("下载中.." + progress + "%");
            }
        });
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2326, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();

        // Stops the frame animation after the window is dismissed, so it does not keep running for
        // a hidden view.
        anim.stop();
    }
}
