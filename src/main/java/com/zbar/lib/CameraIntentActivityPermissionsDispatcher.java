/*
 * Drives the CAMERA runtime-permission flow for CameraIntentActivity. checkPermissionWithCheck
 * calls checkPermission directly when the permission is already held; otherwise it shows the
 * rationale or asks the system. The system's answer comes back through onRequestPermissionsResult,
 * which ends in checkPermission or onCameraDenied. The rationale path hands the activity a request
 * object holding only a weak reference, so a dialog that outlives the activity does nothing when
 * tapped.
 */
package com.zbar.lib;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CameraIntentActivityPermissionsDispatcher {
  /**
   * Code 0 identifies this permission request; results carrying any other code are ignored.
   */
  private static final int REQUEST_CHECKPERMISSION = 0;

  private static final String[] PERMISSION_CHECKPERMISSION = new String[] {"android.permission.CAMERA"};

  private CameraIntentActivityPermissionsDispatcher() {
  }

  static void checkPermissionWithCheck(CameraIntentActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKPERMISSION)) {
      target.checkPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKPERMISSION)) {
        target.showRationaleForCamera(new CheckPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(CameraIntentActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKPERMISSION:
        // With a target SDK below 23 the grant results are not relied on, so the permission is
        // checked again and a missing one counts as denied.
        if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKPERMISSION))) {
          target.onCameraDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.checkPermission();
        } else {
          target.onCameraDenied();
        }
        break;
      default:
        break;
    }
  }

  private static final class CheckPermissionPermissionRequest implements PermissionRequest {
    /**
     * Weak so this pending request does not keep a destroyed activity alive; both callbacks return
     * silently once it has been collected.
     */
    private final WeakReference<CameraIntentActivity> weakTarget;

    private CheckPermissionPermissionRequest(CameraIntentActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      CameraIntentActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
    }

    @Override
    public void cancel() {
      CameraIntentActivity target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
