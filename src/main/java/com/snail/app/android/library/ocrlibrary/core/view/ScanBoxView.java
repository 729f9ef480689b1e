package com.snail.app.android.library.ocrlibrary.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.snail.app.android.library.ocrlibrary.core.camera.CameraManager;

/**
 * Overlay of the capture screen: darkens everything outside the card frame, draws the frame
 * (edges the card is aligned with in green), a scan line moving down the frame and the tip text
 * under it. Meant to cover the whole screen, since the frame is in screen coordinates.
 */
public final class ScanBoxView extends View {
    public static final int LINE_LEFT = 1;
    public static final int LINE_TOP = 2;
    public static final int LINE_RIGHT = 4;
    public static final int LINE_BOTTOM = 8;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = Color.WHITE;
    private static final int ALIGNED_COLOR = 0xFF00C853;
    private static final int PROGRESS_STEPS = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    private String tipText = "请将身份证放入框内";
    private int alignmentLines;
    private int pointProgress;

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    public void setMyTipText(String text) {
        tipText = text;
        invalidate();
    }

    /** Marks the frame edges the card is aligned with (LINE_* flags; 0 for none). */
    public void setAlignmentLine(int lines) {
        alignmentLines = lines;
        invalidate();
    }

    /** Moves the scan line one step on (called for every frame asked for). */
    public void drawViewfinder() {
        pointProgress = (pointProgress + 1) % PROGRESS_STEPS;
        invalidate();
    }

    public void clearPointProgress() {
        pointProgress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStrokeWidth(4);
        drawEdge(canvas, LINE_LEFT, frame.left, frame.top, frame.left, frame.bottom);
        drawEdge(canvas, LINE_TOP, frame.left, frame.top, frame.right, frame.top);
        drawEdge(canvas, LINE_RIGHT, frame.right, frame.top, frame.right, frame.bottom);
        drawEdge(canvas, LINE_BOTTOM, frame.left, frame.bottom, frame.right, frame.bottom);

        paint.setColor(ALIGNED_COLOR);
        paint.setStrokeWidth(2);
        float y = frame.top + frame.height() * (pointProgress + 0.5f) / PROGRESS_STEPS;
        canvas.drawLine(frame.left + 8, y, frame.right - 8, y, paint);

        if (tipText != null) {
            paint.setColor(Color.WHITE);
            canvas.drawText(tipText, frame.centerX(), frame.bottom + paint.getTextSize() * 2, paint);
        }
    }

    private void drawEdge(Canvas canvas, int line, float x1, float y1, float x2, float y2) {
        paint.setColor((alignmentLines & line) != 0 ? ALIGNED_COLOR : FRAME_COLOR);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }
}
