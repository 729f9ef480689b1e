/*
 * Collects a pre-deposit amount in a dialog and hands it to the hosting activity through IGetNum.
 * The minimum comes from the arguments set by newInstance; a TextWatcher recolors the confirm
 * button while typing and caps entries above 9999, and the confirm button checks the minimum
 * before calling the activity and dismissing. The hosting activity must implement IGetNum, which
 * onAttach enforces and the confirm handler relies on when it casts getActivity().
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.utils.ToastUtils;

public class InputPreDepositDialog extends DialogFragment{

    /**
     * 预存金额最小值
     */
    private float mMinPreDeposit;
    private static final String EXTRA_MIN_DEPOSIT = "extra_min_deposit";
    private String mNum;
    private Button mButtonConfirm;
    private EditText mEditNum;

    public static InputPreDepositDialog newInstance(float minDeposit) {
        InputPreDepositDialog dialog = new InputPreDepositDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle bundle = new Bundle();
        bundle.putFloat(EXTRA_MIN_DEPOSIT, minDeposit);
        dialog.setArguments(bundle);
        return dialog;
    }


    public interface IGetNum {
        void getNum(String num);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof IGetNum))
            throw new IllegalStateException("activity is not implements IGetNum");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_input_pre_deposit, container, false);
        // Transparent window background so only the inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        initUI(v);
        return v;
    }

    private void initUI(View v){
        mMinPreDeposit = getArguments().getFloat(EXTRA_MIN_DEPOSIT);

        mEditNum = (EditText) v.findViewById(R.id.edit_num);
        mButtonConfirm = (Button) v.findViewById(R.id.button_confirm);
        mEditNum.addTextChangedListener(getMyTextWatcher());
        // String.valueOf of a float keeps the decimal part, so a minimum of 50 appears as "50.0"
        // in the hint and in the toast.
        mEditNum.setHint(String.format(getString(R.string.str_pre_deposit_could_not_below_num),
                String.valueOf(mMinPreDeposit)));

        v.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input does nothing. Otherwise the value is compared only with the minimum,
                // since afterTextChanged has already capped it at 9999; with a minimum of 50, "30"
                // shows the toast, while "100" is passed on as the string "100" before the dialog
                // closes.
                mNum = mEditNum.getText().toString().trim();
                if (!TextUtils.isEmpty(mNum)) {
                        if (Float.valueOf(mNum) >= mMinPreDeposit){
                            IGetNum getNum = (IGetNum) getActivity();
                            getNum.getNum(mNum);
                            dismiss();
                        } else {
                            ToastUtils.showShort(String.format(getString(R.string.str_pre_deposit_could_not_below_num),
                                    String.valueOf(mMinPreDeposit)));
                        }
                    }
            }
        });
    }

    private TextWatcher getMyTextWatcher(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    float money = Float.valueOf(s.toString());
                    // The button takes the active color only inside [mMinPreDeposit, 9999];
                    // clearing the field leaves its last color in place.
                    if (money >= mMinPreDeposit && money <= 9999) {
                        mButtonConfirm.setTextColor(getResources().getColor(R.color.game_size_text));
                    } else {
                        mButtonConfirm.setTextColor(getResources().getColor(R.color.ph_line));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mEditNum.getText().toString().trim()) ) {
                    // setText re-enters this watcher, but the second pass reads 9999, which is not
                    // above 9999, so it stops; typing 12000 leaves "9999".
                    if (Float.valueOf(mEditNum.getText().toString().trim()) > 9999) {
                        mEditNum.setText("9999");
                    }
                }
            }
        };
    }

}
