// Stand-in for the face detection library's quality result (vendor native library, not served).
package com.dravelin.facedetectv1small;

public class FaceQualityResult {
    /** Mean gray level (0-255) of the face area. */
    public float brightness;
}
