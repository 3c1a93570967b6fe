/*
 * Binds the horizontal topic item layout: a ConstraintLayout root with one avatar image and five
 * text views. Instances come from inflate, which builds the layout and delegates to bind, or from
 * bind called on an existing view. bind resolves the six children by id in declaration order and
 * stops at the first one not found, reporting its resource name in a NullPointerException.
 * References are final and fixed at construction.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.topic.R;

public final class ModuleTopicItemHorizontalTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView logoText;

  @NonNull
  public final TextView videoTagText;

  @NonNull
  public final TextView topicText;

  private ModuleTopicItemHorizontalTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView countText, @NonNull TextView infoText,
      @NonNull TextView logoText, @NonNull TextView videoTagText, @NonNull TextView topicText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.countText = countText;
    this.infoText = infoText;
    this.logoText = logoText;
    this.videoTagText = videoTagText;
    this.topicText = topicText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicItemHorizontalTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root produce no layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicItemHorizontalTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; addView below attaches it, and throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.module_topic_item_horizontal_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicItemHorizontalTopicBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the missing view; if
    // module_topic_tv_logo is absent, the message ends with id/module_topic_tv_logo.
    int id;
    missingId: {
      id = R.id.module_topic_iv_avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_info;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_logo;
      TextView logoText = rootView.findViewById(id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.module_topic_video_tag;
      TextView videoTagText = rootView.findViewById(id);
      if (videoTagText == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView topicText = rootView.findViewById(id);
      if (topicText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root class other than ConstraintLayout.
      return new ModuleTopicItemHorizontalTopicBinding((ConstraintLayout) rootView, avatar,
          countText, infoText, logoText, videoTagText, topicText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
