/*
 * A progress dialog that cannot be cancelled shows a text message and starts a countdown timer
 * when its view is created. When the timer reports completion through finish(), the dialog
 * dismisses itself. The timer is cancelled when the view is destroyed. show() is skipped while the
 * dialog is already added, and dismiss() allows state loss and swallows any exception, so both can
 * be called repeatedly from callers.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.util.MCountDownTimer;

public class ProgressBarDialog extends BaseDialogFragment implements MCountDownTimer.MCDTCallback {
    private MCountDownTimer mTimer;
    private TextView text;

    private String mContent;

    public static ProgressBarDialog newInstance(String content) {
        ProgressBarDialog cDialog = new ProgressBarDialog();
        cDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Back presses and outside touches do not close it; only dismiss() or the timer does.
        cDialog.setCancelable(false);
        Bundle b = new Bundle();
        b.putString("content", content);
        cDialog.setArguments(b);
        return cDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_dialog_bar, null);
        text = (TextView) rootView.findViewById(R.id.text_dialog);
        mContent = getArguments().getString("content");
        text.setText(mContent);
        // Built with 60 * 1000 and 1000 and this dialog as its callback; cancel before start
        // restarts the countdown whenever the view is recreated.
        mTimer = new MCountDownTimer(60 * 1000, 1000, this);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.start();
        }

        return rootView;
    }

    @Override
    public void dismiss() {
        try {
            // Using dismissAllowingStateLoss means a dismiss after the host saved its state does
            // not throw, and any other exception is ignored.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops the timer from calling finish() on a dialog whose view is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Returns -1 instead of adding the fragment a second time when it is already shown.
        if (!this.isAdded()) {
            return super.show(transaction, tag);
        }
        return -1;
    }

    /**
     * Replaces the whole argument Bundle; the new text is read only the next time onCreateView
     * runs.
     */
    public void setContent(String content) {
        Bundle b = new Bundle();
        b.putString("content", content);
        setArguments(b);
    }

    @Override
    public void finish() {
        dismiss();
    }
}
