/*
 * Launches a camera capture or a gallery pick for a host Activity or Fragment and hands back a
 * compressed copy of the chosen image. onAction records a caller tag and starts the request,
 * either directly or through an option dialog. The host forwards its activity result to
 * handlePickedImageView, which compresses the image on a single worker thread. The worker then
 * posts the resulting path through a Handler, and showPhoto checks the file before calling
 * Callback.success with the tag. pickImagePath is shared by the launch step, the worker and the
 * message, and onDestroy stops the worker.
 */
package com.snail.DoSimCard.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.config.Constant;
import com.snail.DoSimCard.ui.widget.ImagePickOptionDialog;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageListPickerV2 {

    private static final String APP_IMAGE_PARENT_PATH = Constant.APP_IMAGE_PARENT_PATH;

    /**
     * Request codes for startActivityForResult; handlePickedImageView switches on them, so the
     * host must pass the request code through unchanged.
     */
    public static final int FLAG_FROM_ALBUM = 1023;
    public static final int FLAG_FROM_CAMERA = 1024;

    /**
     * Reason codes passed to Callback.cancel: one for missing storage or an uncreatable output
     * file, one for a user cancel.
     */
    private static final int CODE_NO_SDCARD = -2;
    private static final int CODE_CANCEL = -1;
    /**
     * Target width and height passed to PictureUtil.saveCompress for every picked image.
     */
    private final int COMPRESS_IMAGE_WIDTH = 1566;
    private final int COMPRESS_IMAGE_HEIGHT = 2094;

    /**
     * Set by onAction before any branch, so it is recorded even when the dialog is later
     * cancelled.
     */
    private int pickImageTag = -1;
    /**
     * Holds the camera output file while the camera runs, then the resolved album path, and
     * finally the compressed path that sendHandlerMsg sends.
     */
    String pickImagePath;
    private Handler mShowPhotoHandler;

    private Activity mActivity;
    private Fragment mFragment;
    private Callback mCallback;
    private ExecutorService mExecutorService;

    /**
     * Values accepted by onAction; any other action stores the tag and starts nothing.
     */
    public class PickAction {
        public static final int CAMERA = 1;
        public static final int ALBUM = 2;
        public static final int ALL = 3;
    }

    public interface Callback {
        /**
         * 选择头像成功
         *
         * @param imagePath 图像压缩后的路径
         */
        void success(String imagePath, int tag);

        /**
         * 选择头像失败
         *
         * @param reason 失败原因
         */
        void cancel(int reason);
    }

    /**
     * With a non-null fragment, requests are started from the fragment so the result reaches that
     * fragment; the activity is still used to show the option dialog.
     */
    public ImageListPickerV2(Activity activity, Fragment fragment, Callback callback) {
        this(activity, callback);
        mFragment = fragment;
    }

    public ImageListPickerV2(Activity activity, Callback callback) {
        mActivity = activity;
        mCallback = callback;
        // A Handler built with no Looper binds to the constructing thread, so showPhoto and
        // Callback.success run there. Construct this on the main thread. The message's what is
        // ignored; only the path carried in obj and the tag in arg1 are read.
        mShowPhotoHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                showPhoto((String) msg.obj, msg.arg1);
            }
        };
        // One worker thread, so results are compressed one at a time in the order they arrive.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    public void onAction(int action, int tag) {
        pickImageTag = tag;
        if (PickAction.ALL == action) {
            showOptionDialog();
        } else if (PickAction.CAMERA == action) {
            onCamera();
        } else if (PickAction.ALBUM == action) {
            onAlbum();
        }
    }

    /**
     * Both dialog choices lead to the same launch methods as a direct action; dismissing the
     * dialog reports CODE_CANCEL.
     */
    private void showOptionDialog() {
        new ImagePickOptionDialog(mActivity, new ImagePickOptionDialog.ItemClickListener() {
            @Override
            public void onCamera() {
                ImageListPickerV2.this.onCamera();
            }

            @Override
            public void onAlbum() {
                ImageListPickerV2.this.onAlbum();
            }

            @Override
            public void onCancel() {
                if (mCallback != null) {
                    mCallback.cancel(CODE_CANCEL);
                }
            }
        }).show();
    }

    private void onCamera() {
        // If the file cannot be created, pickImagePath keeps its previous value and the else
        // branch below reports CODE_NO_SDCARD.
        File picFile = FileUtils.createFileWithTime(APP_IMAGE_PARENT_PATH);
        if (null != picFile) {
            pickImagePath = picFile.getAbsolutePath();
        }
        Intent intentFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (hasSdcard() && null != picFile) {
            // EXTRA_OUTPUT makes the camera write the full image to this file, which is why the
            // camera branch of handlePickedImageView never reads the result Intent.
            intentFromCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(pickImagePath)));
            if (null != mFragment) {
                mFragment.startActivityForResult(intentFromCamera, ImageListPickerV2.FLAG_FROM_CAMERA);
            } else {
                mActivity.startActivityForResult(intentFromCamera, ImageListPickerV2.FLAG_FROM_CAMERA);
            }
        } else {
            // Without mounted external storage, or if the output file cannot be created, the
            // camera is never started, and the caller gets CODE_NO_SDCARD.
            if (mCallback != null) mCallback.cancel(CODE_NO_SDCARD);
        }
    }

    private void onAlbum() {
        Intent intentFromGallery = new Intent(Intent.
                ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // If no app handles the pick Intent, the launch throws; the toast is then the only
        // feedback and no callback is made.
        try {
            if (null != mFragment) {
                mFragment.startActivityForResult(intentFromGallery, ImageListPickerV2.FLAG_FROM_ALBUM);
            } else {
                mActivity.startActivityForResult(intentFromGallery, ImageListPickerV2.FLAG_FROM_ALBUM);
            }
        } catch (Throwable t) {
            ToastUtils.showLong(R.string.no_album);
        }

    }

    private boolean hasSdcard() {
        // Only the fully mounted state counts; a read-only mount returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * The host calls this from its onActivityResult. Unknown request codes and result codes other
     * than OK or CANCELED do nothing.
     */
    public void handlePickedImageView(final int requestCode, int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Copied into a final local so the worker and the message carry the tag of this
            // result, even if onAction runs again before the worker does.
            final int tag = pickImageTag;
            switch (requestCode) {
                case ImageListPickerV2.FLAG_FROM_CAMERA:
                    mExecutorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Relies on pickImagePath still holding the file given to the camera
                            // in onCamera.
                            fixFileModel(true);
                            sendHandlerMsg(ImageListPickerV2.FLAG_FROM_CAMERA, tag);
                        }
                    });
                    break;
                case ImageListPickerV2.FLAG_FROM_ALBUM:
                    // A null result Intent gives a toast and no callback at all.
                    if (data != null) {
                        mExecutorService.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Resolves the returned content Uri to a file path on the worker,
                                // before compression reads it.
                                pickImagePath = PictureUtil.getRealFilePath(DoSimCardApp.getContext(), data.getData());
                                fixFileModel(false);
                                sendHandlerMsg(ImageListPickerV2.FLAG_FROM_ALBUM, tag);
                            }
                        });

                    } else {
                        ToastUtils.showLong(R.string.pic_save_error);
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (mCallback != null) {
                mCallback.cancel(CODE_CANCEL);
            }
        }
    }

    /**
     * Synchronized because it reads and rewrites pickImagePath from the worker thread. The old
     * path must be passed to deleteTempFile before it is overwritten with the compressed one; only
     * a camera capture is deleted, never the user's album original.
     */
    private synchronized void fixFileModel(boolean fromCamera) {
        String path = PictureUtil.saveCompress(pickImagePath, APP_IMAGE_PARENT_PATH,
                COMPRESS_IMAGE_WIDTH, COMPRESS_IMAGE_HEIGHT);
        if (fromCamera) {
            PictureUtil.deleteTempFile(pickImagePath);
        }
        pickImagePath = path;
    }

    private static final int DENSITY = 6;

    /**
     * Runs on the worker right after fixFileModel, so obj carries the compressed path.
     */
    private void sendHandlerMsg(int what, int tag) {
        Message msg = mShowPhotoHandler.obtainMessage();
        msg.what = what;
        msg.arg1 = tag;
        msg.obj = pickImagePath;
        mShowPhotoHandler.sendMessage(msg);
    }

    /**
     * Reports success only for a regular file over 100 bytes with a callback set; otherwise
     * nothing is reported. A null path makes new File throw, and that is caught and logged here.
     */
    private void showPhoto(final String imagePath, int tag) {
        try {
            File tempImgFile = new File(imagePath);
            if (tempImgFile.isFile() && tempImgFile.exists() && tempImgFile.length() > 100
                    && mCallback != null) {
                mCallback.success(imagePath, tag);
            }
        } catch (Exception e) {
            Logger.e("ImageListPicker", "exception", e);
        }
    }

    /** Stops the worker thread; the host calls this when it is destroyed. */
    public void onDestroy() {
        // Tasks already queued still run after shutdown; no new task is accepted.
        mExecutorService.shutdown();
    }

}
