/*
 * Gives a view a pill-shaped background. It wraps the existing background in a wrapper whose
 * bounds callback sets the corner radius to half the height, applied whenever the current drawable
 * is a GradientDrawable. A view with no background is left unchanged.
 */
package cn.torvavel.ar;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

public class ARUtil {

    public static void applyRoundedCorners(final View view) {
        Drawable background = view.getBackground();
        if (background == null) {
            return;
        }

        // mutate keeps the radius change from reaching other views that share the same drawable
        // state.
        final Drawable drawable = new DrawableWrapperCompat(background.mutate()) {
            @Override
            public void onBoundsChange(Rect bounds) {
                super.onBoundsChange(bounds);
                Drawable current = getDrawable().getCurrent();
                if (current instanceof GradientDrawable) {
                    GradientDrawable gd = (GradientDrawable) current;
                    // For example, bounds 40px high give a 20px radius, so the ends become full
                    // semicircles.
                    gd.setCornerRadius(bounds.height() / 2F);
                }
            }
        };
        view.setBackground(drawable);
    }
}
