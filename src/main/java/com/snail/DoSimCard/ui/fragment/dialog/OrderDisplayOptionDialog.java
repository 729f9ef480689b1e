/*
 * A small centered dialog shows two counts and a radio group, and reports the user's choice to a
 * caller-supplied Callback. newInstance puts the two counts into the argument Bundle and keeps the
 * callback in a field. onCreateView inflates the layout and wires the listeners through initUI,
 * and onViewCreated then fills the two texts from the arguments. Every radio change sends a type
 * code through chose(), while the confirm view calls confirm() and closes the dialog. dismiss()
 * clears the callback, so nothing reaches the caller after the dialog is closed.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.snail.DoSimCard.R;

/**
 * Depends on initUI having run before setMessage, because setMessage writes into the text views
 * that initUI looks up.
 */
public class OrderDisplayOptionDialog extends BaseDialogFragment {

    private TextView mTextView_Reason;
    private RadioGroup mRadioGroup;
    private TextView mTextView_PhoneNoNum;
    private TextView mTextView_PhoneNum;
    /**
     * Set only through newInstance and cleared in dismiss(), so every use is guarded by a null
     * check.
     */
    private Callback mCallback;

    /**
     * Null or empty counts are not stored at all, so setMessage later finds them missing and shows
     * "0" instead.
     */
    public static OrderDisplayOptionDialog newInstance(String phoneNoNum, String phoneNum, Callback sDialogCallback) {
        OrderDisplayOptionDialog cDialog = new OrderDisplayOptionDialog();
        cDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle b = new Bundle();
        if (!TextUtils.isEmpty(phoneNoNum)) {
            b.putString("phoneNoNum", phoneNoNum);
        }
        if (!TextUtils.isEmpty(phoneNum)) {
            b.putString("phoneNum", phoneNum);
        }
        cDialog.setArguments(b);
        cDialog.setCallback(sDialogCallback);
        return cDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_chose, null);
        initUI(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setMessage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the size is applied again each time the dialog comes back to
        // the foreground.
        Window win = this.getDialog().getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        //设置宽度
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // The dialog is made 90% of the screen width, for example 1080 px gives 972 px; only the
        // width is changed.
        lp.width = (int) (width * 0.9);
        win.setAttributes(lp);
    }

    private void setCallback(Callback callback) {
        mCallback = callback;
    }

    private void initUI(View view) {
        mTextView_PhoneNoNum = (TextView) view.findViewById(R.id.phoneNoNum);
        mTextView_PhoneNum = (TextView) view.findViewById(R.id.phoneNum);
        mTextView_Reason = (TextView) view.findViewById(R.id.chose_finish);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Without a callback the check change is simply ignored and no code is computed.
                if (mCallback != null) {
                    // "2" is the fallback, so any checked id other than the two listed options
                    // also reports "2".
                    String choseType = "2";
                    switch (checkedId) {
                        case R.id.radio_publicity:
                            choseType = "1";
                            break;
                        case R.id.radio_secrecy:
                            choseType = "2";
                            break;
                    }
                    // Fires on every check change, not only on confirm, so the caller may receive
                    // several codes before confirm().
                    mCallback.chose(choseType);
                }
            }
        });
        mTextView_Reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // confirm() is called before dismiss(), because dismiss() clears mCallback.
                    mCallback.confirm();
                }
                dismiss();
            }
        });
    }

    private void setMessage() {
        // Reads keys written by newInstance; a key that was never stored comes back as null and
        // takes the "0" branch.
        Bundle b = getArguments();
        String phoneNoNum = b.getString("phoneNoNum");
        if (TextUtils.isEmpty(phoneNoNum)) {
            mTextView_PhoneNoNum.setText(getResources().getString(R.string.chose_phoneNoNumber, "0"));
        } else {
            mTextView_PhoneNoNum.setText(getResources().getString(R.string.chose_phoneNoNumber, phoneNoNum));
        }
        String phoneNum = b.getString("phoneNum");
        if (TextUtils.isEmpty(phoneNum)) {
            mTextView_PhoneNum.setText(getResources().getString(R.string.chose_phoneNumber, "0"));
        } else {
            mTextView_PhoneNum.setText(getResources().getString(R.string.chose_phoneNumber, phoneNum));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The callback is cleared after the parent dismiss, so later clicks on the closing view
        // reach nobody.
        mCallback = null;
    }

    public interface Callback {
        void chose(String choseType);

        void confirm();
    }
}
