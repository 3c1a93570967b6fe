/*
 * Popup guide shown below an anchor view. It is dismissed by a tap on it, by a touch outside it,
 * or by itself after three seconds. The constructor posts this Runnable on the content view with a
 * delay, so the three seconds count from construction, not from showing. The click handler cancels
 * that pending run before it dismisses the popup.
 */
package com.selrovel.zjxw.detail.ui.guide;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.zjxw.detail.R;

public class AudioFMGuide extends PopupWindow implements Runnable {

    public AudioFMGuide() {
        // Focusable popup sized to its inflated content. The transparent background drawable
        // together with outside-touchable lets a touch outside the popup dismiss it.
        super(LayoutInflater.from(DisplayUtils.getContext()).inflate(R.layout.module_detail_layout_audio_fm_guide, null), WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the timed dismissal so run does not call dismiss again later.
                getContentView().removeCallbacks(AudioFMGuide.this);
                dismiss();
            }
        });
        // auto-dismiss after three seconds
        getContentView().postDelayed(this, 3000);
    }

    public void showAtAnchor(final View anchor) {
        anchor.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so the popup is shown only once, on the first draw
                // after layout, when the anchor's position and height are known.
                anchor.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                // Shifts the popup 68dp left of the anchor's left edge, with its top at the
                // anchor's bottom minus the bottom padding. For example, an anchor at (300, 500)
                // px with height 120, padding 10 and 68dp = 136px places it at (164, 610).
                showAtLocation(anchor, Gravity.NO_GRAVITY,
                        location[0] - DisplayUtils.dpToPx(68f),
                        location[1] + anchor.getHeight() - anchor.getPaddingBottom());
                return true;
            }
        });
    }

    @Override
    public void run() {
        dismiss();
    }
}
