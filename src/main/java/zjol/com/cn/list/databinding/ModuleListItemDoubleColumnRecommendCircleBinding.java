/*
 * Binds the recommended-circle double-column item, exposing its banner, banner indicator, title
 * row and two text views as final fields. The inflate overloads produce the layout's root, and
 * bind checks the five required children in a fixed order. The holder is built only when all of
 * them are found; otherwise the first absent id is reported in a NullPointerException. clTitle is
 * a separate nested ConstraintLayout looked up by id, not the root that getRoot returns.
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

import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerView;

import zjol.com.cn.list.R;

public final class ModuleListItemDoubleColumnRecommendCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final BannerIndicatorLayout indicatorView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvTitle;

  private ModuleListItemDoubleColumnRecommendCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerView bannerView, @NonNull ConstraintLayout clTitle,
      @NonNull BannerIndicatorLayout indicatorView, @NonNull TextView tvAll,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.clTitle = clTitle;
    this.indicatorView = indicatorView;
    this.tvAll = tvAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListItemDoubleColumnRecommendCircleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemDoubleColumnRecommendCircleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the root is added manually only when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.module_list_item_double_column_recommend_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemDoubleColumnRecommendCircleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; its id is then reported.
    int id;
    missingId: {
      // Order is banner, title row, indicator, then the two texts; with several views absent, the
      // earliest in this sequence is the one named.
      id = R.id.banner_view;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The search covers only views below the root, so cl_title must be a descendant; the root's
      // own id would not match here.
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      BannerIndicatorLayout indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, even after all
      // five children were found.
      return new ModuleListItemDoubleColumnRecommendCircleBinding((ConstraintLayout) rootView,
          bannerView, clTitle, indicatorView, tvAll, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
