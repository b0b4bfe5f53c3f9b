package com.hz.wzsdk.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading with Glide.
 */
public class GlideUtils {

    /**
     * Loads the image URL into the view.
     *
     * @param radius -1 for a circle, 0 for square corners, otherwise the corner radius in pixels
     */
    public static void with(Context context, String url, ImageView imageView, int radius) {
        // Placeholder 0 means no placeholder and no error image.
        with(context, url, imageView, radius, 0);
    }

    /**
     * Loads the image URL into the view, showing the placeholder while loading and on failure.
     *
     * @param radius      -1 for a circle, 0 for square corners, otherwise the corner radius in pixels
     * @param placeholder drawable resource, or 0 for none
     */
    public static void with(Context context, String url, ImageView imageView, int radius, int placeholder) {
        // A null context or view loads nothing and gives no error.
        if (context == null || imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // Negative radii other than -1 apply no transform, like 0.
        if (radius == -1) {
            options = options.transform(new CircleCrop());
        } else if (radius > 0) {
            options = options.transform(new RoundedCorners(radius));
        }
        if (placeholder != 0) {
            // The same drawable shows while loading and after a failed load.
            options = options.placeholder(placeholder).error(placeholder);
        }
        // Glide ties the request to the lifecycle of the context passed in.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Plays the GIF drawable resource in the view.
     */
    public static void withGif(Context context, int resId, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).asGif().load(resId).into(imageView);
    }
}
