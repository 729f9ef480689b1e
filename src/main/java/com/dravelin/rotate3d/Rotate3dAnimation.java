/*
 * Android animation that turns a view about the Y axis using a graphics Camera, from 0 to 180
 * degrees, around a given center. initialize creates the Camera that applyTransformation uses on
 * every frame, so it must run before the first transformation.
 */
package com.dravelin.rotate3d;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 定义动画效果的类，让布局或者控件按照一定的规律进行变幻，产生动画效果。
 *
 */
public final class Rotate3dAnimation extends Animation {
    /**
     * 开始的角度值
     */
    private final float startAngle;
    /**
     * 结束的角度值
     */
    private final float endAngle;
    /**
     * 中心点 X 轴坐标
     */
    private final float centerX;
    /**
     * 中心点 Y 轴坐标
     */
    private final float centerY;
    /**
     * Z轴纵深
     */
    private final float depth;
    /**
     * 是否反向
     */
    private final boolean reverse;
    /**
     * 定义一个 3D 坐标的相机
     */
    private Camera camera;

    /**
     * 构造函数，只使用中心点坐标，其余参数被忽略
     */
    public Rotate3dAnimation(float fromDegrees, float toDegrees,
                             float centerX, float centerY, float depthZ, boolean reverse) {
        startAngle = 0;
        endAngle = 180;

        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = 0;
        this.reverse = false;

    }

    /**
     * 在动画效果初始的时候进行初始化，这个方法一定会在调用动画之前被调用。
     * 是一个动画的框架方法
     *
     */
    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    /**
     * @param interpolatedTime 动画进行到的时长
     *  interpolatedTime 是标准的时间进度，开始时为 0.0 ，结束时为 1.0
     * @param transformation 进程的数学描写叙述
     */
    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        //根据时间因子来计算当前的角度值
        float fromDegrees = startAngle;
        // The angle interpolates linearly; interpolatedTime 0.5 gives 90 degrees.
        float degrees = fromDegrees + (endAngle - startAngle) * interpolatedTime;

        final float centerX = this.centerX;//定义了中心点的坐标
        final float centerY = this.centerY;
        final Camera camera = this.camera;//得到相机
        final Matrix matrix = transformation.getMatrix();//定义一个变换矩阵

        camera.save();//保存相机当前的状态
        // depth is always 0, so this z translation is 0 whichever branch reverse picks.
        camera.translate(0.0F, 0.0F, (reverse ? depth * interpolatedTime : depth * (1.0F - interpolatedTime)));

        camera.rotateY(degrees);//在 Y 轴上进行旋转

        //获得改变后的矩阵
        camera.getMatrix(matrix);
        // Pairing restore with save keeps the rotation from building up on the Camera between
        // frames.
        camera.restore();//恢复相机状态

        //更改中心坐标值
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
