/*
 * Vertical container that inflates a layout with two NewsItemView children and fills them with the
 * first two models of a list. Entries after the second are ignored, and a short list leaves any
 * unfilled item showing its earlier content.
 */
package com.snail.DoSimCard.v2.template.view.news.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.template.view.news.model.NewsItemModel;

import java.util.List;

public class NewsItemsContainer extends LinearLayout {

    @BindView(R.id.first_news)
    NewsItemView firstNewsItem;

    @BindView(R.id.second_news)
    NewsItemView secondNewsItem;

    public NewsItemsContainer(Context context) {
        this(context, null);
    }

    public NewsItemsContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NewsItemsContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.news_item_container, this);
        ButterKnife.bind(this);
    }

    /**
     * A null list returns at once. A one-item list updates only firstNewsItem, and an empty list
     * changes nothing.
     */
    public void setData(List<NewsItemModel> data) {
        if (data == null) return;
        if (data.size() > 0)
            firstNewsItem.setData(data.get(0));
        if (data.size() > 1)
            secondNewsItem.setData(data.get(1));
    }
}
