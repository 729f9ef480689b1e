/*
 * Opens, configures and releases one shared android.hardware.Camera kept in a static field.
 * openCamera must succeed first: it chooses a camera, binds it to the SurfaceHolder and sets the
 * display rotation. startPreview then picks preview and picture sizes near 640 by 480, starts
 * preview and posts an AutoFocusTask, which reads the camera field and the paused flag when it
 * fires. release stops preview and clears the field, so later calls do nothing until the camera is
 * reopened.
 */
package com.garrador.b;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.dravelin.FaceSDK.CheckUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraManager2 {
	
	  static Camera camera;
	  private static boolean paused; //摄像头是否暂停。
	  /**
	   * Holds the first three characters of the model name. It is filled only when the
	   * manufacturer check matches and the name is longer than three characters, and it keeps its
	   * value across calls.
	   */
	  private static String modelPrefix = "";
	  private static int previewWidth;
	  private static int previewHeight;
	  static {
		  CameraManager2.class.getSimpleName();
	  }
	  
	  //释放摄像头资源。
	  public static void release() {
		    if (camera == null) return;
		    // Preview is stopped and the frame callback is cleared before release, so no more
		    // frames are delivered to a released camera.
		    camera.stopPreview();
		    camera.setPreviewCallback(null);
		    camera.release();
		    camera = null;
		  }
	  
	  /**
	   * 设置预览尺寸并开始预览，3000毫秒后自动对焦。
	   * @param previewCallback
	   * @param autoFocusCallback
	   */
	  public static void startPreview(Camera.PreviewCallback previewCallback, Camera.AutoFocusCallback autoFocusCallback, Handler mHandler) {
		    if (camera == null) return;
		    if (camera != null) {
		    	Camera.Parameters params = camera.getParameters();
		        String preSize = params.get("preview-size-values");
				// If the parameters carry no size list, the dimensions from an earlier selection
				// are reused, or 0 by 0 on the very first call.
				if (CheckUtils.isNotEmpty(preSize)) {
					selectPreviewSize(preSize, 640, 480);
                }
				
				// The preview size has to be applied before the second selection, because that
				// call overwrites previewWidth and previewHeight with the chosen picture size.
				params.setPreviewSize(previewWidth, previewHeight);
				String picSize = params.get("picture-size-values");
				
				if (CheckUtils.isNotEmpty(picSize)) {
					selectPreviewSize(picSize, 640, 480);
                }
				
		    	params.setPictureSize(previewWidth, previewHeight);	

		       camera.setParameters(params);		
		    }		  

	    camera.setPreviewCallback(previewCallback);
	    camera.startPreview();
	    mHandler.postDelayed(new AutoFocusTask(autoFocusCallback), 3000L);
	  }
	  
	  // 选择宽度最接近 width 的尺寸；宽度相同的尺寸中优先取高度为 height 的。
	  private static void selectPreviewSize(String pszSize, int width, int height){
		  // Starting nDiff at 1000 means only widths within 999 of the target can be chosen; if no
		  // width qualifies, the result is 0 by 0.
		  int nDiff = 1000;
		  int tempWidth = 0;
		  int tempHeight = 0;
		  String[] ppWidthAndHeight = pszSize.split(",");
		  List<PreviewSize> list = new ArrayList<PreviewSize>();
		  
		  int nCount = ppWidthAndHeight.length;
		  for (int i = 0; i < nCount; i++) {
			  String[] ppCompared = ppWidthAndHeight[i].split("x");  
			  int temp = Math.abs(Integer.parseInt(ppCompared[0]) - width);
			  // The input is a comma-separated list of WIDTHxHEIGHT entries, and the strict
			  // comparison keeps the first of several equal distances. Example with
			  // "1280x720,640x360,640x480" and a target of 640 by 480: 1280x720 gives distance
			  // 640, then 640x360 gives 0 and wins, and the later 640x480 does not replace it.
			  if (nDiff > temp) {
				  nDiff = temp;
				  tempWidth = Integer.parseInt(ppCompared[0]);
				  tempHeight = Integer.parseInt(ppCompared[1]);
				}
			  
			  if (temp == 0) {
				  PreviewSize previewSize = new PreviewSize();
				  previewSize.height = Integer.parseInt(ppCompared[1]);
				  list.add(previewSize);
			  }
		}
		
		  previewWidth = tempWidth;
		  previewHeight = tempHeight;
		  
		  int nSize = list.size();
		  // Changes only the height, and only when an exact-width entry has the wanted height; in
		  // the example this turns 640x360 into 640x480.
		  if (nSize > 0) {
		  for (int i = 0; i < nSize; i++) {
			  int temp = list.get(i).height;										
					if (height == temp) {
						previewHeight = temp;						
					  }
																  
		  }				
			  
		}
		  
	  }
	  
	  //设置摄像头是否暂停
	  public static void setPaused(boolean paramBoolean) {
		    paused = paramBoolean;
		  }
	  
	  //判断设备是否支持摄像头。
	  public static boolean hasCamera(Context context) {
		    if (context.getPackageManager().hasSystemFeature("android.hardware.camera")) {
		      return true;
		    }
		    return false;
		  }
	  /**
	   * 打开设备的前置摄像头（部分机型使用后置摄像头），并设置预览界面和显示方向。
	   * @param paramContext
	   * @param paramSurfaceHolder
	   * @return 摄像头已打开且已设置预览界面时返回 true
	   */
	  public static boolean openCamera(Context paramContext, SurfaceHolder paramSurfaceHolder) {
		    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

		    int numberOfCameras = Camera.getNumberOfCameras();

	    int i = 0;

	    //遍历摄像头列表，查找前置摄像头。
	    while (i < numberOfCameras) {
	      Camera.getCameraInfo(i, cameraInfo);
	      // A front camera (facing 1) is opened at once. A back camera (facing 0) is opened only
	      // on the listed models, or when the device has a back camera and no front one; any other
	      // camera is skipped.
	      if (1 != cameraInfo.facing) {
	            if(android.os.Build.MODEL.length() >3 && android.os.Build.MANUFACTURER.equalsIgnoreCase("huawei"))
	            {
	            	modelPrefix = android.os.Build.MODEL.substring(0, 3);                       	
	            }	      
	          
				String tempModel = android.os.Build.MODEL;
				tempModel = tempModel.replaceAll(" ", "");
				
				String tempMod = Build.MODEL.replaceAll(" ", "");
				// Spaces are removed from the model name before the case-insensitive comparisons,
				// so a model string that contains a space still matches the spaceless literals.
				boolean isOppo = tempMod.length() >= 6
						&& android.os.Build.MANUFACTURER.equalsIgnoreCase("oppo")
						&& tempMod.equalsIgnoreCase("oppon1");
			
				// 这些机型及只有后置摄像头的设备使用后置摄像头。
				if (!(isOppo || tempModel.equalsIgnoreCase("OPPON3")
						|| tempModel.equalsIgnoreCase("OPPON5207")
						|| tempModel.equalsIgnoreCase("OPPON5209") 
						|| tempModel.equalsIgnoreCase("OPPON5117")
						|| android.os.Build.MODEL.equals("ATH-TL00") 
						|| android.os.Build.MODEL.equals("ATH-UL00") 
						|| android.os.Build.MODEL.equals("ATH-AL00")
						|| android.os.Build.MODEL.equals("ATH AL00")
			            || modelPrefix.equals("ATH") 
			            || android.os.Build.MODEL.equals("N1T")
			            || android.os.Build.MODEL.equals("20151129Q") 
			            || (!CameraCompat.hasFrontCamera() && CameraCompat.hasBackCamera()))
			            || cameraInfo.facing != 0)
			     {
				  ++i;
				  continue;
			   }
	        }
	        try
	        {
	    	  // If opening fails, the error is printed, any previous camera is released and the
	    	  // method returns false.
	    	  camera = Camera.open(i);
	        }catch(Exception ex)
	        {
	    	  ex.printStackTrace();
	    	  release();
	        }
	        break;
	    }

	    
	    if (camera != null && paramSurfaceHolder != null) {
	      try {
	        camera.setPreviewDisplay(paramSurfaceHolder);
	      
	        // 矫正摄像头显示时的图像翻转
	        int rotation = ((Activity)paramContext).getWindowManager().getDefaultDisplay().getRotation();
	
			int degrees = 0;
			switch (rotation) {
				case Surface.ROTATION_90:
					degrees = 90;
					break;
				case Surface.ROTATION_180:
					degrees = 180;
					break;
				case Surface.ROTATION_270:
					degrees = 270;
					break;
				default:
					break;
			}
			//矫正预览图像在不同方向上正确显示。
			int result;
		      // Front camera example: sensor orientation 270 with display rotation 0 gives (360 -
		      // 270) % 360 = 90. Back camera example: orientation 90 with rotation 90 gives (90 -
		      // 90 + 360) % 360 = 0.
		      if (cameraInfo.facing == 1)
		        result = (360 - ((degrees + cameraInfo.orientation) % 360))%360;
		      else
		        result = (cameraInfo.orientation - degrees + 360) % 360;
		      camera.setDisplayOrientation(result);	    
	      } catch (IOException e) {
	          release();
	          return false;
	      } 
	        return true;
	    }
	    return false;
	  }
	  
	  public static boolean isPaused()
	  {
		  return paused;
	  }
}
