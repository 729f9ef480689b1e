/*
 * A dialog lets the user choose between two payment options, shown as two selectable images, and
 * returns the choice through DialogCallback. ButterKnife binds the images and routes the two
 * option clicks to onClick. Each click updates the selection highlight and a string code, "0" or
 * "1". The confirm button closes the dialog and passes the current code to the callback.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;

public class PayStyleDialog extends DialogFragment {

    @BindView(R.id.money_pay)
    ImageView mImageVIew_Money;
    @BindView(R.id.online_pay)
    ImageView mImageVIew_Online;
    /**
     * Starts at "0" to match the money option, which initUI marks as selected.
     */
    private String mChoseType = "0";
    private DialogCallback sDialogCallback;

    public static PayStyleDialog newInstance(DialogCallback dialogCallback) {
        PayStyleDialog cDialog = new PayStyleDialog();
        cDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        cDialog.setArguments(new Bundle());
        cDialog.setDialogCallback(dialogCallback);
        return cDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_paystatus, null);
        // Binding must come before initUI, because initUI uses the bound image fields.
        ButterKnife.bind(this, view);
        initUI(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window win = this.getDialog().getWindow();
        win.setGravity(Gravity.CENTER);
    }

    private void initUI(View view) {
        // Dismiss comes first, then the callback receives the code that was current at the moment
        // of the click.
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayStyleDialog.this.dismiss();
                if (sDialogCallback != null) {
                    sDialogCallback.onCallback(mChoseType);
                }
            }
        });
        // The initial highlight matches the default code "0", so the view and mChoseType agree
        // before any click.
        mImageVIew_Money.setSelected(true);
        mImageVIew_Online.setSelected(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setDialogCallback(DialogCallback callback) {
        sDialogCallback = callback;
    }

    @OnClick({R.id.layout_money, R.id.layout_online})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_money:
                // Selection changes only while a callback is set; otherwise clicks leave both the
                // highlight and the code unchanged.
                if (sDialogCallback != null) {
                    select(true);
                    mChoseType = "0";
                }
                break;
            case R.id.layout_online:
                if (sDialogCallback != null) {
                    select(false);
                    mChoseType = "1";
                }
                break;
        }
    }

    /**
     * Keeps exactly one image selected: true highlights money, false highlights online.
     */
    private void select(boolean isFromMoney) {
        mImageVIew_Money.setSelected(isFromMoney);
        mImageVIew_Online.setSelected(!isFromMoney);
    }

    public interface DialogCallback {

        void onCallback(String choseType);
    }
}
