/*
 * Binds the short-news location row: a ConstraintLayout root holding a location ImageView and two
 * TextViews for address and ip. bind resolves the three children in the order icon, address, ip.
 * It throws a NullPointerException naming the first id it does not find, so a binding is only
 * built when all three views are present.
 */
package com.selrovel.zjxw.detail.databinding;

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

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemShortNewsIpAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleDetailIvLocation;

  @NonNull
  public final TextView moduleDetailTvAddress;

  @NonNull
  public final TextView moduleDetailTvIp;

  private ModuleDetailItemShortNewsIpAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleDetailIvLocation, @NonNull TextView moduleDetailTvAddress,
      @NonNull TextView moduleDetailTvIp) {
    this.rootView = rootView;
    this.moduleDetailIvLocation = moduleDetailIvLocation;
    this.moduleDetailTvAddress = moduleDetailTvAddress;
    this.moduleDetailTvIp = moduleDetailTvIp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemShortNewsIpAddressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemShortNewsIpAddressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_detail_item_short_news_ip_address, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException at addView. Only the
    // one-argument inflate safely passes null, because it pairs null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemShortNewsIpAddressBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // id is set before each lookup, so on break it still names the failing child. For example, a
    // layout lacking module_detail_tv_address exits with id equal to that resource, and the tv_ip
    // lookup never runs.
    missingId: {
      id = R.id.module_detail_iv_location;
      ImageView moduleDetailIvLocation = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvLocation == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_address;
      TextView moduleDetailTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvAddress == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_ip;
      TextView moduleDetailTvIp = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvIp == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is not a ConstraintLayout
      // passes the lookups and then fails here with ClassCastException.
      return new ModuleDetailItemShortNewsIpAddressBinding((ConstraintLayout) rootView,
          moduleDetailIvLocation, moduleDetailTvAddress, moduleDetailTvIp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
