// Stand-in for the face detection library's per-face tracking state (vendor native library, not
// served); the stand-in engine keeps none.
package com.dravelin.facedetectv1small;

public class FaceTrack {
}
