/*
 * Geometry helpers for placing star images. findRandomPosition draws random points until one is
 * inside a polygon and away from existing ImageView children. It checks the first with
 * containsPoint, an even-odd test that also accepts vertices and exact edge crossings. It checks
 * the second with isNearImage, which is built on distance.
 */
package cn.torvavel.ar.utils;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.torvavel.ar.widget.ShineLayout;

import java.util.List;

public class Solution {

    /**
     * 计算两点之间的距离
     */
    public static float distance(PointF p1, PointF p2) {
        // Example: (0,0) and (3,4) give sqrt(16 + 9) = 5.
        return (float) Math.sqrt(Math.pow(p1.y - p2.y, 2) + Math.pow(p1.x - p2.x, 2));
    }

    /**
     * 判断一个点是否在多边形内（含端点和边上）
     */
    public static boolean containsPoint(double x, double y, List<Point> pol) {
        boolean result = false;
        // A null list and an empty list both give false.
        if (pol != null) {
            int sides = pol.size();
            int i, j = sides - 1;
            // Casts a ray to the right of (x, y). Each edge i–j whose y-span straddles y is
            // crossed at c, and every crossing with c > x flips result, so an odd count means
            // inside. Example: square (0,0),(10,0),(10,10),(0,10) and point (5,5): only the edges
            // at x=0 and x=10 straddle, giving c=0 (no flip) and c=10 (one flip), so true.
            for (i = 0; i < sides; i++) {
                double pix = pol.get(i).x;
                double piy = pol.get(i).y;
                double pjx = pol.get(j).x;
                double pjy = pol.get(j).y;
                if (pix == x && piy == y) {//判断端点坐标
                    return true;
                }
                if (pjx == x && pjy == y) {
                    return true;
                }
                // One end uses < and the other >=, so piy never equals pjy inside this branch and
                // the division below has a nonzero divisor.
                if (((piy < y) && (pjy >= y)) || ((piy >= y) && (pjy < y))) {
                    double c = pix + (y - piy) * (pjx - pix) / (pjy - piy);
                    if (c == x) {
                        return true;
                    }// 点在多边形边上
                    if (c > x) {
                        result = !result;
                    }
                }
                j = i;
            }
        }
        return result;
    }

    /**
     * 判定点是否离已有的图片太近
     */
    public static boolean isNearImage(ShineLayout shineLayout, int r, int x, int y) {
        // Compares (x, y) with the top-left margin corner of each ImageView child; children
        // without MarginLayoutParams are skipped, and no children means false.
        for (int i = 0; i < shineLayout.getChildCount(); i++) {
            View view = shineLayout.getChildAt(i);
            if (view instanceof ImageView) {
                ViewGroup.LayoutParams params = view.getLayoutParams();

                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
                    int leftMargin = marginLayoutParams.leftMargin;
                    int topMargin = marginLayoutParams.topMargin;
                    float pointDis = distance(new PointF(leftMargin, topMargin), new PointF(x, y));
                    if (pointDis < r) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 随机寻找一个可放置图片的位置
     */
    public static Point findRandomPosition(float r, List<Point> mPointList, ShineLayout shineLayout) {
        int x;
        int y;
        while (true) {
            //查找一个随机的点
            double rMax = r * 2;
            double point = 0;

            // Coordinates fall in [0, 2r) truncated to int; with r = centerX that spans the view
            // width.
            x = (int) (point + Math.random() * rMax);
            y = (int) (point + Math.random() * rMax);
            // Spacing to existing images is a fixed 50 px, independent of r.
            boolean nearImage = isNearImage(shineLayout, 50, x, y);
            //离已有图片太近或不在多边形内的位置不可用
            if (!nearImage && containsPoint(x, y, mPointList)) {//多边形内
                break;
            }
        }
        return new Point(x, y);
    }
}
