package com.snail.app.android.library.ocrlibrary.core.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The back camera of the capture screen: preview on the screen's surface, single preview frames
 * or a taken picture delivered to a handler, torch and zoom, and the card frame both on the
 * screen and in preview coordinates.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
    /** Width to height of an ID-1 card (85.6 x 54 mm). */
    private static final float CARD_RATIO = 85.6f / 54f;
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private final Context context;
    private Camera camera;
    private Camera.Size previewSize;
    /** Degrees the preview is turned clockwise on the screen: 90 in portrait, else 0. */
    private int displayRotation;
    private boolean previewing;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private Handler frameHandler;
    private int frameMessage;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back camera");
            }
        }
        camera.setPreviewDisplay(holder);
        Camera.Parameters params = camera.getParameters();
        previewSize = choosePreviewSize(params);
        params.setPreviewSize(previewSize.width, previewSize.height);
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(params);
        displayRotation = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT ? 90 : 0;
        camera.setDisplayOrientation(displayRotation);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        frameHandler = null;
    }

    /**
     * Sends the next preview frame (NV21 bytes) to the handler: what = message, arg1/arg2 = frame
     * width/height.
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        frameHandler = handler;
        frameMessage = message;
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    deliver(data, previewSize.width, previewSize.height);
                }
            });
        }
    }

    /**
     * Takes a picture and sends it (JPEG bytes, arg1 = -1) to the handler of the last
     * requestPreviewFrame; the preview then goes on.
     */
    public synchronized void startTakePicture() {
        if (camera == null || !previewing) {
            return;
        }
        previewing = false;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                startPreview();
                deliver(data, -1, -1);
            }
        });
    }

    private synchronized void deliver(byte[] data, int width, int height) {
        if (frameHandler != null) {
            Message.obtain(frameHandler, frameMessage, width, height, data).sendToTarget();
        }
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = params.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            params.setFlashMode(mode);
            camera.setParameters(params);
        }
    }

    public synchronized void zoomIn() {
        zoomBy(1);
    }

    public synchronized void zoomOut() {
        zoomBy(-1);
    }

    private void zoomBy(int step) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        if (params.isZoomSupported()) {
            params.setZoom(Math.max(0, Math.min(params.getMaxZoom(), params.getZoom() + step)));
            camera.setParameters(params);
        }
    }

    /**
     * The card frame on the screen: card-shaped, 90% of the screen width (at most 3/4 of its
     * height), centred.
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels * 9 / 10;
            int height = (int) (width / CARD_RATIO);
            if (height > dm.heightPixels * 3 / 4) {
                height = dm.heightPixels * 3 / 4;
                width = (int) (height * CARD_RATIO);
            }
            int left = (dm.widthPixels - width) / 2;
            int top = (dm.heightPixels - height) / 2;
            framingRect = new Rect(left, top, left + width, top + height);
        }
        return framingRect;
    }

    /**
     * The card frame in preview-frame coordinates; null while the camera is closed.
     */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null && previewSize != null) {
            Rect f = getFramingRect();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int pw = previewSize.width;
            int ph = previewSize.height;
            int sw = dm.widthPixels;
            int sh = dm.heightPixels;
            if (displayRotation == 90) {
                // Shown turned 90 degrees clockwise: screen y runs along the frame's x axis and
                // screen x against its y axis.
                framingRectInPreview = new Rect(f.top * pw / sh, ph - f.right * ph / sw,
                        f.bottom * pw / sh, ph - f.left * ph / sw);
            } else {
                framingRectInPreview = new Rect(f.left * pw / sw, f.top * ph / sh,
                        f.right * pw / sw, f.bottom * ph / sh);
            }
        }
        return framingRectInPreview;
    }

    /** Forgets the frame in preview coordinates, so it is computed again for the next frame. */
    public synchronized void setFramingRectInPreviewNull() {
        framingRectInPreview = null;
    }

    public synchronized int getDisplayRotation() {
        return displayRotation;
    }

    private static Camera.Size choosePreviewSize(Camera.Parameters params) {
        Camera.Size best = params.getPreviewSize();
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (sizes != null) {
            int bestPixels = 0;
            for (Camera.Size size : sizes) {
                int pixels = size.width * size.height;
                if (pixels <= MAX_PREVIEW_PIXELS && pixels > bestPixels) {
                    best = size;
                    bestPixels = pixels;
                }
            }
        }
        return best;
    }
}
