/*
 * Provides typed access to the hot-push message layout: a ConstraintLayout root with a loading
 * placeholder, a RecyclerView and a toolbar, found under the same IDs the message screen binding
 * uses. Instances are built only through bind, reached directly or from inflate. bind verifies all
 * three children before building the object and otherwise fails with a NullPointerException naming
 * the first absent one.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityMessageHotPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView messageView;

  @NonNull
  public final CommonToolbar toolBar;

  private ModuleMeActivityMessageHotPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView messageView,
      @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.messageView = messageView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityMessageHotPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with no parent and no attaching, so the returned
    // root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityMessageHotPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_me_activity_message_hot_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityMessageHotPushBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is load_placeholder, message_view, tool_bar; if only tool_bar is absent,
    // the first two succeed and the error names tool_bar.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.message_view;
      RecyclerView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ModuleMeActivityMessageHotPushBinding((ConstraintLayout) rootView, loadPlaceholder,
          messageView, toolBar);
    }
    // The int ID is converted to its resource name for a readable message; the thrown type is
    // NullPointerException, so a caller catching a different exception type will not intercept it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
