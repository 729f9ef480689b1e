/*
 * A dialog that cannot be cancelled shows a percentage bar for a SIM write that is driven by
 * ProgressEvent messages on EventBus. The dialog registers for events in onCreate and unregisters
 * in onDestroy, and each event is handled on the main thread by setProgress. Certain progress
 * values change the stage title. At 100 it shows a success state, waits one second, posts a
 * ProgressBarDialogDismissEvent and closes itself.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.event.ProgressBarDialogDismissEvent;
import com.snail.DoSimCard.event.ProgressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带百分比的进度条
 */

public class ProgressBarWithNumDialog extends BaseDialogFragment {

    private static final String TAG = "ProgressBarWithNumDialog";

    @BindView(R.id.text_tips)
    TextView mTextTips;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.progress_tips)
    TextView mProgressTips;
    @BindView(R.id.image_success)
    ImageView mImageSuccess;

    public static ProgressBarWithNumDialog newInstance() {
        ProgressBarWithNumDialog cDialog = new ProgressBarWithNumDialog();
        cDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        cDialog.setCancelable(false);
        return cDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before any view exists, so events are received for the fragment's
        // whole life, from onCreate to onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills the four annotated fields, and setProgress relies on them.
        View view = inflater.inflate(R.layout.dialog_progress_with_num, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void setTitle(String title) {
        mTextTips.setText(title);
    }

    private void setProgress(int progress) {
        // Once 100 has been reached, further events are ignored, so the success steps and the
        // dismiss event run at most once per dialog.
        if (mProgressbar.getProgress() == 100) {
            return;
        }
        if (progress == 100) {
            // The bar is set to 100 before it is hidden, which is what arms the early return
            // above.
            mProgressbar.setProgress(progress);
            mImageSuccess.setVisibility(View.VISIBLE);
            mTextTips.setText(getString(R.string.str_toast_write_sim_success));
            mProgressbar.setVisibility(View.GONE);
            mProgressTips.setVisibility(View.GONE);
            //这等1秒
            mProgressbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ProgressBarDialogDismissEvent dismissEvent = new ProgressBarDialogDismissEvent();
                    EventBus.getDefault().post(dismissEvent);
                    dismiss();
                }
            }, 1000L);
        } else {
            // Only the exact values 1, 26, 51 and 76 change the title; for example 30 keeps the
            // title set at 26 and only updates the bar and the percent text.
            if (progress == 1) {
                setTitle(getString(R.string.str_now_get_iccid));
            } else if (progress == 26) {
                setTitle(getString(R.string.str_now_get_imsi));
            } else if (progress == 51) {
                setTitle(getString(R.string.str_now_physical_write_sim));
            } else if (progress == 76) {
                setTitle(getString(R.string.str_now_write_sim));
            }
            mProgressbar.setProgress(progress);
            // The number is inserted into the string resource, so 26 gives the text formatted with
            // "26".
            mProgressTips.setText(getString(R.string.str_finish_by_persent, String.valueOf(progress)));
        }
    }

    /**
     * MAIN mode delivers the event on the UI thread, so it can update the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressEvent(ProgressEvent event) {
        setProgress(event.progress);
    }
}
