/*
 * Binds the text_sticker_shadow layout, whose root is a NestedScrollView, to typed fields. These
 * cover four shadow CircleSeekBars, a ColorSelectContainer and four LinearLayout rows. The inflate
 * overloads build the tree and delegate to bind, which can also wrap an existing tree. bind checks
 * the nine child views in a fixed order and either returns a complete holder or throws with the
 * first missing ID.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.editor.widget.colorselect.ColorSelectContainer;
import com.jalvimex.video.recorder.widget.CircleSeekBar;

/**
 * 文字阴影面板
 *
 */
public final class TextStickerShadowBinding implements ViewBinding {
    /**
     * Unlike the LinearLayout-rooted panels in this package, the root here is a NestedScrollView,
     * so getRoot returns that type and bind casts to it.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final CircleSeekBar shadowAngleBar;
    @NonNull
    public final CircleSeekBar shadowOffsetBar;
    @NonNull
    public final CircleSeekBar shadowSmoothingBar;
    @NonNull
    public final CircleSeekBar shadowTransparencyBar;
    @NonNull
    public final ColorSelectContainer colorSelectContainer;
    /**
     * The four container fields are looked up separately from the bars. bind does not check which
     * container holds which bar.
     */
    @NonNull
    public final LinearLayout shadowAngleContainer;
    @NonNull
    public final LinearLayout shadowOffsetContainer;
    @NonNull
    public final LinearLayout shadowSmoothingContainer;
    @NonNull
    public final LinearLayout shadowTransparencyContainer;

    private TextStickerShadowBinding(@NonNull NestedScrollView rootView
            , @NonNull CircleSeekBar shadowAngleBar, @NonNull CircleSeekBar shadowOffsetBar,
                                     @NonNull CircleSeekBar shadowSmoothingBar,
                                     @NonNull CircleSeekBar shadowTransparencyBar,
                                     @NonNull ColorSelectContainer colorSelectContainer,
                                     @NonNull LinearLayout shadowAngleContainer,
                                     @NonNull LinearLayout shadowOffsetContainer,
                                     @NonNull LinearLayout shadowSmoothingContainer,
                                     @NonNull LinearLayout shadowTransparencyContainer) {
        this.rootView = rootView;
        this.shadowAngleBar = shadowAngleBar;
        this.shadowOffsetBar = shadowOffsetBar;
        this.shadowSmoothingBar = shadowSmoothingBar;
        this.shadowTransparencyBar = shadowTransparencyBar;
        this.colorSelectContainer = colorSelectContainer;
        this.shadowAngleContainer = shadowAngleContainer;
        this.shadowOffsetContainer = shadowOffsetContainer;
        this.shadowSmoothingContainer = shadowSmoothingContainer;
        this.shadowTransparencyContainer = shadowTransparencyContainer;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextStickerShadowBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root without container layout parameters, and the caller must add it
        // to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextStickerShadowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // parent is passed only so the inflater can create matching layout parameters. The later
        // addView needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.text_sticker_shadow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextStickerShadowBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order: the four bars, then the color container, then the four row
        // containers. The first null ends the block with id still set to that lookup.
        missingId:
        {
            id = R.id.bar_sticker_shadow_angle;
            // findViewById also matches the root itself. A match of the wrong class throws
            // ClassCastException at the assignment instead of reaching the null check.
            CircleSeekBar shadowAngleBar = rootView.findViewById(id);
            if (shadowAngleBar == null) {
                break missingId;
            }

            id = R.id.bar_sticker_shadow_offset;
            CircleSeekBar shadowOffsetBar = rootView.findViewById(id);
            if (shadowOffsetBar == null) {
                break missingId;
            }

            id = R.id.bar_sticker_shadow_smoothing;
            CircleSeekBar shadowSmoothingBar = rootView.findViewById(id);
            if (shadowSmoothingBar == null) {
                break missingId;
            }

            id = R.id.bar_sticker_shadow_transparency;
            CircleSeekBar shadowTransparencyBar = rootView.findViewById(id);
            if (shadowTransparencyBar == null) {
                break missingId;
            }

            id = R.id.color_select_container;
            ColorSelectContainer colorSelectContainer = rootView.findViewById(id);
            if (colorSelectContainer == null) {
                break missingId;
            }

            id = R.id.ll_shadow_angle_container;
            LinearLayout shadowAngleContainer = rootView.findViewById(id);
            if (shadowAngleContainer == null) {
                break missingId;
            }

            id = R.id.ll_shadow_offset_container;
            LinearLayout shadowOffsetContainer = rootView.findViewById(id);
            if (shadowOffsetContainer == null) {
                break missingId;
            }

            id = R.id.ll_shadow_smoothing_container;
            LinearLayout shadowSmoothingContainer = rootView.findViewById(id);
            if (shadowSmoothingContainer == null) {
                break missingId;
            }

            id = R.id.ll_shadow_transparency_container;
            LinearLayout shadowTransparencyContainer = rootView.findViewById(id);
            if (shadowTransparencyContainer == null) {
                break missingId;
            }

            // All nine views were non-null to get here. The cast throws ClassCastException if
            // rootView is not a NestedScrollView, for instance when the root of a
            // LinearLayout-rooted panel is passed in.
            return new TextStickerShadowBinding((NestedScrollView) rootView, shadowAngleBar,
                    shadowOffsetBar, shadowSmoothingBar, shadowTransparencyBar, colorSelectContainer,
                    shadowAngleContainer, shadowOffsetContainer, shadowSmoothingContainer, shadowTransparencyContainer);
        }
        // Example: if the smoothing bar is missing, the angle and offset lookups pass and id is
        // R.id.bar_sticker_shadow_smoothing. The later lookups never run, so only that name
        // appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
