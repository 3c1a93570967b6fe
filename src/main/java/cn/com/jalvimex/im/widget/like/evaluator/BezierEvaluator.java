package cn.com.jalvimex.im.widget.like.evaluator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * A point on the cubic Bezier curve from the start value to the end value through the two control
 * points.
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    private final PointF pointF1;
    private final PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1.0f - t;
        PointF point = new PointF();
        point.x = u * u * u * start.x + 3 * u * u * t * pointF1.x + 3 * u * t * t * pointF2.x + t * t * t * end.x;
        point.y = u * u * u * start.y + 3 * u * u * t * pointF1.y + 3 * u * t * t * pointF2.y + t * t * t * end.y;
        return point;
    }
}
