/*
 * Shows the result screen after a purchase or an unsubscription, with the text chosen by a boolean
 * passed through the fragment arguments. newInstance stores the flag, onCreate reads it back, and
 * onCreateView binds the views, then sets the action bar title and result text. Both click
 * handlers hand control back to the host activity, which must be a BuyPkgContentActivity for the
 * casts to succeed.
 */
package com.snail.DoSimCard.ui.activity.buypkg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.fragment.BaseFragment;

/**
 * 购买套餐结果。
 */
public class BuyPkgResultFragment extends BaseFragment {

    private static final String ARG_UNSUBSCRIBE = "arg_unsubscribe";

    @BindView(R.id.tv_result)
    TextView mTvResult;

    private boolean mUnsubscribe;

    /**
     * Storing the flag in arguments rather than only in a field lets it survive when the system
     * recreates the fragment, because arguments are restored with it.
     */
    public static BuyPkgResultFragment newInstance(boolean unsubscribe){
        BuyPkgResultFragment buyPkgResultFragment = new BuyPkgResultFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_UNSUBSCRIBE, unsubscribe);
        buyPkgResultFragment.setArguments(bundle);
        return buyPkgResultFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onCreateView, so mUnsubscribe is already set when initView picks the
        // text.
        parseArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_buy_pkg_result, container, false);
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void parseArguments() {
        // getArguments() is null unless the fragment was built through newInstance or given
        // arguments some other way.
        mUnsubscribe = getArguments().getBoolean(ARG_UNSUBSCRIBE);
    }

    private void initView(){
        ((BuyPkgContentActivity) getActivity())
                .setActionBarTitle(getString(R.string.str_buy_pkg_result));
        if (mUnsubscribe){
            mTvResult.setText(getString(R.string.str_unsubscribe_pkg_sucess));
        } else {
            mTvResult.setText(getString(R.string.str_buy_pkg_sucess));
        }
    }

    @OnClick(R.id.btn_continue_buy)
    public void onBtnContinueBuyClick(){
        ((BuyPkgContentActivity) getActivity()).popToBuyFragment();
    }

    @OnClick(R.id.tv_return_home)
    public void onTvReturnHomeClick(){
        getActivity().finish();
    }
}
