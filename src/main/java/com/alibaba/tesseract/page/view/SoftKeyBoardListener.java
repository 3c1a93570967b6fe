/*
 * Detects the soft keyboard appearing and disappearing by watching the visible display-frame
 * height of an activity's decor view on every global layout. The first layout records a baseline
 * height. A drop of more than 200 px reports a show and a rise of more than 200 px reports a hide,
 * and the baseline moves only when one of these is reported. The EditText registered with the
 * listener is passed through to the callbacks unchanged.
 */
package com.alibaba.tesseract.page.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

public class SoftKeyBoardListener {
    private EditText editText;

    private View rootView;

    /**
     * The last visible height accepted as a baseline; 0 means nothing has been measured yet.
     */
    int rootViewVisibleHeight;

    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);

                    int visibleHeight = r.height();
                    // The first measurement only sets the baseline and reports nothing.
                    if (rootViewVisibleHeight == 0) {
                        rootViewVisibleHeight = visibleHeight;
                        return;
                    }

                    if (rootViewVisibleHeight == visibleHeight) {
                        return;
                    }

                    // For example, with a baseline of 1920 and a visible height of 1100, the drop
                    // is 820, which exceeds 200, so a show is reported and 1100 becomes the new
                    // baseline; changes of 200 or less are ignored and leave the baseline
                    // unchanged.
                    if (rootViewVisibleHeight - visibleHeight > 200) {
                        if (onSoftKeyBoardChangeListener != null) {
                            onSoftKeyBoardChangeListener.onKeyBoardShow(editText);
                        }
                        rootViewVisibleHeight = visibleHeight;
                        return;
                    }

                    if (visibleHeight - rootViewVisibleHeight > 200) {
                        if (onSoftKeyBoardChangeListener != null) {
                            onSoftKeyBoardChangeListener.onKeyBoardHide(editText);
                        }

                        rootViewVisibleHeight = visibleHeight;
                        return;
                    }
                }
            });
    }

    public void setOnSoftKeyBoardChangeListener(EditText editText,
        OnSoftKeyBoardChangeListener listener) {
        // Can be called after construction; layouts handled before then update the baseline but
        // notify no one.
        this.editText = editText;
        onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void onKeyBoardShow(EditText editText);

        void onKeyBoardHide(EditText editText);
    }
}
