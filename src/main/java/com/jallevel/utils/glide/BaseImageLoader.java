/*
 * Fixes the loader's view type to ImageView and supplies a plain ImageView factory.
 */
package com.jallevel.utils.glide;

import android.content.Context;
import android.widget.ImageView;

public abstract class BaseImageLoader implements ImageLoaderInterface<ImageView> {


    @Override
    public ImageView creteImageView(Context pContext) {
        return new ImageView(pContext);
    }

}
