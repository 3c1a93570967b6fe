/*
 * Binds a circle item layout to its logo image and name text. inflate builds the layout and
 * forwards its root to bind, which looks up both children by id and wraps them with the root. If
 * either child is absent, binding fails with a NullPointerException naming the missing resource.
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

public final class ModuleListRecommendCircleStyleTwoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListCircleLogo;

  @NonNull
  public final TextView moduleListCircleName;

  /**
   * Private; bind is the only caller and passes the two views it has already checked for null.
   */
  private ModuleListRecommendCircleStyleTwoItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ModuleListRecommendCircleStyleTwoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps whatever layout params inflation gives it without a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendCircleStyleTwoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when asked, so bind sees this item's root; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_recommend_circle_style_two_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendCircleStyleTwoItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The logo is checked first, so a layout lacking both views reports only
      // module_list_circle_logo.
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

      return new ModuleListRecommendCircleStyleTwoItemBinding((ConstraintLayout) rootView,
          moduleListCircleLogo, moduleListCircleName);
    }
    // Converts the id kept by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
