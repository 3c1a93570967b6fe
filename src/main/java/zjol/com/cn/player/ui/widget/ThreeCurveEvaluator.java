/*
 * A TypeEvaluator for animating a PointF along a cubic Bézier curve from the animator's start
 * point to its end point, bending through two control points fixed at construction. Each call
 * returns a new PointF.
 */
package zjol.com.cn.player.ui.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class ThreeCurveEvaluator implements TypeEvaluator<PointF> {
    public final PointF controlPoint1;
    public final PointF controlPoint2;

    public ThreeCurveEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        PointF point = new PointF();
        // 三阶贝塞尔曲线
        float oneMinusT = 1 - t;
        // The four weights sum to 1: t=0 gives the start point and t=1 the end point. At t=0.5 the
        // weights are 1/8, 3/8, 3/8 and 1/8, so the midpoint leans toward the control points.
        point.x = (float) Math.pow(oneMinusT, 3) * (startValue.x) + (float) Math.pow(oneMinusT, 2) * 3 * t * (controlPoint1.x) + (float) Math.pow(t, 2) * (oneMinusT * 3) * (controlPoint2.x) + (float) Math.pow(t, 3) * (endValue.x);
        point.y = (float) Math.pow(oneMinusT, 3) * (startValue.y) + (float) Math.pow(oneMinusT, 2) * 3 * t * (controlPoint1.y) + oneMinusT * 3 * t * t * (controlPoint2.y) + (float) Math.pow(t, 3) * (endValue.y);
        return point;
    }
}
