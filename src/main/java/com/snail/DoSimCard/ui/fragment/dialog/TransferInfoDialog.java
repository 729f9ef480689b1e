/*
 * Shows a phone number, user name and time in a centred dialog with one button, which only
 * dismisses it. onCreateView reads the three values from the arguments, and initUI sets each one
 * that is neither null nor empty, keeping the layout text otherwise.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.snail.DoSimCard.R;

/**
 * 开户信息dialog
 */
public class TransferInfoDialog extends DialogFragment {

    /**
     * Bundle keys read back in onCreateView.
     */
    private static final String PHONE = "phone";
    private static final String NAME = "name";
    private static final String TIME = "time";

    private TextView mConfirm;
    private TextView tvPhoneNum;
    private TextView tvUserName;
    private TextView tvTime;


    private String phoneNum;
    private String userName;
    private String openTime;

    public static TransferInfoDialog newInstance(){
        final TransferInfoDialog diaFragment = new TransferInfoDialog();
        diaFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // With an empty Bundle every getString in onCreateView returns null, so all three views
        // keep their layout text.
        diaFragment.setArguments(new Bundle());
        return diaFragment;
    }

    public static TransferConfirmDialog newInstance(final String phone, final String name
            , final String time){
        final TransferConfirmDialog diaFragment = new TransferConfirmDialog();
        diaFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        final Bundle args = new Bundle();
        args.putString(PHONE, phone);
        args.putString(NAME, name);
        args.putString(TIME, time);
        diaFragment.setArguments(args);
        return diaFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dialog_transfer_info, null);
        // getArguments() must be non-null here, which the no-argument factory ensures.
        phoneNum = getArguments().getString(PHONE);
        userName = getArguments().getString(NAME);
        openTime = getArguments().getString(TIME);
        initUI(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is centred again on each resume, after the dialog window exists.
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    private void initUI(final View view){
        mConfirm = (TextView) view.findViewById(R.id.confirm);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // There is no callback; the button only closes the dialog.
                dismiss();
            }
        });
        tvPhoneNum = (TextView) view.findViewById(R.id.phone_num);
        tvUserName = (TextView) view.findViewById(R.id.user_name);
        tvTime = (TextView) view.findViewById(R.id.time);

        // A null or empty value leaves the layout's text in place.
        if (!TextUtils.isEmpty(phoneNum)){
            tvPhoneNum.setText(phoneNum);
        }

        if (!TextUtils.isEmpty(userName)){
            tvUserName.setText(userName);
        }

        if (!TextUtils.isEmpty(openTime)){
            tvTime.setText(openTime);
        }

    }
}
