/*
 * Fades a toolbar in as content scrolls. A behavior feeds an alpha in [0,1] to setToolbarAlpha,
 * which sets the background view's alpha, shows the stored title only above zero, and switches the
 * icon tint between a dark color at zero and white otherwise. Text passed to title is stored
 * rather than shown, so the visible title follows the alpha.
 */
package com.snail.DoSimCard.v2.view.toolbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.snail.DoSimCard.R;

public class AlphaToolBar extends ToolBar implements CoordinatorLayout.AttachedBehavior {
    private static final String TAG = "AlphaToolBar";
    @BindView(R.id.background)
    View backgroundView;

    /**
     * Last alpha applied; a call with the same value is skipped, so the three updates run only on
     * a change.
     */
    float lastAlpha = -1;
    String titleContent;

    public AlphaToolBar(Context context) {
        super(context);
    }

    public AlphaToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        setToolbarAlpha(0);
    }

    /**
     * 同步toolbar 的透明度
     *
     * @param alpha [0,1]
     */
    public void setToolbarAlpha(float alpha) {
        if (alpha != lastAlpha) {
            lastAlpha = alpha;
            internalUpdateBackgroundAlpha(alpha);
            internalUpdateTitle(alpha);
            internalUpdateIconTintColor(alpha);
        }
    }

    private void internalUpdateIconTintColor(float alpha) {
        // Only an alpha of exactly 0 picks the dark tint; any positive alpha, even 0.01, already
        // uses white.
        int color = alpha == 0 ? R.color.tool_bar_black_icon : R.color.white;
        left.setColorFilter(ContextCompat.getColor(getContext(), color));
        right.setColorFilter(ContextCompat.getColor(getContext(), color));
    }

    private void internalUpdateTitle(float alpha) {
        // Calls the base implementation directly, because this class's own title only records the
        // text; at alpha 0 the title view is cleared to an empty string.
        super.title(alpha == 0 ? "" : titleContent);
    }

    /**
     * @param alpha [0,1]
     */
    private void internalUpdateBackgroundAlpha(float alpha) {
        backgroundView.setAlpha(alpha);
    }

    @Override
    public void title(String title) {
        // Only remembers the text; it appears after setToolbarAlpha runs with a nonzero alpha that
        // differs from the last one.
        titleContent = title;
    }

    @NonNull
    @Override
    public CoordinatorLayout.Behavior getBehavior() {
        return new AlphaToolBarBehavior();
    }

    @Override
    protected int getToolBarLayout() {
        return R.layout.alpha_tool_bar;
    }
}
