/*
 * First step of the purchase flow: the user enters a phone number, which is checked locally and
 * then by the server before the flow moves on. A TextWatcher keeps mPhoneNum up to date and
 * enables the next button only at 11 characters. Pressing the button re-reads and checks the
 * number, stores it in the host activity and calls FSNetTask.searchPhoneCheck. A reply with code
 * "0" swaps in BuyPkgFragment for that number, and any other outcome shows a toast. The fragment
 * also takes over the host's action-bar menu, which opens the purchase record screen.
 */
package com.snail.DoSimCard.ui.activity.buypkg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.UserCheckModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.DataInfomation;
import com.snail.DoSimCard.ui.activity.buypkg.record.BuyPkgRecordActivity;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.ui.widget.NumberFormatEditText;
import com.snail.DoSimCard.utils.InputMethodUtils;
import com.snail.DoSimCard.utils.TCAgentUtils;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.Map;

/**
 * 输入手机号码，填写完后进行校验是否允许操作，不允许给出相应提示；
 * 允许操作将跳转到订购套餐界面
 */
public class BuyPkgValidatePhoneNumFragment extends BaseFragment
        implements BuyPkgContentActivity.IOnMenuClick {

    @BindView(R.id.edt_phone_num)
    NumberFormatEditText mEdtPhoneNum;

    @BindView(R.id.btn_next)
    Button mBtnNext;

    private String mPhoneNum;

    public static BuyPkgValidatePhoneNumFragment newInstance() {
        return new BuyPkgValidatePhoneNumFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_buy_pkg_validate_phone_num, container, false);
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * initView runs only when the view is created. When the fragment is shown again after being
     * hidden, the menu text and click target are set again here. Hiding it also closes the
     * keyboard for the phone field.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            InputMethodUtils.hide(mEdtPhoneNum);
        } else {
            ((BuyPkgContentActivity) getActivity())
                    .setActionBarMenuText(getString(R.string.str_buy_pkg_record));
            ((BuyPkgContentActivity) getActivity())
                    .setMenuClick(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView() {
        ((BuyPkgContentActivity) getActivity())
                .setActionBarMenuText(getString(R.string.str_buy_pkg_record));
        ((BuyPkgContentActivity) getActivity())
                .setMenuClick(this);
        // Starts disabled, and only afterTextChanged switches it on.
        mBtnNext.setEnabled(false);
        mEdtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are stripped before counting, so an entry shown as "170 1234 5678" counts
                // as 11 characters and enables the button.
                mPhoneNum = s.toString().trim().replace(" ", "");
                if (mPhoneNum.length() == 11) {
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setEnabled(false);
                }

            }
        });

        // Moves the cursor to the end of any text already in the field.
        CharSequence text = mEdtPhoneNum.getContent();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override
    public void menuClick() {
        // An analytics event is logged before the record screen opens.
        TCAgentUtils.onEvent(getContext(), "buypkg_record");
        Intent intent = new Intent(getContext(), BuyPkgRecordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_next)
    public void onBtnNextClick() {
        // The analytics map gets mPhoneNum as the TextWatcher last set it, before the value is
        // re-read just below.
        Map<String,String> map = DataInfomation.getAccountDataInfomation();
        map.put("on_phone_number", mPhoneNum);
        TCAgentUtils.onEvent(getContext(), "buypkg_next_step" , "buypkg_process", map);
        // Checks run in order (empty, length not 11, prefix not "17"), and the first failure shows
        // its toast and stops. For example, "18012345678" passes the length check but fails the
        // prefix check.
        mPhoneNum = mEdtPhoneNum.getContent().toString().trim();
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtils.showLong(R.string.str_hint_buy_pkg_phone);
            return;
        }

        if (mPhoneNum.length() != 11) {
            ToastUtils.showLong(R.string.toast_phone_not_validate);
            return;
        }

        if (!mPhoneNum.startsWith("17")) {
            ToastUtils.showLong(R.string.not_snail_phone);
            return;
        }
        ((BuyPkgContentActivity) getActivity()).setPhoneNum(mPhoneNum);
        checkPhone(mPhoneNum);
    }

    private void checkPhone(String phoneNum) {
        // No progress indicator is shown while this check runs, unlike the presenter's requests.
        FSNetTask.searchPhoneCheck(TAG, phoneNum, new CheckPhoneResponse());
    }

    private class CheckPhoneResponse implements IFSResponse<UserCheckModel> {
        @Override
        public void onException(UserCheckModel model) {
            ToastUtils.showLong(model.getMsg());
        }

        @Override
        public void onSuccess(UserCheckModel model) {
            // Only code "0" moves on, and the new BuyPkgFragment gets the current mPhoneNum. Any
            // other code, and onException, show the server's message.
            if(model.getCode().equals("0")){
                ((BuyPkgContentActivity) getActivity())
                        .switchFragment(BuyPkgFragment.newInstance(mPhoneNum));
            } else {
                ToastUtils.showLong(model.getMsg());
            }
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong( R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
        }
    }
}
