/*
 * Shows one NewsItemModel as a row with a bordered flag label and a title. setData sends the flag
 * color to both the flag's border and its text, and the title color to the title. Each setter
 * skips empty values, and bad color strings are logged and ignored, so a partly filled model
 * leaves the earlier values in place.
 */
package com.snail.DoSimCard.v2.template.view.news.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.template.view.news.model.NewsItemModel;

public class NewsItemView extends LinearLayout {
    private static final String TAG = NewsItemView.class.getSimpleName();

    @BindView(R.id.flag)
    BorderedTextVIew flag;

    @BindView(R.id.title)
    TextView title;

    public NewsItemView(Context context) {
        this(context, null);
    }

    public NewsItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NewsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout is inflated into this view before ButterKnife.bind, so that flag and title can be
     * found among the new children.
     */
    private void initView() {
        setEnabled(false);
        setOrientation(LinearLayout.HORIZONTAL);
        inflate(getContext(), R.layout.news_item, this);
        ButterKnife.bind(this);
    }


    /**
     * One color string drives both the flag's border and its text, so flagcolor "#3366CC" gives
     * the outline and the label the same color, while titlecolor affects only the title.
     */
    public void setData(NewsItemModel data) {
        setFlag(data.getFlag());
        setFlagColor(data.getFlagColor());
        setFlagTextColor(data.getFlagColor());
        setTitle(data.getTitle());
        setTitleColor(data.getTitleColor());
    }

    /**
     * Null or empty text keeps whatever the view showed before.
     */
    private void setTitle(String text) {
        if(TextUtils.isEmpty(text)) return;
        title.setText(text);
    }

    private void setFlag(String text) {
        if(TextUtils.isEmpty(text)) return;
        flag.setText(text);
    }

    private void setFlagColor(String color) {
        if (TextUtils.isEmpty(color)) return;
        flag.setBorderColor(color);
    }

    /**
     * Parses the same string that setFlagColor uses. An unparsable value is logged, and the flag's
     * text color is left unchanged.
     */
    private void setFlagTextColor(String color) {
        if (TextUtils.isEmpty(color)) return;
        int colorVal = 0;
        try {
            colorVal = Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, e);
            return;
        }

        flag.setTextColor(colorVal);
    }

    /**
     * An empty or unparsable color leaves the title's current text color in place.
     */
    private void setTitleColor(String color) {
        if (TextUtils.isEmpty(color)) return;
        int colorVal = 0;
        try {
            colorVal = Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, e);
            return;
        }

        title.setTextColor(colorVal);
    }
}
