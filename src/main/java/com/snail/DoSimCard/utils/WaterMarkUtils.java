/*
 * Draws text watermarks onto a copy of a bitmap. watermarkBitmap copies the source into a new
 * ARGB_8888 bitmap, rescales the text size against the target display size via getScale, and calls
 * drawText to lay out a rows-by-columns grid rotated about the image centre, then recycles the
 * source.
 */
package com.snail.DoSimCard.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

public class WaterMarkUtils
{

    /**
     *
     * @param src
     * @param width  目标显示宽度
     * @param height  目标显示高度
     * @param text
     * @param textSize
     * @param color
     * @param rows   行
     * @param columns   列
     * @param degree
     * @return
     */
    public static Bitmap watermarkBitmap(Bitmap src,
                                         float width,
                                         float height,
                                         String text,
                                         int textSize,
                                         int color,
                                         int rows,
                                         int columns,
                                         int degree) {
        // A null source returns null before any allocation.
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(src, 0, 0, null);
        float scale = getScale(src, width, height);
        Logger.i("TAG111", "scale = " + scale);
        // Text size is divided by the display scale so it reads at textSize once shown at target
        // size, e.g. 2000x1500 shown at 400x300 gives scale 0.2, and size 30 becomes 150.
        textSize = (int) (1 / scale * textSize);
        if (text != null) {
            drawText(cv, text, textSize, color, rows, columns, degree, w / 2, h / 2);
        }
        cv.save(Canvas.ALL_SAVE_FLAG);// 保存
        cv.restore();// 存储
        // src is always a different object from newb here, so the source is recycled and callers
        // must not touch it afterwards.
        if (src != newb) {
            src.recycle();
        }
        return newb;
    }

    private static void drawText(Canvas canvas,
                                 String text,
                                 int textSize,
                                 int color,
                                 int rows,
                                 int columns,
                                 int degree,
                                 int degreeX,
                                 int degreeY) {

        // Rotation is about the centre and is undone at the end so later drawing on the canvas is
        // not tilted.
        if (degree != 0) {
            canvas.rotate(degree, degreeX, degreeY);
        }
        TextPaint p = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);// 建立画笔
        p.setColor(color);
        p.setTextSize(textSize);
        // 得到text宽度
        float textWidht = p.measureText(text);

        int bwidth = canvas.getWidth();
        int bhight = canvas.getHeight();

        // The block is centred: columns texts one text width wide with half-width gaps span
        // (1.5·columns − 0.5) widths, so a single column starts at (width − textWidth)/2.
        float appointX = (bwidth - (1.5f * columns - 0.5f) * textWidht) / 2;
        // Baselines are bhight / (rows + 1) apart; with one row that is mid-height.
        int dis_row = bhight / (rows + 1);

        for (int x = 0; x < rows; x++) {
            for (int y = 0; y < columns; y++) {
                canvas.drawText(text, appointX + textWidht * 1.5f * y, dis_row * (x + 1), p);
            }
        }

        if (degree != 0) {
            canvas.rotate(-degree, degreeX, degreeY);
        }
    }

    private static float getScale(Bitmap bitmap, float targetWidth, float targetHeight)
    {
        float scaleW = targetWidth / bitmap.getWidth();
        float scaleH = targetHeight / bitmap.getHeight();
        return Math.max(scaleW, scaleH);
    }
}
