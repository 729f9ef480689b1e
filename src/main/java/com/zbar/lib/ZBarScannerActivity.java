/*
 * Runs a scan loop over the camera preview. onResume starts a decode thread and opens the camera
 * once the surface exists. requestFrame then asks for one preview frame at a time, cropInPreview
 * maps the on-screen box into frame coordinates, and decode reads that area on the decode thread.
 * Back on the UI thread the text is delivered or the next frame is asked for. mDisplayRotation,
 * set when the camera opens, ties the crop mapping and the decode rotation together; onPause stops
 * the loop, releases the camera and quits the thread, and onResume builds both again.
 */
package com.zbar.lib;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.ToastUtils;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * In-app QR/bar code scanner. The back camera's preview fills the screen and the square crop box
 * marks where codes are read: each preview frame's crop area is decoded (zxing) on a background
 * thread until a code is found, which is returned as the "result" extra with RESULT_OK. Extras
 * read: "scanner_tips" (text under the box) and "type" (1 for the bar code of a SIM card, so
 * one-dimensional formats too; otherwise QR codes only).
 */
@SuppressWarnings("deprecation")
public class ZBarScannerActivity extends BaseActivity implements SurfaceHolder.Callback {
    public static final String EXTRA_RESULT = "result";
    private static final int TYPE_SIM_CARD = 1;

    /**
     * These views are bound by id after setContentView, so createContentView must give each view
     * the id its annotation names.
     */
    @BindView(R.id.capture_containter)
    RelativeLayout mContainer;
    @BindView(R.id.capture_crop_layout)
    RelativeLayout mCropLayout;
    @BindView(R.id.capture_scan_line)
    ImageView mQrLineView;
    @BindView(R.id.capture_preview)
    SurfaceView surfaceView;
    @BindView(R.id.tips)
    TextView mTvTips;

    private Unbinder mUnbinder;
    private Camera mCamera;
    /**
     * 90 in portrait, otherwise 0; cropInPreview and decode both branch on it, so they follow what
     * the camera was told.
     */
    private int mDisplayRotation;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to open the camera at
     * once or wait for the callback.
     */
    private boolean mHasSurface;
    /**
     * Cleared on pause and on delivery so a result still on its way to the UI thread does not ask
     * for another frame.
     */
    private volatile boolean mScanning;
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    /**
     * Used only on the decode thread; its hints are set once in onCreate and its state is reset
     * after every frame.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view tree must exist before binding, or the bound fields stay unset.
        setContentView(createContentView());
        mUnbinder = ButterKnife.bind(this);
        String tips = getIntent().getStringExtra("scanner_tips");
        if (!TextUtils.isEmpty(tips)) {
            mTvTips.setText(tips);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // Type 1 adds the one-dimensional formats to QR; any other value or a missing extra gives
        // QR only.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, getIntent().getIntExtra("type", 0) == TYPE_SIM_CARD
                ? EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
                BarcodeFormat.CODE_93, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
                BarcodeFormat.CODABAR, BarcodeFormat.UPC_A)
                : EnumSet.of(BarcodeFormat.QR_CODE));
        mReader.setHints(hints);

        // Y moves from 0 to 0.95 of the parent's height, the parent being the crop box, so the
        // line sweeps down the box in 1.5 s and restarts at the top.
        TranslateAnimation sweep = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.95f);
        sweep.setDuration(1500);
        sweep.setRepeatCount(Animation.INFINITE);
        sweep.setRepeatMode(Animation.RESTART);
        mQrLineView.startAnimation(sweep);
    }

    /**
     * Preview, crop box with its scan line, and the tip text, under the ids the view binding
     * looks up.
     */
    private View createContentView() {
        float density = getResources().getDisplayMetrics().density;
        RelativeLayout container = new RelativeLayout(this);
        container.setId(R.id.capture_containter);
        container.setBackgroundColor(Color.BLACK);

        SurfaceView preview = new SurfaceView(this);
        preview.setId(R.id.capture_preview);
        container.addView(preview, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The square's side is 70% of the screen width, e.g. 1080 px wide gives a 756 px box,
        // centred in the container.
        int boxSize = getResources().getDisplayMetrics().widthPixels * 7 / 10;
        RelativeLayout crop = new RelativeLayout(this);
        crop.setId(R.id.capture_crop_layout);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) (2 * density), Color.WHITE);
        crop.setBackground(frame);
        RelativeLayout.LayoutParams cropParams = new RelativeLayout.LayoutParams(boxSize, boxSize);
        cropParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(crop, cropParams);

        ImageView line = new ImageView(this);
        line.setId(R.id.capture_scan_line);
        line.setImageDrawable(new ColorDrawable(0xFF00C853));
        // Full box width and 2 dp high, starting at the box's top edge, from where the sweep
        // animation moves it.
        crop.addView(line, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (2 * density)));

        TextView tips = new TextView(this);
        tips.setId(R.id.tips);
        tips.setTextColor(Color.WHITE);
        tips.setGravity(Gravity.CENTER);
        tips.setText(R.string.scan_qr_text);
        RelativeLayout.LayoutParams tipsParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsParams.addRule(RelativeLayout.BELOW, R.id.capture_crop_layout);
        tipsParams.topMargin = (int) (24 * density);
        container.addView(tips, tipsParams);
        return container;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh thread each time, since onPause quits the previous one and a thread cannot be
        // started twice.
        mDecodeThread = new HandlerThread("QRDecode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        SurfaceHolder holder = surfaceView.getHolder();
        // The surface can outlive a pause; then the callback is still registered and the camera
        // opens at once.
        if (mHasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Stopped first so a pending result cannot restart the loop; the one-shot callback is
        // cleared before the camera is released.
        mScanning = false;
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        // Discards decode jobs not yet started.
        mDecodeThread.quit();
        // The callback stays while the surface exists so surfaceDestroyed can still clear
        // mHasSurface; otherwise it is removed and added again on resume.
        if (!mHasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mQrLineView.clearAnimation();
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens only on the first creation, so a repeated callback cannot open the camera twice.
        if (!mHasSurface) {
            mHasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera itself is released in onPause.
        mHasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        // Keeps a second resume path from opening the camera again while it is held.
        if (mCamera != null) {
            return;
        }
        try {
            // Opens the first back-facing camera; null means the device has none.
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new IOException("No back camera");
            }
            mCamera.setPreviewDisplay(holder);
            Camera.Parameters params = mCamera.getParameters();
            // Continuous focus only when the camera lists it; otherwise the parameters are left as
            // they are.
            if (params.getSupportedFocusModes() != null
                    && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(params);
            }
            // The preview is turned 90 degrees in portrait to show upright; the same value later
            // decides how the crop and pixels are rotated.
            mDisplayRotation = getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT ? 90 : 0;
            mCamera.setDisplayOrientation(mDisplayRotation);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Logger.e(TAG, "camera: " + e);
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            ToastUtils.showShort("无法打开相机");
            finish();
            return;
        }
        mScanning = true;
        // Starts the loop with its first frame.
        requestFrame();
    }

    private void requestFrame() {
        // Ends the loop after pause or delivery, and does nothing without a camera.
        if (!mScanning || mCamera == null) {
            return;
        }
        // One-shot: the camera delivers a single frame, so at most one frame is decoded at a time
        // and the next is asked for only after this one fails.
        mCamera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera camera) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                final int width = size.width;
                final int height = size.height;
                // The crop is computed here, on the thread the camera calls back on, because it
                // reads view positions; the decode thread only gets the finished Rect.
                final Rect crop = cropInPreview(width, height);
                mDecodeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final String text = decode(data, width, height, crop);
                        // The result goes back to the UI thread, where delivering or asking for
                        // the next frame touches the activity and the camera.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (text != null) {
                                    deliver(text);
                                } else {
                                    requestFrame();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * The crop box in preview-frame coordinates. The preview fills the container and, in
     * portrait, is shown turned 90 degrees clockwise.
     */
    private Rect cropInPreview(int previewWidth, int previewHeight) {
        int screenWidth = mContainer.getWidth();
        int screenHeight = mContainer.getHeight();
        if (screenWidth == 0 || screenHeight == 0) {
            // Not laid out yet: read the whole frame.
            return new Rect(0, 0, previewWidth, previewHeight);
        }
        int left = mCropLayout.getLeft();
        int top = mCropLayout.getTop();
        int right = mCropLayout.getRight();
        int bottom = mCropLayout.getBottom();
        Rect rect;
        // Portrait example: container 1080x1920, preview 1920x1080, box from 162,582 to 918,1338.
        // Screen y becomes frame x (582 to 1338) and screen x, reversed, becomes frame y
        // (1080-918=162 to 1080-162=918), giving Rect(582,162,1338,918).
        if (mDisplayRotation == 90) {
            rect = new Rect(top * previewWidth / screenHeight, previewHeight - right * previewHeight / screenWidth,
                    bottom * previewWidth / screenHeight, previewHeight - left * previewHeight / screenWidth);
        } else {
            // Landscape only scales each side, e.g. left 400 of a 1920-wide container on a
            // 1280-wide frame gives 266.
            rect = new Rect(left * previewWidth / screenWidth, top * previewHeight / screenHeight,
                    right * previewWidth / screenWidth, bottom * previewHeight / screenHeight);
        }
        // intersect clips the rect to the frame; an empty result or no overlap falls back to the
        // whole frame.
        if (rect.isEmpty() || !rect.intersect(0, 0, previewWidth, previewHeight)) {
            rect.set(0, 0, previewWidth, previewHeight);
        }
        return rect;
    }

    /**
     * Decodes the crop area of an NV21 frame, turned upright as on the screen; null when no code
     * is found.
     */
    private String decode(byte[] nv21, int width, int height, Rect crop) {
        // Only the luminance plane, the first width*height bytes of NV21, is read.
        int w = crop.width();
        int h = crop.height();
        PlanarYUVLuminanceSource source;
        if (mDisplayRotation == 90) {
            byte[] upright = new byte[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Crop pixel (x, y) lands at row x, column h-1-y of a w-row, h-column image: a
                    // clockwise quarter turn. With w=4, h=3 the top-left pixel (0,0) goes to index
                    // 2, the top-right corner.
                    upright[x * h + (h - 1 - y)] = nv21[(crop.top + y) * width + crop.left + x];
                }
            }
            // The copy is already cropped, so it is used whole with width h and height w.
            source = new PlanarYUVLuminanceSource(upright, h, w, 0, 0, h, w, false);
        } else {
            // Landscape needs no copy; zxing reads the crop window straight from the frame.
            source = new PlanarYUVLuminanceSource(nv21, width, height, crop.left, crop.top, w, h, false);
        }
        try {
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Reset after every attempt, found or not, so no state carries into the next frame.
            mReader.reset();
        }
    }

    private void deliver(String text) {
        // Stops the loop before finishing so no further frame is asked for.
        mScanning = false;
        Logger.i(TAG, "scanned: " + text);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, text));
        finish();
    }
}
