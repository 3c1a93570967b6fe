/*
 * Wraps the gesture guide layout: a LinearLayout root holding an ImageView iv and a TextView tv.
 * inflate builds the view tree and passes it to bind. bind looks up both children by ID and
 * constructs the holder only when both are found; otherwise it throws with the resource name of
 * the missing ID.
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
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerGestureGuideViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  @NonNull
  public static ModulePlayerGestureGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerGestureGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand so that root stays the inflated layout; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.module_player_gesture_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ModulePlayerGestureGuideViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
  }

  @NonNull
  public static ModulePlayerGestureGuideViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, so if both children are missing the error names iv, because the
      // first miss leaves the block.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ModulePlayerGestureGuideViewBinding((LinearLayout) rootView, iv, tv);
    }
    // id still holds the ID whose lookup failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
