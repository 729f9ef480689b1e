/*
 * Draws a fixed figure scaled to the view: a solid rectangle around the edges, plus dashed lines
 * along both diagonals and through the horizontal and vertical centres. The two colours come from
 * the MiziView styleable attributes, default to gray, and can be replaced later through the
 * setters. The paints are built once in init, while the paths are rebuilt from the current width
 * and height on every onDraw, so the figure follows any resize.
 */
package com.snail.DoSimCard.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.snail.DoSimCard.R;

public class MiziView extends View{

    private int mShixianColor = Color.GRAY;
    private Paint mShixianPaint;
    private Path mShiXianPath;

    private int mXuxianColor = Color.GRAY;
    private Paint mXuXianPaint;
    private Path mXuXianPath;

    public MiziView(Context context) {
        super(context);
        init(null);

    }

    public MiziView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MiziView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);;
    }

    /**
     * attrs is null only from the one-argument constructor, which leaves both colours gray.
     * Colours are read by position 0 and 1 within R.styleable.MiziView, so reordering that
     * styleable swaps them; the TypedArray is recycled once both are read.
     */
    private void init(AttributeSet attrs){
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MiziView);
            mShixianColor = a.getColor(0, Color.GRAY);
            mXuxianColor = a.getColor(1, Color.GRAY);
            a.recycle();
        }

        mShiXianPath = new Path();
        mShixianPaint = new Paint();
        mShixianPaint.setColor(mShixianColor);
        mShixianPaint.setAntiAlias(true);
        mShixianPaint.setStrokeWidth(3);
        mShixianPaint.setStyle(Paint.Style.STROKE);
        //实现连接处比较平滑的曲线
        mShixianPaint.setStrokeJoin(Paint.Join.ROUND);
        //实现线条比较平滑的曲线
        mShixianPaint.setStrokeCap(Paint.Cap.ROUND);

        mXuXianPath = new Path();

        mXuXianPaint = new Paint();
        mXuXianPaint.setColor(mXuxianColor);
        mXuXianPaint.setAntiAlias(true);
        mXuXianPaint.setStrokeWidth(3);
        mXuXianPaint.setStyle(Paint.Style.STROKE);
        //实现连接处比较平滑的曲线
        mXuXianPaint.setStrokeJoin(Paint.Join.ROUND);
        //实现线条比较平滑的曲线
        mXuXianPaint.setStrokeCap(Paint.Cap.ROUND);

        // Alternating 10-pixel dashes and 10-pixel gaps, started 5 pixels into the pattern, turn
        // every line drawn with this paint into a dashed line.
        PathEffect effects = new DashPathEffect(new float[]{10, 10, 10, 10}, 5);
        mXuXianPaint.setPathEffect(effects);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setPath();
        canvas.drawPath(mShiXianPath, mShixianPaint);
        canvas.drawPath(mXuXianPath, mXuXianPaint);
    }


    /**
     * Both paths are reset first, because onDraw calls this on every draw and a Path would
     * otherwise keep appending. For a 200×100 view the dashed lines run (0,0)-(200,100),
     * (0,100)-(200,0), x=100 from top to bottom and y=50 from left to right; integer halving puts
     * the centre of a 201-wide view at 100.
     */
    private void setPath(){
        int width = getWidth();
        int height = getHeight();

        mShiXianPath.reset();
        mShiXianPath.addRect(0, 0, width, height, Path.Direction.CW);

        mXuXianPath.reset();
        mXuXianPath.moveTo(0, 0);
        mXuXianPath.lineTo(width, height);

        mXuXianPath.moveTo(0, height);
        mXuXianPath.lineTo(width, 0);

        mXuXianPath.moveTo(width/2, 0);
        mXuXianPath.lineTo(width/2, height);

        mXuXianPath.moveTo(0, height/2);
        mXuXianPath.lineTo(width, height/2);
    }

    /**
     * Changes the paint as well as the field, since onDraw reads only the paint; invalidate
     * schedules the redraw.
     */
    public void setShixianColor(int shixianColor) {
        this.mShixianColor = shixianColor;
        mShixianPaint.setColor(shixianColor);
        invalidate();
    }

    public void setXuxianColor(int xuxianColor) {
        this.mXuxianColor = xuxianColor;
        mXuXianPaint.setColor(xuxianColor);
        invalidate();
    }
}
