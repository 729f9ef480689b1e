/*
 * Shows a titled message with cancel and confirm buttons. newInstance stores the title and content
 * in the arguments Bundle, onCreate copies them into fields, and onCreateView binds the views and
 * fills them. Confirm first calls the optional IOnClick set through setOnClick and then dismisses,
 * while cancel only dismisses.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;

public class TitleDialog extends BaseDialogFragment {

    private static final String ARG_TITLE = "arg_title";
    /**
     * The key string is used as it stands; only its match between newInstance and parseArguments
     * matters.
     */
    private static final String ARG_CONTENT = "arg_coentent";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    private String mTitle;
    private String mContent;

    private IOnClick mOnClick;

    public static TitleDialog newInstance(String title, String content){
        TitleDialog dialog = new TitleDialog();
        dialog.setStyle(STYLE_NO_TITLE, 0);
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onCreateView, so mTitle and mContent are set by the time initView fills
        // the views.
        parseArguments();
    }

    private void parseArguments() {
        // getArguments() is non-null only when the dialog was built through newInstance.
        mTitle = getArguments().getString(ARG_TITLE);
        mContent = getArguments().getString(ARG_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_with_title, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick(){

        dismiss();
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick(){
        // The callback is optional and held in a field, not in the arguments, so confirm may
        // simply dismiss.
        if (this.mOnClick != null) {
            this.mOnClick.confirmClick();
        }
        dismiss();
    }

    public void setOnClick(IOnClick onClick){
        this.mOnClick = onClick;
    }

    public interface IOnClick{
        void confirmClick();
    }
}
