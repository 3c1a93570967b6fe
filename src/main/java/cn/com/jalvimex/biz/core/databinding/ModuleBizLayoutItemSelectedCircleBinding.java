/*
 * Binds a list item layout (two images and a name text under a ConstraintLayout root) to final
 * fields. inflate creates the tree and passes the root to bind. bind resolves all three children
 * by ID and either returns a binding holding every one of them or throws a NullPointerException
 * naming the first ID it could not find.
 */
package cn.com.jalvimex.biz.core.databinding;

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

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLayoutItemSelectedCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleBizIvCirclesLogo;

  @NonNull
  public final ImageView moduleBizIvCirclesSelected;

  @NonNull
  public final TextView moduleBizTvCirclesName;

  private ModuleBizLayoutItemSelectedCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleBizIvCirclesLogo, @NonNull ImageView moduleBizIvCirclesSelected,
      @NonNull TextView moduleBizTvCirclesName) {
    this.rootView = rootView;
    this.moduleBizIvCirclesLogo = moduleBizIvCirclesLogo;
    this.moduleBizIvCirclesSelected = moduleBizIvCirclesSelected;
    this.moduleBizTvCirclesName = moduleBizTvCirclesName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutItemSelectedCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutItemSelectedCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case; when attachToParent is true, the addView below attaches the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.module_biz_layout_item_selected_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutItemSelectedCircleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Checked first, so if the logo view and either later view are missing, the logo ID is
      // reported.
      id = R.id.module_biz_iv_circles_logo;
      ImageView moduleBizIvCirclesLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvCirclesLogo == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_circles_selected;
      ImageView moduleBizIvCirclesSelected = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvCirclesSelected == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_circles_name;
      TextView moduleBizTvCirclesName = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvCirclesName == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout fails
      // the cast with ClassCastException.
      return new ModuleBizLayoutItemSelectedCircleBinding((ConstraintLayout) rootView,
          moduleBizIvCirclesLogo, moduleBizIvCirclesSelected, moduleBizTvCirclesName);
    }
    // Turns the failed ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
