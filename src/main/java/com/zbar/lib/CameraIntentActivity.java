/*
 * Acts as a camera-permission gate in front of either the scanner screen or the system camera app.
 * onCreate reads whether the caller wants a result and which request code to use, then hands off
 * to the dispatcher. The dispatcher calls checkPermission once CAMERA is granted, and
 * showRationaleForCamera or onCameraDenied otherwise. checkPermission takes the photo capture path
 * only for request code SCAN_TAKE_PHOTO and the scanner path for every other code. In result mode
 * this activity stays open under the launched screen and onActivityResult relays its result to the
 * caller; otherwise it finishes right after launching.
 */
package com.zbar.lib;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.ToastUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class CameraIntentActivity extends BaseActivity {
    public static final String TAG = "CameraIntentActivity";

    /**
     * Request code that switches checkPermission from the scanner to the camera capture intent: a
     * caller passing 2 gets a photo, and any other code gets the scanner.
     */
    public static final int SCAN_TAKE_PHOTO = 2;
    /**
     * True when the caller expects a result back; decides whether this activity waits for the
     * launched screen or finishes at once.
     */
    private boolean mIsStartActivityForResult = false;
    /**
     * Request code from the launching intent, used both to choose the path and as the code for the
     * forwarded launch; 0 when the extra is absent.
     */
    private int mRequestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsStartActivityForResult = getIntent().getBooleanExtra("is_for_result", false);
        mRequestCode = getIntent().getIntExtra("request_code", 0);
        // Permission handling starts here, so neither launch path runs before CAMERA is granted.
        CameraIntentActivityPermissionsDispatcher.checkPermissionWithCheck(this);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void checkPermission() {
        if (mRequestCode != SCAN_TAKE_PHOTO) {
            openMipcaActivity();
        } else {
            openTakePhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes the system's answer to the dispatcher, which ends either in checkPermission or in
        // onCameraDenied.
        CameraIntentActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForCamera(final PermissionRequest request) {
        showRationaleDialog(R.string.permission_camera_rationale, request);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {
        ToastUtils.showShort(R.string.permission_camera_denied);
        // Finishing without setResult leaves a caller that asked for a result with the default
        // canceled result.
        finish();
    }

    private void showRationaleDialog(@StringRes int messageResId, final PermissionRequest request) {
        // The dialog cannot be dismissed by back or an outside touch, so it ends only through
        // proceed, which asks the system again, or cancel, which reaches onCameraDenied.
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }

    public void openMipcaActivity() {
        // Reuses this activity's own intent, so extras such as scanner_tips, type and request_code
        // reach the scanner unchanged; setClass retargets that intent in place.
        Intent intent = getIntent();
        intent.setClass(this, ZBarScannerActivity.class);
        if (mIsStartActivityForResult) {
            // Waits for the scanner so onActivityResult can pass its result back to whoever
            // started this activity.
            startActivityForResult(intent, mRequestCode);
        } else {
            startActivity(intent);
            finish();
        }
    }

    public void openTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (mIsStartActivityForResult) {
            // The output Uri arrives as a string extra on the launching intent and is handed to
            // the camera app as the place to write the photo.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(getIntent().getStringExtra(MediaStore.EXTRA_OUTPUT)));
            startActivityForResult(intent, mRequestCode);
        } else {
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i(TAG, "resultCode = " + resultCode);
        // Relays the result code and data unchanged to the original caller, whichever request
        // finished, then closes so the caller receives them directly.
        setResult(resultCode, data);
        finish();
    }

    /**
     * 构建启动扫描的Intent
     *
     * @param fromTo  请求码
     * @param type    二维码启动的类型
     */
    public static Intent newIntent(Context context, int fromTo, int type) {
        // Unlike the startActivityForResult helpers, this only builds the intent and leaves
        // launching, and the matching request code, to the caller.
        Intent intent = new Intent(context, CameraIntentActivity.class);
        intent.putExtra("is_for_result", true);
        intent.putExtra("request_code", fromTo);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * 扫描二维码的类型
     *
     * @param activity    发起启动的Activity
     * @param requestCode 请求码
     * @param type        启动二维码的统一类型
     */
    public static void startActivityForResult(Activity activity, int requestCode, int type) {
        Intent intent = new Intent(activity, CameraIntentActivity.class);
        intent.putExtra("is_for_result", true);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the three-argument form, but adds scanner_tips, which reaches the scanner through
     * the forwarded intent.
     */
    public static void startActivityForResult(Activity activity, String tips, int requestCode, int type) {
        Intent intent = new Intent(activity, CameraIntentActivity.class);
        intent.putExtra("scanner_tips", tips);
        intent.putExtra("is_for_result", true);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, String tips, int requestCode, int type) {
        // Launches through the fragment so the result is delivered to the fragment's
        // onActivityResult rather than the host activity's.
        Intent intent = new Intent(fragment.getActivity(), CameraIntentActivity.class);
        intent.putExtra("scanner_tips", tips);
        intent.putExtra("is_for_result", true);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("type", type);
        fragment.startActivityForResult(intent, requestCode);
    }
}
