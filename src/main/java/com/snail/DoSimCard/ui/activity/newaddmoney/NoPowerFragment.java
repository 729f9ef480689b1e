/*
 * Fragment that only shows the fragment_no_power layout and holds no state or logic. newInstance
 * gives callers a factory with no arguments.
 */
package com.snail.DoSimCard.ui.activity.newaddmoney;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.fragment.BaseFragment;

public class NoPowerFragment extends BaseFragment {
    public static NoPowerFragment newInstance() {
        return new NoPowerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching. The container only supplies layout parameters, and the
        // fragment manager adds the view itself.
        return inflater.inflate(R.layout.fragment_no_power, container, false);
    }
}
