/*
 * Extends FashionHolder so that, on attach, the item's layout params are pinned to the width and
 * height it was first laid out at. The measured size is kept in itemWidth and itemHeight so that
 * later attachments skip the listener.
 */
package zjol.com.cn.tianmu.holder;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import zjol.com.cn.list.holder.FashionHolder;

public class TianMuFocusVerticalHolder extends FashionHolder {
    private int itemHeight;//调整item高度
    private int itemWidth;//调整item宽度


    public TianMuFocusVerticalHolder(@NonNull ViewGroup parent) {
        super(parent);
    }


    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        if (itemHeight == 0 || itemWidth == 0) {
            itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Writing the measured size into the layout params fixes the item at that
                    // size, e.g. a 320x480 px layout keeps 320x480 in its params afterwards.
                    itemView.getLayoutParams().width = itemView.getWidth();
                    itemView.getLayoutParams().height = itemView.getHeight();

                    itemWidth = itemView.getWidth();
                    itemHeight = itemView.getHeight();

                    // Removing itself makes the capture run once per registration. If either
                    // measured side is 0, the check above is still true, so the next attach
                    // registers again.
                    itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }
}
