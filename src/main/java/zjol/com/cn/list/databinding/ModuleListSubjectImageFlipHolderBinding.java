/*
 * Binds a layout rooted in a ConstraintLayout to a header ShapeableImageView, a tag image and
 * text, a title text and a CustomViewFlipper. inflate builds the tree and defers to bind, which
 * finds the five children in order and passes them with the root to the private constructor. The
 * root appears twice: as the private rootView returned by getRoot, and as the public clRoot.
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
import com.selrovel.core.ui.widget.CustomViewFlipper;

import zjol.com.cn.list.R;

public final class ModuleListSubjectImageFlipHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. It is the root itself, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final CustomViewFlipper moduleListViewFlipperSubject;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ModuleListSubjectImageFlipHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListSubjectImageFlipHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. With attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.module_list_subject_image_flip_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleListSubjectImageFlipHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ShapeableImageView ivHeader,
      @NonNull ImageView ivTag,
      @NonNull CustomViewFlipper moduleListViewFlipperSubject, @NonNull TextView tvTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivHeader = ivHeader;
    this.ivTag = ivTag;
    this.moduleListViewFlipperSubject = moduleListViewFlipperSubject;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ModuleListSubjectImageFlipHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if every child exists. The root is taken directly because
      // findChildViewById searches only children.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.iv_header;
      ShapeableImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.module_list_view_flipper_subject;
      // The view with this ID must be a CustomViewFlipper. A view of another type fails the
      // assignment with ClassCastException.
      CustomViewFlipper moduleListViewFlipperSubject = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewFlipperSubject == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleListSubjectImageFlipHolderBinding((ConstraintLayout) rootView, rootView_,
          ivHeader, ivTag, moduleListViewFlipperSubject, tvTag, tvTitle);
    }
    // The message names the first missing child. For example, without iv_tag,
    // module_list_view_flipper_subject and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
