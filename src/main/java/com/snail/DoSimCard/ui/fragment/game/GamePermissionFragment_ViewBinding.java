/*
 * Connects the permission fragment's package-private fields and click methods to views of its
 * inflated layout; it is created by ButterKnife.bind in the fragment's onCreateView. The
 * constructor looks up each required view by id, casts it and stores it on the target. For the
 * three buttons with click methods, it attaches debounced listeners that forward to the target.
 * unbind reverses all of this and may be called only once.
 */
package com.snail.DoSimCard.ui.fragment.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class GamePermissionFragment_ViewBinding<T extends GamePermissionFragment> implements Unbinder {

    /**
     * The fragment being filled in; unbind sets it to null, and that null is how a repeated unbind
     * is detected.
     */
    protected T target;

    /**
     * Kept only so that unbind can detach the click listeners from these three views.
     */
    private View applyPerClickView;
    private View applyPerAgainClickView;
    private View loginAgainClickView;

    @UiThread
    public GamePermissionFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, and the quoted description goes into the message.
        target.mLinearLayout_Admin = Utils.findRequiredViewAsType(source, R.id.linear_admin, "field 'mLinearLayout_Admin'", LinearLayout.class);
        target.mLinearLayout_NoPer = Utils.findRequiredViewAsType(source, R.id.linear_no_per, "field 'mLinearLayout_NoPer'", LinearLayout.class);
        View mBtn_ApplyPerView = Utils.findRequiredView(source, R.id.btn_apply_per, "field 'mBtn_ApplyPer' and method 'clickApplyPer'");
        target.mBtn_ApplyPer = Utils.castView(mBtn_ApplyPerView, R.id.btn_apply_per, "field 'mBtn_ApplyPer'", Button.class);
        applyPerClickView = mBtn_ApplyPerView;
        // The debouncing listener suppresses rapid repeated clicks before calling the fragment's
        // handler.
        mBtn_ApplyPerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickApplyPer();
            }
        });
        target.mLinearLayout_ApplySuccess = Utils.findRequiredViewAsType(source, R.id.linear_apply_success, "field 'mLinearLayout_ApplySuccess'", LinearLayout.class);
        target.mTv_AgentCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_daili_company_name, "field 'mTv_AgentCompanyName'", TextView.class);
        target.mTv_AgentName = Utils.findRequiredViewAsType(source, R.id.tv_daili_name, "field 'mTv_AgentName'", TextView.class);
        target.mTv_AgentPhone = Utils.findRequiredViewAsType(source, R.id.tv_daili_phone, "field 'mTv_AgentPhone'", TextView.class);
        target.mLinearLayout_GamePerPass = Utils.findRequiredViewAsType(source, R.id.linear_game_per_pass, "field 'mLinearLayout_GamePerPass'", LinearLayout.class);
        target.mLinearLayout_PerRefuse = Utils.findRequiredViewAsType(source, R.id.linear_per_refuse, "field 'mLinearLayout_PerRefuse'", LinearLayout.class);
        target.mTv_PerRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_game_per_refuse_reason, "field 'mTv_PerRefuseReason'", TextView.class);
        View mBtn_ApplyPerAgainView = Utils.findRequiredView(source, R.id.btn_apply_per_again, "field 'mBtn_ApplyPerAgain' and method 'clickApplyPerAgain'");
        target.mBtn_ApplyPerAgain = Utils.castView(mBtn_ApplyPerAgainView, R.id.btn_apply_per_again, "field 'mBtn_ApplyPerAgain'", Button.class);
        applyPerAgainClickView = mBtn_ApplyPerAgainView;
        mBtn_ApplyPerAgainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickApplyPerAgain();
            }
        });

        // This view is looked up only for its click handler; no field of the fragment receives it.
        View loginAgainView = Utils.findRequiredView(source, R.id.btn_login_again, "method 'clickLoginAgain'");
        loginAgainClickView = loginAgainView;
        loginAgainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLoginAgain();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails loudly instead of silently clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mLinearLayout_Admin = null;
        target.mLinearLayout_NoPer = null;
        target.mBtn_ApplyPer = null;
        target.mLinearLayout_ApplySuccess = null;
        target.mTv_AgentCompanyName = null;
        target.mTv_AgentName = null;
        target.mTv_AgentPhone = null;
        target.mLinearLayout_GamePerPass = null;
        target.mLinearLayout_PerRefuse = null;
        target.mTv_PerRefuseReason = null;
        target.mBtn_ApplyPerAgain = null;

        // Removing the listeners stops the views from holding anonymous listeners that capture the
        // target.
        applyPerClickView.setOnClickListener(null);
        applyPerClickView = null;
        applyPerAgainClickView.setOnClickListener(null);
        applyPerAgainClickView = null;
        loginAgainClickView.setOnClickListener(null);
        loginAgainClickView = null;


        this.target = null;
    }
}
