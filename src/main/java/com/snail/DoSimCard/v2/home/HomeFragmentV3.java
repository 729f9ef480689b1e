/*
 * Home screen that renders the coordinator's cells in a TemplatesView, with pull-to-refresh and a
 * scan button and a contact button in the toolbar. The coordinator is created and starts loading
 * in onCreate, and the adapter reads its cell list directly. The update listener set in
 * onCreateView redraws the list and stops the refresh spinner after each response. Cell taps and
 * scan results are both handed to Router as action strings, and onDestroyView removes the listener
 * so later responses do not touch released views.
 */
package com.snail.DoSimCard.v2.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.config.Constant;
import com.snail.DoSimCard.ui.activity.settings.FeedBackActivity;
import com.snail.DoSimCard.ui.widget.PhoneDialog;
import com.snail.DoSimCard.utils.IntentUtils;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.v2.fragment.BaseFragmentV2;
import com.snail.DoSimCard.v2.router.Router;
import com.snail.DoSimCard.v2.template.cell.CellDataModel;
import com.snail.DoSimCard.v2.template.view.TemplatesView;
import com.snail.DoSimCard.v2.template.view.TemplatesViewAdapter;
import com.snail.DoSimCard.v2.template.view.TemplatesViewClickListener;
import com.snail.DoSimCard.v2.view.toolbar.AlphaToolBar;
import com.snail.DoSimCard.v2.view.toolbar.ToolBar;
import com.zbar.lib.CameraIntentActivity;

public class HomeFragmentV3 extends BaseFragmentV2 {


    private static final String TAG = "HomeFragmentV3";
    private final TemplatesViewClickListener homeCallback = new HomeCallback();
    @BindView(R.id.home_view)
    TemplatesView homeView;
    @BindView(R.id.tool_bar)
    AlphaToolBar toolBar;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private HomeCoordinator coordinator;
    private Unbinder unbinder;
    private TemplatesViewAdapter homeAdapter;

    public static HomeFragmentV3 newInstance() {
        return new HomeFragmentV3();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coordinator = new HomeCoordinator();
        // Loading starts before any view exists. A response that arrives first fills the list with
        // no listener set, and the adapter created in onCreateView still reads the filled list.
        coordinator.loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.home_fragment_v3, container, false);
        this.unbinder = ButterKnife.bind(this, inflate);
        homeAdapter = new TemplatesViewAdapter<>(coordinator, homeCallback);
        homeView.setAdapter(homeAdapter);
        // The response callback posts to the root view so the adapter update and the spinner
        // change run on the UI thread. The null check covers a posted task that runs after unbind
        // has cleared the field.
        coordinator.setUpdateListener(() -> inflate.post(() -> {
            homeAdapter.notifyDataSetChanged();
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }));
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // Swipe-to-refresh goes through refresh, which shows the spinner before reloading.
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        mSwipeRefreshLayout.setColorSchemeColors(Constant.REFRESH_COLOR_SCHEME);
    }

    private void initToolbar() {
        toolBar.title(getResources().getString(R.string.tab_title_home));
        toolBar.leftIcon(R.drawable.navbar_icon_scan);
        toolBar.rightIcon(R.drawable.navbar_icon_tel);
        toolBar.setMenuClickListener(new ToolBar.onClickMenuListener() {
            @Override
            public void onClickLeft() {
                // 152 is the request code that onActivityResult checks for when the scan returns.
                CameraIntentActivity.startActivityForResult(
                        HomeFragmentV3.this,
                        HomeFragmentV3.this.requireContext().getString(R.string.scan_qr_text),
                        152,
                        0
                );
            }

            @Override
            public void onClickRight() {
                final PhoneDialog dialog = new PhoneDialog(HomeFragmentV3.this.requireContext());
                // Each dialog option dismisses the dialog after starting its action.
                dialog.setPhoneCallOnClickListener((View v) -> {
                    IntentUtils.callService(HomeFragmentV3.this.requireContext(), "0000-00000000");
                    dialog.dismiss();
                });
                dialog.setFeedBackOnClickListener((View v) -> {
                    startActivity(new Intent(HomeFragmentV3.this.requireContext(),
                            FeedBackActivity.class));
                    dialog.dismiss();
                });
                dialog.setFinish();
            }
        });
    }

    public void refresh() {
        if (mSwipeRefreshLayout != null) {
            // The spinner is turned off by the update listener, which the coordinator calls on
            // both success and error.
            mSwipeRefreshLayout.setRefreshing(true);
        }
        coordinator.loadData();
    }

    @Override
    public void onDestroyView() {
        // Views are unbound before the listener is cleared; a response landing in between posts a
        // task whose spinner access is null-checked.
        unbinder.unbind();
        coordinator.setUpdateListener(null);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 152: scan request code
        if (resultCode == Activity.RESULT_OK && requestCode == 152) {
            String result = data.getStringExtra("result");
            Logger.i(TAG, "scan result = " + result);
            // TextUtils.isEmpty also rejects a missing extra, so only non-empty scan text is
            // routed.
            if (!TextUtils.isEmpty(result)) {
                Router.route(getActivity(), result);
            }
        }
    }

    private class HomeCallback implements TemplatesViewClickListener {

        @Override
        public void onClick(CellDataModel dataModel) {
            Log.d(TAG, dataModel.toString());
            // A cell with no action is logged and does nothing else.
            if (!TextUtils.isEmpty(dataModel.action)) {
                Router.route(HomeFragmentV3.this.getActivity(), dataModel.action);
            }
        }
    }


}
