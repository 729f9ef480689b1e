/*
 * First registration step. It reads a phone number, checks that it is non-empty and a valid mobile
 * number, and asks the server for a registration SMS code. The next button is disabled while the
 * request runs, and each callback enables it again. On success it opens RegisterActivity with the
 * number in the "phone" extra. It does not call finish, so it stays in the back stack.
 */
package com.snail.DoSimCard.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ValdateCodeModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.utils.StringUtils;
import com.snail.DoSimCard.utils.ToastUtils;

public class RegisterCodeActivity extends BaseActivity {
    /**
     * Set from the field on each click and read again by the success callback, so the number
     * passed on is the one the code was requested for.
     */
    private String phone;
    private EditText mEdtPhone;
    private TextView mBtnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_code);
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        mEdtPhone = (EditText) findViewById(R.id.edt_phone);
        mBtnNext = (TextView) findViewById(R.id.button_submit);
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void sendCode() {
        // 非空判断
        phone = mEdtPhone.getText().toString().trim();
        // Empty input is reported first; isMobileNumberValid only sees non-empty, trimmed text.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong(R.string.toast_phone_is_null);
            return;
        } else if (!StringUtils.isMobileNumberValid(phone)) {
            ToastUtils.showLong(R.string.toast_phone_not_validate);
            return;
        }
        // Blocks a second request until one of the callbacks answers and enables the button again.
        mBtnNext.setEnabled(false);

        FSNetTask.valdateCodeRegister(TAG, phone, new ValidateCodeRegisterResponse());
    }

    private class ValidateCodeRegisterResponse implements IFSResponse<ValdateCodeModel> {

        @Override
        public void onException(ValdateCodeModel data) {
            mBtnNext.setEnabled(true);
            ToastUtils.showLong(data.getMsg());
        }

        @Override
        public void onSuccess(ValdateCodeModel data) {
            mBtnNext.setEnabled(true);
            ToastUtils.showShort(R.string.code_success);
            Intent intent = new Intent();
            intent.putExtra("phone", phone);
            // This screen is not finished, so back from RegisterActivity returns here with the
            // number still in the field.
            intent.setClass(RegisterCodeActivity.this, RegisterActivity.class);
            startActivity(intent);
        }

        @Override
        public void onNetWorkError() {
            mBtnNext.setEnabled(true);
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            mBtnNext.setEnabled(true);
            ToastUtils.showLong(R.string.server_error);
        }
    }
}
