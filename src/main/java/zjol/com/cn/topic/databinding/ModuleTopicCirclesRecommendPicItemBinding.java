/*
 * Binds a layout whose root is itself a single ImageView, so the root and the one named view are
 * the same object. Both inflate overloads end in bind, which needs no id search.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.topic.R;

public final class ModuleTopicCirclesRecommendPicItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView moduleTopicIvRecommend;

  private ModuleTopicCirclesRecommendPicItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView moduleTopicIvRecommend) {
    this.rootView = rootView;
    this.moduleTopicIvRecommend = moduleTopicIvRecommend;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicCirclesRecommendPicItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicCirclesRecommendPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_topic_circles_recommend_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicCirclesRecommendPicItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a binding whose fields are
    // both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast again as the field, so any other view type throws ClassCastException here;
    // both constructor arguments are one reference.
    ImageView moduleTopicIvRecommend = (ImageView) rootView;

    return new ModuleTopicCirclesRecommendPicItemBinding((ImageView) rootView,
        moduleTopicIvRecommend);
  }
}
