/*
 * Builds the mall tab's layout in code: a vertical LinearLayout with a ToolBar titled from
 * NavTab.MALL on top, and a FrameLayout below it that takes the rest of the height. After the view
 * is created, an H5ContainerWithNoActionbar for URLs.MALL_URL is added to that frame as a child
 * fragment, unless one is already there.
 */
package com.snail.DoSimCard.v2.mall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.config.URLs;
import com.snail.DoSimCard.ui.activity.cordova.H5ContainerWithNoActionbar;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.v2.main.NavTab;
import com.snail.DoSimCard.v2.view.toolbar.ToolBar;

/**
 * The MALL tab: a title bar over the web mall page (URLs.MALL_URL), which runs in a child
 * H5ContainerWithNoActionbar.
 */
public class MallFragment extends BaseFragment {

    public static MallFragment newInstance() {
        return new MallFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ToolBar toolBar = new ToolBar(getContext());
        toolBar.title(getString(NavTab.MALL.text()));
        root.addView(toolBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A fixed id, so a restored child fragment finds its container again.
        FrameLayout content = new FrameLayout(getContext());
        content.setId(R.id.content);
        // A height of 0 with weight 1 lets the content fill whatever height the wrap-content
        // toolbar leaves.
        root.addView(content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a configuration change or a restore, the child fragment manager has already
        // recreated the web container in R.id.content. Adding another one then would stack a
        // second page, so a new container is added only when none is found.
        if (getChildFragmentManager().findFragmentById(R.id.content) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.content, H5ContainerWithNoActionbar.newInstance(URLs.MALL_URL))
                    .commit();
        }
    }
}
