/*
 * Gives typed access to a rank list entry: a ConstraintLayout root with an author TextView and a
 * title TextView. bind resolves the author first and then the title, returning a binding only if
 * both exist. Both inflate overloads create the view and then delegate to it.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListLayoutRecommendBookRankItemHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleListTvAuthor;

  @NonNull
  public final TextView moduleListTvTitle;

  @NonNull
  public static ModuleListLayoutRecommendBookRankItemHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutRecommendBookRankItemHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; attachment happens afterwards only when asked,
    // and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.module_list_layout_recommend_book_rank_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleListLayoutRecommendBookRankItemHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleListTvAuthor, @NonNull TextView moduleListTvTitle) {
    this.rootView = rootView;
    this.moduleListTvAuthor = moduleListTvAuthor;
    this.moduleListTvTitle = moduleListTvTitle;
  }

  @NonNull
  public static ModuleListLayoutRecommendBookRankItemHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one falls through to the exception below.
    int id;
    missingId: {
      // Author is checked before title, so a layout lacking both reports module_list_tv_author.
      id = R.id.module_list_tv_author;
      TextView moduleListTvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvAuthor == null) {
        break missingId;
      }

      id = R.id.module_list_tv_title;
      TextView moduleListTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout's top
      // element is another type, before any binding exists.
      return new ModuleListLayoutRecommendBookRankItemHolderBinding((ConstraintLayout) rootView,
          moduleListTvAuthor, moduleListTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
