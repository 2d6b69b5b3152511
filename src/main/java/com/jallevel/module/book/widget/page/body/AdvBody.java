/*
 * Fetches a "chapterEnd" ad (an image URL and a link target) from the server, draws its image as a
 * 200-pixel strip on a page canvas, and opens the link when that strip is tapped. The constructor
 * starts a fetch. isAdvNotEmpty checks the stored links and can start another fetch. setAdvView
 * draws the strip and records its vertical band. isAdvClickEvent tests taps against the band from
 * the last setAdvView call. Network results arrive on the main thread and overwrite imgUrl and
 * target. The scaled bitmap is kept in mPageBmp and reused by later draws.
 */
package com.jallevel.module.book.widget.page.body;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;

import com.allen.library.RxHttpUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jallevel.common.ServiceApi;
import com.jallevel.ui.find.detail.NovelAdvBean;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AdvBody {

    private Activity mActivity;
    private Bitmap mPageBmp;

    /**
     * The vertical band of the last drawn ad, set by setAdvView and read by isAdvClickEvent. Both
     * are 0 until the first draw.
     */
    private float topY;
    private float bottomY;
    private int imgHeight;

    private String imgUrl; // 广告图片链接
    private String target;

    /**
     * Recorded on each draw. While true, a tap on the ad opens nothing.
     */
    private boolean isVoiceStart;

    /**
     * The chapter position the ad was last fetched for. When setAdvView receives a different
     * position, it fetches again.
     */
    private int mCurChapterPos;

    public AdvBody(Activity activity) {
        mActivity = activity;
        mCurChapterPos = 0;
        imgUrl = "";
        target = "";
        // The result arrives asynchronously, so imgUrl and target stay empty until the request
        // succeeds.
        getAdvData();
    }

    // 是否需要加入广告视图
    public boolean isAdvNotEmpty(boolean isRefresh) {
        // Returns true only when both links are non-empty and pass isUrl. With isRefresh true, an
        // incomplete ad starts a background fetch, but this call still returns false.
        if(KyValidator.isEmpty(this.imgUrl) || KyValidator.isEmpty(this.target) || !KyValidator.isUrl(this.imgUrl) || !KyValidator.isUrl(this.target)) {
            if(isRefresh) {
                getAdvData();
            }
            return false;
        }
        return true;
    }

    // 设置广告视图
    public void setAdvView(final Canvas canvas, final int lineWidth, final float y, final int curChapterPos, boolean isVoiceStart) {
        this.topY = y;
        // The height is fixed, so y = 900 gives a tappable band from 900 to 1100.
        this.imgHeight = 200;
        this.bottomY = topY + imgHeight;
        this.isVoiceStart = isVoiceStart;

        // 如果URL链接不存在或者无效
        if(KyValidator.isEmpty(this.imgUrl) || KyValidator.isEmpty(this.target) || !KyValidator.isUrl(this.imgUrl) || !KyValidator.isUrl(this.target) || this.mCurChapterPos != curChapterPos ) {
            // When the links are invalid or the chapter position changed, the ad is fetched again.
            // The image is drawn later, from the load callback, onto the canvas passed to this
            // call.
            this.mCurChapterPos = curChapterPos;
            RxHttpUtils.getSInstance()
                    .createSApi(ServiceApi.class)
                    .getAdIndex("chapterEnd",DateUtils.getCurTimeLong() + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxObserver<NovelAdvBean>() {
                        @Override
                        public void onSuccess(HttpResponse<NovelAdvBean> response) {
                            if(response.data != null) {
                                imgUrl = response.data.getUrl();
                                target = response.data.getTarget();
                                Glide.with((Activity) mActivity)
                                        .load(imgUrl)
                                        .asBitmap()
                                        .centerCrop()
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                                // Scales to lineWidth by 200 pixels whatever the
                                                // source aspect ratio. Caching the result lets later
                                                // calls draw without loading again.
                                                mPageBmp = Bitmap.createScaledBitmap(bitmap, lineWidth, imgHeight, true);
                                                canvas.drawBitmap(mPageBmp, 0, y, null);
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });
            // Nothing is drawn synchronously on this path. Drawing happens only in the callback
            // above.
            return;
        }

        // 如果URL链接存在并且合法
        if(mPageBmp != null) {
            // Draws the cached bitmap at the left edge, at the requested y.
            canvas.drawBitmap(mPageBmp, 0, y, null);
        } else {
            // The links are valid but no bitmap is cached yet, so the image is loaded and then
            // scaled and cached the same way as after a fetch.
            Glide.with(mActivity)
                    .load(imgUrl)
                    .asBitmap()
                    .centerCrop()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            mPageBmp = Bitmap.createScaledBitmap(bitmap, lineWidth, imgHeight, true);
                            canvas.drawBitmap(mPageBmp, 0, y, null);
                        }
                    });
        }

    }

    /**
     * Sends the same request as setAdvView but only stores the two links. It loads no image. On
     * error both keep their previous values.
     */
    private void getAdvData() {
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .getAdIndex("chapterEnd",DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NovelAdvBean>() {
                    @Override
                    public void onSuccess(HttpResponse<NovelAdvBean> response) {
                        if(response.data != null) {
                            imgUrl = response.data.getUrl();
                            target = response.data.getTarget();
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    // 广告区域是否被点击
    public boolean isAdvClickEvent(float y) {
        // The test is inclusive at both ends and checks only y; x is ignored.
        if (y >= topY && y <= bottomY) {
            return true;
        }
        return false;
    }

    // 广告区域被点击事件
    public void setAdvTouchListener() {
        // Nothing happens when there is no target, or while voice reading is active.
        if(KyValidator.isEmpty(this.target)) {
            return;
        }
        if(isVoiceStart) {
            return;
        }
        Intent action = new Intent();
        action.setAction(Intent.ACTION_VIEW);
        action.setData(Uri.parse(this.target));
        // The intent names one browser activity explicitly, so the system does not offer a choice
        // of app. If that activity is absent, any app that can view the link is used.
        action.setClassName("com.android.browser","com.android.browser.BrowserActivity" );
        try {
            mActivity.startActivity(action);
        } catch (ActivityNotFoundException e) {
            action.setComponent(null);
            // If no app can view the link either, the second exception is swallowed and the tap
            // does nothing.
            try {
                mActivity.startActivity(action);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
