/*
 * A fixed frame is built once in the constructor: an item container, an 8dp gap and a cancel row
 * on a grey background. inflateMenu fills the container later, so the dialog can be created first
 * and given its menu afterwards. A PopupMenu is created only to get an empty Menu; the resource is
 * inflated into it, and each visible item becomes a white row, with 1px dividers between rows. The
 * selection is only a title string, and rows are recoloured by comparing their text, so
 * setSelectItem works whether it is called before or after inflateMenu. The configuration methods
 * return this for chaining.
 */
package com.snail.DoSimCard.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.MenuRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.snail.DoSimCard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with one row per item of a menu resource and a cancel row below them. The row
 * whose title matches setSelectItem is marked; tapping a row reports its menu id and title, and
 * the dialog closes when the listener returns true.
 */
public class ButtomDialog extends Dialog {

    private final Activity mActivity;
    private final LinearLayout mItemsLayout;
    private final List<TextView> mItemViews = new ArrayList<>();
    private OnItemSelectedListener mListener;
    /**
     * Kept apart from the rows, so a selection set before inflateMenu still applies once the rows
     * exist.
     */
    private String mSelectTitle;

    public ButtomDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_grey));
        mItemsLayout = new LinearLayout(activity);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(mItemsLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView cancel = newRow(activity.getString(R.string.cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The gap between the items and the cancel row shows the grey root background, setting the
        // two apart.
        cancelParams.topMargin = dp(8);
        root.addView(cancel, cancelParams);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width make the content sit
            // flush along the bottom of the screen without the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public ButtomDialog canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ButtomDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * Replaces the rows with the visible items of the menu, in menu order.
     */
    public ButtomDialog inflateMenu(@MenuRes int menuRes) {
        // The PopupMenu and its anchor view are never shown; they only supply a Menu for
        // MenuInflater to fill.
        Menu menu = new PopupMenu(mActivity, new View(mActivity)).getMenu();
        new MenuInflater(mActivity).inflate(menuRes, menu);
        // Clears earlier rows, so a second call replaces the rows rather than adding to them; the
        // cancel row is outside this container and stays.
        mItemsLayout.removeAllViews();
        mItemViews.clear();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            // Hidden items are skipped entirely: they get no row and do not count toward dividers.
            if (!item.isVisible()) {
                continue;
            }
            // A divider goes before every row except the first visible one, so three visible items
            // give row, divider, row, divider, row.
            if (!mItemViews.isEmpty()) {
                View divider = new View(mActivity);
                divider.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_line));
                mItemsLayout.addView(divider, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            // A null title becomes empty, and this same string is both shown and reported to the
            // listener.
            final String title = item.getTitle() == null ? "" : item.getTitle().toString();
            TextView row = newRow(title);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener every tap is accepted; if the listener returns false, the
                    // dialog stays open and the marked row is unchanged.
                    if (mListener == null || mListener.onItemSelected(item.getItemId(), title)) {
                        // Marks the row before dismissing, so reopening this same instance shows
                        // the last choice.
                        setSelectItem(title);
                        dismiss();
                    }
                }
            });
            mItemsLayout.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mItemViews.add(row);
        }
        // Applies any title given earlier to the new rows.
        refreshSelection();
        return this;
    }

    /**
     * Marks the row with this title; null or an unknown title marks none.
     */
    public void setSelectItem(String title) {
        mSelectTitle = title;
        refreshSelection();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private void refreshSelection() {
        for (TextView row : mItemViews) {
            // Compares the shown text, so two items with the same title are both marked, and an
            // empty title marks none.
            boolean selected = !TextUtils.isEmpty(mSelectTitle) && mSelectTitle.equals(row.getText().toString());
            row.setTextColor(ContextCompat.getColor(mActivity, selected ? R.color.new_red : R.color.text_color));
        }
    }

    private TextView newRow(String text) {
        TextView row = new TextView(mActivity);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color));
        row.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        // 14dp above and below; the row's width comes from the layout params it is added with.
        row.setPadding(0, dp(14), 0, dp(14));
        return row;
    }

    private int dp(int dp) {
        // The int cast truncates: 8dp at density 2.625 is exactly 21px, and 14dp at 1.33 is 18.62
        // and becomes 18.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mActivity.getResources().getDisplayMetrics());
    }

    public interface OnItemSelectedListener {
        /**
         * @return true when the choice is taken; the dialog then closes.
         */
        boolean onItemSelected(int id, String title);
    }
}
