// Stand-in for the face detection library (vendor native library, not served). Gray conversion and
// the brightness of the face area are computed from the pixels; the face found in every frame is
// the box in /stubs/face.properties ("face=left,top,right,bottom", none when empty).
package com.dravelin.facedetectv1small;

import android.graphics.Rect;

import java.util.Properties;

import stubs.StubData;

public class FaceDetect {

    public int init() {
        return 0;
    }

    /** RGBA (4 bytes a pixel) to 8-bit gray; a null source leaves gray unchanged. */
    public void convertToGray(byte[] rgba, byte[] gray, int width, int height) {
        if (rgba == null) {
            return;
        }
        for (int i = 0; i < width * height; i++) {
            int r = rgba[4 * i] & 0xFF;
            int g = rgba[4 * i + 1] & 0xFF;
            int b = rgba[4 * i + 2] & 0xFF;
            gray[i] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
        }
    }

    /**
     * Writes the faces found into faces and their number into count[0] (count[0] comes in as the
     * capacity of faces).
     */
    public int detectFaces(int mode, byte[] gray, int width, int height, Rect bounds, int minFace,
                           int maxFace, FaceRect[] faces, int[] count) {
        int[] box = faceBox();
        if (box == null || count[0] < 1) {
            count[0] = 0;
            return 0;
        }
        faces[0].left = box[0];
        faces[0].top = box[1];
        faces[0].right = box[2];
        faces[0].bottom = box[3];
        count[0] = 1;
        return 0;
    }

    /** Mean gray level inside rect {left, top, right, bottom}. */
    public int evaluateQuality(byte[] gray, int[] rect, FaceQualityResult result, int width, int height) {
        long sum = 0;
        int n = 0;
        for (int y = Math.max(0, rect[1]); y < Math.min(height, rect[3]); y++) {
            for (int x = Math.max(0, rect[0]); x < Math.min(width, rect[2]); x++) {
                sum += gray[y * width + x] & 0xFF;
                n++;
            }
        }
        result.brightness = n == 0 ? 0f : (float) sum / n;
        return 0;
    }

    /** The configured face box, or null. */
    public static int[] faceBox() {
        Properties p = StubData.properties("face.properties");
        String[] parts = p.getProperty("face", "").split(",");
        if (parts.length != 4) {
            return null;
        }
        int[] box = new int[4];
        for (int i = 0; i < 4; i++) {
            box[i] = Integer.parseInt(parts[i].trim());
        }
        return box;
    }
}
