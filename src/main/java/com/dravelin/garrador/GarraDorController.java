/*
 * Public entry point for liveness detection. initDetector sets up the native detector from
 * FrameConfig and the method parameters and allocates two frame buffers. detectFrame copies each
 * camera frame into one of those buffers in turn and starts DetectThread workers, which write
 * their results into this object's package fields. The busy flag is set by detectFrame and cleared
 * by a worker when it finishes, so frames that arrive meanwhile are dropped. Results are copied
 * into DetectResult at the start of the next accepted call, so they lag one frame.
 * restartWithMethod resets frameIndex, so the next frame starts a single worker again.
 */
package com.dravelin.garrador;

import android.content.Context;
import android.graphics.PointF;

import com.dravelin.FaceSDK.FaceGarraDor;
import com.dravelin.facedetectv1small.FaceRect;
import com.dravelin.facedetectv1small.FaceTrack;
import com.dravelin.facedetectv1small.LiveAction;
import com.dravelin.facedetectv1small.GarraDor;
import com.dravelin.facedetectv1small.LiveError;

import java.nio.ByteBuffer;

/**
 * 活体检测SDK对外接口实现类
 *
 */
public final class GarraDorController {
    private byte[] frameBufferA = (byte[]) null;
    private byte[] frameBufferB = (byte[]) null;
    private int frameSize = 0;
    private int workerCount = 0;
    private int frameIndex = 0;
    boolean busy = false;
    int frameWidth = 0;
    int frameHeight = 0;
    private DetectThread[] workers = new DetectThread[2];
    private FaceTrack[] faceTracks = new FaceTrack[20];
    LiveAction liveAction = LiveAction.KeepStill;
    int[] methodParams = new int[1];
    int resultCode = 0;
    int errorCode = 0;
    int liveResult = 0;
    LiveError errorType = LiveError.NoError;
    /**
     * Sizes the default arrays only; detectFrame replaces both arrays with the caller's.
     */
    int faceCount = 10;
    PointF[] facePoints = new PointF[faceCount];
    FaceRect[] faceRects = new FaceRect[faceCount];
    boolean hasLive = false;
    int shakeCount = 0;

    static {
        String[] liveResultDescriptions = new String[]{"请靠近",
                "请远离", "检测通过", "检测未通过", "检测异常", "无人脸", "无眼睛",
                "请点头", "多人脸", "请摇头", "请凝视屏幕", "3D检测通过", "3D检测异常"};
    }

    public GarraDorController() {
        new GarraDor();
    }

    /* 检测器初始化
     * @param context () - 程序的上下文
     * @param frame () - 检测框架配置参数
     * @param methodParam () - 检测方法配置参数
     */
    public final int initDetector(Context context, FrameConfig frame, int[] methodParam) {
        frameWidth = frame.previewWidth;
        frameHeight = frame.previewHeight;

        // A 12-bit-per-pixel 4:2:0 frame size; 640×480 gives 460800 bytes.
        frameSize = frameWidth * frameHeight * 3 / 2
        ;
        // The extra bytes leave room for the frame-number byte written at index frameSize.
        frameBufferA = new byte[frameSize + 4];
        frameBufferB = new byte[frameSize + 4];
        int[] paramInt = new int[4];
        paramInt[0] = 640;
        paramInt[1] = 480;
        paramInt[2] = 80;
        paramInt[3] = 100;
        // These overwrite the default values just above with the caller's FrameConfig.
        paramInt[0] = frame.previewWidth;
        paramInt[1] = frame.previewHeight;
        paramInt[2] = frame.minFaceSize;
        paramInt[3] = frame.maxFaceSize;
        for (int i = 0; i < this.faceTracks.length; i++)
            this.faceTracks[i] = new FaceTrack();
        // Each native step returns nonzero on failure; that code is returned at once and later
        // steps are skipped.
        int m = FaceGarraDor.initDetect(1, 80, paramInt);
        if (m != 0)
            return m;
        m = FaceGarraDor.THIDInitGarraDorChannel(0, paramInt);
        if (m != 0)
            return m;
        // methodParam[0] must be a valid LiveAction ordinal, or array indexing throws.
        this.liveAction = LiveAction.allValues()[methodParam[0]];
        int i = FaceGarraDor.THIDSetMethod(0, methodParam, methodParam.length);
        return i;
    }

    /* 检测动作选择
     * @param methodParam () - 检测方法配置参数
     */
    public final int selectLiveAction(int[] methodParam) {
        // Changes only the Java-side action; unlike restartWithMethod it does not call
        // THIDSetMethod.
        this.liveAction = LiveAction.allValues()[methodParam[0]];
        return 0;
    }

    /* 视频数据帧检测
     * @param frame () - 图像数据
     * @param result () - 检测结果
     * @param faceRect () - 人脸区域矩形
     * @param points () - 人脸特征点坐标
     */
    public final void detectFrame(byte[] frame, DetectResult result, FaceRect[] faceRect, PointF[] points) {
        // The caller's arrays are stored even when the frame is then dropped as busy.
        this.faceRects = faceRect;
        this.facePoints = points;
        if (busy) {
            return;
        }
        byte[][] arrayOfFrame = new byte[2][];
        arrayOfFrame[0] = frameBufferA;
        arrayOfFrame[1] = frameBufferB;
        busy = true;
        ByteBuffer buffer = ByteBuffer.wrap(frame);
        // busy can be cleared by one worker while the other is still running, so both are joined
        // before the shared buffers are reused.
        for (int i = 0; i < workerCount; i++)
            if ((workers[i] != null) && (workers[i].isAlive()))
                try {
                    workers[i].join();
                    workers[i] = null;
                } catch (InterruptedException localInterruptedException) {
                }
        if (frameIndex > 0) {
            boolean bool = hasLive;
            int k = liveResult;
            // errorCode is used directly as a LiveError ordinal.
            result.error = LiveError.allValues()[errorCode];
            result.methodResult = methodParams[0];
            errorType.ordinal();
            int n = resultCode;
        }
        // The incoming frame must hold at least frameSize bytes, or ByteBuffer.get throws.
        buffer.get(arrayOfFrame[(frameIndex % 2)], 0, frameSize);
        // 在帧数据末尾写入帧序号
        arrayOfFrame[(frameIndex % 2)][frameSize] = (byte) (frameIndex % 100);
        workerCount = 2;
        // The mode is i + 1, so worker 0 runs mode 1 on the current frame's buffer and worker 1
        // runs mode 2 on the other buffer. At frameIndex 3, worker 0 gets buffer 1 and worker 1
        // gets buffer 0, which holds frame 2. On frame 0 only worker 0 starts.
        for (int i = 0; i < workerCount; i++) {
            workers[i] = new DetectThread(this);
            workers[i].prepare(
                    arrayOfFrame[((frameIndex + i) % 2)],
                    i + workerCount - 1);
            workers[i].start();
            if (frameIndex == 0)
                break;
        }
        frameIndex += 1;
    }

    public final int restartWithMethod(int[] methodParams) {
        int result = FaceGarraDor.THIDSetMethod(0, methodParams, methodParams.length);
        liveAction = LiveAction.allValues()[methodParams[0]];
        frameIndex = 0;
        return result;
    }
}
