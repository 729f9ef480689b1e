/*
 * Copies liveness options from a Bundle into the static LivenessConfig settings, and reports
 * whether the device has a front or a back camera. applyConfig picks a mode from its int argument,
 * then reads the same Bundle keys with the same defaults for every mode. Both camera checks share
 * one loop over the cameras the platform reports, and CameraManager2.openCamera uses them to
 * decide when a back camera is acceptable.
 */
package com.garrador.b;

import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.garrador.a.LivenessConfig;

@SuppressWarnings("deprecation")
public final class CameraCompat {
     
	/**
	 * Created lazily by getInstance; the other methods are all static and never read it.
	 */
	private static CameraCompat instance;
	 
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static  CameraCompat getInstance(){
		
		if(instance == null){
			instance = new CameraCompat();
		}
		
		return instance;
	}
	
	 /**
	  * istest values 1 to 5 differ only in the mode string passed to setMode; any other value,
	  * including 0 or a negative number, leaves LivenessConfig untouched. A missing key falls back
	  * to the literal default, so a Bundle without "selectActionsNum" gives "3".
	  */
	 public static void applyConfig(final Bundle bundle,final int istest) {
	            switch (istest) {
					case 1:
						new LivenessConfig();
						LivenessConfig.setMode("1");
						// When their keys are absent, isRandomable and openSound default to true
						// and isWaterable defaults to false.
						LivenessConfig.setRandomable(bundle.getBoolean("isRandomable", true));	//是否随机动作
						LivenessConfig.setOpenSound(bundle.getBoolean("openSound", true));
						LivenessConfig.setWaterable(bundle.getBoolean("isWaterable", false));
                     
						// The actions string and the action count are stored as strings exactly as
						// given, and each is also logged under the tag "jjjjj".
						LivenessConfig.setActions(bundle.getString("actions","01279"));
						Log.i("jjjjj", ""+bundle.getString("actions","01279"));
						LivenessConfig.setSelectActionsNum(bundle.getString("selectActionsNum", "3"));
						Log.i("jjjjj", ""+bundle.getString("selectActionsNum", "3"));
						
						// The detect time is read as text and parsed here. A non-numeric value
						// makes Integer.parseInt throw NumberFormatException out of applyConfig
						// after the earlier setters have already run.
						LivenessConfig.setSingleActionDetectTime(Integer.parseInt(bundle.getString("singleActionDectTime", "8")));
						
						Log.i("jjjjj",  ""+ Integer.parseInt(bundle.getString("singleActionDectTime", "8")));
						
						
						break;
					case 2:
						new LivenessConfig();
						LivenessConfig.setMode("2");						
						LivenessConfig.setRandomable(bundle.getBoolean("isRandomable", true));	//是否随机动作
						LivenessConfig.setOpenSound(bundle.getBoolean("openSound", true));
						LivenessConfig.setWaterable(bundle.getBoolean("isWaterable", false));
                     
						LivenessConfig.setActions(bundle.getString("actions","01279"));
						Log.i("jjjjj", ""+bundle.getString("actions","01279"));
						LivenessConfig.setSelectActionsNum(bundle.getString("selectActionsNum", "3"));
						Log.i("jjjjj", ""+bundle.getString("selectActionsNum", "3"));
						
						LivenessConfig.setSingleActionDetectTime(Integer.parseInt(bundle.getString("singleActionDectTime", "8")));
						
						Log.i("jjjjj",  ""+ Integer.parseInt(bundle.getString("singleActionDectTime", "8")));
						
						break;
					case 3:
						new LivenessConfig();
						LivenessConfig.setMode("3");						
						LivenessConfig.setRandomable(bundle.getBoolean("isRandomable", true));	//是否随机动作
						LivenessConfig.setOpenSound(bundle.getBoolean("openSound", true));
						LivenessConfig.setWaterable(bundle.getBoolean("isWaterable", false));
                     
						LivenessConfig.setActions(bundle.getString("actions","01279"));
						Log.i("jjjjj", ""+bundle.getString("actions","01279"));
						LivenessConfig.setSelectActionsNum(bundle.getString("selectActionsNum", "3"));
						Log.i("jjjjj", ""+bundle.getString("selectActionsNum", "3"));
						
						LivenessConfig.setSingleActionDetectTime(Integer.parseInt(bundle.getString("singleActionDectTime", "8")));
						
						Log.i("jjjjj",  ""+ Integer.parseInt(bundle.getString("singleActionDectTime", "8")));
						
						break;
					case 4:
						new LivenessConfig();						
						LivenessConfig.setMode("4");
						
						LivenessConfig.setRandomable(bundle.getBoolean("isRandomable", true));	//是否随机动作
						LivenessConfig.setOpenSound(bundle.getBoolean("openSound", true));
						LivenessConfig.setWaterable(bundle.getBoolean("isWaterable", false));
                     
						LivenessConfig.setActions(bundle.getString("actions","01279"));
						Log.i("jjjjj", ""+bundle.getString("actions","01279"));
						LivenessConfig.setSelectActionsNum(bundle.getString("selectActionsNum", "3"));
						Log.i("jjjjj", ""+bundle.getString("selectActionsNum", "3"));
						
						LivenessConfig.setSingleActionDetectTime(Integer.parseInt(bundle.getString("singleActionDectTime", "8")));
						
						Log.i("jjjjj",  ""+ Integer.parseInt(bundle.getString("singleActionDectTime", "8")));
						
						break;
					case 5:
						new LivenessConfig();						
						LivenessConfig.setMode("5");
						
						LivenessConfig.setRandomable(bundle.getBoolean("isRandomable", true));	//是否随机动作
						LivenessConfig.setOpenSound(bundle.getBoolean("openSound", true));
						LivenessConfig.setWaterable(bundle.getBoolean("isWaterable", false));
                     
						LivenessConfig.setActions(bundle.getString("actions","01279"));
						Log.i("jjjjj", ""+bundle.getString("actions","01279"));
						LivenessConfig.setSelectActionsNum(bundle.getString("selectActionsNum", "3"));
						Log.i("jjjjj", ""+bundle.getString("selectActionsNum", "3"));
						
						LivenessConfig.setSingleActionDetectTime(Integer.parseInt(bundle.getString("singleActionDectTime", "8")));
						
						Log.i("jjjjj",  ""+ Integer.parseInt(bundle.getString("singleActionDectTime", "8")));
						
						break;

					default:
						break;
				}
	    }

    /**
     * Compares each camera's facing with i, one of the Camera.CameraInfo facing constants, and
     * returns true at the first match.
     */
    private static boolean hasCameraFacing(final int i) {
        // Camera.getNumberOfCameras and getCameraInfo need API level 9, so older devices report no
        // camera of either facing.
        if (Build.VERSION.SDK_INT < 9) {
            return false;
        }
        final int number = Camera.getNumberOfCameras();
        // One CameraInfo object is refilled for every index rather than allocated per camera.
        final Camera.CameraInfo camInfo = new Camera.CameraInfo();
        for (int n = 0; n < number; n++) {
            Camera.getCameraInfo(n, camInfo);
            if (i == camInfo.facing) {
                return true;
            }
        }
        return false;
    }

    /**
     * openCamera uses this together with hasFrontCamera to accept a back camera on devices that
     * have no front one.
     */
    public static boolean hasBackCamera() {
        return hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public static boolean hasFrontCamera() {
        return hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }
}
