/*
 * Binds the views of the drag info popup layout to typed fields for a LinearLayout and two
 * TextViews under a FrameLayout root. The inflate methods build the layout and hand its root to
 * bind. bind looks up the three children in order and throws a NullPointerException naming the
 * first one that is missing, so a returned binding has every field set.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;

public final class MoudulePlayerPopuoDraginfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llDragInfo;

  @NonNull
  public final TextView tvDragDuration;

  @NonNull
  public final TextView tvDragProgress;

  private MoudulePlayerPopuoDraginfoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llDragInfo, @NonNull TextView tvDragDuration,
      @NonNull TextView tvDragProgress) {
    this.rootView = rootView;
    this.llDragInfo = llDragInfo;
    this.tvDragDuration = tvDragDuration;
    this.tvDragProgress = tvDragProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoudulePlayerPopuoDraginfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoudulePlayerPopuoDraginfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params; attaching is done below.
    View root = inflater.inflate(R.layout.moudule_player_popuo_draginfo, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoudulePlayerPopuoDraginfoBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // Each lookup first records its field name, so a break leaves missingId naming the absent
    // view. For example, a missing tv_drag_progress gives "Missing required view with ID:
    // tvDragProgress".
    missingId: {
      missingId = "llDragInfo";
      LinearLayout llDragInfo = (LinearLayout) rootView.findViewById(R.id.ll_drag_info);
      if (llDragInfo == null) {
        break missingId;
      }

      missingId = "tvDragDuration";
      TextView tvDragDuration = (TextView) rootView.findViewById(R.id.tv_drag_duration);
      if (tvDragDuration == null) {
        break missingId;
      }

      missingId = "tvDragProgress";
      TextView tvDragProgress = (TextView) rootView.findViewById(R.id.tv_drag_progress);
      if (tvDragProgress == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a FrameLayout or this cast
      // throws ClassCastException.
      return new MoudulePlayerPopuoDraginfoBinding((FrameLayout) rootView, llDragInfo,
          tvDragDuration, tvDragProgress);
    }
    // Reports only the first missing view, since the lookups after a break are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
