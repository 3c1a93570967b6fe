/*
 * Turns the module_list_recommend_column_ip_item layout into references to its root, a
 * ShapeableImageView and a TextView. Both inflate overloads end in bind, which requires both
 * children to exist before constructing the binding.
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

import com.google.android.material.imageview.ShapeableImageView;

import zjol.com.cn.list.R;

public final class ModuleListRecommendColumnIpItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView moduleListIvIpCover;

  @NonNull
  public final TextView moduleListTvIpArticleTitle;

  /**
   * Only bind calls this, after both lookups succeeded, so neither field is ever null.
   */
  private ModuleListRecommendColumnIpItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView moduleListIvIpCover,
      @NonNull TextView moduleListTvIpArticleTitle) {
    this.rootView = rootView;
    this.moduleListIvIpCover = moduleListIvIpCover;
    this.moduleListTvIpArticleTitle = moduleListTvIpArticleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendColumnIpItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendColumnIpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the explicit addView below does so only when
    // asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.module_list_recommend_column_ip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendColumnIpItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the return and reaches the throw; if the cover
    // image is missing, id is still R.id.module_list_iv_ip_cover and the title is never looked up.
    missingId: {
      id = R.id.module_list_iv_ip_cover;
      ShapeableImageView moduleListIvIpCover = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvIpCover == null) {
        break missingId;
      }

      id = R.id.module_list_tv_ip_article_title;
      TextView moduleListTvIpArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvIpArticleTitle == null) {
        break missingId;
      }

      return new ModuleListRecommendColumnIpItemBinding((ConstraintLayout) rootView,
          moduleListIvIpCover, moduleListTvIpArticleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
