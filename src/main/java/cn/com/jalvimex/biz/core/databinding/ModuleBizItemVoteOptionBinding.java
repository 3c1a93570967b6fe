/*
 * Binds a list item layout with a ConstraintLayout root, two TextViews and one plain View. inflate
 * builds the layout and passes it through bind, which checks the three children in the order
 * tv_content, tv_count, view_progress. It throws a NullPointerException naming the first that is
 * absent; otherwise it returns a holder with every field set.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizItemVoteOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  /**
   * Typed only as View, so any sizing or styling the caller applies goes through plain View
   * methods.
   */
  @NonNull
  public final View viewProgress;

  private ModuleBizItemVoteOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvCount, @NonNull View viewProgress) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizItemVoteOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizItemVoteOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params matching parent;
    // adding it is left to the flag below.
    View root = inflater.inflate(R.layout.module_biz_item_vote_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizItemVoteOptionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // With tv_count and view_progress both missing, the tv_count lookup breaks out first, so the
      // message names tv_count alone.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.view_progress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // All three children exist; the remaining failure is a ClassCastException if rootView is not
      // a ConstraintLayout.
      return new ModuleBizItemVoteOptionBinding((ConstraintLayout) rootView, tvContent, tvCount,
          viewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
