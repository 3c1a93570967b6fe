/*
 * Wraps a constraint layout holding a logo image, a selection-marker image and a name label,
 * giving typed access to each. inflate builds the tree from its layout resource and passes the
 * root to bind. bind looks up the three children by id in a fixed order and either returns the
 * binding or throws, naming the first view it could not find.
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

public final class ModuleBizLayoutItemSelectedCirclesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleBizIvCirclesLogo;

  @NonNull
  public final ImageView moduleBizIvCirclesSelected;

  @NonNull
  public final TextView moduleBizTvCirclesName;

  private ModuleBizLayoutItemSelectedCirclesBinding(@NonNull ConstraintLayout rootView,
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
  public static ModuleBizLayoutItemSelectedCirclesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutItemSelectedCirclesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false for attaching lets the parent shape the root's layout parameters
    // without adding it. addView below does that only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_biz_layout_item_selected_circles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutItemSelectedCirclesBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Each lookup stores its id in id before searching, so when a lookup returns null the break
    // carries that id to the error below. For example, a missing name label yields a message
    // ending in the resource name of module_biz_tv_circles_name.
    missingId: {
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

      // The root itself is cast, so a root that is not a ConstraintLayout fails here with a
      // ClassCastException rather than the missing-view message.
      return new ModuleBizLayoutItemSelectedCirclesBinding((ConstraintLayout) rootView,
          moduleBizIvCirclesLogo, moduleBizIvCirclesSelected, moduleBizTvCirclesName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
