/*
 * Singleton that sends every image load through one Volley ImageLoader. Each showImg variant turns
 * an empty url into a fixed key, then hands it to the loader with a default/error listener or the
 * caller's listener, optionally with a size. The loader and its BitmapCache are built on first
 * use, from the shared request queue and an eighth of the app's memory class.
 */
package com.tortetro.fastdev.image;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.tortetro.fastdev.FastDevApplication;

/**
 * 图片加载
 */
public class BitmapManager {

    /**
     * The instance is created when the class loads, while the loader inside it is created later.
     */
    private static BitmapManager manager = new BitmapManager();

    private ImageLoader mImageLoader;

    private BitmapCache memoryCache;

    public static BitmapManager getInstance() {
        return manager;
    }

    /**
     * Volley's listener shows defaultImage while loading and errorImage on failure. The returned
     * container can cancel the request.
     */
    public static ImageLoader.ImageContainer showImg(String imageUrl, ImageView view, int defaultImage, int errorImage) {
        imageUrl = handleIfUrlIsNull(imageUrl);
        ImageLoader.ImageContainer container = getInstance().getImageLoader().get(imageUrl,
                ImageLoader.getImageListener(view, defaultImage, errorImage));
        return container;

    }

    /**
     * Same as showImg, but 0 is given for both the loading image and the error image.
     */
    public static ImageLoader.ImageContainer showImgNoLoading(String imageUrl, ImageView view) {
        imageUrl = handleIfUrlIsNull(imageUrl);
        ImageLoader.ImageContainer container = getInstance().getImageLoader().get(imageUrl,
                ImageLoader.getImageListener(view, 0, 0));
        return container;

    }

    private static String handleIfUrlIsNull(String imageUrl) {
        // Null or "" becomes a fixed string, which is then used as both the url and the cache key.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "default_img_url_null";
        }
        return imageUrl;
    }

    /**
     * 可以自定义实现 ImageListener的方式,显示图片
     *
     * @param imageUrl
     * @param listener
     * @return
     */
    public static ImageLoader.ImageContainer showImg(String imageUrl, ImageLoader.ImageListener listener) {
        imageUrl = handleIfUrlIsNull(imageUrl);
        ImageLoader.ImageContainer container = BitmapManager.getInstance().getImageLoader().get(imageUrl,
                listener);

        return container;
    }

    /**
     * 可以自定义实现 ImageListener的方式,显示图片并可制定宽度和高度
     *
     * @param imageUrl
     * @param listener
     * @param w        width
     * @param h        height
     * @return
     */
    public static ImageLoader.ImageContainer showImg(String imageUrl, ImageLoader.ImageListener listener, int w, int h) {
        imageUrl = handleIfUrlIsNull(imageUrl);
        // w and h are passed to Volley as the maximum width and height for decoding. They also
        // form part of the cache key.
        ImageLoader.ImageContainer container = BitmapManager.getInstance().getImageLoader().get(imageUrl,
                listener, w, h);
        return container;
    }


    private BitmapManager() {

    }

    private ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // Needs FastDevApplication's context to be set already, both for the queue and for the
            // cache size.
            mImageLoader = new ImageLoader(FastDevApplication.getRequestQueue(), getBitmapCache());
        }
        return mImageLoader;
    }

    public BitmapCache getBitmapCache() {
        if (memoryCache == null) {
            // For a memory class of 64, 1024*1024*64/8 = 8,388,608, which is 8 MB if BitmapCache
            // counts bytes.
            int MEMORYCACHE_SIZE = 1024 * 1024 * ((ActivityManager) FastDevApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() / 8;
            memoryCache = new BitmapCache(MEMORYCACHE_SIZE);
        }
        return memoryCache;
    }
}
