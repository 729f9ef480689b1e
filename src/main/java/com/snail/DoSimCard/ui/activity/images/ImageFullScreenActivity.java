/*
 * Displays a set of images from URLs as full-screen ViewPager pages, opening at a given index,
 * with a row of dots marking the current page. initUI builds one ImageView per URL and loads each
 * through ImageLoader. It hands the list to a PagerAdapter that adds and removes those same views,
 * and attaches a page-change listener that builds the dots and moves the highlight. A confirmed
 * single tap on any image closes the screen. The menu key is consumed.
 */
package com.snail.DoSimCard.ui.activity.images;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.manager.ImageLoader;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.utils.Utils;

import java.util.ArrayList;

public class ImageFullScreenActivity extends BaseActivity {

    /**
     * Extra keys shared by newIntent, which writes them, and initUI, which reads them back.
     */
    private static final String IMAGE_INDEX = "index";
    private static final String IMAGE_URLS = "urls";
    @BindView(R.id.viewPagerImage) ViewPager viewPagerImage;
    @BindView(R.id.layoutDots) LinearLayout layoutDots;

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when context is not an activity. current is the page to
     * open at, and each entry of imageUrl becomes one page.
     */
    public static Intent newIntent(Context context, int current, String[] imageUrl) {
        Intent intent = new Intent(context, ImageFullScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IMAGE_INDEX, current);
        intent.putExtra(IMAGE_URLS, imageUrl);
        return intent;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_full_screen);
        // Must run before initUI, because it fills viewPagerImage and layoutDots, which initUI
        // uses.
        ButterKnife.bind(this);
        initUI();
    }

    @Override protected void initUI() {
        // Defaults to the first page when no index was passed.
        int currentIndex = getIntent().getIntExtra(IMAGE_INDEX, 0);
        String[] urls = getIntent().getStringArrayExtra(IMAGE_URLS);
        ArrayList<View> viewList = new ArrayList<>();
        ImageView imageView;
        // Each URL becomes exactly one page, in order, so page i shows urls[i].
        for (String url : urls) {
            imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadGameDetail(url, imageView);
            // Each image gets its own listener and thus its own GestureDetector.
            imageView.setOnTouchListener(new ImageTouchEvent());
            viewList.add(imageView);
        }
        viewPagerImage.setAdapter(new ViewPagerAdapter(viewList));
        // The dot count equals the page count, so dot index i always matches page index i.
        viewPagerImage.setOnPageChangeListener(new ViewPagerChangeListener(layoutDots, viewList.size(), this));
        // Done last, so the pages already exist when the pager moves to currentIndex.
        Utils.changeViewPagerTabWithOutAnimation(viewPagerImage, currentIndex);
    }

    /**
     * Returning true for the menu key consumes it, so default menu handling never runs; every
     * other key goes to the superclass.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    private class ImageTouchEvent extends GestureDetector.SimpleOnGestureListener
            implements View.OnTouchListener {
        /**
         * The detector reports back to this same object, so the callbacks below decide what each
         * touch does.
         */
        private GestureDetector gestureDetector = new GestureDetector(ImageFullScreenActivity.this,this);

        @Override public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

        /**
         * Fires only once the tap is confirmed not to begin a double tap, then closes the
         * activity.
         */
        @Override public boolean onSingleTapConfirmed(MotionEvent e) {
            finish();
            return super.onSingleTapConfirmed(e);
        }

        /**
         * Returning true on down claims the gesture. Without it, the view would not receive the
         * later events, and the confirmed single tap would never be detected.
         */
        @Override public boolean onDown(MotionEvent e) {
            return true;
        }
    }

    /**
     * Pages are the prebuilt views themselves, so each page's key object is its view and
     * isViewFromObject compares identity.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> pageViews;

        public ViewPagerAdapter(ArrayList<View> pages) {
            this.pageViews = pages;
        }

        @Override public int getCount() {
            return pageViews.size();
        }

        @Override public boolean isViewFromObject(View arg0, Object arg1) {
            return (arg0 == arg1);
        }

        /**
         * Removes the stored view for that position. The view is kept in pageViews and re-added
         * later, so a revisited page reuses the already loaded ImageView.
         */
        @Override public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager)arg0).removeView(pageViews.get(arg1));
        }

        @Override public void finishUpdate(View arg0) {

        }

        @Override public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override public Parcelable saveState() {
            // No adapter state is saved, so nothing is restored across recreation beyond what
            // initUI rebuilds.
            return null;
        }

        @Override public void startUpdate(View arg0) {

        }

        /**
         * Adds the prebuilt view for the position and returns that same view as the page's key,
         * matching isViewFromObject.
         */
        @Override public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager)arg0).addView(pageViews.get(arg1));
            return pageViews.get(arg1);
        }
    }

    /**
     * Owns one dot ImageView per page inside layoutDots and keeps exactly one highlighted.
     */
    private class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {
        private ImageView[] imageViews;
        private int         selectDrawableId   = R.drawable.select_white_dot;
        private int         normalDrawableId   = R.drawable.normal_white_dot;

        public ViewPagerChangeListener(LinearLayout layoutDots, int count, Context context) {
            imageViews = new ImageView[count];
            // Clears existing children first, so building a new listener replaces the row rather
            // than appending a second one.
            layoutDots.removeAllViews();
            for (int i = 0; i < count; i++) {
                imageViews[i] = new ImageView(context);
                // Each dot is 45 by 45 pixels with a 10-pixel left margin, and dot 0 starts
                // selected.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(45, 45);
                layoutParams.leftMargin = 10;
                imageViews[i].setLayoutParams(layoutParams);
                if (i == 0) {
                    imageViews[i].setBackgroundResource(selectDrawableId);
                } else {
                    imageViews[i].setBackgroundResource(normalDrawableId);
                }
                layoutDots.addView(imageViews[i]);
            }
        }

        /**
         * Highlights the selected dot and resets the others. For 3 pages with page 2 selected,
         * dots 0 and 1 become normal and dot 2 selected.
         */
        @Override public void onPageSelected(int page) {
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[page].setBackgroundResource(selectDrawableId);
                if (page != i) {
                    imageViews[i].setBackgroundResource(normalDrawableId);
                }
            }
        }

        @Override public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override public void onPageScrollStateChanged(int arg0) {
        }
    }
}
