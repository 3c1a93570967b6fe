/*
 * Binds the include_account_merge layout, a RelativeLayout root with six ImageViews and one
 * TextView. Both inflate overloads end in bind, which searches for the seven children by id in
 * field order. It returns a binding only when all seven are found. The first absent view stops the
 * search and is reported by its resource name in a NullPointerException.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class IncludeAccountMergeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under iv_avatar; check, phone, qq, weibo and weixin come likewise from iv_check,
   * iv_phone, iv_qq, iv_weibo and iv_weixin.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView phone;

  @NonNull
  public final ImageView qq;

  @NonNull
  public final ImageView weibo;

  @NonNull
  public final ImageView weixin;

  /**
   * Looked up under tv_name, the last of the seven ids that bind searches for.
   */
  @NonNull
  public final TextView name;

  private IncludeAccountMergeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView check, @NonNull ImageView phone, @NonNull ImageView qq,
      @NonNull ImageView weibo, @NonNull ImageView weixin, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.check = check;
    this.phone = phone;
    this.qq = qq;
    this.weibo = weibo;
    this.weixin = weixin;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAccountMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAccountMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at inflation; adding the root to it is a separate step,
    // which a true attachToParent asks for and which then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_account_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAccountMergeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a miss can report which view was absent.
    int id;
    // Every lookup overwrites id before searching, so a break always leaves id set to the view
    // that was missing; with iv_qq absent, for example, the error names iv_qq and the three later
    // ids are never tried.
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView qq = rootView.findViewById(id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.iv_weibo;
      ImageView weibo = rootView.findViewById(id);
      if (weibo == null) {
        break missingId;
      }

      id = R.id.iv_weixin;
      ImageView weixin = rootView.findViewById(id);
      if (weixin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, otherwise a ClassCastException is
      // thrown after all lookups succeed.
      return new IncludeAccountMergeBinding((RelativeLayout) rootView, avatar, check, phone, qq,
          weibo, weixin, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
