/*
 * Base for the cashier's pages. Subclasses supply a layout id, argument handling and view and data
 * setup, and this class calls them in lifecycle order: getArgsBundle from onCreate, createLayoutId
 * from onCreateView, then initView and initData from onViewCreated. It keeps one root view per
 * instance, reapplies the hidden or shown state after recreation, and owns a lazily created
 * loading dialog. Finishing and page changes go through the hosting BillingActivity and the shared
 * DataCache singleton, which carries the result code and message to the payment callback.
 */
package com.cyrorel.cashier.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrorel.cashier.BillingActivity;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.utils.DialogManage;
import com.cyrorel.utils.LogUtil;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach. showLoading checks it so that no dialog is shown for a missing or finishing
     * activity.
     */
    private Activity mActivity;

    public static final String STATUS_IS_HIDDEN = "STATUS_IS_HIDDEN";


    protected View rootView;
    protected Dialog loadingDlg;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reapplies the hidden flag written in onSaveInstanceState, so a page that was hidden
        // before recreation stays hidden. commitAllowingStateLoss avoids the exception a plain
        // commit throws after state has been saved.
        if (savedInstanceState != null) {
            boolean isHidden = savedInstanceState.getBoolean(STATUS_IS_HIDDEN);
            LogUtil.d("@CyroRel.", "onViewCreated: savedInstanceState not null,getFragmentManager = null?" + (getFragmentManager() == null));
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commitAllowingStateLoss();
        }
        // Runs on every view creation, including when the cached rootView is reused, so initView
        // and initData may run more than once on the same views.
        initView();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only once per fragment instance and reused when the view is
        // recreated. A layout id of 0 throws.
        if (rootView == null) {
            if (createLayoutId() != 0) {
                rootView = inflater.inflate(createLayoutId(), null);
            } else {
                throw new RuntimeException("must set a layout for this fragment");
            }
        }
        // A reused rootView may still be attached to its previous container. Detaching it first
        // avoids the "already has a parent" error when the framework adds it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Only valid after onCreateView has set rootView. The result is cast to whatever K the caller
     * expects, so a wrong type fails with ClassCastException at the call site.
     */
    public <K extends View> K findViewById(int viewId) {
        return findViewById(rootView, viewId);
    }

    public <K extends View> K findViewById(View view, int viewId) {
        return view.findViewById(viewId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // receives params
        Bundle bundle = getArguments();
        if (bundle != null) {
            getArgsBundle(bundle);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // save data
        outState.putBoolean(STATUS_IS_HIDDEN, this.isHidden());
        saveData(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * loading...
     */
    protected void showLoading() {
        // Created lazily and reused until onStop discards it.
        if (loadingDlg == null) {
            loadingDlg = DialogManage.getInstance().loadDialog(getContext());
        }
        // Skipped when the activity is gone or finishing, and also when the dialog is already
        // showing.
        if (mActivity != null && !mActivity.isFinishing() && !loadingDlg.isShowing()) {
            loadingDlg.show();
        }
    }

    protected void dismissLoading() {
        if (loadingDlg != null && loadingDlg.isShowing()) {
            loadingDlg.dismiss();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Cancelling and clearing the dialog here means the next showLoading builds a fresh one.
        if (loadingDlg != null) {
            loadingDlg.cancel();
            loadingDlg = null;
        }
    }

    /**
     * 关闭
     */
    public void finishPay() {
        // Finishes the activity first, then reports the result code and message last stored in
        // DataCache, for example by goToResultPage.
        getActivity().finish();
        DataCache.getInstance().setPaymentCallback("finishPay()",
                DataCache.getInstance().resultCode,
                DataCache.getInstance().resultMessage);
    }

    /**
     * Same as finishPay(), but reports the given code and message without storing them in
     * DataCache.
     */
    public void finishPay(int resultCode, String resultMessage) {
        getActivity().finish();
        DataCache.getInstance().setPaymentCallback("finishPay()", resultCode, resultMessage);
    }


    /**
     * 跳转
     */
    public void goToPage(int page, Bundle data) {
        ((BillingActivity)getActivity()).setPage(page, data);
    }

    /**
     * go to result page.
     */
    public void goToResultPage(int resultCode, String resultMessage) {
        // Stored before branching, so that finishPay() and the page reached through goToPage can
        // read them later.
        DataCache.getInstance().resultCode = resultCode;
        DataCache.getInstance().resultMessage = resultMessage;
        // With hasRechargeBtn set, the activity closes and the callback fires at once. Otherwise
        // BillingActivity is asked to show page 1.
        if (DataCache.getInstance().hasRechargeBtn) {
            getActivity().finish();
            DataCache.getInstance().setPaymentCallback("goToResultPage()", resultCode, resultMessage);
        } else {
            goToPage(1, null);
        }
    }

    /**
     * backPress
     */
    public void backPress() {
        // Delegates to the activity, so the activity's own back handling applies as if the user
        // had pressed back.
        getActivity().onBackPressed();
    }


    /**
     * 获得Bundle的一些必要动作
     */
    public abstract void getArgsBundle(Bundle args);


    /**
     * @return 获得布局ID
     */
    @LayoutRes
    protected abstract int createLayoutId();

    /**
     * init View
     */
    protected abstract void initView();

    /**
     * init data
     */
    protected abstract void initData();

    /**
     * 获得需要保存的数据
     *
     */
    protected void saveData(Bundle outState) {
    }

}
