/*
 * Binds the views of the module_ugc_view_stub_topic_extend layout to typed fields. Both inflate
 * overloads end in bind, which looks up each required child by id and either builds the holder or
 * throws when a child is absent. The root is itself a ConstraintLayout and is exposed twice,
 * through getRoot and as viewStubCommunityTopic.
 */
package com.jalvimex.video.databinding;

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

import com.jalvimex.video.R;

public final class ModuleUgcViewStubTopicExtendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopicMore;

  @NonNull
  public final TextView tvTopicDes;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final ConstraintLayout viewStubCommunityTopic;

  @NonNull
  public final View viewTopicDivider;

  private ModuleUgcViewStubTopicExtendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopicMore, @NonNull TextView tvTopicDes, @NonNull TextView tvTopicName,
      @NonNull ConstraintLayout viewStubCommunityTopic, @NonNull View viewTopicDivider) {
    this.rootView = rootView;
    this.ivTopicMore = ivTopicMore;
    this.tvTopicDes = tvTopicDes;
    this.tvTopicName = tvTopicName;
    this.viewStubCommunityTopic = viewStubCommunityTopic;
    this.viewTopicDivider = viewTopicDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUgcViewStubTopicExtendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout attributes from the XML are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUgcViewStubTopicExtendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the view is added by hand below, while parent still supplies
    // layout params. With attachToParent true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.module_ugc_view_stub_topic_extend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUgcViewStubTopicExtendBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so that a missing one can be reported.
    int id;
    missingId: {
      id = R.id.iv_topic_more;
      ImageView ivTopicMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicMore == null) {
        break missingId;
      }

      id = R.id.tv_topic_des;
      TextView tvTopicDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDes == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because viewStubCommunityTopic is the root itself.
      // A root that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // error.
      ConstraintLayout viewStubCommunityTopic = (ConstraintLayout) rootView;

      id = R.id.view_topic_divider;
      View viewTopicDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTopicDivider == null) {
        break missingId;
      }

      return new ModuleUgcViewStubTopicExtendBinding((ConstraintLayout) rootView, ivTopicMore,
          tvTopicDes, tvTopicName, viewStubCommunityTopic, viewTopicDivider);
    }
    // This is reached only after a break, so id still holds the last id tried. For example, if
    // tvTopicDes was found but tvTopicName was not, id is R.id.tv_topic_name and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
