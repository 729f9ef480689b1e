/*
 * Shows an avatar image that opens the picker's camera-or-album dialog when tapped. The picker
 * runs the capture and crop activities and reports back through its callback, which either decodes
 * the cropped file into the image view or shows a cancel toast.
 */
package com.snail.DoSimCard.ui.activity.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.utils.ToastUtils;

import java.io.File;

public class AvatarActivity extends BaseActivity {

    private AvatarPicker mAvatarPicker =null;
    private ImageView mImageView_Avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar);

        mImageView_Avatar = (ImageView) findViewById(R.id.iv_avatar);
        // The listener reads mAvatarPicker only at tap time, so assigning it a few lines later in
        // onCreate is enough.
        mImageView_Avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAvatarPicker.showOptionDialog();
            }
        });

        mAvatarPicker = new AvatarPicker(this, new AvatarPicker.Callback() {

            @Override
            public void success(File imageFile) {
                // The file is decoded only when it exists as a regular file; otherwise the view
                // keeps its current image.
                if (imageFile != null && imageFile.isFile()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                    mImageView_Avatar.setImageBitmap(bitmap);
                }
            }

            @Override
            public void cancel(int code) {
                ToastUtils.showLong(R.string.cancel);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed on, because the picker's camera, album and crop steps
        // all come back through this activity.
        mAvatarPicker. onActivityResult(requestCode,resultCode,data);
    }
}
