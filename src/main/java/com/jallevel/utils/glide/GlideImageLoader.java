/*
 * Glide-backed image loader, shared through a lazily created singleton. Each display method builds
 * one Glide request for the given context and target ImageView. The variants differ in four ways:
 * whether a String path is first turned into an http(s) URL, whether all disk-cache data is kept,
 * whether a fallback drawable is shown on failure, and whether a blur or circular crop
 * transformation is applied. The Activity overloads skip the request when the activity is already
 * destroyed, since Glide refuses to start loads for a destroyed activity.
 */
package com.jallevel.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jallevel.R;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GlideImageLoader extends BaseImageLoader {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static GlideImageLoader instance;

    public static GlideImageLoader getInstance() {
        if (instance == null) {
            instance = new GlideImageLoader();
        }
        return instance;
    }

    /**
     * The path goes to Glide unchanged, so it can be any model Glide accepts; no scheme is added.
     */
    @Override
    public void displayImage(Context pContext, Object path, ImageView imageView) {
        Glide.with(pContext)
                .load(path)
                .crossFade()
                .into(imageView);
    }

    //有网络错误占位图
    @Override
    public void displayImageJudgeHttp(Context pContext, String path, ImageView imageView) {
        String url;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            url = path;
        } else {//兼容服务器域名没https
            url = "https://" + path;
        }

        Glide.with(pContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .error(R.drawable.icon_book_error)
                .into(imageView);
    }

    /**
     * Not part of the interface; Java picks this overload when the caller's argument is statically
     * typed Activity, which adds the destroyed-activity check.
     */
    public void displayImageJudgeHttp(Activity pActivity, String path, ImageView imageView) {
        String url;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            url = path;
        } else {//兼容服务器域名没https
            url = "https://" + path;
        }

        // Skips the whole request, leaving the ImageView unchanged.
        if (!pActivity.isDestroyed()) {
            Glide.with(pActivity)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .error(R.drawable.icon_book_error)
                    .into(imageView);
        }
    }

    //无网络错误占位图
    @Override
    public void displayImageJudgeHttpWithoutError(Context pContext, String path, ImageView imageView) {
        // Same URL handling and caching as displayImageJudgeHttp, but a failed load leaves no
        // fallback drawable.
        String url;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            url = path;
        } else {//兼容服务器域名没https
            url = "https://" + path;
        }

        Glide.with(pContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(imageView);
    }

    //模糊图，有网络错误占位图
    @Override
    public void displayBlurImageJudgeHttp(Context pContext, String path, ImageView imageView) {
        String url;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            url = path;
        } else {//兼容服务器域名没https
            url = "https://" + path;
        }

        Glide.with(pContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new BlurTransformation(pContext, 25), new CenterCrop(pContext))
                .crossFade()
                .error(R.drawable.icon_book_error)
                .into(imageView);
    }

    /**
     * Activity overload of the blurred load, guarded the same way as the plain Activity overload.
     */
    public void displayBlurImageJudgeHttp(Activity pActivity, String path, ImageView imageView) {
        String url;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            url = path;
        } else {//兼容服务器域名没https
            url = "https://" + path;
        }

        if (!pActivity.isDestroyed()) {
            Glide.with(pActivity)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new BlurTransformation(pActivity, 25), new CenterCrop(pActivity))
                    .crossFade()
                    .error(R.drawable.icon_book_error)
                    .into(imageView);
        }
    }

    /**
     * No scheme handling here; the model is cropped to a circle before display.
     */
    @Override
    public void displayCircleImage(Context pContext, Object path, ImageView imageView) {
        Glide.with(pContext)
                .load(path)
                .crossFade()
                .bitmapTransform(new CropCircleTransformation(pContext))
                .into(imageView);
    }

    /**
     * Same request as displayCircleImage.
     */
    @Override
    public void displayHeaderCircleImage(Context pContext, Object path, ImageView imageView) {
        Glide.with(pContext)
                .load(path)
                .crossFade()
                .bitmapTransform(new CropCircleTransformation(pContext))
                .into(imageView);
    }


}
