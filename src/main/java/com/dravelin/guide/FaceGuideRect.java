/*
 * Builds a face guide rectangle from fixed coordinates laid out for a 480-pixel-wide screen,
 * raising its bottom by four sevenths of the navigation bar height. The constructor reads the
 * screen width and bar height once and stores initRect scaled to screen pixels. getGuidRect lazily
 * builds and caches the unscaled rectangle, converting the bar deduction back into 480-wide units.
 */
package com.dravelin.guide;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.dravelin.facedetectv1small.FaceRect;

public class FaceGuideRect {
    private static final String TAG = "a";

    // 屏幕宽度相对480的缩放比例
    private float xRatio;

    private int screenWidth;
    private int navigationBarHeight;

    // 按屏幕宽度缩放后的引导框
    private FaceRect initRect;
    // 以480宽度为基准的引导框（延迟创建）
    private FaceRect cachedRect;


    public FaceGuideRect(Context context) {

        // 获取屏幕信息
        {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            xRatio = displayMetrics.widthPixels / 480f;
            Log.d(TAG, "widthPixels = " + screenWidth + " , xRatio = " + xRatio);
        }


        // 获取navigationBarHeight
        {
            // The bar height is looked up only when the device reports neither a permanent menu
            // key nor a back key; otherwise it stays 0 and nothing is deducted.
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            boolean hasSystemBar = !hasMenuKey && !hasBackKey;
            Log.d(TAG, "initRect() , hasNavigationBar = " + hasSystemBar);
            if (hasSystemBar) {
                Resources resources = context.getResources();
                int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                int height = resources.getDimensionPixelSize(id);
                Log.d(TAG, "getNavigationBarHeight , height = " + height);
                navigationBarHeight = height;
            }
            Log.d(TAG, "navigationBarHeight = " + navigationBarHeight);
        }


        initRect = new FaceRect();
        // For example, a 1080-pixel-wide screen gives xRatio 2.25 and left 114, top 191, right
        // 954; with a 126-pixel bar the bottom is 1109 - 72 = 1037.
        initRect.left = (int) (xRatio * 51);
        initRect.top = (int) (xRatio * 85);
        initRect.right = (int) (xRatio * 424);
        initRect.bottom = (int) (xRatio * 493) - (navigationBarHeight << 2) / 7;
    }

    /**
     * 获取以480宽度为基准的引导框，底边扣除导航栏占用的部分
     *
     * @return FaceRect
     */
    public final FaceRect getGuidRect() {
        // Built once and reused, so the same FaceRect instance is returned on every call and any
        // change a caller makes to it persists. With ratio 2.25 and a 126-pixel bar, 72 / 2.25
        // truncates to 32 and the bottom becomes 461.
        if (this.cachedRect == null) {

            this.cachedRect = new FaceRect();
            cachedRect.left = 51;
            cachedRect.top = 85;
            cachedRect.right = 424;

            int i = (navigationBarHeight << 2) / 7;
            int divide = (int) (i / xRatio);
            Log.d(TAG, "getGuidRect,bottom = " + divide);
            cachedRect.bottom = 493 - divide;
        }
        return this.cachedRect;
    }

}
