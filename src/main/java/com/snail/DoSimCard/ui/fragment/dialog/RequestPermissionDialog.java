/*
 * Shows a title and a message with cancel and confirm buttons, or only a confirm button when built
 * as a confirm dialog. newInstance stores the texts and the mode in the arguments. onCreate reads
 * them into fields, and onCreateView binds the views and applies them. The confirm action is
 * handed to a Confirm listener set through setConfirm. That listener lives only in a field and is
 * not kept in the arguments.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;

public class RequestPermissionDialog extends DialogFragment {



    private static final String ARG_TITLE = "arg_title";

    private static final String ARG_CONTENT = "arg_content";

    /**
     * When true, initView hides the cancel button and its divider.
     */
    private static final String ARG_CONFIRM_DIALOG = "arg_confirm_dialog";

    @BindView(R.id.text_title)
    TextView mTextTitle;

    @BindView(R.id.text_content)
    TextView mTextContent;

    @BindView(R.id.text_cancle)
    TextView mTextCancle;

    @BindView(R.id.text_confirm)
    TextView mTextConfirm;

    @BindView(R.id.bottom_btn_divider)
    View mViewBottomDivider;

    private String mTitle;

    private String mContent;

    private boolean mConfirmDialog;

    /**
     * Listener for the confirm button. It is null until setConfirm is called and is not restored
     * after recreation.
     */
    private Confirm mConfirm;

    public static RequestPermissionDialog newInstance(String title, String content,boolean confirmDialog) {
        RequestPermissionDialog requestPermissionDialog = new RequestPermissionDialog();
        requestPermissionDialog.setStyle(STYLE_NO_TITLE, 0);

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        args.putBoolean(ARG_CONFIRM_DIALOG,confirmDialog);
        requestPermissionDialog.setArguments(args);
        return requestPermissionDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paramsArgs();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.dialog_request_permission,container,false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void paramsArgs() {
        // Runs in onCreate, so these fields are ready before initView reads them in onCreateView.
        mTitle=getArguments().getString(ARG_TITLE);
        mContent=getArguments().getString(ARG_CONTENT);
        mConfirmDialog=getArguments().getBoolean(ARG_CONFIRM_DIALOG);
    }

    private void initView() {
        mTextTitle.setText(mTitle);
        mTextContent.setText(mContent);
        // A confirm-only dialog hides the cancel button and shows a single full-width confirm button
        if(mConfirmDialog){
            mTextCancle.setVisibility(View.GONE);
            mViewBottomDivider.setVisibility(View.GONE);
            mTextConfirm.setText(getString(R.string.confirm));
            mTextConfirm.setBackgroundResource(R.drawable.dialog_bottom_btn_selector);
        }
    }

    @OnClick(R.id.text_cancle)
    public void onCancleClick(){
        dismiss();
    }

    @OnClick(R.id.text_confirm)
    public void onConfirmlick(){
        // With a listener, confirm does not dismiss the dialog; the listener decides that. Without
        // one, as after recreation, it just dismisses.
        if (mConfirm != null) {
            mConfirm.onConfirmClick();
        } else {
            dismiss();
        }
    }

    /**
     * Can be set at any time before the tap; a replaced listener takes effect on the next confirm
     * click.
     */
    public void setConfirm(Confirm mConfirm) {
        this.mConfirm = mConfirm;
    }

    /**
     * Implemented by callers that need to act on confirm. The implementation must dismiss the
     * dialog itself if the dialog should close.
     */
    public interface Confirm{

        void onConfirmClick();
    }
}
