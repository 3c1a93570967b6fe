/*
 * Binds the module_me_activity_contacts_list layout to a ConstraintLayout root and three required
 * views: a CommonLoadPlaceholder, a RecyclerView and a CommonToolbar. Both inflate overloads
 * inflate detached, optionally add the root to a parent, and then call bind. bind finds the three
 * views by id in a fixed order and either builds the binding or throws naming the first missing
 * id.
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

public final class ModuleMeActivityContactsListBinding implements ViewBinding {
  /**
   * Private ConstraintLayout root, exposed only through getRoot and matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CommonToolbar toolBar;

  private ModuleMeActivityContactsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView recycler,
      @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.recycler = recycler;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Any attaching is done by
    // addView, which fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.module_me_activity_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityContactsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On each null lookup control jumps past the return, and id still holds that view's id for the
    // error message below.
    missingId: {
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

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ModuleMeActivityContactsListBinding((ConstraintLayout) rootView, loadPlaceholder,
          recycler, toolBar);
    }
    // Uses the resource name instead of the raw integer, so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
