/*
 * Binds the recommend dialog layout: a close ImageView, a RecyclerView, a follow-all TextView and
 * two plain Views under a ConstraintLayout root. Either inflate overload inflates
 * R.layout.module_biz_dialog_recommend and passes the tree to bind. bind looks up the five
 * children in turn and constructs the binding only when every lookup returns a view. The first
 * missing child is reported by its resource name in a NullPointerException.
 */
package cn.com.jalvimex.biz.core.databinding;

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

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizDialogRecommendBinding implements ViewBinding {
  /**
   * The view bind received; getRoot hands back this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleBizIvClose;

  /**
   * Only located here; nothing in this class sets an adapter or a layout manager on it.
   */
  @NonNull
  public final RecyclerView moduleBizRvRecommend;

  @NonNull
  public final TextView moduleBizTvFollowAll;

  /**
   * Typed as plain View, so any view class under module_biz_view_divider is accepted.
   */
  @NonNull
  public final View moduleBizViewDivider;

  @NonNull
  public final View moduleBizViewGradient;

  /**
   * Private constructor; bind is the only path that creates a binding, and it passes no null
   * child.
   */
  private ModuleBizDialogRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleBizIvClose, @NonNull RecyclerView moduleBizRvRecommend,
      @NonNull TextView moduleBizTvFollowAll, @NonNull View moduleBizViewDivider,
      @NonNull View moduleBizViewGradient) {
    this.rootView = rootView;
    this.moduleBizIvClose = moduleBizIvClose;
    this.moduleBizRvRecommend = moduleBizRvRecommend;
    this.moduleBizTvFollowAll = moduleBizTvFollowAll;
    this.moduleBizViewDivider = moduleBizViewDivider;
    this.moduleBizViewGradient = moduleBizViewGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false leaves attaching to the explicit addView below, so bind
    // always gets the layout's own root.
    View root = inflater.inflate(R.layout.module_biz_dialog_recommend, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogRecommendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its ID.
    int id;
    // Lookups run close, RecyclerView, follow-all text, divider, gradient; if the RecyclerView and
    // the gradient are both absent, the message names module_biz_rv_recommend.
    missingId: {
      id = R.id.module_biz_iv_close;
      ImageView moduleBizIvClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvClose == null) {
        break missingId;
      }

      id = R.id.module_biz_rv_recommend;
      // A view with this ID that is not a RecyclerView fails with a ClassCastException rather than
      // reaching the null check.
      RecyclerView moduleBizRvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizRvRecommend == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_follow_all;
      TextView moduleBizTvFollowAll = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvFollowAll == null) {
        break missingId;
      }

      id = R.id.module_biz_view_divider;
      View moduleBizViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizViewDivider == null) {
        break missingId;
      }

      id = R.id.module_biz_view_gradient;
      View moduleBizViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizViewGradient == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a ConstraintLayout for this
      // cast to pass.
      return new ModuleBizDialogRecommendBinding((ConstraintLayout) rootView, moduleBizIvClose,
          moduleBizRvRecommend, moduleBizTvFollowAll, moduleBizViewDivider, moduleBizViewGradient);
    }
    // id holds the last ID tried, which is the missing one, so the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
