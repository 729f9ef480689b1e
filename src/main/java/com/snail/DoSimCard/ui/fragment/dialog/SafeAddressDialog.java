/*
 * Warns that the account logged in from a place that differs from the registered one, with both
 * places highlighted, and runs a Callback when the single confirm button is tapped. newInstance
 * stores the two place texts and an optional button label in the arguments, and keeps the callback
 * in a field. After the view is created, initViews builds the highlighted sentence from the
 * arguments. dismiss clears the callback, so the dialog holds no reference to it after closing.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;

public class SafeAddressDialog extends BaseDialogFragment {

    @BindView(R.id.content)
    TextView mTextView_Content;
    @BindView(R.id.confirm)
    TextView mTextView_Confirm;

    private Callback mCallback;

    /**
     * Null or empty strings are left out of the bundle, so initViews reads them back as null. The
     * callback goes straight into a field and is lost if the fragment is recreated.
     */
    public static SafeAddressDialog newInstance(String msg, String msg1, String button, Callback callback) {

        SafeAddressDialog safeAddressDialog = new SafeAddressDialog();
        safeAddressDialog.setStyle(STYLE_NO_TITLE, R.style.CustomDialogStyle);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(msg)) {
            bundle.putString("message", msg);
        }
        if (!TextUtils.isEmpty(msg1)) {
            bundle.putString("message1", msg1);
        }
        if (!TextUtils.isEmpty(button)) {
            bundle.putString("button", button);
        }
        safeAddressDialog.setArguments(bundle);
        safeAddressDialog.setCallback(callback);
        return safeAddressDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the root of dialog_safe are not
        // applied.
        View v = inflater.inflate(R.layout.dialog_safe, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    private void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @OnClick(R.id.confirm)
    public void clickConfirm() {
        // The callback runs before dismiss because dismiss clears it.
        if (mCallback != null) {
            mCallback.confirm();
        }
        dismiss();
    }

    private void initViews() {
        Bundle bundle = getArguments();
        String message = bundle.getString("message");
        String message1 = bundle.getString("message1");
        String tmp;
        String tmp1;
        // Without a second message, the registered place shows as an empty pair of brackets, "[]".
        if (TextUtils.isEmpty(message1)) {
            tmp = "[" + message + "]";
            tmp1 = "[]";
        } else {
            tmp = "[" + message + "]";
            tmp1 = "[" + message1 + "]";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("免家发现您的账号在异地" + tmp + "登录," +
                "与系统中登记信息" + tmp1 + "不符,存在安全隐患。");
        // Highlight the bracketed login and registered locations in red
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#f62f2a"));
        spannableStringBuilder.setSpan(foregroundColorSpan, spannableStringBuilder.toString().indexOf(tmp), spannableStringBuilder.toString().indexOf(tmp) + tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#f62f2a"));
        // lastIndexOf finds the second bracketed part even when both places are equal. For
        // example, with both set to "[A]", indexOf marks the first occurrence and lastIndexOf
        // marks the second.
        spannableStringBuilder.setSpan(foregroundColorSpan1, spannableStringBuilder.toString().lastIndexOf(tmp1), spannableStringBuilder.toString().lastIndexOf(tmp1) + tmp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView_Content.setText(spannableStringBuilder);

        String btn = bundle.getString("button");
        // Without a button label, the layout's default text and color stay.
        if (!TextUtils.isEmpty(btn)) {
            mTextView_Confirm.setText(btn);
            mTextView_Confirm.setTextColor(getResources().getColor(R.color.reward_color));
        }
    }

    public interface Callback {

        void confirm();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clearing the callback on dismiss releases whatever the caller captured in it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mCallback = null;
    }
}
