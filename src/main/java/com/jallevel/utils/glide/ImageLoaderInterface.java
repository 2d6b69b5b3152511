/*
 * Contract for loading images into a view of type T: plain, URL-normalized with or without an
 * error image, blurred, and circular displays, plus a factory for the target view. Extending
 * Serializable lets implementations be serialized along with objects that hold them.
 */
package com.jallevel.utils.glide;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    /**
     * The String-path variants take a URL or host path, while the Object-path ones accept any
     * image model.
     */
    void displayImageJudgeHttp(Context context, String path, T imageView);

    void displayImageJudgeHttpWithoutError(Context context, String path, T imageView);

    void displayBlurImageJudgeHttp(Context context, String path, T imageView);

    void displayCircleImage(Context context, Object path, T imageView);

    void displayHeaderCircleImage(Context context, Object path, T imageView);

    T creteImageView(Context context);
}
