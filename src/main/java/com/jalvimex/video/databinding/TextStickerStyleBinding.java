/*
 * Binds the text_sticker_style layout to three TextView fields for bold, italic and underline. The
 * inflate overloads create the tree and pass it to bind, which finds the three views in that order
 * and throws on the first one missing.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

/**
 * 文字样式（加粗、倾斜、下划线）面板
 *
 */
public final class TextStickerStyleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView boldButton;

    @NonNull
    public final TextView italicButton;

    @NonNull
    public final TextView underlineButton;

    private TextStickerStyleBinding(@NonNull LinearLayout rootView, @NonNull TextView boldButton,
                                    @NonNull TextView italicButton, @NonNull TextView underlineButton) {
        this.rootView = rootView;
        this.boldButton = boldButton;
        this.italicButton = italicButton;
        this.underlineButton = underlineButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextStickerStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and without container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextStickerStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because the code calls addView on
        // it after inflating.
        View root = inflater.inflate(R.layout.text_sticker_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextStickerStyleBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the constructor and leaves id at the lookup that
        // returned null.
        missingId:
        {
            id = R.id.btn_style_bold;
            TextView boldButton = rootView.findViewById(id);
            if (boldButton == null) {
                break missingId;
            }

            id = R.id.btn_style_italic;
            TextView italicButton = rootView.findViewById(id);
            if (italicButton == null) {
                break missingId;
            }

            id = R.id.btn_style_underline;
            TextView underlineButton = rootView.findViewById(id);
            if (underlineButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even when all three
            // buttons are present.
            return new TextStickerStyleBinding((LinearLayout) rootView, boldButton, italicButton,
                    underlineButton);
        }
        // For example, with the bold and italic views present but the underline view absent, the
        // message ends with package:id/btn_style_underline.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
