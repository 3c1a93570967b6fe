/*
 * Binds the module_news_activity_switch_city layout to typed fields. inflate builds the layout,
 * and bind finds its three required children before creating the binding: a CommonLoadPlaceholder,
 * a RecyclerView and a CommonToolbar. A missing id throws a NullPointerException that names it, so
 * all three fields of a returned binding are non-null.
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
import com.selrovel.core.ui.widget.CommonToolbar;

import zjol.com.cn.news.R;

public final class ModuleNewsActivitySwitchCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These three fields are only looked up below the root. The binding sets no data, adapter or
   * listener on any of them.
   */
  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public static ModuleNewsActivitySwitchCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsActivitySwitchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root and parent only supplies its
    // layout params.
    View root = inflater.inflate(R.layout.module_news_activity_switch_city, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleNewsActivitySwitchCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView recycler,
      @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.recycler = recycler;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ModuleNewsActivitySwitchCityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in the order load_placeholder, recycler, tool_bar. If more than one is
      // missing, only the first in that order is named.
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

      // The root is cast to ConstraintLayout only here, after all three lookups have succeeded.
      return new ModuleNewsActivitySwitchCityBinding((ConstraintLayout) rootView, loadPlaceholder,
          recycler, toolBar);
    }
    // getResourceName turns the failed id into its full package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
