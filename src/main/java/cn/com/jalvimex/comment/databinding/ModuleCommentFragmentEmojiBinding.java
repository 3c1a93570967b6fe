/*
 * Binds the emoji fragment layout: a FrameLayout root with a delete image and a RecyclerView of
 * emoji. Both inflate overloads pass the root to bind. bind resolves the two children in order and
 * returns a complete binding or throws naming the missing ID.
 */
package cn.com.jalvimex.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.comment.R;

public final class ModuleCommentFragmentEmojiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView moduleCommentEmojiDelete;

  @NonNull
  public final RecyclerView moduleCommentEmojiRecycler;

  private ModuleCommentFragmentEmojiBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView moduleCommentEmojiDelete,
      @NonNull RecyclerView moduleCommentEmojiRecycler) {
    this.rootView = rootView;
    this.moduleCommentEmojiDelete = moduleCommentEmojiDelete;
    this.moduleCommentEmojiRecycler = moduleCommentEmojiRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCommentFragmentEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCommentFragmentEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as this layout's root. parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.module_comment_fragment_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCommentFragmentEmojiBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The delete view is checked first, so if both views are absent the error names
    // module_comment_emoji_delete.
    missingId: {
      id = R.id.module_comment_emoji_delete;
      ImageView moduleCommentEmojiDelete = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentEmojiDelete == null) {
        break missingId;
      }

      id = R.id.module_comment_emoji_recycler;
      RecyclerView moduleCommentEmojiRecycler = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentEmojiRecycler == null) {
        break missingId;
      }

      // Both children were found. The root must be a FrameLayout or this cast throws
      // ClassCastException.
      return new ModuleCommentFragmentEmojiBinding((FrameLayout) rootView, moduleCommentEmojiDelete,
          moduleCommentEmojiRecycler);
    }
    // The readable resource name goes into the NullPointerException message instead of the raw
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
