/*
 * Collects five child views of one layout into final typed fields, one of them an
 * InterceptRecyclerView. Callers either inflate the layout through inflate, which then calls bind,
 * or hand an already built root to bind directly. bind searches for each id in turn and stops at
 * the first one missing, throwing NullPointerException with that view's resource name. No instance
 * is ever created with only some of its views.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;

import zjol.com.cn.news.R;

public final class ModuleNewsLayoutDigitalJournalistHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as InterceptRecyclerView. The assignment in bind throws ClassCastException if the view
   * under rv_content is of another type.
   */
  @NonNull
  public final InterceptRecyclerView rvContent;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Private, so bind is the only way to get an instance, and only after all five lookups succeed.
   */
  private ModuleNewsLayoutDigitalJournalistHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cv, @NonNull ImageView ivBg, @NonNull ImageView ivLogo,
      @NonNull InterceptRecyclerView rvContent, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.rvContent = rvContent;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsLayoutDigitalJournalistHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutDigitalJournalistHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attaching is requested, it is done by the addView
    // below, so the root returned to bind is the inflated view itself.
    View root = inflater.inflate(R.layout.module_news_layout_digital_journalist_holder, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false. Otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsLayoutDigitalJournalistHolderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The checks run in the order cv, iv_bg, iv_logo, rv_content, tv_subtitle. The first miss
    // breaks out with id still set to that view's id.
    missingId: {
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rv_content;
      InterceptRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views. The root must be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new ModuleNewsLayoutDigitalJournalistHolderBinding((ConstraintLayout) rootView, cv,
          ivBg, ivLogo, rvContent, tvSubtitle);
    }
    // Turns the numeric id into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
