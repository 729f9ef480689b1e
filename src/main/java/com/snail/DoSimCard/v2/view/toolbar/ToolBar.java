/*
 * Base toolbar view. Each constructor leads to init, which inflates the layout returned by
 * getToolBarLayout into this view and binds its title, left and right views. Subclasses change the
 * layout by overriding getToolBarLayout, and that layout must contain those three ids. Icons
 * become visible once they are set, and taps on them reach an optional listener through onClick.
 */
package com.snail.DoSimCard.v2.view.toolbar;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;

public class ToolBar extends ConstraintLayout {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_menu)
    ImageView left;
    @BindView(R.id.right_menu)
    ImageView right;

    /**
     * May be null, in which case icon taps do nothing.
     */
    private onClickMenuListener listener;

    public ToolBar(Context context) {
        this(context, null);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs inside the constructor, so an override in a subclass executes before that
        // subclass's own field initializers.
        init();
    }

    protected void init() {
        inflate(getContext(), getToolBarLayout(), this);
        // Must come after inflation, because binding looks up the views inside the inflated
        // layout.
        ButterKnife.bind(this);
    }

    /**
     * 设置ToolBar的标题
     *
     * @param title 标题内容
     */
    public void title(String title) {
        this.title.setText(title);
    }

    /**
     * 设置ToolBar的左边的圖標
     *
     * @param resId 圖標的資源id
     */
    public void leftIcon(@DrawableRes int resId) {
        this.left.setImageResource(resId);
        this.left.setVisibility(VISIBLE);
    }

    /**
     * 設置右边的圖標
     *
     * @param resId 圖標的资源id
     */
    public void rightIcon(@DrawableRes int resId) {
        this.right.setImageResource(resId);
        this.right.setVisibility(VISIBLE);
    }

    /**
     * 设置点击监听
     *
     * @param listener 点击的回调对象
     */
    public void setMenuClickListener(onClickMenuListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.left_menu, R.id.right_menu})
    public void onClick(View view) {
        // Only the two menu ids are handled, and each one calls the listener only when one is set.
        switch (view.getId()) {
            case R.id.left_menu:
                if (listener != null) {
                    listener.onClickLeft();
                }
                break;
            case R.id.right_menu:
                if (listener != null) {
                    listener.onClickRight();
                }
                break;
        }
    }

    @LayoutRes
    protected int getToolBarLayout() {
        return R.layout.tool_bar;
    }

    public interface onClickMenuListener {
        void onClickLeft();

        void onClickRight();
    }

}
