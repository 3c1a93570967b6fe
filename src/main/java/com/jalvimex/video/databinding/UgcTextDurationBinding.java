/*
 * Binds the ugc_text_duration layout, rooted at a FrameLayout, to sixteen public view fields plus
 * the root. Among the fields are a SurfaceView preview, a RatioFrameLayout, a SelectCoverView, a
 * RangeSliderView and several ImageView and TextView controls. Inflation through either overload
 * ends in bind, which also accepts an existing tree. bind looks up the sixteen child views in
 * order and throws with the resource name of the first one missing.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obribex.view.ratio.RatioFrameLayout;
import com.jalvimex.video.R;
import com.jalvimex.video.editor.widget.SelectCoverView;
import com.jalvimex.video.editor.widget.subtitle.RangeSliderView;

/**
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * views found when it was created and holds no other state.
 */
public final class UgcTextDurationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as plain View, so bind needs only a non-null result for bottom_line, and a view of any
     * class with that ID satisfies it.
     */
    @NonNull
    public final View bottomLine;

    @NonNull
    public final ImageView endView;

    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final ImageView confirmButton;

    @NonNull
    public final ImageView playSwitchButton;

    @NonNull
    public final ConstraintLayout panelContainer;

    /**
     * Looked up by the ID panel_view. panelContainer is the field bound to ll_panel.
     */
    @NonNull
    public final SelectCoverView coverSelectView;

    /**
     * Bound to the ID preview as a SurfaceView. A view of a different class under that ID makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final SurfaceView previewSurface;

    @NonNull
    public final RangeSliderView rangeSlider;

    @NonNull
    public final View rangeView;

    @NonNull
    public final RatioFrameLayout ratioLayout;

    @NonNull
    public final ImageView startView;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView endText;

    @NonNull
    public final TextView startText;

    @NonNull
    public final TextView titleText;

    private UgcTextDurationBinding(@NonNull FrameLayout rootView, @NonNull View bottomLine,
                                   @NonNull ImageView endView, @NonNull ImageView cancelButton,
                                   @NonNull ImageView confirmButton, @NonNull ImageView playSwitchButton,
                                   @NonNull ConstraintLayout panelContainer, @NonNull SelectCoverView coverSelectView,
                                   @NonNull SurfaceView previewSurface, @NonNull RangeSliderView rangeSlider,
                                   @NonNull View rangeView, @NonNull RatioFrameLayout ratioLayout,
                                   @NonNull ImageView startView, @NonNull TextView durationText,
                                   @NonNull TextView endText, @NonNull TextView startText,
                                   @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.endView = endView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.playSwitchButton = playSwitchButton;
        this.panelContainer = panelContainer;
        this.coverSelectView = coverSelectView;
        this.previewSurface = previewSurface;
        this.rangeSlider = rangeSlider;
        this.rangeView = rangeView;
        this.ratioLayout = ratioLayout;
        this.startView = startView;
        this.durationText = durationText;
        this.endText = endText;
        this.startText = startText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UgcTextDurationBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no container layout parameters, and the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UgcTextDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflation never attaches the view to parent; the addView below does, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ugc_text_duration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UgcTextDurationBinding bind(@NonNull View rootView) {
        int id;
        // The sixteen lookups below follow the field order. Each null result breaks out of this
        // block with id still naming the missing view, and the later lookups are skipped.
        missingId:
        {
            id = R.id.bottom_line;
            View bottomLine = rootView.findViewById(id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.end_view;
            ImageView endView = rootView.findViewById(id);
            if (endView == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.iv_confirm;
            ImageView confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.iv_play_switch;
            ImageView playSwitchButton = rootView.findViewById(id);
            if (playSwitchButton == null) {
                break missingId;
            }

            id = R.id.ll_panel;
            // The AndroidX ConstraintLayout class is expected here, so a view with the ll_panel ID
            // of any other class throws ClassCastException at this assignment.
            ConstraintLayout panelContainer = rootView.findViewById(id);
            if (panelContainer == null) {
                break missingId;
            }

            id = R.id.panel_view;
            SelectCoverView coverSelectView = rootView.findViewById(id);
            if (coverSelectView == null) {
                break missingId;
            }

            id = R.id.preview;
            SurfaceView previewSurface = rootView.findViewById(id);
            if (previewSurface == null) {
                break missingId;
            }

            id = R.id.range_slider;
            RangeSliderView rangeSlider = rootView.findViewById(id);
            if (rangeSlider == null) {
                break missingId;
            }

            id = R.id.range_view;
            View rangeView = rootView.findViewById(id);
            if (rangeView == null) {
                break missingId;
            }

            id = R.id.ratio_fl;
            // Only the type of this RatioFrameLayout is checked here; bind sets none of its
            // properties.
            RatioFrameLayout ratioLayout = rootView.findViewById(id);
            if (ratioLayout == null) {
                break missingId;
            }

            id = R.id.start_view;
            ImageView startView = rootView.findViewById(id);
            if (startView == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView durationText = rootView.findViewById(id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.tv_end;
            TextView endText = rootView.findViewById(id);
            if (endText == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView startText = rootView.findViewById(id);
            if (startText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // All sixteen children were found to reach this call. The root must be a FrameLayout
            // or the cast throws ClassCastException.
            return new UgcTextDurationBinding((FrameLayout) rootView, bottomLine, endView, cancelButton,
                    confirmButton, playSwitchButton, panelContainer, coverSelectView, previewSurface,
                    rangeSlider, rangeView, ratioLayout, startView, durationText, endText,
                    startText, titleText);
        }
        // Example: if iv_confirm is missing, bottom_line, end_view and iv_cancel are found first
        // and id is R.id.iv_confirm. The message then ends with package:id/iv_confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
