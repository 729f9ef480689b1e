// Stand-in for the NativeStackBlur library (not served; the original blurs in native code): a stack
// blur in Java. Each pixel becomes the average of its neighbours within the radius, weighted
// radius+1 at the centre falling by one per step outwards (a horizontal, then a vertical pass,
// each kept up to date with running sums).
package com.commit451.nativestackblur;

import android.graphics.Bitmap;

public final class NativeStackBlur {

    private NativeStackBlur() {
    }

    /** Returns a blurred copy of the bitmap (null when it has no pixels). */
    public static Bitmap process(Bitmap original, int radius) {
        if (original == null || original.getWidth() == 0 || original.getHeight() == 0) {
            return null;
        }
        int w = original.getWidth();
        int h = original.getHeight();
        int[] pixels = new int[w * h];
        original.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            int[] line = new int[Math.max(w, h)];
            for (int y = 0; y < h; y++) {
                blurLine(pixels, y * w, 1, w, radius, line);
            }
            for (int x = 0; x < w; x++) {
                blurLine(pixels, x, w, h, radius, line);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Blurs n pixels starting at start, step apart, in place (edge pixels repeat past the ends). */
    private static void blurLine(int[] pixels, int start, int step, int n, int r, int[] line) {
        for (int i = 0; i < n; i++) {
            line[i] = pixels[start + i * step];
        }
        int div = (r + 1) * (r + 1);
        for (int shift = 0; shift < 32; shift += 8) {
            // sum: weighted window at x; out: pixels x-r..x; in: pixels x+1..x+r+1
            int sum = 0, out = 0, in = 0;
            for (int i = -r; i <= r; i++) {
                int v = channel(line, i, n, shift);
                sum += (r + 1 - Math.abs(i)) * v;
                if (i <= 0) {
                    out += v;
                } else {
                    in += v;
                }
            }
            in += channel(line, r + 1, n, shift);
            for (int x = 0; x < n; x++) {
                int index = start + x * step;
                int value = sum / div;
                pixels[index] = (pixels[index] & ~(0xff << shift)) | (value << shift);
                sum += in - out;
                out += channel(line, x + 1, n, shift) - channel(line, x - r, n, shift);
                in += channel(line, x + r + 2, n, shift) - channel(line, x + 1, n, shift);
            }
        }
    }

    private static int channel(int[] line, int i, int n, int shift) {
        int clamped = i < 0 ? 0 : (i >= n ? n - 1 : i);
        return (line[clamped] >>> shift) & 0xff;
    }
}
