/*
 * Wraps the manage-column fragment layout in an object that holds typed references to its views.
 * Both inflate overloads build the view tree and pass its root to bind. bind can also be called
 * directly on a view inflated elsewhere. bind looks up each required child by id and builds the
 * object only when all are found; otherwise it throws.
 */
package zjol.com.cn.news.databinding;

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

import zjol.com.cn.news.R;

public final class ModuleNewsFragmentManageColumnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvColumn;

  @NonNull
  public static ModuleNewsFragmentManageColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFragmentManageColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false makes inflate
    // return the layout's own root instead of the parent; attaching is done by hand afterwards so
    // bind always receives that root.
    View root = inflater.inflate(R.layout.module_news_fragment_manage_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleNewsFragmentManageColumnBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rvColumn) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.rvColumn = rvColumn;
  }

  @NonNull
  public static ModuleNewsFragmentManageColumnBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out leaves id naming the view that was
    // not found; if load_placeholder exists but rv_column does not, the message names rv_column.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_column;
      RecyclerView rvColumn = ViewBindings.findChildViewById(rootView, id);
      if (rvColumn == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ModuleNewsFragmentManageColumnBinding((ConstraintLayout) rootView, loadPlaceholder,
          rvColumn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
