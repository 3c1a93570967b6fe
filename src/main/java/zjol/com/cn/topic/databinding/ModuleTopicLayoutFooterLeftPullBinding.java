/*
 * Binds the left-pull footer layout, a FrameLayout root containing one required TextView. inflate
 * builds the layout and hands it to bind, which throws NullPointerException naming tv_text if that
 * view is absent.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.topic.R;

public final class ModuleTopicLayoutFooterLeftPullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textInfo;

  private ModuleTopicLayoutFooterLeftPullBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textInfo) {
    this.rootView = rootView;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicLayoutFooterLeftPullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicLayoutFooterLeftPullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only to get layout parameters. Attaching happens below when
    // requested and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.module_topic_layout_footer_left_pull, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicLayoutFooterLeftPullBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      // The assignment fixes the expected type, so a view with this id that is not a TextView
      // throws ClassCastException.
      TextView textInfo = rootView.findViewById(id);
      if (textInfo == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new ModuleTopicLayoutFooterLeftPullBinding((FrameLayout) rootView, textInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
