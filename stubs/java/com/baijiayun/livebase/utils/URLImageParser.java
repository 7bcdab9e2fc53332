// Stand-in for the maker's inline image loader (not available here): a drawable for a text span, filled in by Glide.
package com.baijiayun.livebase.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class URLImageParser {
    private final TextView textView;
    private final int size;
    private CustomTarget<Drawable> target;

    public URLImageParser(TextView textView, float textSize) {
        this.textView = textView;
        this.size = Math.max(1, (int) textSize);
    }

    public Drawable getDrawable(String url) {
        GlideGifDrawable holder = new GlideGifDrawable(textView);
        holder.setBounds(0, 0, size, size);
        target = Glide.with(textView).load(url).into(new CustomTarget<Drawable>(size, size) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                holder.setDrawable(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return holder;
    }

    public void onDestroy() {
        if (target != null) Glide.with(textView.getContext().getApplicationContext()).clear(target);
        target = null;
    }

    public static class GlideGifDrawable extends Drawable implements Drawable.Callback {
        private final TextView textView;
        private Drawable drawable;

        GlideGifDrawable(TextView textView) {
            this.textView = textView;
            setCallback(textView);
        }

        void setDrawable(Drawable d) {
            drawable = d;
            d.setBounds(getBounds());
            d.setCallback(this);
            if (d instanceof Animatable) ((Animatable) d).start();
            textView.invalidate();
        }

        public void onDestroy() {
            if (drawable instanceof Animatable) ((Animatable) drawable).stop();
            if (drawable != null) drawable.setCallback(null);
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) drawable.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void invalidateDrawable(Drawable who) {
            textView.invalidate();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            textView.postDelayed(what, when - android.os.SystemClock.uptimeMillis());
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            textView.removeCallbacks(what);
        }
    }
}
