package cn.com.jalvimex.biz.core.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.selrovel.core.db.SPHelper;

/**
 * Black-and-white style of the app (mourning days), switched by the server setting that MainActivity
 * keeps under {@link #KEY_BLACK_WHITE_STYLE}: while it is on, a view (or a window's decor view) is
 * drawn through a hardware layer whose paint removes all saturation; the colour style drops that layer.
 */
public final class GrayUtil {

    public static final String KEY_BLACK_WHITE_STYLE = "sp_key_black_white_style";

    private GrayUtil() {
    }

    public static void setGrayStyle(View view) {
        if (view == null || !SPHelper.getInstance().getBoolean(KEY_BLACK_WHITE_STYLE, false)) {
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public static void setColorStyle(View view) {
        if (view == null) {
            return;
        }
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
