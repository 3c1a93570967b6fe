/*
 * Inflates or wraps the layout R.layout.module_comment_layout_item_comment_footer and exposes its
 * RelativeLayout root plus six child views as typed final fields. Both inflate overloads end in
 * bind, which resolves every child by ID before calling the private constructor, so an instance
 * exists only when all six lookups succeeded. A missing child makes bind throw a
 * NullPointerException naming the resource. A root of another class makes it throw a
 * ClassCastException at the constructor call.
 */
package cn.com.jalvimex.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.comment.R;

public final class ModuleCommentLayoutItemCommentFooterBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same View object passed to bind, narrowed to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView moduleCommentIvFooterLoading;

  @NonNull
  public final LinearLayout moduleCommentLlFooter;

  @NonNull
  public final LinearLayout moduleCommentLlPutAway;

  @NonNull
  public final LinearLayout moduleCommentLlShowMore;

  @NonNull
  public final RelativeLayout moduleCommentRlFooterLoading;

  @NonNull
  public final TextView moduleCommentTvShowMore;

  /**
   * Only bind calls this, and only after every argument was found, so no field of a built instance
   * is ever null.
   */
  private ModuleCommentLayoutItemCommentFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView moduleCommentIvFooterLoading, @NonNull LinearLayout moduleCommentLlFooter,
      @NonNull LinearLayout moduleCommentLlPutAway, @NonNull LinearLayout moduleCommentLlShowMore,
      @NonNull RelativeLayout moduleCommentRlFooterLoading,
      @NonNull TextView moduleCommentTvShowMore) {
    this.rootView = rootView;
    this.moduleCommentIvFooterLoading = moduleCommentIvFooterLoading;
    this.moduleCommentLlFooter = moduleCommentLlFooter;
    this.moduleCommentLlPutAway = moduleCommentLlPutAway;
    this.moduleCommentLlShowMore = moduleCommentLlShowMore;
    this.moduleCommentRlFooterLoading = moduleCommentRlFooterLoading;
    this.moduleCommentTvShowMore = moduleCommentTvShowMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCommentLayoutItemCommentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes from the XML are ignored and the result stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCommentLayoutItemCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the inflater returns the layout's own root rather
    // than parent; parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.module_comment_layout_item_comment_footer, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException; the single-argument overload passes null and false, so it never
      // reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCommentLayoutItemCommentFooterBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so control
    // reaches the throw below with id still holding the ID that was not found. Example: if the two
    // views checked before module_comment_ll_put_away are found but that one is not, id equals
    // R.id.module_comment_ll_put_away and the message carries its full resource name.
    missingId: {
      id = R.id.module_comment_iv_footer_loading;
      ImageView moduleCommentIvFooterLoading = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentIvFooterLoading == null) {
        break missingId;
      }

      id = R.id.module_comment_ll_footer;
      LinearLayout moduleCommentLlFooter = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentLlFooter == null) {
        break missingId;
      }

      id = R.id.module_comment_ll_put_away;
      LinearLayout moduleCommentLlPutAway = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentLlPutAway == null) {
        break missingId;
      }

      id = R.id.module_comment_ll_show_more;
      LinearLayout moduleCommentLlShowMore = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentLlShowMore == null) {
        break missingId;
      }

      id = R.id.module_comment_rl_footer_loading;
      RelativeLayout moduleCommentRlFooterLoading = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentRlFooterLoading == null) {
        break missingId;
      }

      id = R.id.module_comment_tv_show_more;
      TextView moduleCommentTvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (moduleCommentTvShowMore == null) {
        break missingId;
      }

      // The cast runs only after all six children are found, so a missing child is reported before
      // a wrong root type.
      return new ModuleCommentLayoutItemCommentFooterBinding((RelativeLayout) rootView,
          moduleCommentIvFooterLoading, moduleCommentLlFooter, moduleCommentLlPutAway,
          moduleCommentLlShowMore, moduleCommentRlFooterLoading, moduleCommentTvShowMore);
    }
    // getResourceName gives the package:type/entry form, so the message shows a readable name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
