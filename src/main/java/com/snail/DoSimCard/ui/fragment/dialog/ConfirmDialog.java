/*
 * Shows a centred dialog with a title, a message and two buttons, and reports the user's choice
 * through a Callback. The factories put the title, message and button labels into the arguments,
 * leaving out empty ones. Styling set through the setters is held in fields and applied in
 * initViews once ButterKnife has bound the views. Either button calls the callback and then
 * dismisses, and dismiss drops the callback. Two text values act as switches: a title of "picture"
 * shows the drawable from setPictureId as the title background, and a button1 of "gone" hides the
 * cancel button and its divider.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.snail.DoSimCard.R;

/**
 * 选择 对话框
 *
 */


public class ConfirmDialog extends BaseDialogFragment {

    @BindView(R.id.confirm)
    TextView mTextView_Confirm;
    @BindView(R.id.cancel)
    TextView mTextView_Cancel;
    @BindView(R.id.bottom_btn_divider)
    View mBtnDividerView;
    @BindView(R.id.content)
    TextView mTextView_Content;
    @BindView(R.id.title)
    TextView mTextView_Title;

    private Callback mCallback;
    private Unbinder mUnbinder;
    private int mPictureId;
    /**
     * NO_GRAVITY means unset; initViews replaces it with CENTER.
     */
    private int mContentGravity = Gravity.NO_GRAVITY;
    private int mTitleTextSize;
    /**
     * Sizes of zero or less leave the layout's own text size.
     */
    private int mContentTextSize;
    private Typeface mTitleTypeface;
    /**
     * White means unset: only a different colour is applied, so asking for white keeps whatever
     * colour the layout gives.
     */
    private int mContentTextColor = android.graphics.Color.WHITE;

    public static ConfirmDialog newInstance(String title, String message, Callback callback) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setStyle(STYLE_NO_TITLE, R.style.CustomDialogStyle);
        Bundle bundle = new Bundle();
        // Empty values are left out, so initViews reads them as null and either hides the view or
        // keeps its default.
        if (!TextUtils.isEmpty(title))
            bundle.putString("title", title);
        if (!TextUtils.isEmpty(message))
            bundle.putString("message", message);
        confirmDialog.setArguments(bundle);
        // The callback lives only in this field, not in the arguments.
        confirmDialog.setCallback(callback);
        return confirmDialog;
    }


    /**
     * button1 labels the cancel button and button2 the confirm button, as applied in initViews.
     */
    public static ConfirmDialog newInstance(String title, String message, String button1, String button2, Callback callback) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setStyle(STYLE_NO_TITLE, R.style.CustomDialogStyle);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(title))
            bundle.putString("title", title);
        if (!TextUtils.isEmpty(message))
            bundle.putString("message", message);
        if (!TextUtils.isEmpty(button1))
            bundle.putString("button1", button1);
        if (!TextUtils.isEmpty(button2))
            bundle.putString("button2", button2);
        confirmDialog.setArguments(bundle);
        confirmDialog.setCallback(callback);
        return confirmDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, null);
        // The unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so every bound view is set; the setters must be called before this
        // point to take effect.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recentres the window each time the dialog resumes.
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    private void setCallback(Callback callback) {
        mCallback = callback;
    }

    @OnClick(R.id.confirm)
    public void clickConfirm() {
        if (mCallback != null) {
            mCallback.confirm();
        }
        // The callback runs before dismiss, because dismiss clears it.
        dismiss();
    }

    @OnClick(R.id.cancel)
    public void clickCancel() {
        if (mCallback != null) {
            mCallback.cancel();
        }
        dismiss();
    }

    public void setPictureId(int pictureId) {
        mPictureId = pictureId;
    }

    public void setContentGravity(int contentGravity) {
        mContentGravity = contentGravity;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.mTitleTextSize = titleTextSize;
    }

    public void setContentTextSize(int contentTextSize) {
        this.mContentTextSize = contentTextSize;
    }


    public void setContentTextColor(int contentTextColor) {
        this.mContentTextColor = contentTextColor;
    }

    public void setTitleTypeface(Typeface typeface) {
        mTitleTypeface = typeface;
    }

    private void initViews() {
        Bundle arguments = getArguments();
        String message = arguments.getString("message");
        if (TextUtils.isEmpty(message)) {
            mTextView_Content.setVisibility(View.GONE);
        } else {
            mTextView_Content.setText(message);
        }
        // TextView.setTextSize(float) reads the value as sp, so setContentTextSize(14) gives 14sp.
        if (mContentTextSize > 0) {
            mTextView_Content.setTextSize(mContentTextSize);
        }
        if (mContentGravity == Gravity.NO_GRAVITY) {
            mContentGravity = Gravity.CENTER;
        }
        mTextView_Content.setGravity(mContentGravity);

        if (mContentTextColor != android.graphics.Color.WHITE) {
            mTextView_Content.setTextColor(mContentTextColor);
        }

        String title = arguments.getString("title");
        if (TextUtils.isEmpty(title)) {
            mTextView_Title.setVisibility(View.GONE);
        } else if (title.equals("picture")) {
            if (mPictureId != 0) {
                mTextView_Title.setBackgroundDrawable(getResources().getDrawable(mPictureId));
            }
        } else {
            mTextView_Title.setText(title);
        }

        if (mTitleTextSize > 0) {
            mTextView_Title.setTextSize(mTitleTextSize);
        }

        if (mTitleTypeface != null)
            mTextView_Title.setTypeface(mTitleTypeface);

        String button1 = arguments.getString("button1");
        if (!TextUtils.isEmpty(button1)) {
            // Hiding cancel also swaps the confirm background for the single-button selector, so
            // confirm fills the bottom row alone.
            if ("gone".equals(button1)) {
                mTextView_Cancel.setVisibility(View.GONE);
                mBtnDividerView.setVisibility(View.GONE);
                mTextView_Confirm.setBackgroundResource(R.drawable.dialog_bottom_btn_selector);
            } else {
                mTextView_Cancel.setText(button1);
            }
        }

        String button2 = arguments.getString("button2");
        // A custom confirm label is also recoloured with reward_color.
        if (!TextUtils.isEmpty(button2)) {
            mTextView_Confirm.setText(button2);
            mTextView_Confirm.setTextColor(getResources().getColor(R.color.reward_color));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields; mUnbinder is cleared so a repeat call does
        // nothing.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void dismiss() {
        // Clearing the callback after closing stops the dialog from holding the caller's callback
        // once it is gone.
        super.dismiss();
        mCallback = null;
    }

    public interface Callback {
        void confirm();

        void cancel();
    }
}
