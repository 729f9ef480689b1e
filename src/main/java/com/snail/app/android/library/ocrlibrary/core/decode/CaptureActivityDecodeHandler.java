package com.snail.app.android.library.ocrlibrary.core.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.snail.app.android.library.ocrlibrary.CaptureActivity;
import com.snail.app.android.library.ocrlibrary.R;
import com.snail.app.android.library.ocrlibrary.core.ScanResult;
import com.snail.app.android.library.ocrlibrary.core.camera.CameraManager;
import com.snail.app.android.library.ocrlibrary.core.config.TRECAPI;
import com.snail.app.android.library.ocrlibrary.core.engine.InfoCollection;

import java.io.ByteArrayOutputStream;

/**
 * Runs the capture loop on the main thread: asks the camera for a frame, has a background thread
 * cut the card frame out of it and give it to the engine, and either hands the result to the
 * activity (R.id.decode_succeeded) or asks for the next frame (R.id.decode_failed).
 * R.id.restart_preview starts the loop again.
 */
public final class CaptureActivityDecodeHandler extends Handler {
    private static final int MSG_DECODE = 1;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private volatile boolean running = true;

    public CaptureActivityDecodeHandler(CaptureActivity activity, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new HandlerThread("OCRDecode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_DECODE && running) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            if (message.obj instanceof Object[]) {
                Object[] result = (Object[]) message.obj;
                Bitmap picture = (Bitmap) result[1];
                ScanResult.getInstance().setScanPic(picture);
                activity.handleDecode((InfoCollection) result[0], picture, 1f);
            }
        } else if (message.what == R.id.decode_failed) {
            if (running) {
                cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
            }
        }
    }

    private void restartPreviewAndDecode() {
        if (running) {
            cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
            activity.drawViewfinder();
        }
    }

    /**
     * Runs on the decode thread. width is -1 for a taken picture (JPEG), else the NV21 preview
     * frame's size.
     */
    private void decode(byte[] data, int width, int height) {
        TRECAPI engine = activity.getEngine();
        Bitmap picture = width < 0 ? BitmapFactory.decodeByteArray(data, 0, data.length)
                : cardPicture(data, width, height);
        InfoCollection info = engine == null || picture == null ? null : engine.TR_RecognizeBitmap(picture);
        if (info != null) {
            Message.obtain(this, R.id.decode_succeeded, new Object[]{info, picture}).sendToTarget();
        } else {
            Message.obtain(this, R.id.decode_failed).sendToTarget();
        }
    }

    /**
     * The card frame cut out of a preview frame, turned upright as the screen shows it.
     */
    private Bitmap cardPicture(byte[] nv21, int width, int height) {
        Rect frame = cameraManager.getFramingRectInPreview();
        Rect rect = frame == null ? new Rect() : new Rect(frame);
        if (!rect.intersect(0, 0, width, height)) {
            rect.set(0, 0, width, height);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(rect, 90, jpeg);
        byte[] bytes = jpeg.toByteArray();
        Bitmap picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        int rotation = cameraManager.getDisplayRotation();
        if (picture == null || rotation == 0) {
            return picture;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
    }

    /**
     * Stops the loop and the decode thread; frames still in flight are dropped.
     */
    public void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.restart_preview);
    }
}
