package lorlarix.bg.cn.com.ylyy.utils;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Moves along the quadratic Bezier curve from the start point to the end point, pulled by the
 * control point.
 */
public class BezierTypeEvaluator implements TypeEvaluator<PointF> {

    private PointF mControllPoint;

    public BezierTypeEvaluator(PointF controllPoint) {
        this.mControllPoint = controllPoint;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        float u = 1 - t;
        float x = u * u * startValue.x + 2 * t * u * mControllPoint.x + t * t * endValue.x;
        float y = u * u * startValue.y + 2 * t * u * mControllPoint.y + t * t * endValue.y;
        return new PointF(x, y);
    }
}
