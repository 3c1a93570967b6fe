/*
 * Binds the bottom-sheet comment layout, whose ConstraintLayout root also serves as the
 * clContainer field, plus a shadow area, close icon, load placeholder, comment list, two text
 * views and two plain views. The inflate overloads produce the root and hand it to bind. bind
 * checks eight child IDs one by one and builds the binding only after the last succeeds. Any
 * missing child aborts the whole bind with a NullPointerException naming that ID.
 */
package cn.com.jalvimex.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.comment.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleCommentDialogBottomSheetCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomShadow;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottomShadow;

  @NonNull
  public final View viewTopDivider;

  private ModuleCommentDialogBottomSheetCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomShadow, @NonNull ConstraintLayout clContainer,
      @NonNull ImageView ivClose, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull RecyclerView rvComment, @NonNull TextView tvComment, @NonNull TextView tvTitle,
      @NonNull View viewBottomShadow, @NonNull View viewTopDivider) {
    this.rootView = rootView;
    this.clBottomShadow = clBottomShadow;
    this.clContainer = clContainer;
    this.ivClose = ivClose;
    this.loadPlaceholder = loadPlaceholder;
    this.rvComment = rvComment;
    this.tvComment = tvComment;
    this.tvTitle = tvTitle;
    this.viewBottomShadow = viewBottomShadow;
    this.viewTopDivider = viewTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCommentDialogBottomSheetCommentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCommentDialogBottomSheetCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is this layout's root. The parent, if
    // any, only supplies layout params here.
    View root = inflater.inflate(R.layout.module_comment_dialog_bottom_sheet_comment, parent, false);
    // parent must be non-null when this is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCommentDialogBottomSheetCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Eight IDs are searched, not nine. clContainer is taken from the root itself, so it can never
    // be the reported missing view.
    missingId: {
      id = R.id.cl_bottom_shadow;
      ConstraintLayout clBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (clBottomShadow == null) {
        break missingId;
      }

      // The container is the root view itself, not a child found by ID.
      // ViewBindings.findChildViewById searches below the given view, so the root is cast
      // directly. clContainer and rootView are the same object, and a non-ConstraintLayout root
      // throws ClassCastException here, after cl_bottom_shadow has been found.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_shadow;
      View viewBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomShadow == null) {
        break missingId;
      }

      id = R.id.view_top_divider;
      View viewTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTopDivider == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is passed both as the root and,
      // through clContainer, as a field.
      return new ModuleCommentDialogBottomSheetCommentBinding((ConstraintLayout) rootView,
          clBottomShadow, clContainer, ivClose, loadPlaceholder, rvComment, tvComment, tvTitle,
          viewBottomShadow, viewTopDivider);
    }
    // The resource name makes the failure readable. This path is taken only by a break, so id
    // always holds the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
