// Stand-in for the maker's base utilities (not available here): saves a picture into the gallery through MediaStore.
package com.baijiayun.livebase.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveBaseUtils {
    public static Observable<Boolean> savePictureToGallery(Activity activity, String url) {
        Context context = activity.getApplicationContext();
        return Observable.fromCallable(() -> {
                    Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit().get();
                    return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "IMG_" + System.currentTimeMillis(), null) != null;
                })
                .onErrorReturnItem(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(saved -> Toast.makeText(context, saved ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show());
    }
}
