/*
 * View binding for the gesture-guide layout: a `LinearLayout` root with an icon and a text view.
 * `inflate` creates the tree and `bind` checks that both IDs are present, throwing with the
 * missing ID's resource name if one is absent.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;

/**
 * A view binding class for the layout R.layout.module_palyer_gesture_guide_view.
 */
public final class ModulePalyerGestureGuideViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvText;

  private ModulePalyerGestureGuideViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePalyerGestureGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePalyerGestureGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added manually when requested; the parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.module_palyer_gesture_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePalyerGestureGuideViewBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked first, so if both views are missing only `iv` is reported.
    missingId: {
      id = R.id.iv;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to `LinearLayout`, so binding a view of another type throws a
      // ClassCastException.
      return new ModulePalyerGestureGuideViewBinding((LinearLayout) rootView, ivIcon, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
