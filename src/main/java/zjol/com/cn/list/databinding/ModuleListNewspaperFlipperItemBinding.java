/*
 * Wraps the module_list_newspaper_flipper_item layout, exposing its ConstraintLayout root and
 * three required child views as final fields. Both inflate overloads lead into bind, which finds
 * each child by id in a fixed order. bind builds an instance only when all three are found, so a
 * returned binding never holds a null view.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListNewspaperFlipperItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleListTvTitleFirst;

  @NonNull
  public final TextView moduleListTvTitleSecond;

  @NonNull
  public final View moduleListViewSecond;

  private ModuleListNewspaperFlipperItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleListTvTitleFirst, @NonNull TextView moduleListTvTitleSecond,
      @NonNull View moduleListViewSecond) {
    this.rootView = rootView;
    this.moduleListTvTitleFirst = moduleListTvTitleFirst;
    this.moduleListTvTitleSecond = moduleListTvTitleSecond;
    this.moduleListViewSecond = moduleListViewSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListNewspaperFlipperItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListNewspaperFlipperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // while still returning the layout root rather than parent.
    View root = inflater.inflate(R.layout.module_list_newspaper_flipper_item, parent, false);
    // A true attachToParent needs a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListNewspaperFlipperItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the id being tried, so a break leaves it naming the first
    // absent view. For example, if the first title is found but module_list_tv_title_second is
    // not, the message reports that second title's name.
    missingId: {
      id = R.id.module_list_tv_title_first;
      TextView moduleListTvTitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvTitleFirst == null) {
        break missingId;
      }

      id = R.id.module_list_tv_title_second;
      TextView moduleListTvTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvTitleSecond == null) {
        break missingId;
      }

      id = R.id.module_list_view_second;
      View moduleListViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewSecond == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new ModuleListNewspaperFlipperItemBinding((ConstraintLayout) rootView,
          moduleListTvTitleFirst, moduleListTvTitleSecond, moduleListViewSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
