/*
 * Binds a layout whose root is itself the user-info widget, with no child views to look up.
 * inflate builds the tree and hands it to bind. bind rejects null and casts the root, so rootView
 * and the public widget field end up as the same object.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.ui.widget.CommonUserInfoWidget;

import zjol.com.cn.topic.R;

public final class ModuleTopicItemCirclesManagerBinding implements ViewBinding {
  @NonNull
  private final CommonUserInfoWidget rootView;

  @NonNull
  public final CommonUserInfoWidget moduleTopicUserInfoWidget;

  private ModuleTopicItemCirclesManagerBinding(@NonNull CommonUserInfoWidget rootView,
      @NonNull CommonUserInfoWidget moduleTopicUserInfoWidget) {
    this.rootView = rootView;
    this.moduleTopicUserInfoWidget = moduleTopicUserInfoWidget;
  }

  @Override
  @NonNull
  public CommonUserInfoWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicItemCirclesManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicItemCirclesManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_topic_item_circles_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicItemCirclesManagerBinding bind(@NonNull View rootView) {
    // Without child lookups there is no missing-id path; a null root is rejected here, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is any other view type.
    CommonUserInfoWidget moduleTopicUserInfoWidget = (CommonUserInfoWidget) rootView;

    return new ModuleTopicItemCirclesManagerBinding((CommonUserInfoWidget) rootView,
        moduleTopicUserInfoWidget);
  }
}
