/*
 * Binds the four views of R.layout.module_fashion_circle_square_recommend_one_mini_program_holder
 * to typed fields: two images, a name text and a background view. inflate builds the tree and
 * always finishes in bind. bind resolves each id in turn and builds the object only when all four
 * are found; otherwise it throws with the absent id's resource name. getRoot hands back the
 * ConstraintLayout root for adding to a container.
 */
package zjol.com.cn.fashion.databinding;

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

import zjol.com.cn.fashion.R;

public final class ModuleFashionCircleSquareRecommendOneMiniProgramHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleFashionIvMiniProgramArrow;

  @NonNull
  public final ImageView moduleFashionIvMiniProgramLogo;

  @NonNull
  public final TextView moduleFashionTvMiniProgramName;

  @NonNull
  public final View moduleFashionViewBgMiniProgram;

  /**
   * Private, so callers must go through inflate or bind; every field is therefore set to a view
   * that was found.
   */
  private ModuleFashionCircleSquareRecommendOneMiniProgramHolderBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView moduleFashionIvMiniProgramArrow,
      @NonNull ImageView moduleFashionIvMiniProgramLogo,
      @NonNull TextView moduleFashionTvMiniProgramName, @NonNull View moduleFashionViewBgMiniProgram) {
    this.rootView = rootView;
    this.moduleFashionIvMiniProgramArrow = moduleFashionIvMiniProgramArrow;
    this.moduleFashionIvMiniProgramLogo = moduleFashionIvMiniProgramLogo;
    this.moduleFashionTvMiniProgramName = moduleFashionTvMiniProgramName;
    this.moduleFashionViewBgMiniProgram = moduleFashionViewBgMiniProgram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFashionCircleSquareRecommendOneMiniProgramHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionCircleSquareRecommendOneMiniProgramHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only supplies layout parameters. A true
    // attachToParent then adds the view explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.module_fashion_circle_square_recommend_one_mini_program_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFashionCircleSquareRecommendOneMiniProgramHolderBinding bind(
      @NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      id = R.id.module_fashion_iv_mini_program_arrow;
      // The lookups search below the root, so the root's own id is never matched. They run in
      // field order, which decides which id is reported when several are absent: with both image
      // ids absent, only the arrow's id is named.
      ImageView moduleFashionIvMiniProgramArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionIvMiniProgramArrow == null) {
        break missingId;
      }

      id = R.id.module_fashion_iv_mini_program_logo;
      ImageView moduleFashionIvMiniProgramLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionIvMiniProgramLogo == null) {
        break missingId;
      }

      id = R.id.module_fashion_tv_mini_program_name;
      TextView moduleFashionTvMiniProgramName = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTvMiniProgramName == null) {
        break missingId;
      }

      id = R.id.module_fashion_view_bg_mini_program;
      View moduleFashionViewBgMiniProgram = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionViewBgMiniProgram == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails with a ClassCastException
      // rather than the missing-view message.
      return new ModuleFashionCircleSquareRecommendOneMiniProgramHolderBinding((ConstraintLayout) rootView,
          moduleFashionIvMiniProgramArrow, moduleFashionIvMiniProgramLogo,
          moduleFashionTvMiniProgramName, moduleFashionViewBgMiniProgram);
    }
    // id holds the last id tried, which is the one that was not found. getResourceName turns it
    // into a readable name such as package:id/module_fashion_tv_mini_program_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
