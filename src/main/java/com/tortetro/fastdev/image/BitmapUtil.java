/*
 * Static helpers to read, write and shrink bitmaps on disk. readBitmapFromDisk decodes a file and
 * deletes it when decoding gives nothing, and the save methods write JPEG at 50 or 90 or PNG at
 * 100. getImageFromPath reads only the image bounds, picks inSampleSize from the target width or
 * height, decodes, and hands an ImageModel to compressImage. compressImage lowers JPEG quality
 * until the KB limit is met, optionally saves a timestamped file, and decodes the bytes back into
 * the model.
 */
package com.tortetro.fastdev.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tortetro.fastdev.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

	/**
	 * A missing path returns null without touching disk. An existing file that decodes to null,
	 * including after an OutOfMemoryError, is deleted.
	 */
	public static Bitmap readBitmapFromDisk(String image_cache_url) {
		Bitmap bitmap = null;
		File file = new File(image_cache_url);
		if (file.exists()) {
			try {
				bitmap = BitmapFactory.decodeFile(image_cache_url);
			} catch (java.lang.OutOfMemoryError e) {
				LogUtils.e(e.getMessage());
			}
			// 文件损坏 则删除该文件
			if (bitmap == null) {
				file.delete();
			}
		}

		return bitmap;
	}

	/**
	 * Overwrites path with JPEG at quality 50. A null bitmap writes nothing, and IOExceptions are
	 * only logged.
	 */
	public static void savePicToDisk(Bitmap bitmap, String path) {
		if (bitmap == null) {
			return;
		}

		FileOutputStream fos;
		try {
			fos = new FileOutputStream(path);

			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);

				fos.flush();
			} finally {
				fos.close();
			}
		} catch (IOException e) {

			LogUtils.e(e.getMessage());
		}
	}

	/**
	 * Same as savePicToDisk, but the bitmap is still written as JPEG, here at quality 90.
	 */
	public static void savePicNoCompress(Bitmap bitmap, String path) {
		if (bitmap == null) {
			return;
		}

		FileOutputStream fos;
		try {
			fos = new FileOutputStream(path);

			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);

				fos.flush();
			} finally {
				fos.close();
			}
		} catch (IOException e) {

			LogUtils.e(e.getMessage());
		}
	}

	/**
	 * 保存bitmap
	 * 
	 * @param file
	 * @param bit
	 */
	public static void saveMyBitmap(String file, Bitmap bit) {
		File f = new File(file);
		try {
			// A failure here is ignored, because FileOutputStream creates or truncates the file
			// anyway. If the stream cannot be opened, the method returns after printing the error.
			f.createNewFile();
		} catch (IOException e) {

		}
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		try {
			bit.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				fOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	public static ImageModel getImageFromPath(String oldPath, float width,
			float height, int maxSize, String savePath, String fileType) {

		ImageModel imageModel = new ImageModel();
		imageModel.savePath = savePath;
		imageModel.oldPath = oldPath;
		imageModel.fileType = fileType;
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设为true，即只读边不读内容
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(oldPath, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 1024f;
		float ww = 1024f;
		// If either value is positive, both replace the 1024 defaults, so width 800 with height 0
		// gives ww 800 and hh 0.
		if (width > 0 || height > 0) {
			ww = width;
			hh = height;
		}
		// Only exactly 0 becomes 200 KB, so a negative value passes through.
		if (maxSize == 0)
			maxSize = 200;
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// Width wins whenever ww is positive, and height is used only otherwise. Casting
		// truncates: a 3000-pixel-wide image with ww 1024 gives 3000/1024 = 2.93, so be is 2.
		if (ww > 0) {
			be = (int) (w / ww);
		} else if (hh > 0) {
			be = (int) (h / hh);
		}
		LogUtils.d("imageUtil be is " + be);
		// A result of 0 or less, such as for an image smaller than the target, decodes at full
		// size.
		if (be <= 1)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		// 开始压缩图片，注意此时已经把options.inJustDecodeBounds 设回false了
		imageModel.bitmap = BitmapFactory.decodeFile(oldPath, newOpts);
		// When decoding fails the caller gets null, not a model.
		if (imageModel.bitmap == null) {
			return null;
		} else {
			return compressImage(imageModel, maxSize);
		}
	}

	/**
	 * Re-encodes until the JPEG is at most maxSize whole KB or quality 0 has been tried. Integer division lets 200 accept up
	 * to 205,823 bytes. The first pass inside the loop uses quality 100, and later passes drop by
	 * 10.
	 */
	public static ImageModel compressImage(ImageModel imageModel, int maxSize) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		// If this first full-quality encode already fits the limit, the loop is skipped and these
		// bytes are kept. In the worst case there are 12 encodes: this one plus loop passes at
		// 100, 90 and so on down to 0.
		imageModel.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		while (baos.toByteArray().length / 1024 > maxSize && options >= 0) {
			baos.reset();// 重置baos即清空baos
			imageModel.bitmap
					.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;// 每次都减少10
		}
		if (imageModel.savePath != null) {
			// The file path is savePath with the current millis appended, then ".png" from
			// saveBitmap, though the bytes are JPEG.
			imageModel.newPath = saveBitmap(imageModel.savePath
					+ System.currentTimeMillis(), baos.toByteArray());
			if (imageModel.newPath == null) {
				// If saving fails, newPath falls back to the source image path. When savePath is
				// null, newPath stays null.
				imageModel.newPath = imageModel.oldPath;
			}
		}

		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		// The model's bitmap is replaced by the re-decoded compressed data, so it carries the JPEG
		// loss.
		imageModel.bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片

		return imageModel;

	}

	/**
	 * Adds ".png", creates any missing parent folders, and returns the absolute path. Any
	 * exception, including a path with no parent folder, gives null.
	 */
	public static String saveBitmap(String path, byte[] bt) {
		File bit = new File(path + ".png");

		try {
			if (!bit.getParentFile().exists())
				bit.getParentFile().mkdirs();
			bit.createNewFile();
			FileOutputStream out = new FileOutputStream(bit);
			try {
				out.write(bt);
				out.flush();
			} finally {
				out.close();
			}
			return bit.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Carries the source path, save prefix, result path, file type and bitmap between
	 * getImageFromPath and compressImage. The fields are package-private, so BitmapUtil sets them
	 * directly.
	 */
	public static class ImageModel {

		String bitmapStrBase64;

		Bitmap bitmap;

		String savePath;

		String oldPath;

		String newPath;

		String fileType;

		public String getOldPath() {
			return oldPath;
		}

		public void setOldPath(String oldPath) {
			this.oldPath = oldPath;
		}

		public String getNewPath() {
			return newPath;
		}

		public void setNewPath(String newPath) {
			this.newPath = newPath;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}

		/**
		 * Returns this so calls can be chained, which the other setters do not do.
		 */
		public ImageModel setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
			return this;
		}

		public String getSavePath() {
			return savePath;
		}

		public void setSavePath(String savePath) {
			this.savePath = savePath;
		}

		public String getBitmapStrBase64() {
			return bitmapStrBase64;
		}

		public void setBitmapStrBase64(String bitmapStrBase64) {
			this.bitmapStrBase64 = bitmapStrBase64;
		}

		public String getFileType() {
			return fileType;
		}

		public void setFileType(String fileType) {
			this.fileType = fileType;
		}

	}

}
