/*
 * Runs a full-screen camera preview that reads ID card fields with a recognition engine and
 * card-side request passed in through the launching intent. onResume builds a fresh CameraManager
 * and opens the camera, either at once if the surface survived a pause or later from
 * surfaceCreated. initCamera then creates the decode handler that posts restart and decode
 * messages. handleDecode accepts a result only if it holds the field for the requested card side;
 * otherwise it shows a tip and schedules a preview restart. An accepted result goes into the
 * ScanResult singleton and the activity finishes with RESULT_OK; onPause tears the handler down
 * before closing the camera driver.
 */
package com.snail.app.android.library.ocrlibrary;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.snail.app.android.library.ocrlibrary.core.BeepManager;
import com.snail.app.android.library.ocrlibrary.core.FinishListener;
import com.snail.app.android.library.ocrlibrary.core.InactivityTimer;
import com.snail.app.android.library.ocrlibrary.core.ScanResult;
import com.snail.app.android.library.ocrlibrary.core.camera.AmbientLightManager;
import com.snail.app.android.library.ocrlibrary.core.camera.CameraManager;
import com.snail.app.android.library.ocrlibrary.core.config.TFieldID;
import com.snail.app.android.library.ocrlibrary.core.config.TParam;
import com.snail.app.android.library.ocrlibrary.core.config.TRECAPI;
import com.snail.app.android.library.ocrlibrary.core.config.TengineID;
import com.snail.app.android.library.ocrlibrary.core.decode.CaptureActivityDecodeHandler;
import com.snail.app.android.library.ocrlibrary.core.engine.InfoCollection;
import com.snail.app.android.library.ocrlibrary.core.util.DebugLog;
import com.snail.app.android.library.ocrlibrary.core.util.IntentSource;
import com.snail.app.android.library.ocrlibrary.core.util.WztUtils;
import com.snail.app.android.library.ocrlibrary.core.view.ScanBoxView;

import java.io.IOException;

/**
 * 识别界面
 */
public class CaptureActivity extends AppCompatActivity
        implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Log tag for the raw result dump and camera I/O warnings.
     */
    private static final String TAG = "OCRScan";

    /**
     * Marks a launch without a card-side request; neither side check in handleDecode matches -1,
     * so any result is accepted.
     */
    private static final int DEFAULT_SCAN_TYPE = -1;

    private static final int REQUEST_CODE = 100;

    public static final int SCAN_REQUEST_SUCCESS = 102;

    private static final int PARSE_BARCODE_SUC = 200;
    private static final int PARSE_BARCODE_FAIL = 300;
    /**
     * Passed as scanIDCardType in getIntent; the front request makes handleDecode require the NUM
     * field and the back request the PERIOD field.
     */
    public static final int SCAN_FRONT_REQUEST = 33131;
    public static final int SCAN_BACK_REQUEST = 33132;

    /**
     * 扫描模式
     */
    public static final int SCAN_MODE = 1;
    public static final int TAKE_MODE = 2;
    public static final int SCAN_AND_TAKE_MODE = 3;
    /**
     * Intent extra key shared by getIntent and onCreate for the card-side request.
     */
    private static final String SCAN_ID_CARD_TYPE = "scanIDCardType";
    private int scanType = DEFAULT_SCAN_TYPE;
    private TRECAPI engine = null;
    private TengineID tengineID = TengineID.TIDBANK;
    /**
     * Checked both before and inside the lock by setScanMode and setTakeMode, so a repeated switch
     * to the current mode does nothing.
     */
    public int mode = SCAN_MODE;// 是否连扫
    public boolean isDecodeInRect = false;

    public boolean isSaveToData = false;
    public boolean bCheckCopy = false;// 是否检测翻拍
    public boolean bMatting = false;// 是否截取头像
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume uses it to choose between opening
     * the camera at once and waiting for the callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private AmbientLightManager ambientLightManager;
    private CameraManager cameraManager;
    /**
     * Null while paused; initCamera creates it only when null, and callers that post to it check
     * for null first.
     */
    private CaptureActivityDecodeHandler handler;
    /**
     * Reset to null in onResume and resetStatusView; the back key restarts the preview instead of
     * leaving only while this is non-null.
     */
    private InfoCollection lastResult;
    /**
     * Mirrors the torch state for the flash button; forced back to false in onPause when the
     * camera driver closes.
     */
    private boolean isFlashlightOpen;

    private SurfaceView surfaceView;
    private ScanBoxView scanBoxView;
    private Button mBtnCloseScan;
    private Button mBtnFlashlight;

    private String characterSet;
    private IntentSource source;

    /**
     * Builds the launch intent; engine and tengineID are stored under their simple class names,
     * the same keys onCreate reads back with getSerializableExtra.
     */
    public static Intent getIntent(Context context, TRECAPI engine, TengineID tengineID, int scanIDCardType) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra(TRECAPI.class.getSimpleName(), engine);
        intent.putExtra(TengineID.class.getSimpleName(), tengineID);
        intent.putExtra(SCAN_ID_CARD_TYPE, scanIDCardType);
        return intent;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        initWindow();
        setContentView(R.layout.ocr_scan_idcard_activity);
        // A missing extra yields DEFAULT_SCAN_TYPE (-1), which disables both side checks.
        scanType = getIntent().getIntExtra(SCAN_ID_CARD_TYPE, DEFAULT_SCAN_TYPE);

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        ambientLightManager = new AmbientLightManager(this);
        engine = (TRECAPI) getIntent().getSerializableExtra(TRECAPI.class.getSimpleName());
        tengineID = (TengineID) getIntent().getSerializableExtra(TengineID.class.getSimpleName());

        // 识别模式
        mode = SCAN_MODE;
        // Each flag defaults to false when the caller does not supply it.
        isSaveToData = getIntent().getBooleanExtra("IS_SAVE_TO_DATA", false);
        bMatting = getIntent().getBooleanExtra("IS_MATTING", false);
        bCheckCopy = getIntent().getBooleanExtra("IS_CHECK_COPY", false);
        initView();
    }

    private void initWindow(){
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initView() {
        scanBoxView = (ScanBoxView) findViewById(R.id.scanboxview);
        surfaceView = (SurfaceView) findViewById(R.id.capture_preview_view);
        mBtnCloseScan = (Button) findViewById(R.id.capture_close);
        mBtnCloseScan.setOnClickListener(this);
        mBtnFlashlight = (Button) findViewById(R.id.capture_flashlight);
        mBtnFlashlight.setOnClickListener(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Without flash hardware the torch button is hidden; INVISIBLE keeps its space in the
        // layout.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            mBtnFlashlight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new CameraManager on every resume, handed to scanBoxView and ambientLightManager so
        // neither keeps the instance whose driver onPause closed.
        cameraManager = new CameraManager(this);
        scanBoxView.setCameraManager(cameraManager);
        handler = null;
        lastResult = null;
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceHolder.addCallback(this);
        }
        beepManager.updatePrefs();
        ambientLightManager.start(cameraManager);
        inactivityTimer.onResume();
        // With source NONE the back key may restart the preview rather than leave when a result is
        // pending.
        source = IntentSource.NONE;
        characterSet = null;

    }

    @Override
    protected void onPause() {
        // The decode handler is quit and dropped before closeDriver, so the next initCamera builds
        // a fresh one against the reopened camera.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        ambientLightManager.stop();
        beepManager.close();
        cameraManager.closeDriver();
        isFlashlightOpen = false;
        mBtnFlashlight.setBackgroundResource(R.drawable.ic_flash_close);
        // With no surface yet, the callback is removed so a late surfaceCreated during the pause
        // cannot open the camera; onResume registers it again.
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The inactivity timer is only paused in onPause and shut down here, once, when the
        // activity ends.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back with a pending result restarts the preview at once (delay 0) instead of
                // closing the screen.
                if (source == IntentSource.NONE && lastResult != null) {
                    restartPreviewAfterDelay(0L);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Handle these events so they don't launch the Camera app
                return true;
            // Use volume up/down to zoom
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Volume down zooms out and volume up zooms in; both are consumed so the system
                // volume does not change.
                cameraManager.zoomOut();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                cameraManager.zoomIn();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged; initCamera then throws IllegalStateException for it.
        if (holder == null) {
            DebugLog.e("*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Opens the camera once per surface lifetime, even if the callback repeats.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * A recognition result has been found; checks it against the requested card side and
     * either keeps scanning or returns the result.
     *
     * @param rawResult The recognized fields.
     * @param scaleFactor amount by which thumbnail was scaled
     */
    public void handleDecode(InfoCollection rawResult, Bitmap barcode, float scaleFactor) {
        // Example: with scanType SCAN_FRONT_REQUEST and a result whose NUM field is empty, the tip
        // asks for the front side, the preview restarts after 500 ms and the activity stays open.
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        Log.d(TAG, rawResult.getAllinfo());
        if (scanType == SCAN_FRONT_REQUEST && rawResult.getFieldString(TFieldID.NUM).equals("")) {
            scanBoxView.setMyTipText("请扫描身份证正面");
            restartPreviewAfterDelay(500L);
            return;
        } else if (scanType == SCAN_BACK_REQUEST && rawResult.getFieldString(TFieldID.PERIOD).equals("")) {
            scanBoxView.setMyTipText("请扫描身份证反面");
            restartPreviewAfterDelay(500L);
            return;
        }
        // The result travels through the ScanResult singleton, not the intent; setResult carries
        // only RESULT_OK, so the caller must read ScanResult.
        ScanResult.getInstance().setScanInfo(rawResult);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Schedules a preview restart after the given delay and resets the status view.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        // The restart message is sent only if a handler exists, but the status view is reset
        // either way.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
        resetStatusView();
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public TRECAPI getEngine() {
        return engine;
    }

    public TengineID getTengineID() {
        return tengineID;
    }

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    private void resetStatusView() {
        scanBoxView.setVisibility(View.VISIBLE);
        lastResult = null;
    }

    public void drawViewfinder() {
        scanBoxView.drawViewfinder();
    }

    /**
     * Throws on a null holder, returns early if the driver is already open, and routes every
     * failure while opening to the error dialog.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            DebugLog.w("initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // The handler is built only after openDriver succeeds, so it always has an open camera
            // to work with.
            if (handler == null) {
                handler = new CaptureActivityDecodeHandler(this, characterSet, cameraManager);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            DebugLog.w("Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        } catch (Exception e) {
            displayFrameworkBugMessageAndExit();
        }
    }

    private void decodeOrStoreSavedBitmap(Bitmap bitmap) {
        Message message = Message.obtain(handler, R.id.decode_succeeded, null);
        handler.sendMessage(message);
    }

    public void displayFrameworkBugMessageAndExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.msg_title));
        // The leading spaces indent the message text inside the dialog.
        builder.setMessage("        " + getString(R.string.msg_camera_framework_bug));
        // Both the OK button and cancelling the dialog go through FinishListener.
        builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    /**
     * 开启手电筒
     */
    protected void openFlashLight() {
        // Torch calls are skipped when no CameraManager exists yet.
        if (cameraManager != null) {
            cameraManager.setTorch(true);
        }
    }

    /**
     * 关闭手电筒
     */
    protected void closeFlashLight() {
        if (cameraManager != null) {
            cameraManager.setTorch(false);
        }
    }

    protected void setScreenOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    protected void changeScreenOrientation() {
        // Toggles orientation: portrait becomes landscape, and any other orientation becomes
        // portrait.
        if (WztUtils.getScreenOrientation(this) == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected void takePicture() {
        if (cameraManager != null) {
            cameraManager.startTakePicture();
        }
    }

    /**
     * 设置扫描模式
     */
    protected void setScanMode() {
        // Fast unsynchronized exit, then a second check under the lock so two racing callers
        // reconfigure the engine only once.
        if (mode == SCAN_MODE) {
            return;
        }

        synchronized (this) {
            if (mode == SCAN_MODE) {
                return;
            }
            mode = SCAN_MODE;
            engine.TR_SetSupportEngine(tengineID);
            // For TIDBANK, T_SET_RECMODE is 0 in scan mode and 1 in take mode; other engine IDs
            // use the opposite values.
            if (tengineID == TengineID.TIDBANK) {
                engine.TR_SetParam(TParam.T_SET_RECMODE, 0);
            } else {
                engine.TR_SetParam(TParam.T_SET_RECMODE, 1);
            }
            getCameraManager().setFramingRectInPreviewNull();
            // A decode_failed message is sent to the decode handler only when one exists, which
            // happens after the camera has been opened.
            Handler handler = getHandler();
            if (handler != null) {
                Message.obtain(handler, R.id.decode_failed).sendToTarget();
            }
        }
    }

    /**
     * 设置拍照模式
     */
    protected void setTakeMode() {
        if (mode == TAKE_MODE) {
            return;
        }
        synchronized (this) {
            if (mode == TAKE_MODE) {
                return;
            }
            mode = TAKE_MODE;
            engine.TR_SetSupportEngine(tengineID);
            if (tengineID == TengineID.TIDBANK) {
                engine.TR_SetParam(TParam.T_SET_RECMODE, 1);
            } else {
                engine.TR_SetParam(TParam.T_SET_RECMODE, 0);
            }
            getCameraManager().setFramingRectInPreviewNull();
            // A new Handler on the calling thread's looper clears the alignment line and point
            // progress after 3000 / 10 = 300 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanBoxView.setAlignmentLine(0);
                    scanBoxView.clearPointProgress();
                }
            }, 3000 / 10);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view ID to the close and flashlight buttons.
        if (v.getId() == R.id.capture_close) {
            handleCloseWindow();
        } else if (v.getId() == R.id.capture_flashlight) {
            handleFlashLightClick();
        }
    }

    private void handleFlashLightClick() {
        // The torch, the button icon and the flag are changed together so they stay in step.
        if (isFlashlightOpen) {
            closeFlashLight();
            mBtnFlashlight.setBackgroundResource(R.drawable.ic_flash_close);
            isFlashlightOpen = false;
        } else {
            openFlashLight();
            mBtnFlashlight.setBackgroundResource(R.drawable.ic_flash_open);
            isFlashlightOpen = true;
        }
    }

    private void handleCloseWindow() {
        // Finishing without setResult gives the caller RESULT_CANCELED.
        finish();
    }
}
