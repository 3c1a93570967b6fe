/*
 * Binds a layout whose root is a single TextView. bind casts the given view to TextView and stores
 * it both as the root and as moduleTopicTvName, so the two fields refer to one object. There are
 * no child lookups, so the only failures are a null view or one that is not a TextView.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.topic.R;

public final class ModuleTopicLayoutNormalTopicTabItemHolderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so setting text here changes the root view itself.
   */
  @NonNull
  public final TextView moduleTopicTvName;

  private ModuleTopicLayoutNormalTopicTabItemHolderBinding(@NonNull TextView rootView,
      @NonNull TextView moduleTopicTvName) {
    this.rootView = rootView;
    this.moduleTopicTvName = moduleTopicTvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicLayoutNormalTopicTabItemHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicLayoutNormalTopicTabItemHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_topic_layout_normal_topic_tab_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicLayoutNormalTopicTabItemHolderBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, because the annotation is not enforced at run time. A null
    // view fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is any other view type.
    TextView moduleTopicTvName = (TextView) rootView;

    return new ModuleTopicLayoutNormalTopicTabItemHolderBinding((TextView) rootView,
        moduleTopicTvName);
  }
}
