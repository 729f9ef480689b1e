/*
 * Runs one native detection pass on a frame in the background and writes the results back into the
 * owning GarraDorController's package fields. The controller calls prepare with a frame and a
 * mode, then start. run calls runDetection and finally clears owner.busy so the controller will
 * accept a new frame. runDetection uses resultBuffer as both input and output of
 * FaceGarraDor.detect: it reads face rectangles in modes 0 and 1 and live results in modes 0 and
 * 2. For shake-head and nod-head actions it makes a second detect call.
 */
package com.dravelin.garrador;

import android.graphics.PointF;
import android.os.Build;

import com.dravelin.FaceSDK.FaceGarraDor;
import com.dravelin.facedetectv1small.FaceRect;
import com.dravelin.facedetectv1small.LiveAction;
import com.dravelin.facedetectv1small.LiveError;

/**
 * 检测结果线程实现类
 *
 */
final class DetectThread extends Thread {
    private int mode = 0;
    private byte[] frameData = null;
    /**
     * Slots 0 to 2 are rewritten before every detect call, because the native call overwrites the
     * buffer with its results.
     */
    private int[] resultBuffer = new int[34];
    private GarraDorController owner;

    DetectThread(GarraDorController detectController) {
        owner = detectController;
    }

    private int runDetection(byte[] data, int[] faceParams,
                             FaceRect[] faceRects) {
        resultBuffer[0] = mode;
        resultBuffer[1] = 3;
        resultBuffer[2] = this.owner.liveAction.ordinal();
        int errorCode = FaceGarraDor.detect(data,
                resultBuffer);
        if (errorCode == 0) {
            if ((mode == 0) || (1 == mode)) {
                // On success, slot 2 holds the face count and each face takes six ints starting at
                // slot 3, so face 1 reads slots 9 to 12. The horizontal mirror swaps the two x
                // values: with frameWidth 640, slot 3 = 100 and slot 5 = 300 give left 340 and
                // right 540.
                faceParams[0] = resultBuffer[2];
                // 人脸框按水平镜像换算
                for (int j = 0; (j < faceParams[0]); j++)
                    if (faceRects != null) {
                        faceRects[j].left = (owner.frameWidth
                                - resultBuffer[j * 6 + 5]);
                        faceRects[j].top = resultBuffer[(4 + j * 6)];
                        faceRects[j].right = (owner.frameWidth
                                - resultBuffer[(j * 6 + 3)]);
                        faceRects[j].bottom = resultBuffer[(j * 6 + 6)];
                    }
            }
            // Mode 1 ends here after filling rectangles, so only modes 0 and 2 update the
            // live-result fields.
            if ((mode != 0) && (2 != mode))
                return errorCode;
            this.owner.liveResult = resultBuffer[0];
            this.owner.resultCode = resultBuffer[1];
            this.owner.errorCode = resultBuffer[2];
            this.owner.errorType = LiveError.NotLive;
            // A BadColor result code turns the result into 4 unless the device model, with spaces
            // removed, equals Nexus5 ignoring case.
            if ((this.owner.resultCode == LiveError.BadColor.ordinal()) && (!(Build.MODEL.replaceAll(" ", "").equalsIgnoreCase("Nexus5")))) {
                this.owner.liveResult = 4;
                this.owner.errorCode = this.owner.resultCode;
            }
            // By operator precedence this returns unless liveResult is 2 and the action is
            // ShakeHead or NodHead.
            if (this.owner.liveResult != 2 || this.owner.liveAction != LiveAction.ShakeHead && this.owner.liveAction != LiveAction.NodHead) {
                return errorCode;
            }
            GarraDorController localGarraDorController =this.owner;
            // shakeCount lives on the owner, so it counts passes across worker threads; the 3D
            // check runs on every second pass and the count then resets.
            localGarraDorController.shakeCount = (1 + localGarraDorController.shakeCount);
            if (this.owner.shakeCount < 2)
                return errorCode;
            this.owner.shakeCount = 0;
            // The loop runs exactly once, so there is at most one follow-up call and one 500 ms
            // sleep.
            for (int k = 0; k <= 0; k++) {
                resultBuffer[0] = mode;
                resultBuffer[1] = 6;
                resultBuffer[2] = this.owner.liveAction.ordinal();
                errorCode = FaceGarraDor.detect(data,resultBuffer);
                // Slot 3 of the follow-up call is read as a LiveError ordinal.
                this.owner.errorType = LiveError.allValues()[resultBuffer[3]];
                if (this.owner.errorType == LiveError.Bad3DStructure) {
                    this.owner.liveResult = 4;
                    this.owner.errorCode = LiveError.Bad3DStructure.ordinal();
                    break;
                }
                if (this.owner.errorType == LiveError.IsLive)
                    break;
                this.owner.errorType = LiveError.NoError;
                try {
                    sleep(500L);
                } catch (InterruptedException localInterruptedException) {
                }
            }
            if (LiveError.NoError == this.owner.errorType) {
                this.owner.liveResult = 4;
                this.owner.errorCode = LiveError.Bad3DStructure.ordinal();
                return errorCode;
            }
            return errorCode;
        }
        return errorCode;
    }

    public final void prepare(byte[] data, int type) {
        frameData = data;
        mode = type;
    }

    @Override
    public final void run() {
        int width = owner.frameWidth;
        int height = owner.frameHeight;

        if (frameData != null) {
            byte[] frame = (frameData);
            int faceCount = owner.faceCount;
            int[] methodParam = owner.methodParams;
            FaceRect[] rects = owner.faceRects;
            PointF[] points = owner.facePoints;
            runDetection(frame, methodParam, rects);
            // Mode 1 workers only fill rectangles, so only other modes can set hasLive, and only
            // when the result is 2 or 11.
            if (mode != 1 && (2 == owner.liveResult|| 11 == owner.liveResult))

            {
                owner.hasLive = true;
            }

        }

        // This runs even when no frame was prepared, so the controller never stays blocked.
        owner.busy = false;
    }
}
