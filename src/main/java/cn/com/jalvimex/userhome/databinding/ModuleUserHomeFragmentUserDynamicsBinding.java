/*
 * Binds the module_user_home_fragment_user_dynamics layout. inflate builds the tree and passes its
 * root to bind, which looks up the load placeholder and the recycler and stores both, together
 * with the root, in final fields. A missing view makes bind throw a NullPointerException naming
 * its id instead of returning an instance.
 */
package cn.com.jalvimex.userhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.userhome.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

/**
 * The root must be a ConstraintLayout, because bind casts it to one.
 */
public final class ModuleUserHomeFragmentUserDynamicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView recycler;

  private ModuleUserHomeFragmentUserDynamicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUserHomeFragmentUserDynamicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserHomeFragmentUserDynamicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not parent, and bind can
    // search and cast it. Attaching happens below only on request, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.module_user_home_fragment_user_dynamics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUserHomeFragmentUserDynamicsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // load_placeholder is checked first, so if both views are missing the message names it and
      // not recycler.
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root of another class throws
      // ClassCastException at this cast.
      return new ModuleUserHomeFragmentUserDynamicsBinding((ConstraintLayout) rootView,
          loadPlaceholder, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
