/*
 * Binds the module_player_fragment_live_sign_list layout, which holds a CommonLoadPlaceholder and
 * a RecyclerView under a ConstraintLayout root. inflate produces the tree and can attach it. bind
 * checks both children in order, throws with the resource name of the first one absent, and
 * otherwise returns a binding whose three fields are set once in the constructor.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.player.R;

public final class ModulePlayerFragmentLiveSignListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvUser;

  private ModulePlayerFragmentLiveSignListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rvUser) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.rvUser = rvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerFragmentLiveSignListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout params are not resolved against a container. Use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerFragmentLiveSignListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_player_fragment_live_sign_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerFragmentLiveSignListBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    missingId: {
      id = R.id.load_placeholder;
      // The declared variable type drives the cast of the lookup result. A view of a different
      // class under this ID throws ClassCastException at this assignment rather than yielding
      // null.
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_user;
      // If load_placeholder was found but rv_user is missing, id now holds R.id.rv_user, and that
      // is the name reported.
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      return new ModulePlayerFragmentLiveSignListBinding((ConstraintLayout) rootView, loadPlaceholder,
          rvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
