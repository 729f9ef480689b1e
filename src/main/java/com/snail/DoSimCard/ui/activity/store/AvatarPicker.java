/*
 * Gets an image from the camera or the gallery, sends it through the system crop activity, and
 * reports either the cropped file or a cancel code to a Callback. Control runs from
 * showOptionDialog to onCamera or onAlbum, and each of those starts an activity for result. The
 * host activity must forward its onActivityResult here. A camera or album result starts cropImage,
 * and the crop result calls success. Camera and crop outputs go to fixed file paths under the app
 * image directory, so each new pick overwrites the last one.
 */
package com.snail.DoSimCard.ui.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.config.Constant;
import com.snail.DoSimCard.ui.widget.ImagePickOptionDialog;
import com.snail.DoSimCard.utils.FileUtils;

import java.io.File;

/**
 * 调用相机/相册获取图片并裁剪
 */
public class AvatarPicker {
    private static final String APP_IMAGE_PARENT_PATH = Constant.APP_IMAGE_PARENT_PATH;
    private static final String CROP_IMAGE_PATH = APP_IMAGE_PARENT_PATH + "cropImage.jpg";
    private static final String PICKED_IMAGE_PATH = APP_IMAGE_PARENT_PATH + "cameraTemp.jpg";

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult. They must
     * differ from any other request codes the host forwards here.
     */
    private static final int FLAG_FROM_CAMERA = 1;
    private static final int FLAG_FROM_ALBUM = 2;
    private static final int FLAG_CROP_IMAGE = 3;
    /**
     * Codes passed to Callback.cancel. -1 means the dialog was cancelled or a started activity
     * returned RESULT_CANCELED; -2 means external storage is not mounted when the camera is
     * chosen.
     */
    private static final int CODE_CANCEL = -1;
    private static final int CODE_NO_SDCARD = -2;
    private static final int CODE_ERROR = -3;

    /**
     * Edge of the square crop in pixels. The constructor replaces the 200 default with the
     * store_logo_size dimension converted to pixels.
     */
    private int CROP_SIZE = 200;
    private Activity mActivity;
    private Callback mCallback;

    public AvatarPicker(Activity activity, Callback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
        CROP_SIZE = activity.getResources().getDimensionPixelSize(R.dimen.store_logo_size);
    }

    public void showOptionDialog() {
        new ImagePickOptionDialog(mActivity, new ImagePickOptionDialog.ItemClickListener() {
            @Override
            public void onCamera() {
                AvatarPicker.this.onCamera();
            }
            @Override
            public void onAlbum() {
                AvatarPicker.this.onAlbum();
            }
            @Override
            public void onCancel() {
                if (mCallback != null) {
                    mCallback.cancel(CODE_CANCEL);
                }
            }
        })
        .show();
    }

    // 相机拍照
    private void onCamera() {
        File dir = FileUtils.createFile(PICKED_IMAGE_PATH, true);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its photo to PICKED_IMAGE_PATH through EXTRA_OUTPUT. That is why the
        // camera result is later read from that path rather than from the returned intent.
        if (hasSdcard()) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(dir));
            // 设置输出路径
            mActivity.startActivityForResult(cameraIntent, FLAG_FROM_CAMERA);
        } else {
            if (mCallback != null) {
                mCallback.cancel(CODE_NO_SDCARD);
            }
        }
    }

    // 从相册选择
    private void onAlbum() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mActivity.startActivityForResult(albumIntent, FLAG_FROM_ALBUM);
    }

    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    public void cropImage(Uri uri) {
        // A null Uri starts no crop and fires no callback, so the caller hears nothing back.
        if (uri == null) {
            return ;
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX,aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是裁剪图片宽高
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        // These extras ask the crop activity to scale the selection to the requested outputX by
        // outputY size, including scaling it up when it is smaller.
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        File dir = FileUtils.createFile(CROP_IMAGE_PATH, true);
        // The crop writes to CROP_IMAGE_PATH, which is the file that success later receives.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(dir));

        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        mActivity.startActivityForResult(intent, FLAG_CROP_IMAGE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes other than RESULT_OK and RESULT_CANCELED are ignored, as are OK results
        // with any other request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FLAG_FROM_CAMERA:
                    File filePhotoPath = new File(PICKED_IMAGE_PATH);
                    Uri fileFromCameraPath = Uri.fromFile(filePhotoPath);
                    cropImage(fileFromCameraPath);
                    break;

                case FLAG_FROM_ALBUM:
                    // The gallery returns the chosen image's Uri in the intent data, and that Uri
                    // is cropped directly.
                    Uri uri = data.getData();
                    cropImage(uri);
                    break;

                case FLAG_CROP_IMAGE:
                    if (mCallback != null) {
                        // The crop result intent is not read. success always gets the fixed crop
                        // file, and the callback has to check that the file exists.
                        File cropImage = new File(CROP_IMAGE_PATH);
                        mCallback.success(cropImage);
                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (mCallback != null) {
                mCallback.cancel(CODE_CANCEL);
            }
        }
    }

    public interface Callback {
        void success(File imgFile);
        void cancel(int code);
    }
}
