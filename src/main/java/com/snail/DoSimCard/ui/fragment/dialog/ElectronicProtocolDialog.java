/*
 * Shows a non-cancelable agreement dialog whose text holds two clickable spans: tapping the first
 * seven characters toggles the checkbox, and tapping the rest opens the protocol URL from
 * ClientConfigManager in CordovaWVActivity. onCreateView binds the views through ButterKnife
 * before initView builds the spans, so the bound fields exist when they are used. The agree button
 * dismisses the dialog only when the checkbox is checked and otherwise shows a toast.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.manager.ClientConfigManager;
import com.snail.DoSimCard.ui.activity.cordova.CordovaWVActivity;
import com.snail.DoSimCard.utils.ToastUtils;

public class ElectronicProtocolDialog extends BaseDialogFragment {


    @BindView(R.id.text_content)
    TextView mTextContent;

    @BindView(R.id.cb)
    CheckBox mCb;

    /**
     * Protocol page address set in initView; an empty or null value makes the protocol span ignore
     * taps.
     */
    String mUrl;


    public static ElectronicProtocolDialog newInstance() {
        ElectronicProtocolDialog fragment = new ElectronicProtocolDialog();
        fragment.setStyle(STYLE_NO_TITLE, 0);
        // Back presses and outside touches do not close this dialog.
        fragment.setCancelable(false);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_electronic_protocol, container, false);
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    private void initView() {
        SpannableString spanString = new SpannableString(getString(R.string.str_snail_electronic_protocol));

        // Span ranges are half-open, so [0,7) and [7,length) never overlap: for a 20-character
        // string, characters 0 to 6 toggle the box and 7 to 19 open the page.
        spanString.setSpan(new ProtocolClickableSpan(), 7, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ProtocolAgreeClickSpan(), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextContent.setText(spanString);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the
        // transparent highlight hides the tint drawn on a tapped span.
        mTextContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTextContent.setHighlightColor(Color.TRANSPARENT);

        // Setting this after the spans is enough because the span reads mUrl at click time.
        mUrl = ClientConfigManager.getInstance().getElectronicProtocolUrl();
    }


    /**
     * 协议点击事件
     */
    private class ProtocolClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            if (!TextUtils.isEmpty(mUrl)) {
                Intent intent = CordovaWVActivity.newIntent(getContext(), mUrl);
                startActivity(intent);
            }


        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.new_green));
            ds.setUnderlineText(false);
        }
    }


    /**
     * 同意和不同意点击事件
     */
    private class ProtocolAgreeClickSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Makes tapping the leading text act like tapping the checkbox.
            mCb.setChecked(!mCb.isChecked());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.text_content));
            ds.setUnderlineText(false);
        }
    }

    @OnClick(R.id.text_agree)
    public void onAgreeClick() {
        if (mCb.isChecked()) {
            dismiss();
        } else {
            ToastUtils.showShort(R.string.str_please_agress_protocol_first);
        }

    }
}
