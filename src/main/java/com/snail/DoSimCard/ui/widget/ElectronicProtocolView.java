/*
 * Agreement row with a checkbox and a text line. The first seven characters of the text act as an
 * "agree" trigger, and the rest opens the protocol URL in CordovaWVActivity. Checking works one
 * way: touching the box or the agree text only ever turns it on, and the listener hears about it
 * once. The constructors do nothing extra, so init() must be called after the child views exist,
 * because it looks them up by id.
 */
package com.snail.DoSimCard.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.manager.ClientConfigManager;
import com.snail.DoSimCard.ui.activity.cordova.CordovaWVActivity;
import com.tortetro.fastdev.util.ResUtil;

/**
 * 电子协议View
 */
public class ElectronicProtocolView extends LinearLayout {
    CheckBox mCb;
    TextView mTextContent;
    String mUrl;
    private CheckedChangeListener mCheckedChangeListener;

    public ElectronicProtocolView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ElectronicProtocolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElectronicProtocolView(Context context) {
        super(context);
    }

    /**
     * Until this runs, mCb and mTextContent are null and checkState() cannot be used.
     */
    public void init() {
        mCb = (CheckBox) findViewById(R.id.cb);
        mTextContent = (TextView) findViewById(R.id.text_content);
        // The listener returns true for every event, so the checkbox's own toggle never runs; only
        // a touch-down changes it, and only toward checked.
        mCb.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    setCheckedState();
                }
                return true;
            }
        });

        initView();
    }

    /**
     * An already checked box is left alone, so the listener is not called again.
     */
    private void setCheckedState() {
        if (!mCb.isChecked()) {
            mCb.setChecked(true);
            if (mCheckedChangeListener != null) {
                mCheckedChangeListener.onCheckChanged(true);
            }
        }
    }

    private void initView() {
        String referContent = ResUtil.getString(R.string.str_snail_electronic_protocol);
        SpannableString ss = new SpannableString(referContent);
        // 前7个字符为同意提示,其后为协议链接
        ss.setSpan(new ProtocolClickableSpan(), 7, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ProtocolAgreeClickSpan(), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextContent.setText(ss);
        // LinkMovementMethod is needed for ClickableSpan clicks to fire, and highlight color 0
        // removes the tap highlight.
        mTextContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTextContent.setHighlightColor(0);

        // The URL is read once here, so later config changes take effect only if init() runs
        // again.
        mUrl = ClientConfigManager.getInstance().getElectronicProtocolUrl();

    }

    public void setCheckedChangeListener(CheckedChangeListener listener) {
        this.mCheckedChangeListener = listener;
    }

    public boolean checkState() {
        return mCb.isChecked();
    }

    /******************************
     * 接口 以及 内部类
     ********************************/
    public interface CheckedChangeListener {
        void onCheckChanged(boolean isChecked);
    }

    /**
     * 同意电子协议提示TextView内部类
     */
    private class ProtocolAgreeClickSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            setCheckedState();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Drawn in the normal content color without an underline, so this part does not look
            // like a link.
            ds.setColor(getResources().getColor(R.color.text_content));
            ds.setUnderlineText(false);
        }
    }

    /**
     * 跳转电子协议webview TextView内部类
     */
    private class ProtocolClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            // A null or empty URL makes the click do nothing.
            if (!TextUtils.isEmpty(mUrl)) {
                Intent intent = CordovaWVActivity.newIntent(getContext(), mUrl);
                getContext().startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.new_green));
            ds.setUnderlineText(false);
        }
    }
}
