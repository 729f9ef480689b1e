/*
 * Centered message dialog with an icon. CODE_FAIL shows the failure image, CODE_SUCCESS the
 * success image, and the message replaces the layout text when it is not empty. The factory
 * overloads default the code to CODE_FAIL and the callback to null. Confirm dismisses first and
 * then runs the optional callback, which is held only in a field and is lost if the fragment is
 * recreated.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;

public class DoSimDialog extends BaseDialogFragment {

    public static final int CODE_FAIL = -1;
    public static final int CODE_SUCCESS = 0;


    @BindView(R.id.dialog_content)
    TextView mFailView;
    @BindView(R.id.iv)
    ImageView mImageView;
    @BindView(R.id.confirm)
    TextView mConfirm;

    private String mMessage;
    private int mCode;
    private IConfirmCallback mIConfirmCallback;

    public interface IConfirmCallback {
        void onCallback();
    }

    /**
     * Shortcut for a failure dialog with a callback.
     */
    public static DoSimDialog newInstance(String message, IConfirmCallback callback) {
        return newInstance(CODE_FAIL, message, callback);
    }

    public static DoSimDialog newInstance(int code, String message, IConfirmCallback callback) {
        DoSimDialog doSimDialog = new DoSimDialog();
        doSimDialog.setStyle(STYLE_NO_TITLE, 0);
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putInt("code", code);
        doSimDialog.setArguments(bundle);
        doSimDialog.setIConfirmCallback(callback);
        return doSimDialog;
    }

    public static DoSimDialog newInstance(String message) {
        return newInstance(CODE_FAIL, message);
    }

    public static DoSimDialog newInstance(int code, String message) {
        return newInstance(code, message, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, so layout parameters on the layout root are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_dialog_dosim, null);
        ButterKnife.bind(this, view);
        initUI();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }


    private void initUI() {
        mMessage = getArguments().getString("message");
        // getInt returns 0, which is CODE_SUCCESS, if no code was stored. newInstance always
        // stores one.
        mCode = getArguments().getInt("code");
        if (!TextUtils.isEmpty(mMessage))
            mFailView.setText(mMessage);
        // Any other code leaves whatever image the layout defines.
        if (mCode == CODE_FAIL) {
            mImageView.setImageResource(R.mipmap.dialog_failure_logo);
        } else if (mCode == CODE_SUCCESS) {
            mImageView.setImageResource(R.mipmap.dialog_sucess_logo);
        }
    }

    @OnClick(R.id.confirm)
    public void clickConfirm() {
        // Dismissal comes before the callback, so the callback runs with the dialog already
        // closing.
        dismiss();
        if (mIConfirmCallback != null) {
            mIConfirmCallback.onCallback();
        }
        // Clearing the callback after one run means a later confirm click only dismisses.
        mIConfirmCallback = null;
        mMessage = null;
    }

    private void setIConfirmCallback(IConfirmCallback mIConfirmCallback) {
        this.mIConfirmCallback = mIConfirmCallback;
    }

}
