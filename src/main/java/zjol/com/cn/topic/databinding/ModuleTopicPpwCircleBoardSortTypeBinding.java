/*
 * Binds the module_topic_ppw_circle_board_sort_type layout. It has paired ImageView, TextView and
 * View fields for the hottest and newest entries, plus a tip TextView and a triangle View. inflate
 * produces the root and passes it to bind, which resolves the eight children by id in declaration
 * order and throws on the first one absent. A returned instance therefore holds eight non-null
 * children and the root.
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

public final class ModuleTopicPpwCircleBoardSortTypeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHottest;

  @NonNull
  public final ImageView ivNewest;

  @NonNull
  public final TextView tvHottest;

  @NonNull
  public final TextView tvNewest;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewHottest;

  @NonNull
  public final View viewNewest;

  @NonNull
  public final View viewTriangle;

  /**
   * Private constructor. bind is its only caller and passes views it has already checked for null.
   */
  private ModuleTopicPpwCircleBoardSortTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHottest, @NonNull ImageView ivNewest, @NonNull TextView tvHottest,
      @NonNull TextView tvNewest, @NonNull TextView tvTip, @NonNull View viewHottest,
      @NonNull View viewNewest, @NonNull View viewTriangle) {
    this.rootView = rootView;
    this.ivHottest = ivHottest;
    this.ivNewest = ivNewest;
    this.tvHottest = tvHottest;
    this.tvNewest = tvNewest;
    this.tvTip = tvTip;
    this.viewHottest = viewHottest;
    this.viewNewest = viewNewest;
    this.viewTriangle = viewTriangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicPpwCircleBoardSortTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its layout attributes at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicPpwCircleBoardSortTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step, so the inflater returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.module_topic_ppw_circle_board_sort_type, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: if parent is null and attachToParent is true, addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicPpwCircleBoardSortTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    // Labeled block, so that any missing view can jump past the return to the shared error path
    // with id already set.
    missingId: {
      id = R.id.iv_hottest;
      ImageView ivHottest = ViewBindings.findChildViewById(rootView, id);
      if (ivHottest == null) {
        break missingId;
      }

      id = R.id.iv_newest;
      ImageView ivNewest = ViewBindings.findChildViewById(rootView, id);
      if (ivNewest == null) {
        break missingId;
      }

      id = R.id.tv_hottest;
      TextView tvHottest = ViewBindings.findChildViewById(rootView, id);
      if (tvHottest == null) {
        break missingId;
      }

      id = R.id.tv_newest;
      TextView tvNewest = ViewBindings.findChildViewById(rootView, id);
      if (tvNewest == null) {
        break missingId;
      }

      // R.id.tv_tip is the same id constant the show-style binding uses, but this lookup is scoped
      // to this rootView, so the two layouts do not interfere.
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_hottest;
      View viewHottest = ViewBindings.findChildViewById(rootView, id);
      if (viewHottest == null) {
        break missingId;
      }

      id = R.id.view_newest;
      View viewNewest = ViewBindings.findChildViewById(rootView, id);
      if (viewNewest == null) {
        break missingId;
      }

      id = R.id.view_triangle;
      View viewTriangle = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangle == null) {
        break missingId;
      }

      // The cast is performed last. A root that is not a ConstraintLayout throws a
      // ClassCastException here, only after all eight ids have been found.
      return new ModuleTopicPpwCircleBoardSortTypeBinding((ConstraintLayout) rootView, ivHottest,
          ivNewest, tvHottest, tvNewest, tvTip, viewHottest, viewNewest, viewTriangle);
    }
    // For example, if view_newest is missing, six lookups have already succeeded, id equals
    // R.id.view_newest, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
