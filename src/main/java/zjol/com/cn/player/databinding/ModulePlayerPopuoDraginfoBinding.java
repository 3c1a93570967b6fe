/*
 * View binding for the drag-info popup layout, a `ConstraintLayout` holding a progress seek bar
 * and three text views. `inflate` creates the tree unattached, adds it to a parent only when
 * asked, and hands it to `bind`. `bind` looks up the seek bar, divider, duration and progress
 * views in that order. It builds the binding only when all four exist and otherwise throws with
 * the first missing ID's resource name.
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

import zjol.com.cn.player.R;

/**
 * A view binding class for the layout R.layout.module_player_popuo_draginfo.
 */
public final class ModulePlayerPopuoDraginfoBinding implements ViewBinding {
  /**
   * Returned by `getRoot`; `bind` casts the passed root to `ConstraintLayout`, so binding a view
   * of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar seekBarProgress;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvDragDuration;

  @NonNull
  public final TextView tvDragProgress;

  private ModulePlayerPopuoDraginfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar seekBarProgress, @NonNull TextView tvDivider,
      @NonNull TextView tvDragDuration, @NonNull TextView tvDragProgress) {
    this.rootView = rootView;
    this.seekBarProgress = seekBarProgress;
    this.tvDivider = tvDivider;
    this.tvDragDuration = tvDragDuration;
    this.tvDragProgress = tvDragProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerPopuoDraginfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerPopuoDraginfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params. When `attachToParent` is
    // true, the parent must be non-null for the `addView` below.
    View root = inflater.inflate(R.layout.module_player_popuo_draginfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerPopuoDraginfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates `id` before it runs, so a `break` leaves the ID of the view that was
    // missing.
    missingId: {
      id = R.id.module_player_seek_bar_progress;
      SeekBar seekBarProgress = rootView.findViewById(id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.module_player_tv_divider;
      TextView tvDivider = rootView.findViewById(id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_drag_duration;
      TextView tvDragDuration = rootView.findViewById(id);
      if (tvDragDuration == null) {
        break missingId;
      }

      id = R.id.tv_drag_progress;
      TextView tvDragProgress = rootView.findViewById(id);
      if (tvDragProgress == null) {
        break missingId;
      }

      // Constructed only after all four lookups succeed, so every public field is non-null.
      return new ModulePlayerPopuoDraginfoBinding((ConstraintLayout) rootView, seekBarProgress,
          tvDivider, tvDragDuration, tvDragProgress);
    }
    // `getResourceName` gives the full resource name, which makes a layout and ID mismatch easy to
    // trace from the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
