/*
 * Delayed task that CameraManager2.startPreview posts; when it runs it rechecks the shared static
 * camera and the pause flag, because preview may have been released or paused during the delay.
 */
package com.garrador.b;

import android.hardware.Camera;

final class AutoFocusTask implements Runnable {
  private final Camera.AutoFocusCallback callback;

  AutoFocusTask(Camera.AutoFocusCallback paramAutoFocusCallback) {
    callback = paramAutoFocusCallback;    
  }

  /**
   * 摄像头未暂停时开始自动对焦，对焦结果回调给 callback。
   */
  @Override
  public final void run() {
	  
    if ((CameraManager2.camera != null) && (callback != null) && (!CameraManager2.isPaused())){
    	
      CameraManager2.camera.autoFocus(callback);
    }
  }
}
