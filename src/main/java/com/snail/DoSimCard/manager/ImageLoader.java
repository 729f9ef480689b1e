/*
 * Static helpers that start Glide image loads through GlideApp, each bound to the application
 * context, so requests are not tied to any Activity's lifecycle. URL loads cache both the source
 * and the transformed images on disk. The ImageView variants differ only by placeholder and
 * scaling, while the target variants deliver a Bitmap or GifDrawable to a caller-supplied
 * SimpleTarget. The class is also registered as the app's Glide module through @GlideModule.
 */
package com.snail.DoSimCard.manager;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.target.SimpleTarget;
import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;

import java.io.File;

@GlideModule
public class ImageLoader extends AppGlideModule {

    public static void load(String url, ImageView imageView) {
        load(url,imageView,R.drawable.place_holder);
    }

    /**
     * Same as load but with no placeholder or error drawable set.
     */
    public static void loadNoHolder(String url, ImageView imageView) {
        GlideApp.with(DoSimCardApp.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadFitCenterNoHolder(String url, ImageView imageView) {
        GlideApp.with(DoSimCardApp.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .into(imageView);
    }

    public static void loadGameDetail(String url, ImageView imageView) {
        load(url,imageView,R.mipmap.game_detail_picture);
    }

    public static void loadDefaultPhone(String url, ImageView imageView) {
        load(url,imageView,R.drawable.default_phone);
    }

    /**
     * Uses holder both while loading and as the error drawable, so a failed load leaves the
     * placeholder showing.
     */
    public  static void load(String url, ImageView imageView, int holder) {
        GlideApp.with(DoSimCardApp.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(holder)
                .error(holder)
                .into(imageView);
    }

    public static void loadBitmap(String url, SimpleTarget<Bitmap> target) {
        GlideApp.with(DoSimCardApp.getContext())
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(target);
    }

    /**
     * File loads set no disk cache strategy, so Glide's default applies.
     */
    public static void loadBitmap(File file, SimpleTarget<Bitmap> target) {
        GlideApp.with(DoSimCardApp.getContext())
                .asBitmap()
                .load(file)
                .into(target);
    }

    public static void loadGif(File file, SimpleTarget<GifDrawable> target) {
        GlideApp.with(DoSimCardApp.getContext())
                .asGif()
                .load(file)
                .into(target);
    }

    /**
     * Returning false stops Glide from also searching the manifest for older-style modules;
     * configuration then comes only from annotated modules.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

}
