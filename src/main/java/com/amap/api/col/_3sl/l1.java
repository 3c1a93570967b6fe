/*
 * Places a marker's icon view on screen from its anchor point. b(x,y) subtracts the icon size
 * scaled by the options' anchor fractions from the point and keeps the result in d and e. It sets
 * the pending flag f when the point differs by more than 2 px from the last applied point held in
 * b and c. a(x,y) then moves the view there, records the point and clears f. When the view reports
 * a zero width or height, the size comes from a one-time unspecified measure cached in i and j.
 */
package com.amap.api.col._3sl;

import android.graphics.Rect;
import android.view.View;

import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.amap.mapcore.DPoint;

/**
 * Positions the icon view of a marker on the screen.
 */
public class l1 {
    private Marker a;
    private volatile int b = 0;
    private volatile int c = 0;

    private volatile int d = 0;
    private volatile int e = 0;

    private boolean  f      = false;
    private boolean  g  = false;
    private boolean  h   = false;

    private int i  = 0;
    private int j = 0;

    public void a(boolean h){
        this.h = h;
    };

    public synchronized int b() {
        return e;
    }

    private void a(View iconView){
        // Measures only while both cached sizes are zero, so the first measured size is reused
        // afterwards.
        if (i == 0 && j == 0){
            iconView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            i  = iconView.getMeasuredWidth();
            j = iconView.getMeasuredHeight();
        }
    }
    // Computes the icon's top-left position from the anchor point; marks a pending layout when it moved by more than 2 px.
    public  synchronized void b(int x, int y){
        MarkerOptions options = a.getOptions();
        if (options == null) return;

        int left = 0;
        int top = 0;
        float leftPercent = options.getAnchorU();
        float topPercent  = options.getAnchorV();

        View iconView = options.getIconView();
        int iconWidth  = 0;
        int iconHeight = 0;
        if (iconView != null) {
            iconWidth = e();
            MarkerOptions markerOptions = a.getOptions();
            if(markerOptions == null){
                iconHeight = 0;
            }else{
                View iconView1 = markerOptions.getIconView();
                iconHeight = iconView1.getHeight();
                if(iconHeight == 0){
                    a(iconView1);
                    iconHeight = j;
                }
            }
        }

        if (iconView != null){
            // Example: a 40×60 icon anchored at (0.5, 1.0) gives left 20 and top 60, so an anchor
            // point of (100, 200) yields d 80 and e 140.
            left = (int) (iconWidth * leftPercent);
            top  = (int) (iconHeight * topPercent);
        }

        // If either size is 0, no new position is computed on either axis.
        if(iconWidth != 0 && iconHeight != 0){
            // Each axis is tested on its own; a shift of exactly 2 px keeps the old value and does
            // not set f.
            if(Math.abs(b - x) > 2) {
                d = x - left;
                f = true;
            }
            if(Math.abs(c-y) > 2){
                e = y - top;
                f = true;
            }
        }
    }

    public synchronized int a() {
        return d;
    }
    public synchronized void a(int x, int y){
        if(!f) return;
        MarkerOptions options = a.getOptions();
        if(options == null) return;

        View view = options.getIconView();
        if(view == null)
            return;

        view.setX(d);
        view.setY(e);
        view.setZ(options.getZIndex());

        // Passing -1 keeps the stored point, so the next b(x,y) still compares against the older
        // one.
        if(x != -1){
            b = x;
        }
        if(y != -1){
            c = y;
        }
        f = false;
    }
    /**
     * Setting f to true makes the next a(x,y) move the view even without a new b(x,y) call.
     */
    public  void a(boolean f, int x, int y){
        this.f  = f;
        this.b  = x;
        this.c  = y;
    }
    public void b(boolean g){
        this.g = g;
    }
    public boolean a(DPoint point){
        View iconView = a.getOptions().getIconView();
        if(iconView == null) return false;
        Rect rect = new Rect();
        iconView.getHitRect(rect);
        // The point is truncated to ints and tested against the view's hit rect, which is in its
        // parent's coordinates.
        if(rect.contains((int)point.x, (int)point.y)){
            return true;
        }
        return false;
    }
    public l1(Marker a){
        this.a = a;
    }

    public BaseOverlay c(){
        return a;
    }
    public View d(){
        if(a.getOptions() == null)
            return null;
        return a.getOptions().getIconView();
    }
    public int e(){
        if(a.getOptions() == null)
            return 0;

        View iconView = a.getOptions().getIconView();
        int iconWidth = iconView.getWidth();
        if(iconWidth == 0){
            a(iconView);
            iconWidth = i;
        }
        return iconWidth;
    }
    public boolean f() {
        return h;
    }
    public boolean g() {
        return g;
    }
    public boolean h(){ return  f;}
    public void i(){
        MarkerOptions options = a.getOptions();
        if (options == null)
            return;

        View iconView = options.getIconView();
        if(iconView == null) return;

        boolean visible1 = options.isVisible();
        boolean visible2 = iconView.getVisibility() == View.VISIBLE ? true : false;

        // Only a mismatch changes visibility, and a hidden marker uses GONE, so its view takes no
        // layout space.
        if(visible1 == visible2) return;

        iconView.setVisibility(options.isVisible() ? View.VISIBLE : View.GONE);
    }
}
