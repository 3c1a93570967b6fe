/*
 * Binds the recommended-user item layout: a LinearLayout root holding an avatar ImageView and two
 * TextViews for name and reason. The inflate overloads create the view from its layout resource
 * and pass it to bind. bind looks up the three children in order and only then builds the binding.
 * The first child that cannot be found ends binding with a NullPointerException naming that id.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLayoutFollwNavRecommendItemBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the given root to LinearLayout, so any other root type
   * throws ClassCastException, but only after all three children were found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moduleBizIvRecommendUserAvatar;

  @NonNull
  public final TextView moduleBizTvRecommendUserName;

  @NonNull
  public final TextView moduleBizTvRecommendUserReason;

  private ModuleBizLayoutFollwNavRecommendItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView moduleBizIvRecommendUserAvatar,
      @NonNull TextView moduleBizTvRecommendUserName,
      @NonNull TextView moduleBizTvRecommendUserReason) {
    this.rootView = rootView;
    this.moduleBizIvRecommendUserAvatar = moduleBizIvRecommendUserAvatar;
    this.moduleBizTvRecommendUserName = moduleBizTvRecommendUserName;
    this.moduleBizTvRecommendUserReason = moduleBizTvRecommendUserReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutFollwNavRecommendItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. It gives LayoutParams to the inflater,
   * while attaching is left to addView below.
   */
  @NonNull
  public static ModuleBizLayoutFollwNavRecommendItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_biz_layout_follw_nav_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutFollwNavRecommendItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was null.
    int id;
    missingId: {
      id = R.id.module_biz_iv_recommend_user_avatar;
      ImageView moduleBizIvRecommendUserAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvRecommendUserAvatar == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_recommend_user_name;
      TextView moduleBizTvRecommendUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvRecommendUserName == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_recommend_user_reason;
      TextView moduleBizTvRecommendUserReason = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvRecommendUserReason == null) {
        break missingId;
      }

      return new ModuleBizLayoutFollwNavRecommendItemBinding((LinearLayout) rootView,
          moduleBizIvRecommendUserAvatar, moduleBizTvRecommendUserName,
          moduleBizTvRecommendUserReason);
    }
    // Reached only through break. getResourceName turns the integer id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
