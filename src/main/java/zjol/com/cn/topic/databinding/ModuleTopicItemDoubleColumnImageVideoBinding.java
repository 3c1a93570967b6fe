/*
 * Binds one double-column item layout: seven required child views, including a
 * CirclesBottomUserWidget, under a ConstraintLayout root. inflate can take a parent for layout
 * params, and then hands the tree to bind. bind looks up each child in order and fails with the
 * name of the first missing ID. The root also fills itemContainer, so both refer to the same view.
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
import zjol.com.cn.topic.widget.CirclesBottomUserWidget;

public final class ModuleTopicItemDoubleColumnImageVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID. It is the root cast to ConstraintLayout, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvBoard;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  /**
   * Filled from R.id.module_topic_user_widget. The layout must declare CirclesBottomUserWidget or
   * a subclass there, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final CirclesBottomUserWidget userWidget;

  private ModuleTopicItemDoubleColumnImageVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemContainer, @NonNull ImageView ivPicture,
      @NonNull ImageView ivSelected, @NonNull ImageView ivVideo, @NonNull TextView tvBoard,
      @NonNull TextView tvTitle, @NonNull TextView tvTop,
      @NonNull CirclesBottomUserWidget userWidget) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.ivPicture = ivPicture;
    this.ivSelected = ivSelected;
    this.ivVideo = ivVideo;
    this.tvBoard = tvBoard;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
    this.userWidget = userWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicItemDoubleColumnImageVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout params, while attaching is handled separately.
   * With attachToParent true, the parent must be non-null.
   */
  @NonNull
  public static ModuleTopicItemDoubleColumnImageVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_topic_item_double_column_image_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicItemDoubleColumnImageVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // This cast runs before id is first assigned. That compiles because no break can occur
      // before the next assignment. A root of the wrong type throws ClassCastException here.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      // These IDs carry a module_topic_ prefix that the fields drop; for example,
      // module_topic_tv_title fills tvTitle.
      id = R.id.module_topic_iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_board;
      TextView tvBoard = rootView.findViewById(id);
      if (tvBoard == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.module_topic_user_widget;
      CirclesBottomUserWidget userWidget = rootView.findViewById(id);
      if (userWidget == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, so every field of the new binding is
      // non-null.
      return new ModuleTopicItemDoubleColumnImageVideoBinding((ConstraintLayout) rootView,
          itemContainer, ivPicture, ivSelected, ivVideo, tvBoard, tvTitle, tvTop, userWidget);
    }
    // After a break, id is the last ID assigned. For example, if ivPicture and ivSelected were
    // found but ivVideo was not, id is R.id.module_topic_iv_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
