// Stand-in for the maker's repackaged image loader (not available here): callback target fed by RequestBuilder.into.
package com.baijiayun.glide.request.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.baijiayun.glide.request.transition.Transition;

public abstract class SimpleTarget<R> {
    public abstract void onResourceReady(@NonNull R resource, Transition<? super R> transition);

    public void onStart() {
    }

    public void onLoadFailed(Drawable errorDrawable) {
    }
}
