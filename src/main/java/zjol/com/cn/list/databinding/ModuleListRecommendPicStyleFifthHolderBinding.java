/*
 * Binds a ConstraintLayout card with two images, a RecommendTitleView and a "more" text, looked up
 * in the order iv_first, iv_second, recommendTitle, tv_more. inflate goes through bind, so an
 * inflated layout missing any of the four throws at once instead of yielding a binding with gaps.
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
import zjol.com.cn.list.widget.RecommendTitleView;

/**
 * Typed handles to the views of module_list_recommend_pic_style_fifth_holder. Every field is non-null once
 * built, because bind() throws rather than return a partial binding.
 */
public final class ModuleListRecommendPicStyleFifthHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final RecommendTitleView recommendTitle;

  @NonNull
  public final TextView tvMore;

  private ModuleListRecommendPicStyleFifthHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFirst, @NonNull ImageView ivSecond, @NonNull RecommendTitleView recommendTitle, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.recommendTitle = recommendTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendPicStyleFifthHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied; the three-argument overload
    // with the list as parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendPicStyleFifthHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_recommend_pic_style_fifth_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendPicStyleFifthHolderBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up when the labelled block is left by a break.
    int id;
    missingId: {
      // Snake-case IDs such as iv_first map to camel-case fields such as ivFirst.
      id = R.id.iv_first;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_second;
      ImageView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.recommendTitle;
      RecommendTitleView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast of the root is unchecked here; a layout whose root is not a ConstraintLayout
      // throws a ClassCastException instead of the missing-view error.
      return new ModuleListRecommendPicStyleFifthHolderBinding((ConstraintLayout) rootView, ivFirst, ivSecond, recommendTitle, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With both iv_second and tv_more absent, the message names iv_second, the first one checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
