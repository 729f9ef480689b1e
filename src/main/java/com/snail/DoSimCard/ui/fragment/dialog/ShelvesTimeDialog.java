/*
 * A dialog fragment in which the user picks one of five listing durations; its titles, tips and
 * buttons are filled from string arguments. Both factory methods put strings into the argument
 * Bundle and attach a callback. onCreateView inflates the layout and binds its views, then initUI
 * reads the arguments, hides each text view whose text is empty and marks the starting row. Row
 * taps update mType (the label, such as "90天") and mChoseType (the value sent back, such as "90"),
 * and setChose highlights the matching row image. Confirm dismisses the dialog and hands
 * mChoseType to the callback.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;

/**
 * 上架时长选择对话框
 */
public class ShelvesTimeDialog extends DialogFragment {

    /**
     * Receives the chosen duration on confirm as a number string: "180", "90", "60", "30" or "15".
     */
    public interface DialogCallback {
        void onCallback(String type);
    }

    @BindView(R.id.title)
    TextView mTextView_Title;//标题
    @BindView(R.id.new_title1)
    TextView mTextView_NewTitle;
    @BindView(R.id.new_title2)
    TextView mTextView_NewTitle1;
    @BindView(R.id.new_title3)
    TextView mTextView_NewTitle2;
    @BindView(R.id.new_title)
    RelativeLayout mRelativeLayout_NewTitle;
    @BindView(R.id.line1_img)
    ImageView mImageView_Line1;//选择框
    @BindView(R.id.line2_img)
    ImageView mImageView_Line2;//选择框
    @BindView(R.id.line3_img)
    ImageView mImageView_Line3;//选择框
    @BindView(R.id.line4_img)
    ImageView mImageView_Line4;//选择框
    @BindView(R.id.line5_img)
    ImageView mImageView_Line5;//选择框
    @BindView(R.id.tip)
    TextView mTextView_Tip;//提示
    @BindView(R.id.tip1)
    TextView mTextView_Tip1;//提示
    @BindView(R.id.new_tip)
    RelativeLayout mRelativeLayout_Tip;//提示
    @BindView(R.id.cancel)
    TextView mTextView_Cancel;//取消按钮
    @BindView(R.id.confirm)
    TextView mTextView_Config;//确定按钮

    /**
     * Kept in a field rather than in the argument Bundle. While it is null, row taps leave the
     * selection as it is and confirm only dismisses.
     */
    private DialogCallback sDialogCallback;
    /**
     * Starts from the "type" argument's row and changes on a row tap. Defaults to "180".
     */
    private String mChoseType ="180";//选中类型
    /**
     * The label form of the selection, which setChose compares against. An empty value means the
     * 180 row.
     */
    private String mType ="";//选中类型

    /**
     * Builds the single-title variant. No "cancel" or "newTitle" keys are stored, so initUI reads
     * "" for them, hides the cancel button and hides the whole new-title block.
     */
    public static ShelvesTimeDialog newInstance(String title, String tip
            , String tip1, String confirm, String type,
            DialogCallback dialogCallback) {

        ShelvesTimeDialog dialog2 = new ShelvesTimeDialog();
        // STYLE_NO_TITLE removes the dialog's title bar. Theme 0 leaves the theme choice to the
        // default for that style.
        dialog2.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // Both factories store the confirm text under the key "config", and initUI reads it from
        // there.
        bundle.putString("config", confirm);
        bundle.putString("tip", tip);
        bundle.putString("tip1", tip1);
        bundle.putString("type", type);
        dialog2.setArguments(bundle);
        dialog2.setDialogCallback(dialogCallback);
        return dialog2;
    }

    /**
     * Builds the three-title variant. It stores no "title" or "type", so the plain title is hidden
     * and mType stays "", which makes setChose highlight the first row.
     */
    public static ShelvesTimeDialog newInstance(String newTitle1, String newTitle2
            , String newTitle3, String tip
            , String confirm, String cancel,
            DialogCallback dialogCallback) {

        ShelvesTimeDialog dialog2 = new ShelvesTimeDialog();
        dialog2.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        Bundle bundle = new Bundle();
        bundle.putString("newTitle", newTitle1);
        bundle.putString("newTitle1", newTitle2);
        bundle.putString("newTitle2", newTitle3);
        // The tip is stored under "tip1", so it appears in mTextView_Tip1 while mTextView_Tip is
        // hidden.
        bundle.putString("tip1", tip);
        bundle.putString("config", confirm);
        bundle.putString("cancel", cancel);
        dialog2.setArguments(bundle);
        dialog2.setDialogCallback(dialogCallback);
        return dialog2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_shelves, null);
        // Binding must run before initUI, because initUI writes to the bound fields.
        ButterKnife.bind(this, view);
        initUI(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-centres the dialog window on every resume.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
    }

    private void initUI(View view) {
        //取出保存的数据
        String title = null;
        String config = null;
        String cancel = null;
        String newTitle1 = null;
        String newTitle2 = null;
        String newTitle3 = null;
        String tip = null;
        String tip1 = null;
        // Without arguments setChose is never called here, so no row starts highlighted while
        // mChoseType keeps "180".
        if (getArguments() != null) {
            title = getArguments().getString("title", "");
            config = getArguments().getString("config", "");
            cancel = getArguments().getString("cancel", "");
            newTitle1 = getArguments().getString("newTitle", "");
            newTitle2 = getArguments().getString("newTitle1", "");
            newTitle3 = getArguments().getString("newTitle2", "");
            tip = getArguments().getString("tip", "");
            tip1 = getArguments().getString("tip1", "");
             mType = getArguments().getString("type", "");
            // Only "90天", "60天", "30天" and "15天" match, and dropping the last character leaves the
            // number: "60天" has length 3, so substring(0, 2) gives "60". Any other value,
            // including "" or "180天", leaves mChoseType at "180".
            if (mType.matches("(90|60|30|15)天")) mChoseType = mType.substring(0, mType.length() - 1);
            // setChose highlights by mType, not by mChoseType.
            setChose();
        }

        //界面初始化
        if (!TextUtils.isEmpty(title)) {
            mTextView_Title.setText(title);
        } else {
            mTextView_Title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(newTitle1)) {
            mTextView_NewTitle.setText(newTitle1);
        } else {
            // An empty first new title hides the whole RelativeLayout, not only its text view.
            mRelativeLayout_NewTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(newTitle2)) {
            mTextView_NewTitle1.setText(newTitle2);
        } else {
            mTextView_NewTitle1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(newTitle3)) {
            mTextView_NewTitle2.setText(newTitle3);
        } else {
            mTextView_NewTitle2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(tip)) {
            mTextView_Tip.setText(tip);
        } else {
            mTextView_Tip.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(tip1)) {
            mTextView_Tip1.setText(tip1);
        } else {
            mTextView_Tip1.setVisibility(View.GONE);
        }


        // The confirm button has no else branch: with no text given it stays visible and keeps the
        // text from the layout.
        if (!TextUtils.isEmpty(config)) {
            mTextView_Config.setText(config);
        }

        if (!TextUtils.isEmpty(cancel)) {
            mTextView_Cancel.setText(cancel);
        } else {
            mTextView_Cancel.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setDialogCallback(DialogCallback dialogCallback) {
        sDialogCallback = dialogCallback;
    }

    /**
     * The generated binding class wires each of these ids to this method through a debouncing
     * listener.
     */
    @OnClick({R.id.line1, R.id.line2,R.id.line3
        ,R.id.line4,R.id.line5,R.id.cancel, R.id.confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line1://上架时长
                if(sDialogCallback!=null) {
                    // An empty mType selects the first row, which stands for 180.
                    mType = "";
                    mChoseType = "180";
                    setChose();
                }
                break;
            case R.id.line2://上架时长
                if(sDialogCallback!=null) {
                    mType = "90天";
                    mChoseType = "90";
                    setChose();
                }
                break;
            case R.id.line3://上架时长
                if(sDialogCallback!=null) {
                    mType = "60天";
                    mChoseType = "60";
                    setChose();
                }
                break;
            case R.id.line4://上架时长
                if(sDialogCallback!=null) {
                    mType = "30天";
                    mChoseType = "30";
                    setChose();
                }
                break;
            case R.id.line5://上架时长
                if(sDialogCallback!=null) {
                    mChoseType = "15";
                    mType ="15天";
                    setChose();
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // The dialog is dismissed before the callback runs. The callback gets the number
                // string, not the "天" label.
                dismiss();
                if (sDialogCallback != null) {
                    sDialogCallback.onCallback(mChoseType);
                }

                break;
            default:
                break;
        }
    }
    private void setChose(){
        // The single | evaluates both sides. That works because mType is never null: it starts as
        // "", and getString with a default returns "" for a missing or null value. A label that
        // matches no branch leaves every row image unchanged.
        if (TextUtils.isEmpty(mType)|(mType.equals("180天"))){
            mImageView_Line1.setSelected(true);
            mImageView_Line2.setSelected(false);
            mImageView_Line3.setSelected(false);
            mImageView_Line4.setSelected(false);
            mImageView_Line5.setSelected(false);
        }else if (mType.equals("90天")){
            mImageView_Line1.setSelected(false);
            mImageView_Line2.setSelected(true);
            mImageView_Line3.setSelected(false);
            mImageView_Line4.setSelected(false);
            mImageView_Line5.setSelected(false);
        }else if (mType.equals("60天")){
            mImageView_Line1.setSelected(false);
            mImageView_Line2.setSelected(false);
            mImageView_Line3.setSelected(true);
            mImageView_Line4.setSelected(false);
            mImageView_Line5.setSelected(false);
        }else if (mType.equals("30天")){
            mImageView_Line1.setSelected(false);
            mImageView_Line2.setSelected(false);
            mImageView_Line3.setSelected(false);
            mImageView_Line4.setSelected(true);
            mImageView_Line5.setSelected(false);
        }else if (mType.equals("15天")){
            mImageView_Line1.setSelected(false);
            mImageView_Line2.setSelected(false);
            mImageView_Line3.setSelected(false);
            mImageView_Line4.setSelected(false);
            mImageView_Line5.setSelected(true);
        }
    }
}
