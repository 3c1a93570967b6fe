/*
 * Wraps a layout whose root is a FrameLayout holding one RecommendCirclesItemView. Both inflate
 * overloads inflate detached, attach only when asked and then go through bind. bind looks the
 * child up by ID and casts the root, so a root of another type fails with a ClassCastException.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendCirclesItemView;

/**
 * Typed handles to the views of module_list_circles_recommend_banner_item. Every field is non-null once
 * built, because bind() throws rather than return a partial binding.
 */
public final class ModuleListCirclesRecommendBannerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecommendCirclesItemView recommendCircles;

  private ModuleListCirclesRecommendBannerItemBinding(@NonNull FrameLayout rootView, @NonNull RecommendCirclesItemView recommendCircles) {
    this.rootView = rootView;
    this.recommendCircles = recommendCircles;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListCirclesRecommendBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListCirclesRecommendBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root's layout_ attributes be resolved
    // against it; the one-argument overload passes no parent, so those attributes are dropped.
    View root = inflater.inflate(R.layout.module_list_circles_recommend_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListCirclesRecommendBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's ID, which
    // getResourceName turns into the exception message.
    missingId: {
      id = R.id.recommendCircles;
      RecommendCirclesItemView recommendCircles = ViewBindings.findChildViewById(rootView, id);
      if (recommendCircles == null) {
        break missingId;
      }

      return new ModuleListCirclesRecommendBannerItemBinding((FrameLayout) rootView, recommendCircles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
