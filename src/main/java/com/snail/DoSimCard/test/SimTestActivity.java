/*
 * Shows a banner layout and fills its UltraViewPager with a fixed set of five pages, each inflated
 * from template_banner as an ImageView. The adapter is given null banner data.
 */
package com.snail.DoSimCard.test;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.HomePageModel;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.tmall.ultraviewpager.UltraViewPager;

public class SimTestActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.template_bannerv2);
        UltraViewPager pager = (UltraViewPager) findViewById(R.id.iv_banner);
        pager.setAdapter(new BannerPageAdapter(null));
    }


    //ViewPager 的适配器
    static class BannerPageAdapter extends PagerAdapter {

        private HomePageModel.ListEntity mBannerData;

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflating with a null parent ignores the root view's layout params; the view is
            // added to the container by hand and returned as the page key.
            ImageView inflate = (ImageView) LayoutInflater.from(container.getContext()).inflate(R.layout.template_banner, null);
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem returned, since the page object is the
            // view itself.
            container.removeView((View) object);
        }

        public BannerPageAdapter(HomePageModel.ListEntity bannerData) {
            this.mBannerData = bannerData;
        }

        @Override
        public int getCount() {
            // The page count is five regardless of mBannerData.
            return 5;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Identity comparison works because instantiateItem returns the view itself as the
            // key.
            return view == o;
        }
    }


}
