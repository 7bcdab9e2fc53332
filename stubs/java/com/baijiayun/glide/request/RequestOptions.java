// Stand-in for the maker's repackaged image loader (not available here): request options over Glide's.
package com.baijiayun.glide.request;

import android.graphics.drawable.Drawable;

import com.baijiayun.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
    public com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();

    public RequestOptions override(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    public RequestOptions placeholder(Drawable drawable) {
        options = options.placeholder(drawable);
        return this;
    }

    public RequestOptions placeholder(int resId) {
        options = options.placeholder(resId);
        return this;
    }

    public RequestOptions error(Drawable drawable) {
        options = options.error(drawable);
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        options = options.diskCacheStrategy(strategy.strategy);
        return this;
    }
}
