/*
 * Turns the module_list_item_recommend_circle_style_two_item layout into references to its root
 * and two required children, an ImageView and a TextView. inflate inflates without attaching,
 * optionally adds the root to the given parent, then calls bind, which checks both children before
 * building the instance.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListItemRecommendCircleStyleTwoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListCircleLogo;

  @NonNull
  public final TextView moduleListCircleName;

  private ModuleListItemRecommendCircleStyleTwoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleListCircleLogo, @NonNull TextView moduleListCircleName) {
    this.rootView = rootView;
    this.moduleListCircleLogo = moduleListCircleLogo;
    this.moduleListCircleName = moduleListCircleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListItemRecommendCircleStyleTwoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not turned into layout params; whoever
    // later adds it to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemRecommendCircleStyleTwoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build layout params; attaching is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_item_recommend_circle_style_two_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemRecommendCircleStyleTwoItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; for example, if the logo view is found but the name view is
    // not, the thrown message names module_list_circle_name.
    int id;
    missingId: {
      id = R.id.module_list_circle_logo;
      ImageView moduleListCircleLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCircleLogo == null) {
        break missingId;
      }

      id = R.id.module_list_circle_name;
      TextView moduleListCircleName = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCircleName == null) {
        break missingId;
      }

      return new ModuleListItemRecommendCircleStyleTwoItemBinding((ConstraintLayout) rootView,
          moduleListCircleLogo, moduleListCircleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
