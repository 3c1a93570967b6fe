/*
 * Wraps an inflated layout whose root is a TopicFlexboxLayout so callers can reach it through a
 * ViewBinding. The inflate overloads build the view tree and pass it to bind, which casts the root
 * and stores it twice: once as the root and once in the public topic field.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.TopicFlexboxLayout;

public final class ModulePlayerTopicLayoutBinding implements ViewBinding {
  @NonNull
  private final TopicFlexboxLayout rootView;

  @NonNull
  public final TopicFlexboxLayout modulePlayerViewStubTopic;

  @NonNull
  public static ModulePlayerTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters and the next
    // step does the attaching; attachToParent must be false whenever parent is null, or addView
    // throws.
    final View root = inflater.inflate(R.layout.module_player_topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TopicFlexboxLayout getRoot() {
    return rootView;
  }

  private ModulePlayerTopicLayoutBinding(@NonNull TopicFlexboxLayout rootView,
      @NonNull TopicFlexboxLayout modulePlayerViewStubTopic) {
    this.rootView = rootView;
    this.modulePlayerViewStubTopic = modulePlayerViewStubTopic;
  }

  @NonNull
  public static ModulePlayerTopicLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the topic layout.
    TopicFlexboxLayout modulePlayerViewStubTopic = (TopicFlexboxLayout) rootView;

    // The cast throws ClassCastException unless rootView is a TopicFlexboxLayout, and both
    // constructor arguments are then the same object.
    return new ModulePlayerTopicLayoutBinding((TopicFlexboxLayout) rootView,
      modulePlayerViewStubTopic);
  }
}
