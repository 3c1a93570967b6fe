/*
 * Binds the video-comment fragment layout: a ConstraintLayout root that also fills the fyContainer
 * field, with a load placeholder and a comment RecyclerView below it. The inflate overloads
 * produce the root and pass it to bind. bind looks up the two children and builds the binding only
 * if both are present.
 */
package cn.com.jalvimex.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.comment.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleCommentFragmentVideoCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fyContainer;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvComment;

  private ModuleCommentFragmentVideoCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fyContainer, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull RecyclerView rvComment) {
    this.rootView = rootView;
    this.fyContainer = fyContainer;
    this.loadPlaceholder = loadPlaceholder;
    this.rvComment = rvComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCommentFragmentVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCommentFragmentVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind always receives this layout's root. Attaching happens
    // just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.module_comment_fragment_video_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCommentFragmentVideoCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // fyContainer is the root itself, not a looked-up child, so it and rootView are the same
      // object. This cast runs before any lookup, so a non-ConstraintLayout root throws
      // ClassCastException before any missing ID is checked.
      ConstraintLayout fyContainer = (ConstraintLayout) rootView;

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

      // Reached only when load_placeholder and rv_comment were both found. The same root fills
      // both rootView and fyContainer.
      return new ModuleCommentFragmentVideoCommentBinding((ConstraintLayout) rootView, fyContainer,
          loadPlaceholder, rvComment);
    }
    // Only the two looked-up IDs can appear in this message. fyContainer can never be reported
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
