/*
 * Holds typed references to the views of the image-text double-column list item, so callers reach
 * them without repeated id lookups. Either inflate overload builds the item layout and hands its
 * root to bind. bind looks up each required child by id, casts the root to ConstraintLayout and
 * wraps everything in one holder. Every field is final and set only in the private constructor, so
 * a binding can only come from bind. A layout lacking any required child fails inside bind with a
 * NullPointerException naming that id, not later at first use.
 */
package zjol.com.cn.list.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.DoubleColumnUserWidget;

public final class ModuleListItemDoubleColumnImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root itself for this field instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout moduleListClContainer;

  @NonNull
  public final ShapeableImageView moduleListIvPicture;

  @NonNull
  public final ImageView moduleListIvVideo;

  @NonNull
  public final TextView moduleListTvLiveStatus;

  @NonNull
  public final TextView moduleListTvTitle;

  @NonNull
  public final DoubleColumnUserWidget moduleListUserWidget;

  private ModuleListItemDoubleColumnImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleListClContainer,
      @NonNull ShapeableImageView moduleListIvPicture, @NonNull ImageView moduleListIvVideo,
      @NonNull TextView moduleListTvLiveStatus, @NonNull TextView moduleListTvTitle,
      @NonNull DoubleColumnUserWidget moduleListUserWidget) {
    this.rootView = rootView;
    this.moduleListClContainer = moduleListClContainer;
    this.moduleListIvPicture = moduleListIvPicture;
    this.moduleListIvVideo = moduleListIvVideo;
    this.moduleListTvLiveStatus = moduleListTvLiveStatus;
    this.moduleListTvTitle = moduleListTvTitle;
    this.moduleListUserWidget = moduleListUserWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListItemDoubleColumnImageTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent, and nothing is attached,
    // so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemDoubleColumnImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the parent only supplies layout params, and the
    // root is then added by hand; parent must be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.module_list_item_double_column_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemDoubleColumnImageTextBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; its id is then reported.
    int id;
    missingId: {
      // The root doubles as the container; this cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      ConstraintLayout moduleListClContainer = (ConstraintLayout) rootView;

      // Lookups run in field order, so if both the picture and the title are absent, the picture's
      // id is the one reported.
      id = R.id.module_list_iv_picture;
      ShapeableImageView moduleListIvPicture = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvPicture == null) {
        break missingId;
      }

      id = R.id.module_list_iv_video;
      ImageView moduleListIvVideo = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvVideo == null) {
        break missingId;
      }

      id = R.id.module_list_tv_live_status;
      TextView moduleListTvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvLiveStatus == null) {
        break missingId;
      }

      id = R.id.module_list_tv_title;
      TextView moduleListTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvTitle == null) {
        break missingId;
      }

      id = R.id.module_list_user_widget;
      DoubleColumnUserWidget moduleListUserWidget = ViewBindings.findChildViewById(rootView, id);
      if (moduleListUserWidget == null) {
        break missingId;
      }

      return new ModuleListItemDoubleColumnImageTextBinding((ConstraintLayout) rootView,
          moduleListClContainer, moduleListIvPicture, moduleListIvVideo, moduleListTvLiveStatus,
          moduleListTvTitle, moduleListUserWidget);
    }
    // The numeric id is turned into its package:type/entry resource name so the exception message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
