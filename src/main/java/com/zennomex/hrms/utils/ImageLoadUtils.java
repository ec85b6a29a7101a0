package com.zennomex.hrms.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads network images into ImageViews through Glide.
 */
public class ImageLoadUtils {

    /**
     * Shows defaultRes while loading, on failure and for an empty url. The load is bound to the
     * application, so it may be started from callbacks after the screen is gone.
     */
    public static void loadImage(String url, ImageView imageView, int defaultRes) {
        if (imageView == null) {
            return;
        }
        if (StringUtils.isEmpty(url) || "null".equals(url)) {
            Glide.clear(imageView);
            imageView.setImageResource(defaultRes);
            return;
        }
        Glide.with(Utils.getContext())
                .load(url)
                .placeholder(defaultRes)
                .error(defaultRes)
                .dontAnimate()
                .into(imageView);
    }
}
