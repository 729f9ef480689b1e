/*
 * Answers a web page's file input by letting the user take a photo or choose an image, then passes
 * the chosen Uri back to the WebView. onShowFileChooser stores the WebView's callback and shows a
 * camera or album dialog, and each choice starts an activity for result. The host Activity must
 * forward its onActivityResult here. The stored callback is the shared state: each handled path
 * hands it a value and then clears it.
 */
package com.snail.DoSimCard.ui.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.snail.DoSimCard.ui.widget.ImagePickOptionDialog;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.PictureUtil;

import java.io.File;
import java.io.IOException;

public class ImagePickWebChromeClient extends BaseWebChromeClient {


    public final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code for the album chooser; onActivityResult matches it to route the picked content
     * Uri.
     */
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    /**
     * Request code for the camera capture, matched in onActivityResult against the file whose path
     * is kept in mCurrentPhotoPath.
     */
    private final static int REQUEST_GET_THE_THUMBNAIL = 4000;


    private Activity mActivity;
    /**
     * Callback of the current file-chooser request; it is non-null only while a pick is pending.
     */
    private ValueCallback mUploadMessageForAndroid5;
    /**
     * Path of the file created for the camera shot, used on return to either publish the photo or
     * delete the file.
     */
    private String mCurrentPhotoPath;

    public ImagePickWebChromeClient(Activity activity,
                                    IWebViewProgress webViewProgress) {
        super(webViewProgress);
        this.mActivity = activity;
    }


    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Logger.i("TAG11111111", "onShowFileChooser");
        openFileChooserImplForAndroid5(filePathCallback);
        // Returning true tells the WebView the callback will be answered; the dialog's choice
        // answers it later.
        return true;
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        showOptionDialog();
    }

    private void showOptionDialog() {
        ImagePickOptionDialog dialog = new ImagePickOptionDialog(mActivity, new
                ImagePickOptionDialog
                        .ItemClickListener() {
                    @Override
                    public void onCamera() {
                        pickImageFromCamera();
                    }

                    @Override
                    public void onAlbum() {
                        pickImageFromAlbum();
                    }

                    @Override
                    public void onCancel() {
                        pickCancel();
                    }
                });
        dialog.show();
    }


    private void pickImageFromAlbum() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Wrapping the GET_CONTENT intent in ACTION_CHOOSER shows an app picker with the given
        // title.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择图片");
        mActivity.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    private void pickImageFromCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no camera app resolves the intent, the request is cancelled at once so the page is
        // not left waiting.
        if (takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            Uri photoUri = null;
            try {
                // The camera writes the full-size image into this file through EXTRA_OUTPUT, so
                // the returned intent is not read for the photo.
                photoFile = PictureUtil.createImageFile();
                mCurrentPhotoPath = photoFile.getAbsolutePath();
                photoUri = Uri.fromFile(photoFile);
            } catch (IOException e) {
                e.printStackTrace();
                // If the file cannot be created, the pending callback receives null.
                pickCancel();
                return;
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            mActivity.startActivityForResult(takePictureIntent, REQUEST_GET_THE_THUMBNAIL);
        } else {
            pickCancel();
        }
    }

    private void pickCancel() {
        if (mUploadMessageForAndroid5 != null) {
            // Null tells the WebView the pick was cancelled; clearing the field stops a later
            // result from reaching an old callback.
            mUploadMessageForAndroid5.onReceiveValue(null);
            mUploadMessageForAndroid5 = null;
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results that arrive with no pending callback, including a second delivery for the same
        // pick, are ignored.
        if (mUploadMessageForAndroid5 == null) {
            return;
        }

        if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (resultCode != Activity.RESULT_OK){
                pickCancel();
                return;
            }

            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK)
                result = intent.getData();
            // An OK result that carries no data Uri yields an empty array rather than null.
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});

            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == REQUEST_GET_THE_THUMBNAIL) {
            if (resultCode != Activity.RESULT_OK){
                pickCancel();
                //删除未拍摄的图片文件
                File curFile = new File(mCurrentPhotoPath);
                if(curFile.exists()){
                    curFile.delete();
                }
                return;
            }
            File f = new File(mCurrentPhotoPath);
            Uri contentUri = Uri.fromFile(f);
            // The media scan broadcast adds the new photo to the device's media store before its
            // file Uri goes to the page.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
            mActivity.sendBroadcast(mediaScanIntent);
            Uri result = Uri.fromFile(f);
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            mUploadMessageForAndroid5 = null;
        }
    }


}
