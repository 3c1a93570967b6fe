/*
 * Binds the text_sticker_background_and_text_color layout to typed fields for a transparency
 * CircleSeekBar, a ColorSelectContainer and the LinearLayout holding the transparency row. The
 * inflate overloads create the view tree and pass it to bind, which can also be called directly on
 * an existing tree. bind finds the three views in order and throws on the first one missing.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.editor.widget.colorselect.ColorSelectContainer;
import com.jalvimex.video.recorder.widget.CircleSeekBar;

/**
 * 贴纸背景与文字颜色面板
 *
 */
public final class TextStickerBackgroundAndTextColorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CircleSeekBar backgroundTransparencyBar;
    @NonNull
    public final ColorSelectContainer colorSelectContainer;
    @NonNull
    public final LinearLayout backgroundTransparencyContainer;

    private TextStickerBackgroundAndTextColorBinding(@NonNull LinearLayout rootView,
                                                     @NonNull CircleSeekBar backgroundTransparencyBar, @NonNull ColorSelectContainer colorSelectContainer
            , @NonNull LinearLayout backgroundTransparencyContainer) {
        this.rootView = rootView;
        this.backgroundTransparencyBar = backgroundTransparencyBar;
        this.colorSelectContainer = colorSelectContainer;
        this.backgroundTransparencyContainer = backgroundTransparencyContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextStickerBackgroundAndTextColorBinding inflate(@NonNull LayoutInflater inflater) {
        // The ViewGroup cast on null only selects the three-argument overload. With no parent, the
        // view is neither attached nor given container layout parameters.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static TextStickerBackgroundAndTextColorBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent,
                                                                   boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because the addView call below
        // does the attaching, not the inflater.
        View root = inflater.inflate(R.layout.text_sticker_background_and_text_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextStickerBackgroundAndTextColorBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.bar_sticker_background_transparency;
            // The search covers only rootView and its descendants, so the color_select_container
            // ID that other panel layouts also use resolves to this panel's own view.
            CircleSeekBar backgroundTransparencyBar = rootView.findViewById(id);
            if (backgroundTransparencyBar == null) {
                break missingId;
            }

            id = R.id.color_select_container;
            ColorSelectContainer colorSelectContainer = rootView.findViewById(id);
            if (colorSelectContainer == null) {
                break missingId;
            }

            id = R.id.ll_bg_transparency_container;
            LinearLayout backgroundTransparencyContainer = rootView.findViewById(id);
            if (backgroundTransparencyContainer == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The root must itself be a LinearLayout
            // or the cast throws ClassCastException.
            return new TextStickerBackgroundAndTextColorBinding((LinearLayout) rootView,
                    backgroundTransparencyBar, colorSelectContainer, backgroundTransparencyContainer);
        }
        // id still holds the ID of the first lookup that returned null. For example, when only the
        // seek bar was found, it is R.id.color_select_container, so the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
