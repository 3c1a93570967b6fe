/*
 * Holds typed references to the banner, its indicator and the title image of the recommended
 * chat-group double-column item. The inflate overloads build that layout and pass its root to
 * bind. bind looks up the three required children by id and throws a NullPointerException naming
 * the first absent one. Only a complete set reaches the private constructor, so every public field
 * is non-null once a binding exists.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerView;

import zjol.com.cn.list.R;

public final class ModuleListItemDoubleColumnRecommendChatGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final BannerIndicatorLayout indicatorView;

  @NonNull
  public final ImageView ivTitle;

  private ModuleListItemDoubleColumnRecommendChatGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerView bannerView, @NonNull BannerIndicatorLayout indicatorView,
      @NonNull ImageView ivTitle) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.indicatorView = indicatorView;
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListItemDoubleColumnRecommendChatGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemDoubleColumnRecommendChatGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true with a null parent,
    // addView fails.
    View root = inflater.inflate(R.layout.module_list_item_double_column_recommend_chat_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemDoubleColumnRecommendChatGroupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; its id is then reported.
    int id;
    missingId: {
      // Checked in the order banner, indicator, title, so a missing banner is reported even when
      // the later views are missing too.
      id = R.id.banner_view;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      BannerIndicatorLayout indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // The root is typed as ConstraintLayout, so an inflated root of any other class throws
      // ClassCastException here.
      return new ModuleListItemDoubleColumnRecommendChatGroupBinding((ConstraintLayout) rootView,
          bannerView, indicatorView, ivTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
