/*
 * Shows a non-cancellable result dialog after a transfer. newInstance packs the activity flag,
 * prices, optional reward, result code and error message into the arguments. onCreate copies them
 * into fields through initData, and onCreateView binds the views and fills them through initUI.
 * Because onCreate runs before onCreateView, the fields are always set before initUI reads them.
 * The confirm button dismisses the dialog and then finishes the host activity, so closing the
 * dialog also ends the screen it was shown on.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.UserActivityModel;

public class RemitConfirmDialog extends DialogFragment {

    /**
     * Bundle keys shared by newInstance and initData. The reward parcelable uses the literal key
     * "user_activity" in both places rather than a constant.
     */
    private static final String GIFT_PRICE = "gift_price";
    private static final String PRICE = "price";
    private static final String JOIN_ACTIVITY = "join_activity";
    private static final String TRANSFER_CODE = "code";
    private static final String TRANSFER_ERR_MSG = "err_msg";

    @BindView(R.id.layout_gift_price)
    LinearLayout mLayoutGiftPrice;
    @BindView(R.id.text_gift_price)
    TextView mTextGiftPrice;
    @BindView(R.id.layout_reahcrge_price)
    LinearLayout mLayoutRechargePrice;
    @BindView(R.id.text_reahcrge_price)
    TextView mTextReahcrgePrice;
    @BindView(R.id.layout_reward)
    LinearLayout mLayoutReward;
    @BindView(R.id.text_reward)
    TextView mTextReward;
    @BindView(R.id.layout_reward_result)
    LinearLayout mLayoutRewardResult;
    @BindView(R.id.text_reward_result)
    TextView mTextRewardResult;
    @BindView(R.id.tv_result)
    TextView mTextTransferResult;
    @BindView(R.id.text_result_msg)
    TextView mTextTransferErrMsg;
    @BindView(R.id.text_comfirm)
    TextView mTextComfirm;
    private boolean mJoinActivity;
    private String mPrice;
    private String mGiftPrice;
    private String mTransferCode;
    private String mTransferErrMsg;
    private UserActivityModel.ValueEntity mUserReward;

    /**
     * Puts all the data in the arguments so the dialog can be rebuilt on fragment recreation. In
     * initUI, code "0" means success, and a null reward hides the reward result row.
     */
    public static RemitConfirmDialog newInstance(boolean joinActivity, String price, String giftPrice,
                                                 UserActivityModel.ValueEntity reward, String code, String errMsg){
        RemitConfirmDialog remitConfirmDialog=new RemitConfirmDialog();
        remitConfirmDialog.setStyle(STYLE_NO_TITLE,0);
        Bundle args=new Bundle();
        args.putBoolean(JOIN_ACTIVITY,joinActivity);
        args.putString(PRICE,price);
        args.putString(GIFT_PRICE,giftPrice);
        args.putString(TRANSFER_CODE,code);
        args.putString(TRANSFER_ERR_MSG,errMsg);
        args.putParcelable("user_activity",reward);
        remitConfirmDialog.setArguments(args);
        return remitConfirmDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_dialog_remit,container,false);
        ButterKnife.bind(this,view);
        initUI();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set here, after the dialog exists, so back press and outside taps cannot close it; only
        // the confirm button does.
        setCancelable(false);
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    private void initData() {
        // Assumes the fragment was made through newInstance. Without arguments, getArguments()
        // returns null and these reads throw.
        mJoinActivity= getArguments().getBoolean(JOIN_ACTIVITY);
        mPrice=getArguments().getString(PRICE);
        mGiftPrice=getArguments().getString(GIFT_PRICE);
        mUserReward = getArguments().getParcelable("user_activity");
        mTransferCode=getArguments().getString(TRANSFER_CODE);
        mTransferErrMsg=getArguments().getString(TRANSFER_ERR_MSG);
    }


    private void initUI(){
        // The price is formatted into the str_unit_ttb string resource, so the unit text comes
        // from resources.
        mTextReahcrgePrice.setText(getString(R.string.str_unit_ttb,mPrice));
        if(!mJoinActivity){
            mLayoutGiftPrice.setVisibility(View.GONE);
        }else{
            mLayoutGiftPrice.setVisibility(View.VISIBLE);
            mTextGiftPrice.setText(mGiftPrice);
        }
        // Only the exact string "0" counts as success. Any other code, including null, shows the
        // failure texts for both the transfer and the reward result.
        if("0".equals(mTransferCode)){
            mTextTransferResult.setText(getString(R.string.str_recharge_sucess));
            mTextRewardResult.setText(getString(R.string.success));
        }else{
            mTextTransferResult.setText(getString(R.string.str_recharge_fail));
            mTextRewardResult.setText(getString(R.string.fail));
        }
        if(!TextUtils.isEmpty(mTransferErrMsg)){
            mTextTransferErrMsg.setVisibility(View.VISIBLE);
            mTextTransferErrMsg.setText(mTransferErrMsg);
        }else{
            mTextTransferErrMsg.setVisibility(View.GONE);
        }
        if(mUserReward != null){
            mTextReward.setText(mUserReward.getActivityName());
            mLayoutRewardResult.setVisibility(View.VISIBLE);
            // When a reward is present, code "4022" replaces the transfer line with the success
            // text, while the reward result set above stays at fail. For example, with code "4022"
            // the transfer shows success and the reward shows fail.
            if("4022".equals(mTransferCode)){
                mTextTransferResult.setText(getString(R.string.str_recharge_sucess));
            }
        }else{
            mLayoutRewardResult.setVisibility(View.GONE);
        }
        mTextComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing and then finishing the activity closes the whole screen, not just the
                // dialog.
                dismiss();
                getActivity().finish();
            }
        });
    }


    @Override
    public void show(FragmentManager manager,String tag) {
        // Skips the add when the fragment is already added, so repeated show calls do not stack
        // copies. commitAllowingStateLoss lets the add go through even after the host has saved
        // its state; in that case the add is not kept in the saved state.
        if(!isAdded()){
            FragmentTransaction transaction=manager.beginTransaction();
            transaction.add(this,tag);
            transaction.commitAllowingStateLoss();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
