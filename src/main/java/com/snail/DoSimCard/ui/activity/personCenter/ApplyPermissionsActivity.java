/*
 * Shows the audit status of two permissions, game and free (card), which the caller passes in, and
 * offers an apply button for each one that is still "0". newIntent packs both status codes, and
 * onCreate binds the views, reads the extras and then renders them. Each button opens a confirm
 * dialog. Confirming sends "1" for the permission being applied for and "0" for the other one. The
 * statuses that come back in the response replace the local ones and are rendered again.
 */
package com.snail.DoSimCard.ui.activity.personCenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.MyAccountDetailModel;
import com.snail.DoSimCard.config.AuditStatus;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.fragment.dialog.ConfirmDialog;
import com.snail.DoSimCard.utils.ToastUtils;

/**
 * 功能：个人中心申请权限页面
 */
public class ApplyPermissionsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent for the permission being applied for.
     */
    private static final String APPLY_STATUS_ENLIGHTENED = "1";
    /**
     * A status equal to this shows its apply button; it is also sent for the permission not being
     * applied for.
     */
    private static final String APPLY_STATUS_NO_ENLIGHTENED = "0";


    @BindView(R.id.game_status)
    TextView mTextView_GameStatus;

    @BindView(R.id.free_status)
    TextView mTextView_FreeStatus;

    /**
     * Bound to card_apply_pass; the free status controls whether it is visible.
     */
    @BindView(R.id.card_apply_pass)
    Button mBtn_FreeApply;

    @BindView(R.id.game_apply_pass)
    Button mBtn_GameApply;

    /**
     * Status codes from the intent or the latest response; both stay null when the extras are
     * missing.
     */
    private String mGameStatus;
    private String mFreeStatus;

    /**
     * The extra keys must match the ones handleIntent reads.
     */
    public static Intent newIntent(Activity activity, String gameStatus, String freeStatus) {
        Intent intent = new Intent();
        intent.setClass(activity, ApplyPermissionsActivity.class);
        intent.putExtra("gameStatus", gameStatus);
        intent.putExtra("freeStatus", freeStatus);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_permissions);
        // Views must be bound before setStatus writes to them.
        ButterKnife.bind(this);
        handleIntent();
        setStatus();
        setOnClick();

    }

    private void setOnClick() {
        mBtn_FreeApply.setOnClickListener(this);
        mBtn_GameApply.setOnClickListener(this);
    }

    private void setStatus() {
        // If either status is missing, the labels and buttons keep their layout state; this also
        // keeps setBtnVisibility from calling equals on null.
        if (mGameStatus == null || mFreeStatus == null) return;
        mTextView_GameStatus.setText(AuditStatus.getName(mGameStatus));
        mTextView_FreeStatus.setText(AuditStatus.getName(mFreeStatus));
        setBtnVisibility();
    }

    private void setBtnVisibility() {
        // Only exactly "0" shows the button; "1" or any other code hides it.
        if (mGameStatus.equals(APPLY_STATUS_NO_ENLIGHTENED)) {
            mBtn_GameApply.setVisibility(View.VISIBLE);
        } else {
            mBtn_GameApply.setVisibility(View.GONE);
        }

        if (mFreeStatus.equals(APPLY_STATUS_NO_ENLIGHTENED)) {
            mBtn_FreeApply.setVisibility(View.VISIBLE);
        } else {
            mBtn_FreeApply.setVisibility(View.GONE);
        }

    }

    private void handleIntent() {
        // Both extras are required; if either one is missing, neither is read.
        if (getIntent().hasExtra("gameStatus") && getIntent().hasExtra("freeStatus")) {
            mGameStatus = getIntent().getStringExtra("gameStatus");
            mFreeStatus = getIntent().getStringExtra("freeStatus");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // One listener serves both buttons and picks the action by view id.
        switch (view.getId()) {
            case R.id.card_apply_pass:
                clickCardApply();
                break;
            case R.id.game_apply_pass:
                clickGameApply();
                break;
        }
    }

    private void clickCardApply() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.title_apply_card_permission), getString(R.string.msg_apply_card_permission), new ConfirmDialog.Callback() {
            @Override
            public void confirm() {
                // The argument order is (card, game), so this request sends card "1" and game "0".
                submitApply(APPLY_STATUS_ENLIGHTENED, APPLY_STATUS_NO_ENLIGHTENED);
            }

            @Override
            public void cancel() {

            }
        });

        dialog.setContentGravity(Gravity.CENTER);

        dialog.setTitleTypeface(Typeface.DEFAULT_BOLD);

        // Each dialog has its own fragment tag.
        dialog.show(getSupportFragmentManager(), "confirm_card_dialog");
    }

    private void clickGameApply() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.title_apply_game_permission), getString(R.string.msg_apply_game_permission), new ConfirmDialog.Callback() {
            @Override
            public void confirm() {
                // Sends card "0" and game "1".
                submitApply(APPLY_STATUS_NO_ENLIGHTENED, APPLY_STATUS_ENLIGHTENED);
            }

            @Override
            public void cancel() {

            }
        });

        dialog.setContentGravity(Gravity.CENTER);

        dialog.setTitleTypeface(Typeface.DEFAULT_BOLD);

        dialog.show(getSupportFragmentManager(), "confirm_game_dialog");
    }


    private void submitApply(String cardApply, String gameApply) {
        // The response carries the account detail, and both statuses are refreshed from it.
        FSNetTask.submitApply(TAG, cardApply, gameApply, new SubmitApplyResponse());
    }

    private class SubmitApplyResponse implements IFSResponse<MyAccountDetailModel> {
        @Override
        public void onSuccess(MyAccountDetailModel response) {
            // The server's statuses replace the local ones, so a granted request hides its button;
            // if either one is null, setStatus returns early and the old labels stay.
            mGameStatus = response.getValue().getGameStatus();
            mFreeStatus = response.getValue().getFreeStatus();
            setStatus();
        }

        @Override
        public void onException(MyAccountDetailModel response) {
            // On failure the statuses and buttons stay as they were, and only a toast is shown.
            ToastUtils.showLong(response.getMsg());
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
        }
    }


}
