// Stand-in for the liveness engine's native entry points (vendor native library, not served).
// Every frame holds the face of /stubs/face.properties, and every action gets the result given
// there ("liveResult", "check3d"). Layout of the int buffer of detect(), as GarraDorController and
// DetectThread use it: in [0] mode, [1] step (6 = 3D check), [2] action index; out for modes 0
// and 1: [2] face count, then per face six ints from [3]: x1, y1, x2, y2 (frame coordinates);
// out for modes 0 and 2: [0] live result, [1] result code, [2] error code (LiveError indexes);
// out of the 3D check: [3] LiveError index.
package com.dravelin.FaceSDK;

import com.dravelin.facedetectv1small.FaceDetect;
import com.dravelin.facedetectv1small.LiveError;

import java.util.Properties;

import stubs.StubData;

public class FaceGarraDor {
    private static final int RESULT_PASSED = 2;
    private static final int RESULT_NO_FACE = 5;

    public static int initDetect(int mode, int minFace, int[] params) {
        return 0;
    }

    public static int THIDInitGarraDorChannel(int channel, int[] params) {
        return 0;
    }

    public static int THIDSetMethod(int channel, int[] methods, int count) {
        return 0;
    }

    public static int detect(byte[] frame, int[] buf) {
        Properties p = StubData.properties("face.properties");
        int mode = buf[0];
        if (buf[1] == 6) {
            buf[3] = Integer.parseInt(p.getProperty("check3d", String.valueOf(LiveError.IsLive.ordinal())));
            return 0;
        }
        int[] box = FaceDetect.faceBox();
        if (mode == 0 || mode == 1) {
            buf[2] = box == null ? 0 : 1;
            if (box != null) {
                buf[3] = box[0];
                buf[4] = box[1];
                buf[5] = box[2];
                buf[6] = box[3];
            }
        }
        if (mode == 0 || mode == 2) {
            int live = box == null ? RESULT_NO_FACE : Integer.parseInt(p.getProperty("liveResult", "2"));
            LiveError code = box == null ? LiveError.NoFace
                    : live == RESULT_PASSED ? LiveError.IsLive : LiveError.NotLive;
            buf[0] = live;
            buf[1] = code.ordinal();
            buf[2] = code.ordinal();
        }
        return 0;
    }

    /** Face count of a gray image in out[2]. */
    public static int jniGarraDorProcess(byte[] gray, int[] out) {
        out[2] = FaceDetect.faceBox() == null ? 0 : 1;
        return 0;
    }
}
