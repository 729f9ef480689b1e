/*
 * Turns camera frames into JPEG files in the app cache, keeps a bounded list of their paths, and
 * offers helpers to write, read, delete, decode and watermark images. init must run first to set
 * the context and the cache directory. saveFrame and saveHighQualityFrame convert a 480 by 640
 * frame to RGBA through UvcInputAPI. writeFrame then saves it with saveJpeg under a numbered name
 * and records the path in picPaths, whose length is capped by LivenessConfig.getMaxPicCount.
 */
package com.garrador.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import com.dravelin.FaceSDK.CheckUtils;
import com.dravelin.garrador.EmptyListener;
import com.dravelin.matching.UvcInputAPI;
import com.garrador.a.LivenessConfig;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PictureStorage {
	
	// Number used for the next frame file; both save methods share it, and resetFrameIndex sets it
	// back.
	private static int frameIndex;
	public static void setSampleRate(int paramInt) {
  }
	private static Context context;
	private static String cacheDir;
	
	private final static String TAG = "d";
	private static String sdcardDir = Environment.getExternalStorageDirectory().getPath();

	/**
	 * 保存图片的路径
	 */
	private static List<String> picPaths = new ArrayList<String>();

	static {
		LivenessConfig.getMaxPicCount();
		LivenessConfig.getMaxPicCount();
		LivenessConfig.getMaxPicCount();
		LivenessConfig.getMaxPicCount();
	}
	
	public static void init(Context context) {
		PictureStorage.context = context;
		sdcardDir = Environment.getExternalStorageDirectory().getPath();
		
		// Frames go to a subfolder of the app's internal cache directory, which writeFrame creates
		// when missing.
		cacheDir = context.getCacheDir().getPath() + "/dravelin/";//内部存储里程序内部缓存路径
		context.getFilesDir().getAbsolutePath();
	}

	/**
	 * 保存图片
	 * @param bitmap:需要保存的图片的bitmap对象
	 * @param maxSize:压缩的最大尺寸，单位kb，大于maxSize则压缩
	 * @param filePath:文件的保存路径
	 */
	public static void saveJpeg(Bitmap bitmap, int maxSize, String filePath) {
		// Quality starts at 100 and drops by 10 while the output exceeds maxSize KB. If quality 0
		// is still too large, the quality 0 output is written.
		int options = 100;

		FileOutputStream outputstream = null;
		try {
			// 创建文件输出流
			outputstream = new FileOutputStream(filePath);
			// 文件压缩处理
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// 质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			// 循环判断压缩后图片是否大于 最大尺寸,大于继续压缩
			while (baos.toByteArray().length / 1024 > maxSize && options > 0) {
				// Example with maxSize 20: 35,000 bytes at quality 100 counts as 34 KB after
				// integer division, so quality drops to 90; at 21,000 bytes the count is 20, which
				// is not above 20, so the loop stops.
				baos.reset();
				options -= 10;
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			}

			// 写入文件
			baos.writeTo(outputstream);
			baos.flush();
			baos.close();
			outputstream.close();
		} catch (IOException e) {
			// The method returns normally either way; a failure goes only to DebugLog2.logInfo.
			DebugLog2.logInfo(TAG, "saveJpeg failed: " + e.getMessage());
		} finally {
			if (outputstream != null) {
				try {
					outputstream.close();
				} catch (IOException e) {
				}
			}
		}
	}


	/**
	 * 删除文件，或删除目录及目录下面的文件（不递归子目录）
	 *
	 * @param fileOrDirectory
	 *            要删除的目录或文件的绝对路径
	 * @param delFileName
	 *            未使用
	 */
	public static void deleteRecursive(String fileOrDirectory, String delFileName) {
		if(CheckUtils.isNotEmpty(fileOrDirectory))
		{
			File d2;
			if(CheckUtils.isNotEmpty(null))
			{
				d2 = new File(fileOrDirectory+ File.separator + (String) null);
			} else
			{
				d2 = new File(fileOrDirectory);
			}
			// A missing path is ignored. For a directory, its direct children are deleted first,
			// because File.delete only removes an empty directory.
			if (d2.exists()) {
				if (d2.isFile()) {
					d2.delete();
				}
				else
					if (d2.isDirectory()) {
				File[] childFileFileStates = d2.listFiles();
				int nLength = childFileFileStates.length;
	
				if (nLength > 0) {
					for (int i = 0; i < nLength; i++) {
						childFileFileStates[i].delete();
					}
				}
				d2.delete();
					}
			}
		}
	}

	/**
	 * 给文件水印，结果覆盖保存到源文件路径
	 * @param filePath         源文件路径
	 * @param SaveFilePath     未使用
	 * @param title            加的水印字符串
	 * @param position         水印位置(四个角)
	 */
	public static void saveWatermarkedBitmap(String filePath, String SaveFilePath, String title,
			int[] position) {
		Bitmap originbitmap = null;
		
		if(CheckUtils.isNotEmpty(filePath))
		   originbitmap = decodeBitmap(filePath);

		Bitmap waterimage = null;
		if(CheckUtils.isNotEmpty(null))
		   waterimage = decodeBitmap((String) null);

		DebugLog2.logInfo(TAG, " +++++ 922 +++++ ");
		
		// Returns without drawing or writing anything when filePath is empty or cannot be decoded.
		if (originbitmap == null)
			return;
		
		int originbitmapw = originbitmap.getWidth();
		int originbitmaph = originbitmap.getHeight();

		String textval = title;

		int nTextlength = textval != null ? textval.length() : 0;

		Bitmap source = null;

		// 原始图片的大小转换为Bitmap对象，给画布使用
		source = Bitmap.createBitmap(originbitmapw, // 宽度
				originbitmaph, // 高度
				Bitmap.Config.ARGB_8888); // 该参数是说色彩模式
		// The original is copied onto a new mutable ARGB_8888 bitmap, because a bitmap decoded by
		// BitmapFactory is immutable by default and cannot back a Canvas.
		Canvas canvas = new Canvas(source);
		// 在画布上绘制原图
		canvas.drawBitmap(originbitmap, 0, 0, null);

		// Create paint object
		Paint paint = new Paint();

		// The overlay image is drawn at alpha 50 of 255, with its right and bottom edges 5 pixels
		// past the source edges.
		if (waterimage != null) {
			// 设置水印透明度，0-255
			paint.setAlpha(50);
			// 绘制水印
			canvas.drawBitmap(waterimage, originbitmapw - waterimage.getWidth()+5, 
					originbitmaph - waterimage.getHeight()+5, paint);
		}
		
		if (textval != null) { // 绘制文字
			DebugLog2.logInfo(TAG, " +++++ 943 +++++ ");
			paint.setColor(Color.RED);
			paint.setTextSize(32);
			// Only the first matching corner is drawn, checked in the order 0, 3, 1, 2; when none
			// matches, the text goes in all four corners. The right-side x assumes 32 pixels per
			// character: width 480 with a 3-character title gives 480 - 96 - 10 = 374.
			if (CheckUtils.contains(position, 0)) {// 左上
				canvas.drawText(textval, 10, 32, paint); // 左上
			} else if (CheckUtils.contains(position, 3)) {// 左下
				canvas.drawText(textval, 10, originbitmaph - 10, paint); // 左下
			} else if (CheckUtils.contains(position, 1)) {// 右上
				canvas.drawText(textval, originbitmapw - nTextlength * 32 - 10, 32,
						paint); // 右上
			} else if (CheckUtils.contains(position, 2)) {
				canvas.drawText(textval, originbitmapw - nTextlength * 32 - 10, originbitmaph - 10,
						paint); // 右下
			} else {// all
				canvas.drawText(textval, 10, 32, paint); // 左上
				canvas.drawText(textval, 10, originbitmaph - 10, paint); // 左下
				canvas.drawText(textval,originbitmapw - nTextlength * 32 - 10, 32, paint); // 右上
				canvas.drawText(textval, originbitmapw - nTextlength * 32 - 10, originbitmaph - 10, paint); // 右下
			}
		}
		canvas.save(Canvas.ALL_SAVE_FLAG);
		// 释放资源
		canvas.restore();
		originbitmap.recycle();

		DebugLog2.logInfo(TAG, " +++++ 965 +++++ ");

		if(source != null){
			
			if (filePath != null) {
				
				File file = new File(filePath);  // 文件的路径
				File tmpFile = new File(filePath + ".tmp");
				
				FileOutputStream outfile = null;
				try {
					outfile = new FileOutputStream(tmpFile);
					if (source.isRecycled()) {
						
					} else {	
						if (source.compress(Bitmap.CompressFormat.JPEG, 80, outfile)) {
							outfile.flush();
							outfile.close();
							// The original is replaced only after the new image is written.
							if (file.exists()) {
								file.delete();
							}
							tmpFile.renameTo(file);
						}
					}
				} catch (FileNotFoundException e) {
				
				} catch (IOException e) {
					 
				} finally {
					try {
						if (outfile != null) {
							outfile.close();
						}
					} catch (IOException e) {
					}
					// After a successful rename the .tmp path no longer exists; on any failure,
					// this removes the partial output and leaves the original file unchanged.
					if (tmpFile.exists()) {
						tmpFile.delete();
					}
				}
			}
		}
	}

	// Synchronized together with saveHighQualityFrame, so frame numbers and picPaths change one
	// frame at a time. The output buffer is 480 * 640 * 4 = 1,228,800 bytes, one RGBA pixel per
	// four bytes, the same size that newFrameBuffer returns.
	public static synchronized void saveFrame(byte[] buf) {
		
		if (UvcInputAPI.captureEnabled){
			byte[] rgbbuf = new  byte[480*640*4];
			UvcInputAPI.UVCYuvtoRgb(480, 640,buf,rgbbuf);
			// Files are named after frameIndex, so successive frames become 0.jpg, 1.jpg and so on
			// until resetFrameIndex is called.
			writeFrame(rgbbuf,480, 640, frameIndex, 20);
			frameIndex++;
		}
	}

	
	private static void writeFrame(byte[] buf, int width, int height, int n, int quality) {

		
		ByteBuffer buffer = ByteBuffer.wrap(buf);
		// The bitmap is always 480 wide and 640 high, and copyPixelsFromBuffer needs at least 480
		// * 640 * 4 bytes in buf.
		Bitmap bmp = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
		bmp.copyPixelsFromBuffer(buffer);
		
		File file = new File(cacheDir);
		if(!file.exists())
			file.mkdirs();
		
		String path = cacheDir + File.separator + n + ".jpg";
		
		// quality is passed to saveJpeg as maxSize, so 20 limits a frame to about 20 KB and 100
		// limits it to about 100 KB.
		saveJpeg(bmp, quality, path);
		
		// Example with a limit of 3: after 0.jpg, 1.jpg and 2.jpg, saving 3.jpg drops the 0.jpg
		// entry. Only the list entry is removed; the file stays on disk.
		if (picPaths.size() >= LivenessConfig.getMaxPicCount()){// 缓存的图片
			picPaths.remove(0);			
		}
		picPaths.add(path);	
		
		DebugLog2.logInfo(TAG, " +++++ 344 +++++ picPath.size =  "  + picPaths.size() +  "picPath.last = " + path);
	}
	
	//保存最佳帧
	public static synchronized void saveHighQualityFrame(byte[] buf, EmptyListener timeListener) {
										

			// Same steps as saveFrame but with a 100 KB limit; frameIndex is shared, so numbering
			// continues across both methods.
			if (UvcInputAPI.captureEnabled){
				byte[] rgbbuf = new  byte[480*640*4];
				UvcInputAPI.UVCYuvtoRgb(480, 640,buf,rgbbuf);
				writeFrame(rgbbuf,480, 640, frameIndex, 100);
				frameIndex++;
			}
	}
	
	public static void writeBytes(byte[] bytes, String filename) {
		// A null array or filename writes nothing. Any exception while writing is swallowed, which
		// can leave a partial file.
		if ((bytes == null) || (filename == null)) {
			return;
		}
		FileOutputStream os = null;
		ByteArrayInputStream is =null;
		try {			
			byte[]buffer = new byte[8019];
			is = new ByteArrayInputStream(bytes);
			os = new FileOutputStream(filename);
			int count = 0;	
			while ((count = is.read(buffer)) > 0) {																	
				os.write(buffer, 0, count);
			}	
			os.flush();
		} catch (Exception e) {            
			
		} finally {
			if (is != null)
				try {
					is.close();										
				} catch (Exception e) {
				}
			if (os != null)
				try {
					os.close();																										
				} catch (Exception e) {
					
				}
			}
	}
	
	public static byte[] newFrameBuffer() {
		
	    return new byte[1228800];
	  }
	
	public static byte[] readFile(String filename) {// 读取文件绝对路径
	    FileInputStream in = null;
	    // buffer stays null if opening or reading fails, so a null result means the file could not
	    // be read.
	    byte[] buffer = null;
	    try {
	      in = new FileInputStream(new File(filename));
	      ByteArrayOutputStream bout = new ByteArrayOutputStream();
	      byte[] array = new byte[1024];
	      int i = -1;
	      while ((i = in.read(array)) != -1) {
	        bout.write(array, 0, i);
	      }
	      buffer = bout.toByteArray();
	      bout.close();
	      in.close();
	    } catch (IOException e) {
	    } finally {
	      if (in != null) {
	        try {
	          in.close();
	        } catch (IOException e) {
	        }
	      }
	    }
	    return buffer;
	}
	
	
	
	public static int getResourceId(String type, String name) {
		// Needs the context set by init or setContext. The lookup uses this app's package name,
		// and 0 comes back when no resource matches.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
	public static Bitmap decodeBitmap(String path){
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
		} catch (FileNotFoundException e) {
			// A missing file gives null, and BitmapFactory.decodeStream also returns null for data
			// it cannot decode.
			return null;
		}
		BufferedInputStream bis = new BufferedInputStream(fis);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		try {
			return BitmapFactory.decodeStream(bis, null, options);
		} finally {
			try {
				bis.close();
			} catch (IOException e) {
			}
		}
	}
	
	public static String getSdcardDir() {
		return sdcardDir;
	}

    public static void resetFrameIndex(int i) {
        // Sets the counter to 0 whatever i is, so the next saved frame reuses the name 0.jpg and
        // overwrites that file.
        frameIndex = 0;
    }

    public static void setContext(Context context) {
		PictureStorage.context = context;
	}

  public static String getCacheDir() {
        return cacheDir;
    }
  
  // Returns the live list rather than a copy, so any change a caller makes affects the list that
  // writeFrame later trims.
  public static List getPicPaths() { //获取当前缓存的图片路径
	    return picPaths;
	  }
}
