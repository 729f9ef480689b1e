/*
 * Bitmap helpers: downloading an image over HTTP and caching it as a size-capped JPEG, scaling, QR
 * code rendering with ZXing, Base64 conversion and adding a white background. getImagePathFromUrl
 * chains getBmpFromUrl, which uses getRequest and readInputStream, with compressBmpToFile. The
 * other methods stand alone and keep no shared state.
 */
package com.snail.DoSimCard.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.snail.DoSimCard.config.Constant;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片工具类.
 */
public class BitmapUtils {

    /**
     * The cache file name is the part of the URL after the last '/'. If that file already exists,
     * no request is made and its path is returned. Otherwise the image is downloaded and
     * recompressed into the image directory.
     */
    public static String getImagePathFromUrl(String imgUrl) {
        if (imgUrl == null) {
            return "";
        }
        String imgName = "";
        // For an empty URL the file name is empty, so the checked file is the image directory
        // itself.
        if (imgUrl != null) {
            if (imgUrl.length() == 0) {
                imgName = "";
            } else {
                imgName = imgUrl.substring(imgUrl.lastIndexOf('/') + 1);
            }
        }
        String savePathName = Constant.APP_IMAGE_PARENT_PATH + imgName;
        // Creates the image directory before any file in it is checked or written.
        File savePathFile = new File(Constant.APP_IMAGE_PARENT_PATH);
        if (!savePathFile.exists()) {
            savePathFile.mkdirs();
        }
        File file = new File(Constant.APP_IMAGE_PARENT_PATH, imgName);
        if (!file.exists()) {
            try {
                Bitmap bitmap = getBmpFromUrl(imgUrl);
                if (bitmap != null) {
                    compressBmpToFile(bitmap, file);
                    savePathName = file.getAbsolutePath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return savePathName;
    }

    /**
     * Returns null if the request, the read or the decode fails. A non-200 reply makes getRequest
     * return null, readInputStream then throws on it, and the catch turns that into a null bitmap.
     */
    public static Bitmap getBmpFromUrl(String urlPath) {
        if (urlPath == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            InputStream inputStream = BitmapUtils.getRequest(urlPath);
            byte[] data = BitmapUtils.readInputStream(inputStream);
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 加载合适分辨率的图片.
     * <p/>
     * 获取图片满足条件的最小大小,缩放图片
     * <p/>
     *
     * @param bitmap              原图
     * @param desiredWidth
     * @param desiredHeight
     * @param isResourceRecycled true:回收原图,当为false时,如果和原图相同,那么该范围接口等于复制图片.
     * @return
     */
    public static Bitmap getSmallBitmap(Bitmap bitmap, int desiredWidth, int desiredHeight, boolean isResourceRecycled) {
        // Only shrinks. If either side is already smaller than the desired size, the same bitmap
        // is returned and is not recycled.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        if (w < desiredWidth || h < desiredHeight) {
            return bitmap;
        }
        Matrix m = new Matrix();
        //scale width or height
        float scale = Math.max(desiredWidth * 1.0f / w, desiredHeight * 1.0f / h);
        m.setScale(scale, scale);
        Bitmap mbit = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, false);
        // The source is recycled only when createBitmap returned a new object, so a returned
        // bitmap is never recycled.
        if (isResourceRecycled && mbit != bitmap) {
            bitmap.recycle();
        }
        return mbit;
    }

    /**
     * 压缩并保存图片
     *
     * @param bitmap
     * @param saveFile
     */
    public static void compressBmpToFile(Bitmap bitmap, File saveFile) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality starts at 80 and drops by 5 per pass until the JPEG fits or quality reaches 0.
        int options = 80;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // The limit is in whole kilobytes because of the integer division. A 250 KB result at
        // quality 80 is retried at 75, 70 and so on until it is 100 KB or less.
        int top = 100;
        while (baos.toByteArray().length / 1024 > top && options > 0) {
            baos.reset();// 重置baos即清空baos
            options -= 5;// 每次都减少5
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        // Write failures are only printed, so the caller cannot tell whether the file was saved.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(saveFile);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取请求字节流
     *
     * @param urlPath
     * @return InputStream
     * @throws Exception
     */
    public static InputStream getRequest(String urlPath) throws Exception {
        // Only a 5 second connect timeout is set. A 200 response returns the open body stream,
        // which the caller must read and close. Any other status disconnects and returns null.
        URL url = new URL(urlPath);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(5 * 1000);
        InputStream inStream;
        if (conn.getResponseCode() == 200) {
            inStream = conn.getInputStream();
        } else {
            inStream = null;
            conn.disconnect();
        }
        return inStream;
    }

    /**
     * 读取字节数据
     *
     * @param inputStream
     * @return byte[]
     * @throws Exception
     */
    public static byte[] readInputStream(InputStream inputStream) throws Exception {
        // Copies the stream in 4 KB chunks. The input stream is closed even if a read throws.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 4];
        int len;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
        } finally {
            inputStream.close();
        }
        outStream.close();
        return outStream.toByteArray();
    }


    /**
     * 生成二维码图像
     *
     * @param srcStr
     * @param QR_WIDTH
     * @param QR_HEIGHT
     * @return
     */
    public static Bitmap createQRImage(String srcStr, int QR_WIDTH, int QR_HEIGHT) {
        try {
            // A null or empty text returns null before any encoding is tried.
            if (srcStr == null || "".equals(srcStr)) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            //设置空白边距的宽度
            hints.put(EncodeHintType.MARGIN, 2); //default is 4
            // Encoding can throw WriterException, which is caught below and returns null.
            BitMatrix bitMatrix = new QRCodeWriter().encode(srcStr, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // The pixels are stored row by row. With width 200, module (3, 2) is at index 2*200+3
            // = 403. Set modules become opaque black and all others opaque white.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        //这里控制二维码的背景颜色
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            //生成二维码图片的格式
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将Bitmap转换成Base64
     *
     * @param bitmap
     * @return String 返回转换后的Base64字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        // Returns null for a null bitmap. The image is sent as a JPEG at quality 100, so any alpha
        // channel is lost.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();

                result = bytesToBase64(baos.toByteArray());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * byte数组转换成Base64
     *
     * @param bytes
     * @return
     */
    public static String bytesToBase64(byte[] bytes) {
        if (bytes != null) {
            // NO_WRAP keeps the Base64 output on one line with no line breaks.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        return null;
    }

    /***
     * 将Base64数据转换成Bitmap
     *
     * @param base64 Base64字符串
     * @return Bitmap对象
     */
    public static Bitmap base64ToBitmap(String base64) {

        // Base64.decode throws IllegalArgumentException on invalid input, and decodeByteArray
        // returns null for bytes it cannot decode.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /***
     * 将Bytes数据转换成Bitmap
     *
     * @param bytes 字节码
     * @return Bitmap对象
     */
    public static Bitmap BytesToBitmap(byte[] bytes) {
        // An empty array gives null instead of being passed to the decoder.
        if (bytes.length != 0) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else {
            return null;
        }
    }

    /**
     * 为透明背景的Bitmap加上白底
     *
     * @param bitmap 传入的Bitmap对象
     * @return Bitmap
     */
    public static Bitmap addWhiteBackground(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        // The result keeps the source's pixel config, or ARGB_8888 when the source reports none.
        Bitmap.Config bitmapConfig = bitmap.getConfig();

        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }

        Bitmap whiteBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmapConfig);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(whiteBitmap);

        // 颜色填充
        canvas.drawColor(Color.WHITE);
        // 绘制图像
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return whiteBitmap;
    }

    /**
     * Bitmap 转成InputStream,注意关闭资源.
     *
     * @param bm
     * @return
     */
    public static InputStream bitmapToInputStream(Bitmap bm) {
        // The whole image is encoded as a JPEG at quality 80 into memory, and the returned stream
        // reads from that byte array.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] bitmapByte = baos.toByteArray();
        return new ByteArrayInputStream(bitmapByte);
    }

}
