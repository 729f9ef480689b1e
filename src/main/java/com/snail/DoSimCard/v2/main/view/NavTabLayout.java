/*
 * Builds a radio-button tab bar from the NavTab entries when it is constructed, and reports taps
 * to a listener. init inflates one RadioButton per NavTab code in ascending order and stores each
 * in a SparseArray keyed by position. It then checks position 0. Each button's tag holds its
 * position, which the click lambda passes to OnSelectListener.onSelect.
 */
package com.snail.DoSimCard.v2.main.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.main.NavTab;

public class NavTabLayout extends RadioGroup {

    /**
     * Maps tab position to its button, so the default selection can find the first tab.
     */
    SparseArray<RadioButton> tabItemViews = new SparseArray<>();
    LayoutInflater layoutInflater;

    public NavTabLayout(Context context) {
        this(context, null);
    }

    public NavTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private void init() {
        this.layoutInflater = LayoutInflater.from(getContext());
        inflateTabItems();
        setDefaultSelectState();
    }

    private void setDefaultSelectState() {
        // Needs at least one NavTab entry; with none, get(0) returns null and this line throws.
        tabItemViews.get(0).setChecked(true);
    }

    private void inflateTabItems() {
        for (int i = 0; i < NavTab.size(); i++) {
            inflateTabItem(i, NavTab.of(i));
        }
    }

    private void inflateTabItem(int position, NavTab navTab) {
        RadioButton button = (RadioButton) layoutInflater.inflate(R.layout.nav_tab_item_view, this, false);
        Drawable top = getResources().getDrawable(navTab.icon());
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // intrinsic size first.
        top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
        button.setCompoundDrawables(null, top, null, null);
        String text = "";
        // If the string lookup fails, text stays empty and the button keeps whatever text the
        // layout gave it.
        try {
            text = getResources().getString(navTab.text());
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        }
        button.setTag(position);
        // The listener field is read at click time, so a listener set after construction still
        // receives taps.
        button.setOnClickListener(v -> {
            if (listener != null)
                listener.onSelect((Integer) v.getTag());
        });
        addView(button);
        tabItemViews.put(position, button);
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }
}
