/*
 * Binds a button made of an expanded constraint layout holding an icon and a label, plus a
 * separate collapsed icon, all laid out directly inside a caller's container. inflate adds the
 * layout's views straight into parent and then binds parent itself, so the root is the caller's
 * own view group. bind finds the four children by id in order and throws on the first that is
 * absent.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLayoutNewsAiRecordButtonBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout moduleBizClExpanded;

  @NonNull
  public final ImageView moduleBizIvCollapsed;

  @NonNull
  public final ImageView moduleBizIvExpanded;

  @NonNull
  public final TextView moduleBizTvExpanded;

  private ModuleBizLayoutNewsAiRecordButtonBinding(@NonNull View rootView,
      @NonNull ConstraintLayout moduleBizClExpanded, @NonNull ImageView moduleBizIvCollapsed,
      @NonNull ImageView moduleBizIvExpanded, @NonNull TextView moduleBizTvExpanded) {
    this.rootView = rootView;
    this.moduleBizClExpanded = moduleBizClExpanded;
    this.moduleBizIvCollapsed = moduleBizIvCollapsed;
    this.moduleBizIvExpanded = moduleBizIvExpanded;
    this.moduleBizTvExpanded = moduleBizTvExpanded;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutNewsAiRecordButtonBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // id always holds the id being searched, so a break leaves the error below with the id of the
    // first view not found among rootView's descendants.
    missingId: {
      id = R.id.module_biz_cl_expanded;
      ConstraintLayout moduleBizClExpanded = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizClExpanded == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_collapsed;
      ImageView moduleBizIvCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvCollapsed == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_expanded;
      ImageView moduleBizIvExpanded = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvExpanded == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_expanded;
      TextView moduleBizTvExpanded = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvExpanded == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded, so every field of the binding is non-null.
      return new ModuleBizLayoutNewsAiRecordButtonBinding(rootView, moduleBizClExpanded,
          moduleBizIvCollapsed, moduleBizIvExpanded, moduleBizTvExpanded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModuleBizLayoutNewsAiRecordButtonBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A parent is required because it becomes the binding's root; a null one is rejected here with
    // an exception naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then searches
    // parent, so this must come first; calling it twice on the same parent adds the views a second
    // time.
    inflater.inflate(R.layout.module_biz_layout_news_ai_record_button, parent);
    return bind(parent);
  }
}
