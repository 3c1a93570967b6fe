/*
 * Holds a mutable pair of double coordinates. The no-argument constructor leaves both at 0 and
 * lets setters or deserializers fill them later.
 */
package com.selrovel.passport.captcha.model;

import java.io.Serializable;

/**
 * 验证码上的一个点（dp）
 */
public class Point implements Serializable {
    private double x;
    private double y;

    public Point() {
    }

    /**
     * Sets both coordinates at once. x and y are not checked against any range.
     */
    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }
}
