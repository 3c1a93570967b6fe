/*
 * Wraps the invalid short-video item layout: a ConstraintLayout root with an empty-state image, a
 * finger image and a tip text view. Both inflate overloads funnel into bind. bind fetches the
 * three children by id and throws, naming the first absent id, when any is missing.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerItemInvaildShortVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final TextView tvTip;

  private ModulePlayerItemInvaildShortVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivFinger, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.ivFinger = ivFinger;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerItemInvaildShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerItemInvaildShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout parameters but left detached, so the call
    // returns the item view itself.
    View root = inflater.inflate(R.layout.module_player_item_invaild_short_video, parent, false);
    // A true flag with a null parent fails here, since addView runs on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerItemInvaildShortVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by that id.
    int id;
    // Lookups go image, finger, tip. A break exits with id still naming the failed one; for
    // example, a missing tip leaves id at R.id.tv_tip.
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_finger;
      ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached after all three lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ModulePlayerItemInvaildShortVideoBinding((ConstraintLayout) rootView, ivEmpty,
          ivFinger, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
