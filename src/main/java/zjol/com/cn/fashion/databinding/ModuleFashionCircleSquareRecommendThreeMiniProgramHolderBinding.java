/*
 * Binds the logo image and name text of
 * R.layout.module_fashion_circle_square_recommend_three_mini_program_holder. inflate builds the
 * tree and passes its root to bind, which finds both views by id or throws naming the first one
 * not found.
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

public final class ModuleFashionCircleSquareRecommendThreeMiniProgramHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleFashionIvMiniProgramLogo;

  @NonNull
  public final TextView moduleFashionTvMiniProgramName;

  private ModuleFashionCircleSquareRecommendThreeMiniProgramHolderBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView moduleFashionIvMiniProgramLogo,
      @NonNull TextView moduleFashionTvMiniProgramName) {
    this.rootView = rootView;
    this.moduleFashionIvMiniProgramLogo = moduleFashionIvMiniProgramLogo;
    this.moduleFashionTvMiniProgramName = moduleFashionTvMiniProgramName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFashionCircleSquareRecommendThreeMiniProgramHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionCircleSquareRecommendThreeMiniProgramHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters during inflation, and attaching happens
    // on the following lines. Asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.module_fashion_circle_square_recommend_three_mini_program_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFashionCircleSquareRecommendThreeMiniProgramHolderBinding bind(
      @NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      // The logo is looked up before the name, so if both are absent the error names
      // module_fashion_iv_mini_program_logo.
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

      // Only reached with both views found. The cast assumes the layout root is a
      // ConstraintLayout.
      return new ModuleFashionCircleSquareRecommendThreeMiniProgramHolderBinding((ConstraintLayout) rootView,
          moduleFashionIvMiniProgramLogo, moduleFashionTvMiniProgramName);
    }
    // The exception carries the absent view's resource name, for example one ending in
    // id/module_fashion_tv_mini_program_name, to point at the layout that lacks it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
