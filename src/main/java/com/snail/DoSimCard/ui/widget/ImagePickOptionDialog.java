/*
 * Bottom sheet offering camera, album and cancel, with the title shown only when a non-empty one
 * is given. Camera and album tell the listener, mark the dialog as not cancelled and dismiss it.
 * Every dismiss reports onCancel unless one of those choices came first, and then drops the
 * listener and title. Swiping down also dismisses, through setCanceledOnSwipeDown.
 */
package com.snail.DoSimCard.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.snail.DoSimCard.R;

/**
 * 图片选择dialog
 */
public class ImagePickOptionDialog extends BottomSheet {
    private TextView mTextView_Camera;
    private TextView mTextView_Album;
    private TextView mTextView_Cancel;
    private TextView mTextView_Title;//dialog 标题
    private ClosableSlidingLayout mView;
    private ItemClickListener mItemClickListener;
    /**
     * Starts true, so any dismissal other than a camera or album choice is reported as a cancel.
     */
    private boolean isCancel = true;//是否为取消按钮
    private String mDialogTitle;

    public ImagePickOptionDialog(Context context, ItemClickListener listener){
        super(context);
        mItemClickListener = listener;
    }

    public ImagePickOptionDialog(Context context, String dialogTitle ,ItemClickListener listener){
        super(context);
        this.mDialogTitle = dialogTitle;
        this.mItemClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout's root must be a ClosableSlidingLayout, because it is cast to that type here.
        mView = (ClosableSlidingLayout)View.inflate(getContext(), R.layout.dialog_image_pick_option,null);
        setContentDialogView(mView);
        setCanceledOnSwipeDown(true);
        setupViews();
    }

    private void setupViews(){
        mTextView_Camera = (TextView)mView.findViewById(R.id.tv_camara);
        mTextView_Album = (TextView)mView.findViewById(R.id.tv_album);
        mTextView_Cancel = (TextView)mView.findViewById(R.id.tv_cancel);
        mTextView_Title = (TextView)mView.findViewById(R.id.tv_title);

        mTextView_Camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null)mItemClickListener.onCamera();
                // Cleared before dismiss() so dismiss does not also report onCancel.
                isCancel = false;
                dismiss();

            }
        });

        mTextView_Album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null)mItemClickListener.onAlbum();
                isCancel = false;
                dismiss();
            }
        });

        mTextView_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCancel = true;
                dismiss();
            }
        });

        // With no title, the text from the layout stays.
        if (!TextUtils.isEmpty(mDialogTitle)){
            mTextView_Title.setText(mDialogTitle);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (isCancel && mItemClickListener != null){
            mItemClickListener.onCancel();
        }
        // After the first dismiss, later clicks or dismissals notify nobody.
        mItemClickListener = null;
        mDialogTitle = null;
    }

    @Override
    public AbsListView getAbsListView() {
        return null;
    }

    /*******************************
     * 接口定义
     ******************************/
    public interface ItemClickListener{
        void onCamera();//拍照

        void onAlbum();//从相册中选择

        void onCancel();//取消
    }

}
