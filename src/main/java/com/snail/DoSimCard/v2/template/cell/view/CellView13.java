/*
 * Shows the cell's items as a flipping news ticker: each item becomes one page holding the news
 * entries parsed from its extend JSON. The constructor binds views, caches an inflater and sets
 * the flipper's in and out animations and interval; setCellMode then rebuilds every page from the
 * new items and starts flipping. A click on a page reports its item to the callback when one is
 * set.
 */
package com.snail.DoSimCard.v2.template.cell.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.utils.GsonUtils;
import com.snail.DoSimCard.v2.template.cell.CellDataModel;
import com.snail.DoSimCard.v2.template.cell.model.CellModel13;
import com.snail.DoSimCard.v2.template.view.DefaultHomeCellView;
import com.snail.DoSimCard.v2.template.view.news.model.NewsItemModel;
import com.snail.DoSimCard.v2.template.view.news.view.NewsItemsContainer;
import com.rennetro.android.hybrid.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多条新闻
 */
public class CellView13 extends DefaultHomeCellView<CellModel13> {

    @BindView(R.id.news_left_img)
    ImageView leftImg;

    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;

    /**
     * Created once from this view's context and reused for every page inflated.
     */
    LayoutInflater layoutInflater;

    public CellView13(Context context) {
        super(context, R.layout.cell_view13);
        ButterKnife.bind(this);
        layoutInflater = LayoutInflater.from(getContext());
        initViewFlipper(viewFlipper);
    }

    @Override
    public void setCellMode(@NonNull CellModel13 cellMode) {
        super.setCellMode(cellMode);
        inflateNewsViews();
    }

    private void initViewFlipper(ViewFlipper viewFlipper) {
        Animation in = AnimationUtils.loadAnimation(this.getContext(), R.anim.push_top_in);
        Animation out = AnimationUtils.loadAnimation(this.getContext(), R.anim.push_top_out);
        viewFlipper.setInAnimation(in);
        viewFlipper.setOutAnimation(out);
        // Each page stays for 2500 ms before the next one flips in.
        viewFlipper.setFlipInterval(2500);
    }

    private void inflateNewsViews() {
        List<CellDataModel> newsData = getCellMode().items();
        // Replaces the pages with one container page per item, then starts flipping, even when
        // there is only one page.
        viewFlipper.removeAllViews();
        for (CellDataModel cellData : newsData) {
            List<NewsItemModel> newsItemModels = parseForNewsItemModel(cellData.extend);
            // Inflated with the flipper as parent for layout params but not attached (false),
            // because addView below attaches it.
            NewsItemsContainer container = (NewsItemsContainer) layoutInflater
                    .inflate(R.layout.news_items_container, viewFlipper, false);
            container.setData(newsItemModels);
            container.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onClick(cellData);
                }
            });
            viewFlipper.addView(container);
        }
        viewFlipper.startFlipping();
    }

    /**
     * Reads the values under item1 and item2 of the extend JSON object into at most two news
     * models, in that order. Any failure, such as text that does not parse to an object or a
     * missing key, is logged and the entries added so far are returned, e.g. an empty list for
     * non-object text or one entry when only item2 is missing.
     */
    private List<NewsItemModel> parseForNewsItemModel(String extend) {
        List<NewsItemModel> items = new ArrayList<NewsItemModel>(2);
        try {
            JSONObject jsonObject = (JSONObject) JSON.parse(extend);
            items.add(GsonUtils.jsonToObj(
                    jsonObject.get("item1").toString()
                    , NewsItemModel.class
            ));
            items.add(GsonUtils.jsonToObj(
                    jsonObject.get("item2").toString()
                    , NewsItemModel.class
            ));
        } catch (Exception e) {
            LogUtils.w(e);
        }
        return items;
    }

}
