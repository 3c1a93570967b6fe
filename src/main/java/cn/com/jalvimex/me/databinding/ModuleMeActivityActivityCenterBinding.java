/*
 * Binds the activity center layout to three typed views: a load placeholder, a RecyclerView list
 * and a toolbar. inflate builds the views and passes the root to bind. bind checks the three IDs
 * in turn and returns a filled instance only if all are found. Otherwise it throws a
 * NullPointerException that names the first missing ID, and getRoot returns the ConstraintLayout
 * root.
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

public final class ModuleMeActivityActivityCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView moduleMeRvActivity;

  @NonNull
  public final CommonToolbar toolBar;

  private ModuleMeActivityActivityCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView moduleMeRvActivity,
      @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleMeRvActivity = moduleMeRvActivity;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root keeps no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never lets the inflater attach; attachment happens through
    // addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.module_me_activity_activity_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityActivityCenterBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id left at that view's ID. If module_me_rv_activity is absent,
    // for example, the toolbar is never looked up and the message names module_me_rv_activity.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_me_rv_activity;
      RecyclerView moduleMeRvActivity = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeRvActivity == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Is reached only when all three lookups succeed; the cast needs the root to be a
      // ConstraintLayout.
      return new ModuleMeActivityActivityCenterBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleMeRvActivity, toolBar);
    }
    // Runs only after a break, so id here is always the ID of a view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
