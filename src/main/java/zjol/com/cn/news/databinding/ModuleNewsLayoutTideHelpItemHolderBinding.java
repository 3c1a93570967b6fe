/*
 * Binds one tide-help item layout, an icon with a title and a detail text, under a
 * ConstraintLayout root. inflate creates the tree from module_news_layout_tide_help_item_holder
 * and passes it to bind. Callers holding an existing tree call bind directly. bind resolves the
 * three children or throws, so each field of a returned binding is set.
 */
package zjol.com.cn.news.databinding;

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

import zjol.com.cn.news.R;

public final class ModuleNewsLayoutTideHelpItemHolderBinding implements ViewBinding {
  /**
   * The layout's root ConstraintLayout, returned by getRoot; the three public views are found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  private ModuleNewsLayoutTideHelpItemHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTip, @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsLayoutTideHelpItemHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated for the root at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutTideHelpItemHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding happens below so the inflated root,
    // not the parent, is what gets bound and returned.
    View root = inflater.inflate(R.layout.module_news_layout_tide_help_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsLayoutTideHelpItemHolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_tip, tv_detail, tv_title; if tv_detail and tv_title are both
    // missing, the break happens at tv_detail and that is the ID reported.
    missingId: {
      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ModuleNewsLayoutTideHelpItemHolderBinding((ConstraintLayout) rootView, ivTip,
          tvDetail, tvTitle);
    }
    // Converts the failing integer ID to its resource name so the exception message names the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
