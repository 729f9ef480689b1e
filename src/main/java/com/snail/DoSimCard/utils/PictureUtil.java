package com.snail.DoSimCard.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.snail.DoSimCard.config.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Decoding, scaling and saving of pictures. Saved files go to the app's image folder unless a
 * folder is given; each save returns the path written, or null when nothing could be written.
 */
public class PictureUtil {

    private static final String TAG = PictureUtil.class.getSimpleName();
    private static final int JPEG_QUALITY = 80;

    public static void deleteTempFile(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * The file path behind a file:// or content:// uri (the media store's data column), or null.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Decodes the file at the largest power-of-two reduction that still covers reqWidth by
     * reqHeight, e.g. a 4000x3000 photo for 1000x750 is decoded at 1/4.
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * A new empty JPEG file in the app's image folder, named after the current time.
     */
    public static File createImageFile() throws IOException {
        File dir = new File(Constant.APP_IMAGE_PARENT_PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", dir);
    }

    /**
     * Shrinks the picture at srcPath to fit within width by height (keeping its proportions) and
     * saves it as a JPEG in saveDir.
     */
    public static String saveCompress(String srcPath, String saveDir, int width, int height) {
        Bitmap bitmap = getSmallBitmap(srcPath, width, height);
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = scaleToFit(bitmap, width, height);
        String path = save(scaled, Bitmap.CompressFormat.JPEG, saveDir);
        if (scaled != bitmap) {
            scaled.recycle();
        }
        bitmap.recycle();
        return path;
    }

    /**
     * Saves the bitmap as a JPEG in the app's image folder.
     */
    public static String saveCompress(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return save(bitmap, Bitmap.CompressFormat.JPEG, Constant.APP_IMAGE_PARENT_PATH);
    }

    /**
     * Scales the bitmap to exactly width by height and saves it in the given format in the app's
     * image folder.
     */
    public static String saveCompress(Bitmap bitmap, Bitmap.CompressFormat format, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = width > 0 && height > 0 && (bitmap.getWidth() != width || bitmap.getHeight() != height)
                ? Bitmap.createScaledBitmap(bitmap, width, height, true) : bitmap;
        String path = save(scaled, format, Constant.APP_IMAGE_PARENT_PATH);
        if (scaled != bitmap) {
            scaled.recycle();
        }
        return path;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static Bitmap scaleToFit(Bitmap bitmap, int width, int height) {
        if (width <= 0 || height <= 0 || (bitmap.getWidth() <= width && bitmap.getHeight() <= height)) {
            return bitmap;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    private static String save(Bitmap bitmap, Bitmap.CompressFormat format, String dir) {
        String suffix = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File file = FileUtils.createFileWithTime(dir, suffix);
        if (file == null) {
            return null;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(format, JPEG_QUALITY, out)) {
                Logger.e(TAG, "save: compress failed");
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.e(TAG, "save: " + e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
