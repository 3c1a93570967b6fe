/*
 * Binds the hobby layout, a FrameLayout root holding a single RecyclerView, and hands out a typed
 * reference to it. inflate builds the tree from R.layout.activity_hobby and calls bind, which
 * finds the list by id or throws.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivityHobbyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityHobbyBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHobbyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, then attaches it manually;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHobbyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If R.id.recycler is absent, the break leaves id holding it so the message below names that
      // view.
      id = R.id.recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ActivityHobbyBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
