/*
 * Shows a phone number, name and ID card number for confirmation and runs an IConfirm callback
 * when the confirm button is pressed. The values travel in the arguments Bundle, are read in
 * onCreateView and are set on the views in initUI. A null or empty value leaves the layout's own
 * text. The window is centred on every resume.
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
 * 确认开户dialog
 */
public class TransferConfirmDialog extends DialogFragment {

    /**
     * Bundle keys, shared by the factories and onCreateView.
     */
    private static final String PHONE = "phone";
    private static final String NAME = "name";
    private static final String ID_CARD = "id_card";

    private TextView mConfirm;
    private TextView mPhone;
    private TextView mName;
    private TextView mIdCard;

    private String phoneNum;
    private String userName;
    private String idCardNum;

    public static TransferConfirmDialog newInstance(){
        final TransferConfirmDialog diaFragment = new TransferConfirmDialog();
        diaFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        diaFragment.setArguments(new Bundle());
        return diaFragment;
    }

    /**
     * Use this factory to show the dialog. The no-argument one sets empty arguments, so the
     * layout text is kept.
     */
    public static TransferConfirmDialog newInstance(final String phone, final String name
            , final String idCard, IConfirm iConfirm){
        final TransferConfirmDialog diaFragment = new TransferConfirmDialog();
        diaFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // The callback goes into a field, not the Bundle, so only this factory sets it.
        diaFragment.setiConfirm(iConfirm);
        final Bundle args = new Bundle();
        args.putString(PHONE, phone);
        args.putString(NAME, name);
        args.putString(ID_CARD, idCard);
        diaFragment.setArguments(args);
        return diaFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with no parent; the dialog window hosts the returned view.
        final View view = inflater.inflate(R.layout.fragment_dialog_confirm, null);
        // Values are read here rather than in onCreate; both factories set arguments, so
        // getArguments() is non-null.
        phoneNum = getArguments().getString(PHONE);
        userName = getArguments().getString(NAME);
        idCardNum = getArguments().getString(ID_CARD);
        initUI(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // By resume the dialog window exists, so it can be centred here.
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    private void initUI(final View view){
        mConfirm = (TextView) view.findViewById(R.id.confirm);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The dialog is dismissed before doSuccess runs, so the callback runs while the
                // dialog is already closing.
                dismiss();
                if (iConfirm != null){
                    iConfirm.doSuccess();
                }
            }
        });
        mPhone = (TextView) view.findViewById(R.id.phone_num);
        mName = (TextView) view.findViewById(R.id.name);
        mIdCard = (TextView) view.findViewById(R.id.id_card_num);

        // Each value replaces the layout text only when it is neither null nor empty.
        if (!TextUtils.isEmpty(phoneNum)){
            mPhone.setText(phoneNum);
        }

        if (!TextUtils.isEmpty(userName)){
            mName.setText(userName);
        }

        if (!TextUtils.isEmpty(idCardNum)){
            mIdCard.setText(idCardNum);
        }

    }

    public interface IConfirm{

        void doSuccess();
    }

    /**
     * This is null when the dialog is built with the no-argument factory; the confirm click then
     * only dismisses.
     */
    private IConfirm iConfirm;

    private void setiConfirm(final IConfirm iConfirm) {
        this.iConfirm = iConfirm;
    }
}
