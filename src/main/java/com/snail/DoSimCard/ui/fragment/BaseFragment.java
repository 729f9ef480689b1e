/*
 * Gives each fragment a class-name tag, page start and end reports tied to resume and pause, a
 * network check when it becomes visible, and cancellation of tagged requests on destroy. onCreate
 * sets TAG before it is first used, so a subclass overriding setTAG changes both the log tag and
 * what onDestroy cancels.
 */
package com.snail.DoSimCard.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FixedSupportV4BugFragment;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

import com.snail.DoSimCard.ui.activity.INetwork;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.NetworkUtils;
import com.snail.DoSimCard.utils.TCAgentUtils;
import com.tortetro.fastdev.FastDevApplication;

/**
 * Base Fragment 类
 */

public class BaseFragment extends FixedSupportV4BugFragment {
    /**
     * Lets a host receive a title string for its action bar.
     */
    public interface OnFragmentInteractionListener {
        void setActionBarTitle(String title);
    }

    protected String TAG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTAG();
        Logger.i(TAG, "onCreate");
    }

    protected void setTAG() {
        // The full class name is used, so two instances of one subclass share a tag and a cancel
        // from either covers both.
        TAG = this.getClass().getName();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onResume() {
        super.onResume();
        baseOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        baseOnPause();
    }

    protected void baseOnResume() {
        TCAgentUtils.onPageStart(getActivity(), getClass().getSimpleName());
    }

    protected void baseOnPause() {
        TCAgentUtils.onPageEnd(getActivity(), getClass().getSimpleName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the becoming-visible case is checked. getActivity can be null if the hint arrives
        // before attach, and the callback fires only when the network is down and the host
        // implements INetwork.
        if (isVisibleToUser) {
            FragmentActivity activity = getActivity();
            if (activity != null && !NetworkUtils.isNetworkAvailable(activity) && activity instanceof INetwork) {
                ((INetwork) activity).onNetworkInvalid();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
        // Cancels queued requests carrying this fragment's tag.
        FastDevApplication.getRequestQueue().cancelAll(TAG);
    }
}
