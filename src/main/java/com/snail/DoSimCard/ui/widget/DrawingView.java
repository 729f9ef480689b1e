/*
 * Finger-drawing pad: each touch gesture builds a smoothed Path that is shown live, and when the
 * finger lifts the path is painted into an off-screen bitmap. onDraw paints that bitmap first and
 * the stroke in progress on top of it. A flag records whether any stroke long enough to count has
 * been drawn, and a listener hears when it is set or when clear() resets it. save() captures the
 * whole view, can crop blank margins by comparing pixels with the background color, and passes the
 * image to PictureUtil for PNG compression. onSizeChanged must run before any touch-up or clear(),
 * because both use drawCanvas.
 */
package com.snail.DoSimCard.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.utils.PictureUtil;

public class DrawingView extends View {

    //最小有效长度
    public static final int MIN_LENGTH_FOR_ONE_DRAW = 10;

    //绘制路径
    private Path mPath;
    //画笔
    private Paint mPaint;
    //笔触颜色
    private int brushColor = 0xff660000;
    //笔触大小
    private float brushSize;
    //画布
    private Canvas drawCanvas;
    //画布Bitmap
    private Bitmap canvasBitmap;
    /**
     * Called with true on the first stroke that counts, and with false on every clear().
     */
    private OnDrawingStateChangedListener mDrawingStateChangedListener;
    /**
     * mX and mY hold the last accepted touch point, which is the control point of the next curve
     * segment.
     */
    private float mX;
    private float mY;
    /**
     * Set only by setDrawedState and reset only by clear().
     */
    private boolean isDrawed = false;//是否已在画布上面绘制数据

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDrawing(attrs);
    }

    //获取自定义以及默认的属性,并进行初始化
    private void setupDrawing(AttributeSet attrs) {
        //prepare for draw
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DrawingView);
        // Read as an int attribute, falling back to 10 when the layout does not set it.
        brushSize = ta.getInt(R.styleable.DrawingView_brush_size, 10);
        brushColor = ta.getColor(R.styleable.DrawingView_brush_color, 0xff000000);
        ta.recycle();

        mPath = new Path();
        mPaint = new Paint();
        mPaint.setColor(brushColor);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(brushSize);
        // STROKE style draws the path as a line instead of a filled shape, and the round joins and
        // caps soften corners and stroke ends.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new, empty bitmap is created on every size change, so strokes already painted at the
        // old size are not carried over.
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(canvasBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The painted strokes go down first and the live path on top, so a stroke shows while it
        // is still being drawn.
        canvas.drawBitmap(canvasBitmap, 0, 0, mPaint);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down, move and up are consumed; any other action returns false and causes no
        // redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                // The path is measured before it is painted and reset; after the reset its length
                // would be zero.
                setDrawedState();
                // Painting the stroke into the bitmap keeps it on screen after the path is reset
                // for the next gesture.
                drawCanvas.drawPath(mPath, mPaint);
                mPath.reset();
                break;
            default:
                return false;
        }

        invalidate();
        return true;
    }


    private void touchDown(MotionEvent event) {
        // Each gesture starts a new path; earlier strokes already live in the bitmap.
        mPath.reset();
        float x = event.getX();
        float y = event.getY();

        mX = x;
        mY = y;
        mPath.moveTo(x, y);
    }

    private void touchMove(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        float moveSlop = 3f;//将3作为滑动阀值
        // Moves under 3 px on both axes are skipped, and mX/mY stay put so small moves add up.
        // From (10,10), a move to (11,12) is skipped, but (13,12) gives dx=3 and is accepted.
        if (dx >= moveSlop || dy >= moveSlop) {
            // Each segment ends at the midpoint between the previous and current points, with the
            // previous point as its control point, so chained segments join smoothly. From (0,0)
            // to (4,2), the segment ends at (2,1).
            float cx = (x + mX) / 2;
            float cy = (y + mY) / 2;
            mPath.quadTo(mX, mY, cx, cy);
            mX = x;
            mY = y;
        }
    }

    public void setDrawingStateChangedListener(OnDrawingStateChangedListener listener) {
        this.mDrawingStateChangedListener = listener;
    }

    //更改笔触色
    public void setBrushColor(String newColor) {
        invalidate();
        brushColor = Color.parseColor(newColor);
        mPaint.setColor(brushColor);
    }

    //更改笔锋大小
    public void setBrushSize(int newSize) {
        // Zero or negative sizes fall back to 10.
        newSize = newSize <= 0 ? 10 : newSize;
        brushSize = newSize;
        mPaint.setStrokeWidth(brushSize);
    }

    /**
     * Passes -1 for width, height and margin, so nothing is cropped.
     */
    public String save() {
        return save(-1);
    }

    public String save(int maxLength) {
        return save(-1, -1, maxLength);
    }

    //保存画布bitmap
    public String save(int newWidth, int newHeight, int maxLength) {
        // The drawing cache renders the view with its background and painted bitmap. It is
        // destroyed after compression, so the cached bitmap must not be used once this method
        // returns.
        setDrawingCacheEnabled(true);
        Bitmap srcBitmap = getDrawingCache();

        // Blank margins are cropped only when maxLength is positive.
        if (maxLength > 0)
            srcBitmap = clearBlank(srcBitmap, maxLength);

        String savePath = PictureUtil.saveCompress(srcBitmap, Bitmap.CompressFormat.PNG, newWidth, newHeight);

        destroyDrawingCache();
        return savePath;
    }

    //获取绘图背景色,默认是透明的
    private int getBkgColor() {
        // Stays 0, a fully transparent color, when the background is not a plain ColorDrawable.
        int dblack = 0;
        Drawable d = getBackground();
        if (d instanceof ColorDrawable)
            dblack = ((ColorDrawable) d).getColor();
        return dblack;
    }

    /**
     * 去除bitmap中无用的空白部分,类似与切图,不过以颜色为参照,复杂度较高.
     *
     * @param bitmap    原Bitmap对象
     * @param maxLength 裁剪后上下左右可接受的点
     * @return 裁剪后的Bitmap对象
     */
    private Bitmap clearBlank(Bitmap bitmap, int maxLength) {
        // Four scans find the first row from the top, the last row from the bottom, the first
        // column from the left and the last column from the right that hold any pixel not exactly
        // equal to the background color. If a scan finds no such pixel, its bound stays 0.
        int HEIGHT = bitmap.getHeight();
        int WIDTH = bitmap.getWidth();
        int top = 0, left = 0, right = 0, bottom = 0;
        int[] pixs = new int[WIDTH];
        boolean isStop;
        int dblack = getBkgColor();
        for (int y = 0; y < HEIGHT; y++) {
            // Reads a single row of WIDTH pixels into pixs.
            bitmap.getPixels(pixs, 0, WIDTH, 0, y, WIDTH, 1);
            isStop = false;
            for (int pix : pixs) {
                if (pix != dblack) {
                    top = y;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        for (int y = HEIGHT - 1; y >= 0; y--) {
            bitmap.getPixels(pixs, 0, WIDTH, 0, y, WIDTH, 1);
            isStop = false;
            for (int pix : pixs) {
                if (pix != dblack) {
                    bottom = y;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        // The buffer is resized to the column height; width 1 with stride 1 reads one column from
        // top to bottom.
        pixs = new int[HEIGHT];
        for (int x = 0; x < WIDTH; x++) {
            bitmap.getPixels(pixs, 0, 1, x, 0, 1, HEIGHT);
            isStop = false;
            for (int pix : pixs) {
                if (pix != dblack) {
                    left = x;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        for (int x = WIDTH - 1; x > 0; x--) {
            bitmap.getPixels(pixs, 0, 1, x, 0, 1, HEIGHT);
            isStop = false;
            for (int pix : pixs) {
                if (pix != dblack) {
                    right = x;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        if (maxLength < 0) {
            maxLength = 0;
        }

        // Each bound widens by maxLength and is clamped to the bitmap. With width 300, left 40,
        // right 280 and maxLength 30: left becomes 10, and right becomes 299 because 310 is
        // clamped.
        left = (left - maxLength >= 0 ? left - maxLength : 0);
        top = (top - maxLength >= 0 ? top - maxLength : 0);
        right = (right + maxLength > WIDTH - 1 ? WIDTH - 1 : right + maxLength);
        bottom = (bottom + maxLength > HEIGHT - 1 ? HEIGHT - 1 : bottom + maxLength);

        // The crop size is taken as right minus left by bottom minus top.
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    //判断当前是否在画布上绘制了矢量图形
    private void setDrawedState() {
        if (isDrawed) return;
        // Measures the open, unclosed length of the stroke that just ended.
        PathMeasure pathMeasure = new PathMeasure(mPath, false);
        // Once the flag is set, later strokes return early at the check above, so the listener
        // fires only once until clear().
        if (pathMeasure.getLength() > MIN_LENGTH_FOR_ONE_DRAW) {
            isDrawed = true;
            perfromDrawingStateChangedListener();
        }
    }

    //返回画布状态
    public boolean isDrawed() {
        return isDrawed;
    }

    public void clear() {
        // CLEAR mode empties the bitmap to transparent whatever color is passed. The live path is
        // not reset, and the listener is told false even when nothing had been drawn.
        mPaint.setColor(brushColor);
        int dblack = getBkgColor();
        drawCanvas.drawColor(dblack, PorterDuff.Mode.CLEAR);
        mPaint.setColor(brushColor);
        isDrawed = false;
        perfromDrawingStateChangedListener();
        invalidate();
    }

    private void perfromDrawingStateChangedListener() {
        if (mDrawingStateChangedListener != null) {
            mDrawingStateChangedListener.drawingStateChanged(isDrawed);
        }
    }

    public interface OnDrawingStateChangedListener {
        void drawingStateChanged(boolean isDrawed);
    }
}
