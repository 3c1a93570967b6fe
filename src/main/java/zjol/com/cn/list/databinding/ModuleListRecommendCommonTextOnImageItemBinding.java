/*
 * Binds the text-on-image item layout, a ConstraintLayout holding a plain background View, a
 * ShapeableImageView and two TextViews. inflate builds the view tree and passes its root to bind.
 * bind looks the four views up in that order and stops at the first id it cannot find with a
 * NullPointerException naming it. The root is cast to ConstraintLayout only after all four lookups
 * succeed, so a wrong root type is reported only when no child is missing.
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

import com.google.android.material.imageview.ShapeableImageView;

import zjol.com.cn.list.R;

public final class ModuleListRecommendCommonTextOnImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class found under module_list_common_bg.
   */
  @NonNull
  public final View moduleListCommonBg;

  @NonNull
  public final ShapeableImageView moduleListCommonPic;

  @NonNull
  public final TextView moduleListCommonReason;

  @NonNull
  public final TextView moduleListCommonTitle;

  @NonNull
  public static ModuleListRecommendCommonTextOnImageItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendCommonTextOnImageItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the returned view is the layout root rather
    // than parent, and it still gets layout params from parent.
    View root = inflater.inflate(R.layout.module_list_recommend_common_text_on_image_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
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

  private ModuleListRecommendCommonTextOnImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View moduleListCommonBg, @NonNull ShapeableImageView moduleListCommonPic,
      @NonNull TextView moduleListCommonReason, @NonNull TextView moduleListCommonTitle) {
    this.rootView = rootView;
    this.moduleListCommonBg = moduleListCommonBg;
    this.moduleListCommonPic = moduleListCommonPic;
    this.moduleListCommonReason = moduleListCommonReason;
    this.moduleListCommonTitle = moduleListCommonTitle;
  }

  @NonNull
  public static ModuleListRecommendCommonTextOnImageItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup. For example, if only module_list_common_reason is
      // absent, the bg and pic lookups pass, the break leaves id at
      // R.id.module_list_common_reason, and the message names it.
      id = R.id.module_list_common_bg;
      View moduleListCommonBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCommonBg == null) {
        break missingId;
      }

      id = R.id.module_list_common_pic;
      ShapeableImageView moduleListCommonPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCommonPic == null) {
        break missingId;
      }

      id = R.id.module_list_common_reason;
      TextView moduleListCommonReason = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCommonReason == null) {
        break missingId;
      }

      id = R.id.module_list_common_title;
      TextView moduleListCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCommonTitle == null) {
        break missingId;
      }

      // Reached only with all four views non-null. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ModuleListRecommendCommonTextOnImageItemBinding((ConstraintLayout) rootView,
          moduleListCommonBg, moduleListCommonPic, moduleListCommonReason, moduleListCommonTitle);
    }
    // Resolves the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
