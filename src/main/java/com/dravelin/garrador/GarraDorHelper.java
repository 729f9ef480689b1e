/*
 * Drives a face liveness check through static state. startGarraDor must run first: it stores the
 * action sequence, refills the shared face buffers, creates the detector and controller if they
 * are absent, and configures the controller with the first action and LivenessConfig values.
 * processFrame then sends each camera frame to the controller and turns its error into at most one
 * listener callback, with counters holding back repeated no-face and multi-face reports.
 * checkFrameQuality separately gates 480x640 frames by face position and brightness, and
 * switchMethod forwards a new action value to the controller.
 */
package com.dravelin.garrador;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.dravelin.FaceSDK.FaceGarraDor;
import com.dravelin.facedetectv1small.FaceDetect;
import com.dravelin.facedetectv1small.FaceQualityResult;
import com.dravelin.facedetectv1small.FaceRect;
import com.dravelin.facedetectv1small.LiveError;
import com.dravelin.matching.UvcInputAPI;
import com.garrador.a.LivenessConfig;
import com.garrador.b.DebugLog2;
import com.garrador.b.PictureStorage;

import java.nio.ByteBuffer;

public class GarraDorHelper {
    private static final String TAG = "e";
    /**
     * Counts in-box frames brighter than 80 in checkFrameQuality; any failing frame, reaching the
     * limit, or resetQualityValidCount sets it back to 0.
     */
    private static int qualityValidCount;
    /**
     * NoFace frames seen by processFrame since the last reset, which happens when the callback
     * fires or when a frame has methodResult 1.
     */
    private static int noFaceCount;
    private static int notSingleFaceCount;
    /**
     * Last action value from switchMethod; starts at 10 and returns to 10 when a pass fires.
     */
    private static int methodIdx = 10;
    private static GarraDorController faceGarraDorWrapper;
    /**
     * Created and initialised once by startGarraDor; later methods use it without a null check.
     */
    private static FaceDetect faceDetector;
    /**
     * Each listener below is set by its setter, may be null, and is null-checked at every call
     * site.
     */
    private static NoFaceListener noFaceListener;
    private static NotSingleFaceListener notSingleFaceListener;
    private static QualityCheckValidListener qualityValidListener;
    private static QualityCheckSuccessListener qualitySuccessListener;
    private static QualityCheckFailListener qualityFailListener;
    private static UnderExposureListener underExposureListener;
    private static BadColorListener badColorListener;
    private static Bad3DStructureListener bad3DListener;
    private static BadContinuityListener badContinuityListener;
    private static BadMovementTypeListener badMovementListener;
    private static GarraDorPassListener livePassListener;
    private static int actionIndex;
    /**
     * switchMethod with 6 also sets it, which makes processFrame skip the pass callback.
     */
    private static boolean livePassed;
    /**
     * When true and methodIdx is 0, a frame that gets past the face-count checks with methodResult
     * 1 counts as a pass, whatever its error.
     */
    private static boolean bypassCheck;
    /**
     * Replaced by the array given to startGarraDor, which is stored by reference rather than
     * copied.
     */
    private static int[] actionSequence = {0, 1, 2};
    /**
     * Both shared buffers are refilled with fresh objects on every startGarraDor.
     * checkFrameQuality later swaps faceInfos for a 20-slot array.
     */
    private static PointF[] facePoints = new PointF[10];
    /**
     * startGarraDor refills only slots 0 to 9, so after the swap slots 10 to 19 keep the objects
     * from the last checkFrameQuality.
     */
    private static FaceRect[] faceInfos = new FaceRect[10];

    static {
        new EmptyListenerImpl();
    }

    public static int getActionIndex() {
        return actionIndex;
    }

    /**
     * positions must hold at least one value, because element 0 is read as the first action.
     * Returns whatever initDetector returns.
     */
    public static int startGarraDor(Context context, int[] positions) {
        int result;

        actionSequence = positions;
        int i;
        for (i = 0; i < actionSequence.length; i++) {
            DebugLog2.logInfo(TAG, "48 positions[" + i + "] = " + actionSequence[i]);

        }

        for (i = 0; i < 10; i++) {
            facePoints[i] = new PointF();
        }

        for (i = 0; i < 10; i++) {
            faceInfos[i] = new FaceRect();
        }

        if (faceDetector == null) {
            faceDetector = new FaceDetect();
            faceDetector.init();
        }

        // Kept across starts unless setFaceGarraDorWrapper dropped it, in which case a new
        // controller is built here.
        if (faceGarraDorWrapper == null) {
            faceGarraDorWrapper = new GarraDorController();
        }
        // The preview size is fixed at 480 by 640, the same size that checkFrameQuality assumes
        // and cropFace clamps to.
        FrameConfig config = new FrameConfig();
        config.previewWidth = 480;
        config.previewHeight = 640;
        config.maxFaceSize = LivenessConfig.getMaxFaceSize();
        config.minFaceSize = LivenessConfig.getMinFaceSize();

        int[] methodValues = new int[1];
        methodValues[0] = actionSequence[0];
        DebugLog2.logInfo(TAG, "GarraDorHelperNew---第一个动作--"+ methodValues[0] );
        // Cleared before initDetector so the pass callback can fire again in this run.
        livePassed = false;
        result = faceGarraDorWrapper.initDetector(context, config, methodValues);

        // Layout: slot 0 is the first action, slots 1 to 4 come from LivenessConfig, slot 5 is
        // fixed at 10, and slots 6 to 9 stay 0.
        int[] selection = new int[10];
        // methodValues is read again after initDetector, so whatever value the array holds at this
        // point is what restartWithMethod receives.
        selection[0] = methodValues[0];
        selection[1] = LivenessConfig.getParam1();
        selection[2] = LivenessConfig.getParam2();
        selection[3] = LivenessConfig.getParam3();
        selection[4] = LivenessConfig.getParam4();
        selection[5] = 10;
        faceGarraDorWrapper.restartWithMethod(selection);

        return result;
    }

    /**
     * Returns 0 for a null bitmap; otherwise it returns slot 2 of the array that
     * jniGarraDorProcess fills from the gray copy.
     */
    public static int detectFace(Bitmap bitmapData) {
        if (bitmapData == null) return 0;

        int rows = bitmapData.getWidth();
        int cols = bitmapData.getHeight();
        int tmpWidth = rows;
        int tmpHeight = cols;

        int numPixels = tmpWidth * tmpHeight;
        // Four bytes per pixel, enough for an ARGB_8888 bitmap: 480 by 640 gives 307200 pixels and
        // 1228800 bytes.
        int numBytes = numPixels << 2;
        ByteBuffer buffer = ByteBuffer.allocate(numBytes);
        bitmapData.copyPixelsToBuffer(buffer);
        byte[] pixels = buffer.array();

        byte[] tmpBytes;
        tmpBytes = new byte[tmpWidth * tmpHeight];
        faceDetector.convertToGray(pixels, tmpBytes, tmpWidth, tmpHeight);

        System.gc();

        Rect bounds = new Rect();
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = tmpWidth;
        bounds.bottom = tmpHeight;

        int[] numFaces = new int[1];
        numFaces[0] = 20;
        FaceRect[] resultFaces = new FaceRect[20];
        for (int i = 0; i < 20; i++) {
            resultFaces[i] = new FaceRect();
        }

        // Slots 0 to 2 are preset to 1, 0 and 0, so 0 is returned if the native call leaves slot 2
        // alone.
        int[] pOut1 = new int[34];
        pOut1[0] = 1;
        pOut1[1] = 0;
        pOut1[2] = 0;
        FaceGarraDor.jniGarraDorProcess(tmpBytes, pOut1);

        return pOut1[2];
    }

    /**
     * With printResult false it returns the quality result at once and touches no counter or
     * listener; otherwise it returns null on failure. fp is read only when a face was found, and
     * it is compared against the mirrored face box.
     */
    public static FaceQualityResult checkFrameQuality(FaceRect fp, byte[] data, boolean printResult) {
        byte[] rgbData = null;
        // A UVC frame is first turned into RGB in a new buffer, and the gray plane is built from
        // that buffer.
        if (UvcInputAPI.isUvcCamera)//UVC相机
        {
            rgbData = PictureStorage.newFrameBuffer();
            UvcInputAPI.UVCYuvtoRgb(480, 640, data, rgbData);
        }

        byte[] tmpBytes = new byte[480 * 640];
        if (rgbData != null) {
            faceDetector.convertToGray(rgbData, tmpBytes, 480, 640);//使用UVC相机 rgbData 而不用data
        } else {
            // 普通相机的 NV21 帧前 480*640 字节即灰度(Y)平面
            System.arraycopy(data, 0, tmpBytes, 0, tmpBytes.length);
        }
        DetectResult detectResult = new DetectResult();

        // The controller gets the raw frame, and its error is used below only for the
        // BadContinuity test; it writes into the faceInfos array that exists now, which is
        // replaced before detectFaces runs.
        faceGarraDorWrapper.detectFrame(data, detectResult, faceInfos, facePoints);

        FaceQualityResult qualityResult = new FaceQualityResult();

        Rect bounds = new Rect();
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = bounds.left + 480;
        bounds.bottom = bounds.top + 640;

        int[] numFaces = new int[1];
        numFaces[0] = 20;
        // 检测结果写回共享的 faceInfos
        faceInfos = new FaceRect[20];

        for (int i = 0; i < 20; i++) {
            faceInfos[i] = new FaceRect();
        }

        faceDetector.detectFaces(1, tmpBytes, 480, 640, bounds, 40, 480, faceInfos, numFaces);

        // Quality is measured on the first face box even when no face was found, because the face
        // count is only tested after the printResult check.
        int[] rect = new int[4];
        rect[0] = faceInfos[0].left;
        rect[1] = faceInfos[0].top;
        rect[2] = faceInfos[0].right;
        rect[3] = faceInfos[0].bottom;

        faceDetector.evaluateQuality(tmpBytes, rect, qualityResult, 480, 640);

        if (!printResult) {
            return qualityResult;
        }

        // No face, or a BadContinuity result from the controller, ends the streak and reports
        // failure.
        if (numFaces[0] <= 0 || LiveError.BadContinuity == detectResult.error) {
            qualityValidCount = 0;
            if (qualityFailListener != null) {
                qualityFailListener.onQualityCheckFail();
            }
            return null;
        } else {
            // The face is mirrored across the 480 width: a face spanning 100 to 300 becomes 180 to
            // 380, so fp.left must be at most 180 and fp.right at least 380, while top and bottom
            // are compared without mirroring.
            int right = 480 - faceInfos[0].right;
            int left = 480 - faceInfos[0].left;
            if (fp.left <= right && fp.top <= faceInfos[0].top && fp.right >= left && fp.bottom >= faceInfos[0].bottom) {
                // Brightness must be strictly above 80; exactly 80 counts as underexposure and
                // restarts the streak.
                if (qualityResult.brightness > 80.0F) {
                    if (qualityValidListener != null) {
                        qualityValidListener.onQualityCheckValid();
                    }
                    qualityValidCount++;
                } else {
                    qualityValidCount = 0;
                    if (underExposureListener != null) {
                        underExposureListener.onUnderExposure();
                    }
                }

                // With a limit of 3, the third bright in-box frame in a row fires success and the
                // count restarts at 0. A limit of 0 or less fires success on every in-box frame,
                // underexposed ones included.
                if (qualityValidCount >= LivenessConfig.getQualityValidLimit()) {
                    qualityValidCount = 0;
                    if (qualitySuccessListener != null) {
                        qualitySuccessListener.onQualityCheckSucess();
                    }
                }
                return qualityResult;
            } else {
                qualityValidCount = 0;
                if (qualityFailListener != null) {
                    qualityFailListener.onQualityCheckFail();
                }
                return null;
            }
        }
    }

    public static void resetDetectListener(EmptyListener listener) {
    }

    public static void resetQualityValidCount() {
        qualityValidCount = 0;
    }

    public static void setActionIndex(int index) {
        actionIndex = index;
    }

    public static void setBad3DStructureListener(Bad3DStructureListener listener) {
        bad3DListener = listener;
    }

    public static void setBadColorListener(BadColorListener listener) {
        badColorListener = listener;
    }

    public static void setBadContinuityListener(BadContinuityListener listener) {
        badContinuityListener = listener;
    }

    public static void setBadMovementTypeListener(BadMovementTypeListener listener) {
        badMovementListener = listener;
    }

    public static void setBypassCheck(boolean check) {
        bypassCheck = check;
    }

    public static void setDetectListener(EmptyListener listener) {
    }

    /**
     * Drops the current controller, so the next startGarraDor builds a new one.
     */
    public static void setFaceGarraDorWrapper(GarraDorController detector) {
        faceGarraDorWrapper = null;
    }

    public static void setGarraDorPassListener(GarraDorPassListener listener) {
        livePassListener = listener;
    }

    public static void setNoFaceListener(NoFaceListener listener) {
        noFaceListener = listener;
    }

    public static void setNotSingleFaceListener(NotSingleFaceListener listener) {
        notSingleFaceListener = listener;
    }

    public static void setQualityCheckFailListener(QualityCheckFailListener listener) {
        qualityFailListener = listener;
    }

    public static void setQualityCheckSuccessListener(QualityCheckSuccessListener listener) {
        qualitySuccessListener = listener;
    }

    public static void setQualityCheckValidListener(QualityCheckValidListener listener) {
        qualityValidListener = listener;
    }

    public static void setUnderExposureListener(UnderExposureListener listener) {
        underExposureListener = listener;
    }

    public static void setUnusedFlag(boolean flag) {
    }

    /**
     * Results are handled in this order: NoFace, then NotSingleFace, then only frames with
     * methodResult 1. Each path fires at most one callback and returns, and frames that match none
     * of them do nothing.
     */
    public static void processFrame(byte[] frameData) {
        DetectResult detectResult = new DetectResult();
        faceGarraDorWrapper.detectFrame(frameData, detectResult, faceInfos, facePoints);

        int methodIndex = methodIdx;

        if (LiveError.NoFace == detectResult.error) {
            // With a limit of 5, the sixth counted NoFace frame fires the callback and the count
            // restarts; while the check is disabled, nothing fires.
            if (++noFaceCount > LivenessConfig.getNoFaceLimit() && LivenessConfig.isNoFaceEnabled()) {
                if (noFaceListener != null) {
                    noFaceListener.onNoFaceResult();
                }
                noFaceCount = 0;
                return;
            } else {
                return;
            }
        }

        if (LiveError.NotSingleFace == detectResult.error) {
            if (++notSingleFaceCount > LivenessConfig.getNotSingleFaceLimit() && LivenessConfig.isNotSingleFaceEnabled()) {
                if (notSingleFaceListener != null) {
                    notSingleFaceListener.onNotSingleFaceResult();
                }
                notSingleFaceCount = 0;
                return;
            } else {
                return;
            }
        }

        // Only a frame with methodResult 1 resets the face counters and can report a pass or an
        // error.
        if (1 == detectResult.methodResult) {
            noFaceCount = 0;
            notSingleFaceCount = 0;

            // && binds first, so a pass is IsLive, or action 0 with bypassCheck on.
            if (LiveError.IsLive == detectResult.error || 0 == methodIndex && bypassCheck) {
                // livePassed makes the pass callback fire once. It stays set until
                // startGarraDor, or switchMethod with a value other than 6, clears it.
                if (!livePassed) {
                    livePassed = true;
                    // State is reset before the callback, so the listener sees actionIndex 0 and
                    // methodIdx 10.
                    actionIndex = 0;
                    methodIdx = 10;
                    PictureStorage.resetFrameIndex(0);
                    if (livePassListener != null) {
                        livePassListener.onGarraDorPass();
                    }
                    return;
                } else {

                    return;
                }
            } else {
                if (LiveError.Bad3DStructure == detectResult.error) {
                    if (bad3DListener != null) {
                        bad3DListener.onBad3DStructureResult();
                    }
                    return;
                } else if (LiveError.BadColor == detectResult.error) {
                    if (badColorListener != null) {
                        badColorListener.onBadColorResult();
                    }
                    return;
                } else if (LiveError.BadContinuity == detectResult.error) {
                    if (badContinuityListener != null) {
                        badContinuityListener.onBadContinuityResult();
                    }
                    return;
                } else if (LiveError.FaceDetectError == detectResult.error || LiveError.BadMovementType == detectResult.error || LiveError.GarraDorError == detectResult.error) {
                    if (badMovementListener != null) {
                        badMovementListener.onBadMovementTypeResult();
                    }
                    return;
                }
            }
        }
    }

    /**
     * newMethodIdx must have at least one element. livePassed and methodIdx change even when no
     * controller exists, and the whole array goes to the controller.
     */
    public static void switchMethod(int[] newMethodIdx) {
        DebugLog2.logInfo(TAG, "328  methodIdx[0] = " + newMethodIdx[0]);

        if (6 == newMethodIdx[0]) {
            livePassed = true;
        } else {
            livePassed = false;
        }
        methodIdx = newMethodIdx[0];

        if (faceGarraDorWrapper != null) {
            faceGarraDorWrapper.selectLiveAction(newMethodIdx);
        } else {
            DebugLog2.logInfo(TAG, "mFaceGarraDorWrapper is null");
        }
    }


    /**
     * 保存抠人脸
     */
    public static boolean cropFace(Bitmap bitmap, String fileName) {
        // Crops the first detected face with a widened box and saves it as a JPEG under fileName.
        // Returns false with the bitmap untouched when the first box is all zero; on the true path
        // the bitmap is recycled, so the caller must not use it afterwards.
        ByteBuffer tmpBuffer = null;

        tmpBuffer = ByteBuffer.allocate(bitmap.getWidth() * bitmap.getHeight() << 2);

        bitmap.copyPixelsToBuffer(tmpBuffer);
        byte[] rgbBuffer = tmpBuffer.array();

        byte[] grayBuffer = new byte[bitmap.getWidth() * bitmap.getHeight()];
        faceDetector.convertToGray(rgbBuffer, grayBuffer, bitmap.getWidth(), bitmap.getHeight());

        Rect bounds = new Rect();
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = bounds.left + bitmap.getWidth();
        bounds.bottom = bounds.top + bitmap.getHeight();

        int minFace = bitmap.getWidth();
        int[] numFaces = new int[1];
        numFaces[0] = 20;
        FaceRect[] tmpFaces = new FaceRect[20];

        for (int i = 0; i < 20; i++) {
            tmpFaces[i] = new FaceRect();
        }

        faceDetector.detectFaces(1, grayBuffer, bitmap.getWidth(), bitmap.getHeight(), bounds, 40, minFace, tmpFaces, numFaces);

        // 抠第一张人脸
        int left = tmpFaces[0].left;
        int top = tmpFaces[0].top;
        int right = tmpFaces[0].right;
        int bottom = tmpFaces[0].bottom;

        if(left == 0 && top == 0 && right == 0 && bottom == 0){
            return false;
        }

        int nPassFrameIndex = tmpFaces[0].left;

        float[] faceArea = new float[1];
        faceArea[0] = 0;
        faceArea[0] = 0;
        faceArea[0] = 0;
        faceArea[0] = 0;

        FaceRect rect = tmpFaces[0];

        int margin = 10;

        Bitmap faceBitmap = null;
        if (bitmap != null && rect != null) {
            int t = rect.top;
            int b = rect.bottom;
            int l = rect.left;
            int rgt = rect.right;

            int resLeft = rect.left;
            int resTop = rect.top;
            int resRight = rect.right;
            int resBottom = rect.bottom;

            t = rect.top;
            b = rect.bottom;
            l = rect.left;
            rgt = rect.right;

            DebugLog2.logInfo("info", "人脸特征框t=" + t + "b=" + b + "l=" + l + "r=" + rgt);

            // Example: box l=100, t=200, r=300, b=400 gives w=h=200, mW=240, mH=300, hOffset=50
            // and wOffset=20, so the crop spans 80 to 320 across and 140 to 440 down, shifted up
            // by the margin.
            int w = rgt - l;
            int h = b - t;
            int mW = (int) (w * 1.2);
            int mH = (int) (h * 1.5);
            int hOffset = (mH - h) / 2;
            int t1 = t - hOffset - margin;
            int b1 = b + hOffset - margin;
            int wOffset = (mW - w) / 2;
            int l1 = l - wOffset;
            int r1 = rgt + wOffset;

            // Edges are clamped to a fixed 480 by 640 frame, and the box is moved inward to keep
            // its size: t=20 with h=200 gives t1=-40, so t1 becomes 0 and b1 becomes 300.
            // Bitmap.createBitmap throws IllegalArgumentException if the box exceeds a smaller
            // bitmap.
            if (t1 < 0) {
                t1 = 0;
                b1 = t1 + mH;
            }
            if (b1 > 640) {
                b1 = 640;
                t1 = b1 - mH;
                if (t1 < 0) {
                    t1 = 0;
                }
            }
            if (l1 < 0) {
                l1 = 0;
                r1 = l1 + mW;
            }
            if (r1 > 480) {
                r1 = 480;
                l1 = r1 - mW;
                if (l1 < 0) {
                    l1 = 0;
                }
            }

            faceBitmap = Bitmap.createBitmap(bitmap, l1, t1, r1 - l1, b1 - t1);
        }

        PictureStorage.saveJpeg(faceBitmap, 6, fileName);

        // The caller's bitmap is recycled here, after the crop has been saved.
        bitmap.recycle();
        bitmap.recycle();
        System.gc();

        return true;
    }

    public static GarraDorController getFaceGarraDorWrapper() {

        return faceGarraDorWrapper;
    }
}
