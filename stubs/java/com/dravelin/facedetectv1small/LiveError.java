// Stand-in for the liveness library's result codes (vendor native library, not served); the engine
// reports them by index.
package com.dravelin.facedetectv1small;

public enum LiveError {
    NoError, IsLive, NotLive, NoFace, NotSingleFace, Bad3DStructure, BadColor, BadContinuity,
    BadMovementType, FaceDetectError, GarraDorError;

    public static LiveError[] allValues() {
        return values();
    }
}
