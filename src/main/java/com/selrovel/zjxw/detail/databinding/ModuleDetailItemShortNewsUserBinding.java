/*
 * Binds a FrameLayout-rooted layout that must contain a CommunityUserInfoWidget with the id
 * module_detail_user_info. Both inflate overloads call bind, which finds the widget and returns
 * the binding, or throws a NullPointerException naming the id when the widget is absent.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

import zjol.com.cn.list.widget.CommunityUserInfoWidget;

public final class ModuleDetailItemShortNewsUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommunityUserInfoWidget userInfo;

  private ModuleDetailItemShortNewsUserBinding(@NonNull FrameLayout rootView,
      @NonNull CommunityUserInfoWidget userInfo) {
    this.rootView = rootView;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemShortNewsUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemShortNewsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches the root and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.module_detail_item_short_news_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemShortNewsUserBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.module_detail_user_info;
      // findViewById checks rootView itself and then its descendants, so the widget may sit at any
      // depth under the FrameLayout.
      CommunityUserInfoWidget userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the lookup succeeds, so a root of the wrong type
      // shows up as ClassCastException, not as the missing-view error.
      return new ModuleDetailItemShortNewsUserBinding((FrameLayout) rootView, userInfo);
    }
    // getResourceName turns the integer id into a name of the form
    // package:id/module_detail_user_info, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
