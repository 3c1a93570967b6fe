/*
 * Holds typed references into the text_sticker_outline layout: a CircleSeekBar for outline width,
 * a ColorSelectContainer, the LinearLayout around the width row and a TextView label. Both inflate
 * overloads end in bind. bind looks up the four views in declaration order and builds the holder
 * only when all of them exist; otherwise it throws with the name of the first missing ID.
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
import com.jalvimex.video.editor.widget.colorselect.ColorSelectContainer;
import com.jalvimex.video.recorder.widget.CircleSeekBar;

/**
 * 文字边框面板
 *
 */
public final class TextStickerOutlineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleSeekBar outlineWidthBar;

    @NonNull
    public final ColorSelectContainer colorSelectContainer;

    @NonNull
    public final LinearLayout outlineWidthContainer;

    /**
     * Looked up by the ID tv_seekbar2, not by a name matching this field, so edits to the layout
     * must keep that ID.
     */
    @NonNull
    public final TextView seekBarLabel;

    private TextStickerOutlineBinding(@NonNull LinearLayout rootView, @NonNull CircleSeekBar outlineWidthBar,
                                      @NonNull ColorSelectContainer colorSelectContainer,
                                      @NonNull LinearLayout outlineWidthContainer, @NonNull TextView seekBarLabel) {
        this.rootView = rootView;
        this.outlineWidthBar = outlineWidthBar;
        this.colorSelectContainer = colorSelectContainer;
        this.outlineWidthContainer = outlineWidthContainer;
        this.seekBarLabel = seekBarLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextStickerOutlineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is detached and carries no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextStickerOutlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflation never attaches the view; the addView below does, and it needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.text_sticker_outline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextStickerOutlineBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id left at the missing view's ID, which
        // skips the constructor call.
        missingId:
        {
            id = R.id.bar_sticker_outline_width;
            CircleSeekBar outlineWidthBar = rootView.findViewById(id);
            if (outlineWidthBar == null) {
                break missingId;
            }

            id = R.id.color_select_container;
            ColorSelectContainer colorSelectContainer = rootView.findViewById(id);
            if (colorSelectContainer == null) {
                break missingId;
            }

            id = R.id.ll_outline_width_container;
            LinearLayout outlineWidthContainer = rootView.findViewById(id);
            if (outlineWidthContainer == null) {
                break missingId;
            }

            id = R.id.tv_seekbar2;
            TextView seekBarLabel = rootView.findViewById(id);
            if (seekBarLabel == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException after all
            // lookups have passed.
            return new TextStickerOutlineBinding((LinearLayout) rootView, outlineWidthBar, colorSelectContainer,
                    outlineWidthContainer, seekBarLabel);
        }
        // For example, with only tv_seekbar2 absent, the three earlier lookups pass and the
        // message ends with package:id/tv_seekbar2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
