/*
 * Shows exactly one of five panels for the user's game permission: an admin panel, or a panel
 * chosen from the cached account detail's game status (not applied, under review, approved or
 * refused). setupViews is the single dispatcher that picks the panel. It runs when the fragment
 * becomes visible with a view, and again after a successful application replaces the cached
 * detail. Both apply buttons open a confirmation dialog whose confirm submits the application. The
 * refused state fetches its reason asynchronously into a text view, and the login-again button
 * logs out on the server and then locally, whatever the reply.
 */
package com.snail.DoSimCard.ui.fragment.game;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.CheckReasonModel;
import com.snail.DoSimCard.bean.fsreponse.LogOutModel;
import com.snail.DoSimCard.bean.fsreponse.MyAccountDetailModel;
import com.snail.DoSimCard.manager.UserCache;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.ui.fragment.dialog.ConfirmDialog;
import com.snail.DoSimCard.utils.LoginUtils;
import com.snail.DoSimCard.utils.LogoutUtils;
import com.snail.DoSimCard.utils.TCAgentUtils;
import com.snail.DoSimCard.utils.ToastUtils;

public class GamePermissionFragment extends BaseFragment {

    /**
     * Each of the five LinearLayout panels is shown alone: every on* panel method sets one of them
     * VISIBLE and the other four GONE.
     */
    @BindView(R.id.linear_admin)
    LinearLayout mLinearLayout_Admin;

    @BindView(R.id.linear_no_per)
    LinearLayout mLinearLayout_NoPer;

    @BindView(R.id.btn_apply_per)
    Button mBtn_ApplyPer;

    @BindView(R.id.linear_apply_success)
    LinearLayout mLinearLayout_ApplySuccess;

    /**
     * These three agent lines are filled by setAgent, only on the under-review path.
     */
    @BindView(R.id.tv_daili_company_name)
    TextView mTv_AgentCompanyName;

    @BindView(R.id.tv_daili_name)
    TextView mTv_AgentName;

    @BindView(R.id.tv_daili_phone)
    TextView mTv_AgentPhone;

    @BindView(R.id.linear_game_per_pass)
    LinearLayout mLinearLayout_GamePerPass;

    @BindView(R.id.linear_per_refuse)
    LinearLayout mLinearLayout_PerRefuse;

    /**
     * Set by CheckReasonResponse on success, by formatting the reason into a string resource.
     */
    @BindView(R.id.tv_game_per_refuse_reason)
    TextView mTv_PerRefuseReason;

    @BindView(R.id.btn_apply_per_again)
    Button mBtn_ApplyPerAgain;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_permission, null);
        // Assigns every @BindView field and click handler; setupViews must not run before this, or
        // the panel fields are still null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In a pager the visibility hint can arrive before or after the view exists. This check
        // and setUserVisibleHint together make setupViews run once both the view exists and the
        // page is visible, whichever happens last.
        if (getUserVisibleHint()) {
            setupViews();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null when the hint arrives before onCreateView, and the bound fields would
        // still be null then.
        if (isVisibleToUser && getView() != null) {
            setupViews();
        }
    }


    private void setupViews() {
        // The admin check comes first, so an admin never sees a status panel even when a cached
        // account detail exists.
        if (LoginUtils.isUserAdmin()) {//管理员展示
            onAdmin();
            return;
        }

        MyAccountDetailModel detailModel = UserCache.getInstance().getMyAccountDetail();
        // A missing detail, value or agent info all fall back to the not-applied panel. This also
        // guarantees agent info for setAgent on the under-review path.
        if (detailModel == null || detailModel.getValue() == null
                || detailModel.getValue().getAgentInfo() == null) {
            onNoPermission();
            return;
        }

        // Status is compared as a string. A value matching none of the branches leaves the panels
        // as they were; for example "4" changes nothing.
        String gameStatus = detailModel.getValue().getGameStatus();
        if (TextUtils.isEmpty(gameStatus) || "0".equals(gameStatus)) {//未申请
            onNoPermission();
        } else if ("1".equals(gameStatus)) {//审核中
            onApplySuccAndVerify();
        } else if ("2".equals(gameStatus)) {//审核通过
            onVerifyPass();
        } else if ("3".equals(gameStatus)) {//审核不通过
            onPermissionRefuse();
            checkReason();
        }
    }

    private void onAdmin() {
        mLinearLayout_Admin.setVisibility(View.VISIBLE);
        mLinearLayout_NoPer.setVisibility(View.GONE);
        mLinearLayout_ApplySuccess.setVisibility(View.GONE);
        mLinearLayout_GamePerPass.setVisibility(View.GONE);
        mLinearLayout_PerRefuse.setVisibility(View.GONE);
    }

    private void onNoPermission() {
        mLinearLayout_Admin.setVisibility(View.GONE);
        mLinearLayout_NoPer.setVisibility(View.VISIBLE);
        mLinearLayout_ApplySuccess.setVisibility(View.GONE);
        mLinearLayout_GamePerPass.setVisibility(View.GONE);
        mLinearLayout_PerRefuse.setVisibility(View.GONE);
    }

    private void onApplySuccAndVerify() {
        mLinearLayout_Admin.setVisibility(View.GONE);
        mLinearLayout_NoPer.setVisibility(View.GONE);
        mLinearLayout_ApplySuccess.setVisibility(View.VISIBLE);
        mLinearLayout_GamePerPass.setVisibility(View.GONE);
        mLinearLayout_PerRefuse.setVisibility(View.GONE);

        // Agent contact lines belong only to the under-review panel, so they are filled only here.
        setAgent();
    }

    private void onVerifyPass() {
        mLinearLayout_Admin.setVisibility(View.GONE);
        mLinearLayout_NoPer.setVisibility(View.GONE);
        mLinearLayout_ApplySuccess.setVisibility(View.GONE);
        mLinearLayout_GamePerPass.setVisibility(View.VISIBLE);
        mLinearLayout_PerRefuse.setVisibility(View.GONE);

    }

    private void onPermissionRefuse() {
        mLinearLayout_Admin.setVisibility(View.GONE);
        mLinearLayout_NoPer.setVisibility(View.GONE);
        mLinearLayout_ApplySuccess.setVisibility(View.GONE);
        mLinearLayout_GamePerPass.setVisibility(View.GONE);
        mLinearLayout_PerRefuse.setVisibility(View.VISIBLE);

        checkReason();
    }


    /**
     * Both apply buttons share the same confirmation flow and differ only in the analytics event
     * name.
     */
    @OnClick(R.id.btn_apply_per)
    public void clickApplyPer() {
        TCAgentUtils.onEvent(getActivity(), "apply_game_ingame");
        applyGamePermission();
    }

    @OnClick(R.id.btn_apply_per_again)
    public void clickApplyPerAgain() {
        TCAgentUtils.onEvent(getActivity(), "apply_game_again_ingame");
        applyGamePermission();
    }

    /**
     * btn_login_again has no bound field; only its click is wired.
     */
    @OnClick(R.id.btn_login_again)
    public void clickLoginAgain() {
        TCAgentUtils.onEvent(getActivity(), "login_again_ingame");
        doLogout();
    }

    private void doLogout() {
        FSNetTask.doLogOut(TAG, new LogoutResponse());
    }

    private void applyGamePermission() {
        // Nothing is sent until the user confirms. Cancel does nothing and leaves the current
        // panel unchanged.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.title_apply_game_permission),
                getString(R.string.msg_apply_game_permission), new ConfirmDialog.Callback() {
                    @Override
                    public void confirm() {
                        TCAgentUtils.onEvent(getActivity(), "confirm_apply_game_ingame");
                        submitApply();
                    }

                    @Override
                    public void cancel() {

                    }
                });
        confirmDialog.setContentGravity(Gravity.CENTER);
        confirmDialog.setTitleTypeface(Typeface.DEFAULT_BOLD);
        confirmDialog.show(getFragmentManager(), "confirm_game_dialog");
    }

    private void submitApply() {
        // The reply carries an updated account detail model, which SubmitApplyResponse stores.
        FSNetTask.submitApply(TAG, null, "1", new SubmitApplyResponse());
    }


    private class SubmitApplyResponse implements IFSResponse<MyAccountDetailModel> {

        @Override
        public void onException(MyAccountDetailModel response) {
            // Shows the message carried by the server's reply.
            ToastUtils.showLong(response.getMsg());
        }

        @Override
        public void onSuccess(MyAccountDetailModel response) {
            ToastUtils.showLong(R.string.apply_post_success);

            // The returned detail is cached before setupViews so that it picks the new status
            // panel, for example moving from not applied to under review.
            UserCache.getInstance().setMyAccountDetail(response);

            setupViews();
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
        }
    }

    private class CheckReasonResponse implements IFSResponse<CheckReasonModel> {

        @Override
        public void onException(CheckReasonModel response) {
            ToastUtils.showLong(response.getMsg());
        }

        @Override
        public void onSuccess(CheckReasonModel response) {
            // Inserts the reason into a format string resource for display.
            mTv_PerRefuseReason.setText(getString(R.string.game_permission_refuse_reason, response.getValue().getReason()));
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
        }
    }

    private void checkReason() {
        FSNetTask.checkReason(TAG, new CheckReasonResponse());
    }

    private void setAgent() {

        MyAccountDetailModel detailModel = UserCache.getInstance().getMyAccountDetail();
        // Only the model is null-checked here; the value and agent info were already verified by
        // setupViews before it reaches this method.
        if (detailModel != null) {
            MyAccountDetailModel.ValueEntity.AgentInfoEntity agentInfo = detailModel.getValue().getAgentInfo();
            mTv_AgentCompanyName.setText(getString(R.string.daili_contact_company_name, agentInfo.getCompanyName()));
            mTv_AgentName.setText(getString(R.string.daili_contact_name, agentInfo.getContactName()));
            mTv_AgentPhone.setText(getString(R.string.daili_contact_phone, agentInfo.getContactPhone()));
        }

    }

    /**
     * Every outcome, including network and server errors, runs the local logout, so the user is
     * logged out locally even when the server call fails.
     */
    private class LogoutResponse implements IFSResponse<LogOutModel> {

        @Override
        public void onException(LogOutModel response) {
            LogoutUtils.doLogout();
        }

        @Override
        public void onSuccess(LogOutModel response) {
            LogoutUtils.doLogout();
        }

        @Override
        public void onNetWorkError() {
            LogoutUtils.doLogout();
        }

        @Override
        public void onServerError() {
            LogoutUtils.doLogout();
        }
    }
}
