/*
 * A ScrollView subclass that adds no behaviour. The three constructors pass their arguments
 * through unchanged, so it can be created in code or inflated from XML with or without a style
 * attribute.
 */
package com.cyrorel.cashier.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView of the TTB page layout.
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
