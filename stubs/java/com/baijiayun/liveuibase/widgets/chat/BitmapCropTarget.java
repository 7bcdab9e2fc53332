// Stand-in for the maker's UI library chat picture target (not available here): fits the picture into a dp box.
package com.baijiayun.liveuibase.widgets.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baijiayun.glide.request.target.SimpleTarget;
import com.baijiayun.glide.request.transition.Transition;

public class BitmapCropTarget extends SimpleTarget<Bitmap> {
    private final ImageView imageView;
    private final int maxWidth, maxHeight;

    public BitmapCropTarget(ImageView imageView, int maxWidthDp, int maxHeightDp) {
        this.imageView = imageView;
        float density = imageView.getResources().getDisplayMetrics().density;
        maxWidth = (int) (maxWidthDp * density);
        maxHeight = (int) (maxHeightDp * density);
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        int[] size = {resource.getWidth(), resource.getHeight()};
        ChatImageUtil.calculateImageSize(size, maxWidth, maxHeight);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = size[0];
        params.height = size[1];
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        imageView.setImageDrawable(errorDrawable);
    }
}
