/*
 * Shows the cell's items as a horizontal, looping image banner with a bottom-centred dot
 * indicator. The constructor binds the pager and configures scrolling and indicator once; each
 * setCellMode builds a new BannerPageAdapter from the items, whose page clicks are forwarded to
 * the cell callback when one is set, and turns auto-scroll on only for more than one item.
 * BannerPageAdapter inflates one image page per item and removes it when the pager discards it.
 */
package com.snail.DoSimCard.v2.template.cell.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.manager.ImageLoader;
import com.snail.DoSimCard.utils.DimensionUtil;
import com.snail.DoSimCard.v2.template.cell.CellDataModel;
import com.snail.DoSimCard.v2.template.cell.model.CellModel12;
import com.snail.DoSimCard.v2.template.view.DefaultHomeCellView;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

/**
 * 首页广告栏
 */
public class CellView12 extends DefaultHomeCellView<CellModel12> {
    
    @BindView(R.id.cell_banner_one)
    UltraViewPager ultraViewPager;
    
    public CellView12(Context context) {
        super(context, R.layout.cell_view12);
        ButterKnife.bind(this);
        initViewPager();
    }
    
    private void initViewPager() {
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // The indicator is created first, styled through getIndicator, and built only after every
        // setting, including gravity, is in place.
        ultraViewPager.initIndicator();
        ultraViewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.WHITE)
                .setNormalColor(Color.GRAY)
                .setMargin(0,0,0,20)
                .setRadius(DimensionUtil.dp2px(getContext(),3));
        ultraViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        ultraViewPager.getIndicator().build();
        ultraViewPager.setInfiniteLoop(true);
    }
    
    @Override
    public void setCellMode(@NonNull CellModel12 cellMode) {
        super.setCellMode(cellMode);
        BannerPageAdapter adapter = new BannerPageAdapter(cellMode.items(),cellData ->{
            if(callback!=null){
                callback.onClick(cellData);
            }
        });
        ultraViewPager.setAdapter(adapter);
        // Two or more items advance every 5000 ms; with one or zero items auto-scroll is switched
        // off.
        if (cellMode.items().size() > 1) {
            ultraViewPager.setAutoScroll(5000);
        } else {
            ultraViewPager.disableAutoScroll();  
        }
    }
    
    /**
     * Serves one ImageView page per CellDataModel and reports page clicks through BannerCallback.
     */
    public static class BannerPageAdapter extends PagerAdapter {
    
        public interface BannerCallback {
            void onClick(CellDataModel cellData);
        }        

        private List<CellDataModel> models;
        private BannerCallback bannerCallback;
        
        BannerPageAdapter(List<CellDataModel> models,BannerCallback callback){
            this.models = models;
            this.bannerCallback = callback;
        }
        
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = (ImageView) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.cell_image,null);
            container.addView(imageView);
            ImageLoader.load(models.get(position).imageUrl,imageView);
            // position is captured, so a click reports whatever item sits at that index in models
            // when clicked.
            imageView.setOnClickListener(v -> {
                bannerCallback.onClick(models.get(position));
            });
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem returned for this page.
            container.removeView((View) object);
        }

    
        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return models == null ? 0 : models.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

    }
}
