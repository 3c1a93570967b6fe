/*
 * Binds the Asian Games banner item layout to typed view references, so callers reach each child
 * without repeated lookups. Either inflate overload inflates the layout and hands the result to
 * bind. bind looks up ten required children by id under the root and builds the holder through the
 * private constructor. The root itself doubles as clContainer, so both references point at one
 * RoundCornerConstraintLayout. A missing child stops binding at once with a NullPointerException
 * naming that view's resource.
 */
package zjol.com.cn.list.databinding;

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

import com.selrovel.core.ui.widget.RoundCornerConstraintLayout;

import zjol.com.cn.list.R;

public final class ModuleListRecommendAsianGamesBannerItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as clContainer, because bind passes the root for
   * both.
   */
  @NonNull
  private final RoundCornerConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final RoundCornerConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout moduleListClFooter;

  @NonNull
  public final ImageView moduleListIvBanner;

  @NonNull
  public final ImageView moduleListIvFooterLeft;

  @NonNull
  public final ImageView moduleListIvFooterLeftBorder;

  @NonNull
  public final ImageView moduleListIvFooterLeftMask;

  @NonNull
  public final ImageView moduleListIvFooterRight;

  @NonNull
  public final TextView moduleListTvReadCount;

  @NonNull
  public final TextView moduleListTvTag;

  @NonNull
  public final TextView moduleListTvTime;

  @NonNull
  public final TextView moduleListTvTitle;

  private ModuleListRecommendAsianGamesBannerItemBinding(
      @NonNull RoundCornerConstraintLayout rootView,
      @NonNull RoundCornerConstraintLayout clContainer,
      @NonNull ConstraintLayout moduleListClFooter, @NonNull ImageView moduleListIvBanner,
      @NonNull ImageView moduleListIvFooterLeft, @NonNull ImageView moduleListIvFooterLeftBorder,
      @NonNull ImageView moduleListIvFooterLeftMask, @NonNull ImageView moduleListIvFooterRight,
      @NonNull TextView moduleListTvReadCount, @NonNull TextView moduleListTvTag,
      @NonNull TextView moduleListTvTime, @NonNull TextView moduleListTvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.moduleListClFooter = moduleListClFooter;
    this.moduleListIvBanner = moduleListIvBanner;
    this.moduleListIvFooterLeft = moduleListIvFooterLeft;
    this.moduleListIvFooterLeftBorder = moduleListIvFooterLeftBorder;
    this.moduleListIvFooterLeftMask = moduleListIvFooterLeftMask;
    this.moduleListIvFooterRight = moduleListIvFooterRight;
    this.moduleListTvReadCount = moduleListTvReadCount;
    this.moduleListTvTag = moduleListTvTag;
    this.moduleListTvTime = moduleListTvTime;
    this.moduleListTvTitle = moduleListTvTitle;
  }

  @Override
  @NonNull
  public RoundCornerConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container; this is the
   * three-argument overload called with null and false.
   */
  @NonNull
  public static ModuleListRecommendAsianGamesBannerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendAsianGamesBannerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand afterward, so bind
    // receives this item's root rather than the parent; parent still supplies layout params.
    // Passing true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.module_list_recommend_asian_games_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendAsianGamesBannerItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      RoundCornerConstraintLayout clContainer = (RoundCornerConstraintLayout) rootView;

      // Lookups run in field order and stop at the first missing id, so only that one is reported
      // even when later views are also absent.
      id = R.id.module_list_cl_footer;
      ConstraintLayout moduleListClFooter = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClFooter == null) {
        break missingId;
      }

      id = R.id.module_list_iv_banner;
      ImageView moduleListIvBanner = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvBanner == null) {
        break missingId;
      }

      id = R.id.module_list_iv_footer_left;
      ImageView moduleListIvFooterLeft = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvFooterLeft == null) {
        break missingId;
      }

      id = R.id.module_list_iv_footer_left_border;
      ImageView moduleListIvFooterLeftBorder = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvFooterLeftBorder == null) {
        break missingId;
      }

      id = R.id.module_list_iv_footer_left_mask;
      ImageView moduleListIvFooterLeftMask = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvFooterLeftMask == null) {
        break missingId;
      }

      id = R.id.module_list_iv_footer_right;
      ImageView moduleListIvFooterRight = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvFooterRight == null) {
        break missingId;
      }

      id = R.id.module_list_tv_read_count;
      TextView moduleListTvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvReadCount == null) {
        break missingId;
      }

      id = R.id.module_list_tv_tag;
      TextView moduleListTvTag = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvTag == null) {
        break missingId;
      }

      id = R.id.module_list_tv_time;
      TextView moduleListTvTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvTime == null) {
        break missingId;
      }

      id = R.id.module_list_tv_title;
      TextView moduleListTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast again for the rootView
      // field, giving the same object as clContainer.
      return new ModuleListRecommendAsianGamesBannerItemBinding((RoundCornerConstraintLayout) rootView,
          clContainer, moduleListClFooter, moduleListIvBanner, moduleListIvFooterLeft,
          moduleListIvFooterLeftBorder, moduleListIvFooterLeftMask, moduleListIvFooterRight,
          moduleListTvReadCount, moduleListTvTag, moduleListTvTime, moduleListTvTitle);
    }
    // getResourceName turns the int id into a name of the form package:id/module_list_tv_title, so
    // the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
