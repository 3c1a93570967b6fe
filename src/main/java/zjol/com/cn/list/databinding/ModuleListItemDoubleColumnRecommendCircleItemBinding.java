/*
 * Binds one entry of a recommended-circle list: a logo image plus two text views for the join
 * count and the name, under a ConstraintLayout root. inflate creates the entry layout and passes
 * its root to bind. bind resolves the three children in order and throws a NullPointerException
 * naming the first absent id. Only a fully resolved set builds the holder, so its final fields are
 * never null.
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

public final class ModuleListItemDoubleColumnRecommendCircleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCircleLogo;

  @NonNull
  public final TextView tvCircleJoinCount;

  @NonNull
  public final TextView tvCircleName;

  private ModuleListItemDoubleColumnRecommendCircleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCircleLogo, @NonNull TextView tvCircleJoinCount,
      @NonNull TextView tvCircleName) {
    this.rootView = rootView;
    this.ivCircleLogo = ivCircleLogo;
    this.tvCircleJoinCount = tvCircleJoinCount;
    this.tvCircleName = tvCircleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListItemDoubleColumnRecommendCircleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemDoubleColumnRecommendCircleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params during inflation; attaching is done by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.module_list_item_double_column_recommend_circle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemDoubleColumnRecommendCircleItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; its id is then reported.
    int id;
    missingId: {
      // Checked as logo, join count, name; if the logo and name are both absent, the logo's id is
      // reported.
      id = R.id.iv_circle_logo;
      ImageView ivCircleLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleLogo == null) {
        break missingId;
      }

      id = R.id.tv_circle_join_count;
      TextView tvCircleJoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleJoinCount == null) {
        break missingId;
      }

      id = R.id.tv_circle_name;
      TextView tvCircleName = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException
      // at this point.
      return new ModuleListItemDoubleColumnRecommendCircleItemBinding((ConstraintLayout) rootView,
          ivCircleLogo, tvCircleJoinCount, tvCircleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
