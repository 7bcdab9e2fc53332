// Stand-in for the maker's repackaged image loader (not available here): request builder over Glide's.
package com.baijiayun.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.baijiayun.glide.load.resource.gif.GifDrawable;
import com.baijiayun.glide.request.RequestOptions;
import com.baijiayun.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

@SuppressWarnings({"unchecked", "rawtypes"})
public class RequestBuilder<T> {
    private com.bumptech.glide.RequestBuilder builder;

    RequestBuilder(com.bumptech.glide.RequestBuilder<?> builder) {
        this.builder = builder;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        builder = builder.apply(options.options);
        return this;
    }

    public RequestBuilder<T> load(String url) {
        builder = builder.load(url);
        return this;
    }

    public void into(ImageView view) {
        builder.into(view);
    }

    public <Y extends SimpleTarget<T>> Y into(Y target) {
        builder.into(new CustomTarget<Object>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                // In this stub onStart runs when a load begins and the transition is always null,
                // unlike Glide, where onStart is a lifecycle callback and a load's start goes to
                // onLoadStarted.
                target.onStart();
            }

            @Override
            public void onResourceReady(Object resource, Transition<? super Object> transition) {
                target.onResourceReady((T) (resource instanceof com.bumptech.glide.load.resource.gif.GifDrawable
                        ? new GifDrawable((com.bumptech.glide.load.resource.gif.GifDrawable) resource) : resource), null);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                target.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return target;
    }
}
