// Stand-in for the face SDK's USB (UVC) camera input (vendor native library, not served). No UVC
// camera is attached; the frame conversion is done in Java.
package com.dravelin.matching;

public class UvcInputAPI {
    public static boolean isUvcCamera = false;
    public static boolean captureEnabled = false;

    /** NV21 frame to RGBA (4 bytes a pixel, alpha 255). */
    public static void UVCYuvtoRgb(int width, int height, byte[] yuv, byte[] rgba) {
        int frameSize = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int yy = (yuv[y * width + x] & 0xFF) - 16;
                int uvIndex = frameSize + (y >> 1) * width + (x & ~1);
                int v = (yuv[uvIndex] & 0xFF) - 128;
                int u = (yuv[uvIndex + 1] & 0xFF) - 128;
                int c = 1192 * Math.max(yy, 0);
                int r = clamp((c + 1634 * v) >> 10);
                int g = clamp((c - 833 * v - 400 * u) >> 10);
                int b = clamp((c + 2066 * u) >> 10);
                int o = 4 * (y * width + x);
                rgba[o] = (byte) r;
                rgba[o + 1] = (byte) g;
                rgba[o + 2] = (byte) b;
                rgba[o + 3] = (byte) 0xFF;
            }
        }
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }
}
