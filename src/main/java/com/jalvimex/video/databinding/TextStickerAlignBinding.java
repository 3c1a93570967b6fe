/*
 * Wraps the inflated text_sticker_align layout and exposes its two CircleSeekBar controls and six
 * alignment ImageViews as typed fields. Callers either use an inflate overload or pass an already
 * inflated tree to bind, and both paths end in bind. bind looks up each view once, in a fixed
 * order, and builds the holder only when all of them exist. Otherwise it stops at the first absent
 * ID and reports its resource name in a NullPointerException.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.recorder.widget.CircleSeekBar;

/**
 * 文字对齐面板
 *
 */
public final class TextStickerAlignBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns it as a LinearLayout because bind
     * casts the root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleSeekBar charSpacingBar;

    @NonNull
    public final CircleSeekBar lineGapBar;

    @NonNull
    public final ImageView alignBottomButton;

    @NonNull
    public final ImageView alignCenterButton;

    @NonNull
    public final ImageView alignLeftButton;

    @NonNull
    public final ImageView alignRightButton;

    @NonNull
    public final ImageView alignTopButton;

    @NonNull
    public final ImageView alignVCenterButton;

    /**
     * Private, so instances come only from bind after every view has been found non-null.
     */
    private TextStickerAlignBinding(@NonNull LinearLayout rootView, @NonNull CircleSeekBar charSpacingBar,
                                    @NonNull CircleSeekBar lineGapBar, @NonNull ImageView alignBottomButton,
                                    @NonNull ImageView alignCenterButton, @NonNull ImageView alignLeftButton,
                                    @NonNull ImageView alignRightButton, @NonNull ImageView alignTopButton,
                                    @NonNull ImageView alignVCenterButton) {
        this.rootView = rootView;
        this.charSpacingBar = charSpacingBar;
        this.lineGapBar = lineGapBar;
        this.alignBottomButton = alignBottomButton;
        this.alignCenterButton = alignCenterButton;
        this.alignLeftButton = alignLeftButton;
        this.alignRightButton = alignRightButton;
        this.alignTopButton = alignTopButton;
        this.alignVCenterButton = alignVCenterButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextStickerAlignBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given container layout parameters, so
        // the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextStickerAlignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters for the
        // parent's type and leaves the add to the next step. When attachToParent is true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.text_sticker_align, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextStickerAlignBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block to the error path below, with id
        // still holding the ID that was being searched for.
        missingId: {
            id = R.id.bar_text_char_spacing;
            // findViewById matches the root itself as well as its descendants. A view with this ID
            // but of another class throws ClassCastException at the assignment rather than
            // reaching the null check.
            CircleSeekBar charSpacingBar = rootView.findViewById(id);
            if (charSpacingBar == null) {
                break missingId;
            }

            id = R.id.bar_text_line_gap;
            CircleSeekBar lineGapBar = rootView.findViewById(id);
            if (lineGapBar == null) {
                break missingId;
            }

            id = R.id.btn_align_bottom;
            ImageView alignBottomButton = rootView.findViewById(id);
            if (alignBottomButton == null) {
                break missingId;
            }

            id = R.id.btn_align_center;
            ImageView alignCenterButton = rootView.findViewById(id);
            if (alignCenterButton == null) {
                break missingId;
            }

            id = R.id.btn_align_left;
            ImageView alignLeftButton = rootView.findViewById(id);
            if (alignLeftButton == null) {
                break missingId;
            }

            id = R.id.btn_align_right;
            ImageView alignRightButton = rootView.findViewById(id);
            if (alignRightButton == null) {
                break missingId;
            }

            id = R.id.btn_align_top;
            ImageView alignTopButton = rootView.findViewById(id);
            if (alignTopButton == null) {
                break missingId;
            }

            id = R.id.btn_align_v_center;
            ImageView alignVCenterButton = rootView.findViewById(id);
            if (alignVCenterButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even when all eight
            // children were found.
            return new TextStickerAlignBinding((LinearLayout) rootView, charSpacingBar, lineGapBar,
                    alignBottomButton, alignCenterButton, alignLeftButton, alignRightButton,
                    alignTopButton, alignVCenterButton);
        }
        // For example, if the char-spacing bar is found but the line-gap bar is not, id is
        // R.id.bar_text_line_gap here. The message then ends with a name in the form
        // package:id/bar_text_line_gap.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
