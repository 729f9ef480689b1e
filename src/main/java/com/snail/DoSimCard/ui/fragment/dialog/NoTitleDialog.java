/*
 * Shows a titleless confirm dialog with a message and up to two buttons, whose texts come from the
 * arguments set by newInstance. initUI fills the views, keeps the layout's texts for empty values,
 * and treats a cancel text of "gone" as a request for a single confirm button. Either button
 * dismisses the dialog first and then calls the matching DialogCallback method if one was
 * supplied.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.snail.DoSimCard.R;

public class NoTitleDialog extends DialogFragment {
    private DialogCallback dialogCallback;
    /**
     * Applied once in initUI, so setMessageGravity must be called before the view is created to
     * have any effect.
     */
    private int mMessageGravity = Gravity.CENTER;

    /**
     * @param message
     * @param cancel  如果值为gone，则表示这个dialog只有确定键
     * @param config
     */
    public static NoTitleDialog newInstance(String message,
                                            @Nullable String cancel, @Nullable String config,
                                            DialogCallback dialogCallback) {
        NoTitleDialog dialog = new NoTitleDialog();
        dialog.setStyle(STYLE_NO_TITLE, 0);
        Bundle b = new Bundle();
        b.putString("message", message);
        b.putString("config", config);
        b.putString("cancel", cancel);
        dialog.setArguments(b);
        // The callback is held only in a field, not in the arguments Bundle; the null checks in
        // the click handlers let the buttons still dismiss when it is absent.
        dialog.setDialogCallback(dialogCallback);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_simple_two, null);
        initUI(v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on each resume to keep the window centered.
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    private void initUI(View v) {
        TextView confirmBtn = (TextView) v.findViewById(R.id.confirm);
        TextView cancelBtn = (TextView) v.findViewById(R.id.cancel);
        String message = null;
        String config = null;
        String cancel = null;
        if (getArguments() != null) {
            // Absent keys and null values come back as "", and the TextUtils.isEmpty checks below
            // then leave the layout's own texts in place.
            message = getArguments().getString("message", "");
            config = getArguments().getString("config", "");
            cancel = getArguments().getString("cancel", "");
        }
        if (!TextUtils.isEmpty(message)) {
            TextView textView = ((TextView) v.findViewById(R.id.message));
            textView.setGravity(mMessageGravity);
            textView.setText(message);
        }
        if (!TextUtils.isEmpty(config)) {
            confirmBtn.setText(config);
        }

        final View dividerV = v.findViewById(R.id.bottom_btn_divider);
        if (!TextUtils.isEmpty(cancel)) {
            // "gone" is a keyword, not a label: the cancel button and divider are hidden and the
            // confirm button takes dialog_bottom_btn_selector as its background; any other
            // non-empty text becomes the cancel label.
            if ("gone".equals(cancel)) {
                cancelBtn.setVisibility(View.GONE);
                dividerV.setVisibility(View.GONE);
                confirmBtn.setBackgroundResource(R.drawable.dialog_bottom_btn_selector);
            } else {
                cancelBtn.setText(cancel);
            }
        }
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogCallback != null)
                    dialogCallback.confirmCallback();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogCallback != null)
                    dialogCallback.cancelCallback();
            }
        });
    }

    /**
     * 设置 message 的 gravity
     */
    public void setMessageGravity(int gravity) {
        mMessageGravity = gravity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public interface DialogCallback {
        void confirmCallback();

        void cancelCallback();
    }
}
