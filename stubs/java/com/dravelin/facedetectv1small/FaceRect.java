// Stand-in for the face detection library's face box (vendor native library, not served).
package com.dravelin.facedetectv1small;

public class FaceRect {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
