/*
 * Reports the outcome of a share to the user as a toast for success, failure with the error's
 * message, or cancellation; the start callback does nothing. Each reporting callback first offers
 * the call to PatchProxy and skips its own toast when a loaded patch handles it.
 */
package com.jallevel.utils.sdk.umeng;

import com.jallevel.utils.KyToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareListener implements UMShareListener {

    /**
     * Robust sets this when a loaded patch replaces methods of this class; while it holds no
     * redirect, each callback runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{share_media}, this, changeQuickRedirect, false, 2415, new Class[]{SHARE_MEDIA.class}, void.class);
        if (patchProxyResult.isSupported) {
            return;
        }
        KyToastUtils.show("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{share_media, throwable}, this, changeQuickRedirect, false, 2416, new Class[]{SHARE_MEDIA.class, Throwable.class}, void.class);
        if (patchProxyResult.isSupported) {
            return;
        }
        // String concatenation shows the text null when the throwable has no message.
        KyToastUtils.show("分享失败" + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{share_media}, this, changeQuickRedirect, false, 2417, new Class[]{SHARE_MEDIA.class}, void.class);
        if (patchProxyResult.isSupported) {
            return;
        }
        KyToastUtils.show("分享取消");
    }
}
