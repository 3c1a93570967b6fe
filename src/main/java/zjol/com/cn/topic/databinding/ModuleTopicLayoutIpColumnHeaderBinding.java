/*
 * Binds a header layout with a FrameLayout root to its single ImageView field. inflate produces a
 * detached root and passes it to bind. bind looks up that one child by id and either wraps both in
 * a new binding or throws NullPointerException naming the missing id.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.topic.R;

public final class ModuleTopicLayoutIpColumnHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView moduleTopicIvTitle;

  private ModuleTopicLayoutIpColumnHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView moduleTopicIvTitle) {
    this.rootView = rootView;
    this.moduleTopicIvTitle = moduleTopicIvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicLayoutIpColumnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicLayoutIpColumnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the header root, not the parent; attaching, if
    // requested, happens through addView next.
    View root = inflater.inflate(R.layout.module_topic_layout_ip_column_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicLayoutIpColumnHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.module_topic_iv_title;
      ImageView moduleTopicIvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, since the cast to the field's type fails otherwise.
      return new ModuleTopicLayoutIpColumnHeaderBinding((FrameLayout) rootView, moduleTopicIvTitle);
    }
    // With only one lookup, id here is always the title image's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
