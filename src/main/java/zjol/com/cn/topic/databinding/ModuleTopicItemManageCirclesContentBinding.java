/*
 * Maps one content item layout onto typed fields: a ConstraintLayout root holding four ImageViews
 * and two TextViews. inflate creates the view tree, attaches it only on request, and delegates to
 * bind, which finds each child by id beneath the root. Lookups stop at the first absent view and
 * throw a NullPointerException naming it, so every binding instance carries six non-null children.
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
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.topic.R;

public final class ModuleTopicItemManageCirclesContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleTopicIvCover;

  @NonNull
  public final ImageView moduleTopicIvEdit;

  @NonNull
  public final ImageView moduleTopicIvSelected;

  @NonNull
  public final ImageView moduleTopicIvVideo;

  @NonNull
  public final TextView moduleTopicTvAuthor;

  @NonNull
  public final TextView moduleTopicTvTitle;

  /**
   * Private; bind is the only caller, and only after all six lookups have succeeded.
   */
  private ModuleTopicItemManageCirclesContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleTopicIvCover, @NonNull ImageView moduleTopicIvEdit,
      @NonNull ImageView moduleTopicIvSelected, @NonNull ImageView moduleTopicIvVideo,
      @NonNull TextView moduleTopicTvAuthor, @NonNull TextView moduleTopicTvTitle) {
    this.rootView = rootView;
    this.moduleTopicIvCover = moduleTopicIvCover;
    this.moduleTopicIvEdit = moduleTopicIvEdit;
    this.moduleTopicIvSelected = moduleTopicIvSelected;
    this.moduleTopicIvVideo = moduleTopicIvVideo;
    this.moduleTopicTvAuthor = moduleTopicTvAuthor;
    this.moduleTopicTvTitle = moduleTopicTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicItemManageCirclesContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without layout parameters from any container
    // and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicItemManageCirclesContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false; attaching, when asked for, happens in the next step
    // through addView.
    View root = inflater.inflate(R.layout.module_topic_item_manage_circles_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicItemManageCirclesContentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups run cover, edit, selected, video, author, title. If the layout has a cover but no
    // edit icon, the break fires at the second lookup and the message names the edit icon's id.
    missingId: {
      id = R.id.module_topic_iv_cover;
      ImageView moduleTopicIvCover = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvCover == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_edit;
      ImageView moduleTopicIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvEdit == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_selected;
      ImageView moduleTopicIvSelected = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvSelected == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_video;
      ImageView moduleTopicIvVideo = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvVideo == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_author;
      TextView moduleTopicTvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvAuthor == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_title;
      TextView moduleTopicTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root that is not a ConstraintLayout.
      return new ModuleTopicItemManageCirclesContentBinding((ConstraintLayout) rootView,
          moduleTopicIvCover, moduleTopicIvEdit, moduleTopicIvSelected, moduleTopicIvVideo,
          moduleTopicTvAuthor, moduleTopicTvTitle);
    }
    // Reached only through a break; the exception carries the resource name rather than the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
