/*
 * Adds a fade at the top of a height-capped RecyclerView once the list has scrolled away from its
 * start. onScrolled adds or removes a MyDecoration depending on the scroll offset, and
 * addFadeDecoration can add one directly. The decoration opens an offscreen layer in onDraw, which
 * runs before the children are drawn. It masks that layer with a vertical alpha gradient in
 * onDrawOver, which runs after them. The two calls must stay paired so that every saved layer is
 * restored.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.player.R;

public class LinearGradientRecyclerView extends MaxHeightRecyclerView {

    public ItemDecoration decoration;

    public LinearGradientRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LinearGradientRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearGradientRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fadeHeight = UIUtils.getDimensionPixelSize(context, R.dimen.dp_60);
    }

    /**
     * Height in pixels of the faded band, measured down from the top edge. Below it the gradient
     * clamps to opaque, so rows there are drawn unchanged.
     */
    public int fadeHeight;

    /**
     * 添加顶部渐隐效果的ItemDecoration
     */
    public void addFadeDecoration() {
        decoration = new MyDecoration();
        addItemDecoration(decoration);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The fade shows only past a dp_20 threshold, so at the top of the list (offset 0) the
        // first row is not faded. The null checks stop this method from adding a second decoration
        // or removing one twice.
        if (Math.abs(computeVerticalScrollOffset()) > UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_20)) {
            if (decoration == null) {
                decoration = new MyDecoration();
                addItemDecoration(decoration);
            }
        } else {
            if (decoration != null) {
                removeItemDecoration(decoration);
                decoration = null;
            }
        }
    }

    public class MyDecoration extends ItemDecoration {
        public LinearGradient gradient;
        public Paint paint;
        /**
         * DST_IN keeps the pixels already drawn and scales their alpha by the paint's alpha, so
         * the paint acts as a mask rather than as a color.
         */
        public final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        public int lastHeight = 0;
        public int saveLayerId;

        public MyDecoration() {
            paint = new Paint();
            paint.setXfermode(xfermode);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
            super.onDraw(c, parent, state);
            // Redirects everything drawn next, including the child rows, into an offscreen layer,
            // so the mask in onDrawOver affects only this view's content.
            saveLayerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        }

        @Override
        public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull State state) {
            super.onDrawOver(canvas, parent, state);

            if (gradient == null || lastHeight != parent.getHeight()) {
                // Runs from opaque black at y = fadeHeight to transparent at y = 0. With CLAMP,
                // everything below fadeHeight stays opaque, so rows are kept there and fade out
                // toward the top edge.
                gradient = new LinearGradient(0, fadeHeight, 0, 0, new int[]{0xff000000, 0x00000000}, null, Shader.TileMode.CLAMP);
                lastHeight = parent.getHeight();
            }

            paint.setXfermode(xfermode);
            paint.setShader(gradient);
            canvas.drawRect(0, 0, parent.getRight(), parent.getBottom(), paint);
            // The Xfermode is cleared after drawing and set again at the start of each pass.
            paint.setXfermode(null);
            canvas.restoreToCount(saveLayerId); // 最终目的就是将上面的图层画到recyclerView原有画布的之上.
        }
    }
}
