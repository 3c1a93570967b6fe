/*
 * Binds the vote widget's views (a RecyclerView for the items and three TextViews) under a parent
 * that receives the layout's views. inflate attaches the views to the parent, then bind finds the
 * four views by id in order and throws with the first missing id's resource name. The binding only
 * holds those references.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

/**
 * View binding of module_biz_vote_widget, a merge layout: it can only be inflated into a parent,
 * and that parent becomes the root.
 */
public final class ModuleBizVoteWidgetBinding implements ViewBinding {
  /**
   * Whatever view bind was given; through inflate it is the parent, so getRoot returns the
   * caller's container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvVoteItem;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvViewResult;

  private ModuleBizVoteWidgetBinding(@NonNull View rootView, @NonNull RecyclerView rvVoteItem,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalCount, @NonNull TextView tvViewResult) {
    this.rootView = rootView;
    this.rvVoteItem = rvVoteItem;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
    this.tvViewResult = tvViewResult;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizVoteWidgetBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error path reports the one that failed.
    int id;
    missingId: {
      id = R.id.rv_vote_item;
      // Looked up among rootView's children only. The generic result is cast on assignment, so a
      // view with this id that is not a RecyclerView throws ClassCastException.
      RecyclerView rvVoteItem = ViewBindings.findChildViewById(rootView, id);
      if (rvVoteItem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_view_result;
      TextView tvViewResult = ViewBindings.findChildViewById(rootView, id);
      if (tvViewResult == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new ModuleBizVoteWidgetBinding(rootView, rvVoteItem, tvTitle, tvTotalCount,
          tvViewResult);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModuleBizVoteWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter annotation does not block null at runtime, so this check gives a clear
    // exception first.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent. The returned view is ignored because bind searches parent
    // itself.
    inflater.inflate(R.layout.module_biz_vote_widget, parent);
    return bind(parent);
  }
}
