/*
 * Binds the seven views of R.layout.module_fashion_dialog_long_news_select_cover to typed fields:
 * an image, three texts and three plain views. inflate creates the tree and always passes its root
 * to bind. bind resolves each id in a fixed order and either returns a fully populated object or
 * throws at the first id it cannot find. getRoot exposes the root ConstraintLayout so the caller
 * can place the whole tree.
 */
package zjol.com.cn.fashion.databinding;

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

import zjol.com.cn.fashion.R;

public final class ModuleFashionDialogLongNewsSelectCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAiCover;

  @NonNull
  public final TextView tvAiCover;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNormalCover;

  @NonNull
  public final View viewAiCover;

  @NonNull
  public final View viewDividerAi;

  @NonNull
  public final View viewDividerNormal;

  /**
   * Private, so instances come only from bind, which sets every field to a view it has found.
   */
  private ModuleFashionDialogLongNewsSelectCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAiCover, @NonNull TextView tvAiCover, @NonNull TextView tvCancel,
      @NonNull TextView tvNormalCover, @NonNull View viewAiCover, @NonNull View viewDividerAi,
      @NonNull View viewDividerNormal) {
    this.rootView = rootView;
    this.ivAiCover = ivAiCover;
    this.tvAiCover = tvAiCover;
    this.tvCancel = tvCancel;
    this.tvNormalCover = tvNormalCover;
    this.viewAiCover = viewAiCover;
    this.viewDividerAi = viewDividerAi;
    this.viewDividerNormal = viewDividerNormal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFashionDialogLongNewsSelectCoverBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionDialogLongNewsSelectCoverBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters while keeping the
    // returned root as the inflated view itself. When attachToParent is true the view is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.module_fashion_dialog_long_news_select_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFashionDialogLongNewsSelectCoverBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      // The order of the lookups matters only for error reporting. If iv_ai_cover and tv_cancel
      // are both absent, the first lookup stops the search, and only iv_ai_cover is named.
      id = R.id.iv_ai_cover;
      ImageView ivAiCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAiCover == null) {
        break missingId;
      }

      id = R.id.tv_ai_cover;
      TextView tvAiCover = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCover == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_normal_cover;
      TextView tvNormalCover = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalCover == null) {
        break missingId;
      }

      id = R.id.view_ai_cover;
      View viewAiCover = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCover == null) {
        break missingId;
      }

      id = R.id.view_divider_ai;
      View viewDividerAi = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerAi == null) {
        break missingId;
      }

      id = R.id.view_divider_normal;
      View viewDividerNormal = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerNormal == null) {
        break missingId;
      }

      // All seven views were found to get here. The root is cast to ConstraintLayout, so a layout
      // with another root type throws a ClassCastException.
      return new ModuleFashionDialogLongNewsSelectCoverBinding((ConstraintLayout) rootView,
          ivAiCover, tvAiCover, tvCancel, tvNormalCover, viewAiCover, viewDividerAi,
          viewDividerNormal);
    }
    // getResourceName expands the stored id into its full name, for example one ending in
    // id/view_divider_normal when that was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
