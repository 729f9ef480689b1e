/*
 * Shows one menu entry as a vertical, bottom-aligned cell with a title and an icon loaded from a
 * URL. All three constructors funnel into initView, which inflates the cell layout into this view
 * and binds menuTitle and menuIcon, so setTitle and setIcon work only once construction has
 * finished.
 */
package com.snail.DoSimCard.v2.template.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.manager.ImageLoader;

public class Menu extends LinearLayout {

    private static final String TAG = Menu.class.getSimpleName();

    @BindView(R.id.menu_title)
    TextView menuTitle;

    @BindView(R.id.menu_icon)
    ImageView menuIcon;

    public Menu(Context context) {
        this(context, null);
    }

    public Menu(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public Menu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Inflation has to come before ButterKnife.bind, because binding looks up menu_title and
     * menu_icon among the children that the inflate call has just attached to this view.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.BOTTOM);
        inflate(context, R.layout.cell_menu_layout, this);
        ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        menuTitle.setText(title);
    }

    /**
     * The URL is handed to ImageLoader as given, and the view passes no placeholder or error
     * image.
     */
    public void setIcon(String imageUrl) {
        ImageLoader.load(imageUrl, menuIcon);
    }
}
