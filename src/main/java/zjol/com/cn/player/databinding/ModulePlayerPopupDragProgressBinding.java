/*
 * Binds the module_player_popup_drag_progress layout's SeekBar and three TextViews, under a
 * ConstraintLayout root, to public fields. inflate builds the view tree from the layout and hands
 * its root to bind. bind resolves the four ids in order and either returns a populated binding or
 * throws for the first id it cannot find.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

/**
 * This class holds a reference to the root view,
 * as well as direct references to the views that have IDs in the layout file.
 * The root can be accessed via the {@link #getRoot()} method implementation.
 */
@SuppressWarnings("all")
public final class ModulePlayerPopupDragProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SeekBar modulePlayerSeekBarProgress;

    @NonNull
    public final TextView modulePlayerTvDivider;

    @NonNull
    public final TextView tvDragDuration;

    @NonNull
    public final TextView tvDragProgress;

    @NonNull
    public static ModulePlayerPopupDragProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned unattached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModulePlayerPopupDragProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView, so the parent only supplies layout params during
        // inflation. attachToParent true needs a non-null parent, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.module_player_popup_drag_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModulePlayerPopupDragProgressBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the throw with id unchanged. For example, if tv_drag_duration is
        // absent, the first two lookups succeed and the third breaks, so the message names
        // tv_drag_duration and tv_drag_progress is never looked up.
        missingId: {
            id = R.id.module_player_seek_bar_progress;
            SeekBar modulePlayerSeekBarProgress = ViewBindings.findChildViewById(rootView, id);
            if (modulePlayerSeekBarProgress == null) {
                break missingId;
            }
            id = R.id.module_player_tv_divider;
            TextView modulePlayerTvDivider = ViewBindings.findChildViewById(rootView, id);
            if (modulePlayerTvDivider == null) {
                break missingId;
            }
            id = R.id.tv_drag_duration;
            TextView tvDragDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDragDuration == null) {
                break missingId;
            }
            id = R.id.tv_drag_progress;
            TextView tvDragProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvDragProgress == null) {
                break missingId;
            }
            // The ConstraintLayout cast comes after all four lookups, so a root of another type
            // fails with ClassCastException rather than the missing-id message.
            return new ModulePlayerPopupDragProgressBinding((ConstraintLayout) rootView, modulePlayerSeekBarProgress, modulePlayerTvDivider, tvDragDuration, tvDragProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ModulePlayerPopupDragProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull SeekBar modulePlayerSeekBarProgress,
            @NonNull TextView modulePlayerTvDivider, @NonNull TextView tvDragDuration,
            @NonNull TextView tvDragProgress) {
        this.rootView = rootView;
        this.modulePlayerSeekBarProgress = modulePlayerSeekBarProgress;
        this.modulePlayerTvDivider = modulePlayerTvDivider;
        this.tvDragDuration = tvDragDuration;
        this.tvDragProgress = tvDragProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
