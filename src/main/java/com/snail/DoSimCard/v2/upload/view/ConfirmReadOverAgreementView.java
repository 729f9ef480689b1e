/*
 * A horizontal row with an agreement title and a confirmation checkbox, used as one validatable
 * part of an upload form. Tapping the title is passed to the Callback, if one is set. Toggling the
 * checkbox posts VerifyUploadImageEvent so listeners can re-check the form. isValidate reports
 * whether the box is ticked. Views are bound inside init, so the bound fields can be used once
 * construction finishes.
 */
package com.snail.DoSimCard.v2.upload.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.upload.event.VerifyUploadImageEvent;

import org.greenrobot.eventbus.EventBus;

public class ConfirmReadOverAgreementView extends LinearLayout implements IFormDataValidateView{

    /**
     * Optional; while null, taps on the title do nothing.
     */
    private Callback callback;

    /**
     * Writes to the bound TextView, which is assigned during init in the constructor.
     */
    public void setAgreementTitle(String agreementTitle) {
        this.agreementTitle.setText(agreementTitle);
    }

    @BindView(R.id.agreementTitle)
    TextView agreementTitle;

    @BindView(R.id.confirm_checkbox)
    CheckBox confirmCheckBox;

    public void setAllowCancelAgree(boolean allowCancelAgree) {
        this.allowCancelAgree = allowCancelAgree;
    }

    /**
     * Read on every check change; see onCheckBoxChanged for its effect.
     */
    private boolean allowCancelAgree = false;

    public ConfirmReadOverAgreementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ConfirmReadOverAgreementView(Context context) {
        this(context, null);
    }

    public ConfirmReadOverAgreementView(Context context, @Nullable AttributeSet attrs) {
        // Chains to the three-argument constructor, which is the only one calling init, so
        // inflation and binding happen once whichever constructor is used; -1 is passed as
        // defStyleAttr.
        this(context, attrs, -1);
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // Inflates with this view as parent; binding has to follow, because it looks up the title
        // and checkbox ids among the inflated children.
        inflate(getContext(), R.layout.confirm_read_over_agreement, this);
        ButterKnife.bind(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @OnClick(R.id.agreementTitle)
    void onClickAgreementTitle() {
        if (callback != null) {
            callback.onClickAgreement();
        }
    }

    @OnCheckedChanged(R.id.confirm_checkbox)
    void onCheckBoxChanged() {
        // Runs on every check-state change. With allowCancelAgree false, the box is disabled after
        // the first change, so a ticked box cannot be unticked. The event is posted in either
        // case.
        confirmCheckBox.setEnabled(allowCancelAgree);
        EventBus.getDefault().post(new VerifyUploadImageEvent());
    }

    @Override
    public boolean isValidate() {
        // Valid only while ticked; the enabled state plays no part.
        return confirmCheckBox.isChecked();
    }

    public interface Callback {
        void onClickAgreement();
    }
}
