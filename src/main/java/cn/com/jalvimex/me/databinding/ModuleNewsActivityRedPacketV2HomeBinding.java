/*
 * Gathers twenty public view references under a CoordinatorLayout root, among them an
 * AppBarLayout, a CollapsingToolbarLayout, a Toolbar, a RecyclerView and several ImageViews,
 * TextViews and RelativeLayouts. inflate creates the layout detached, adds it to parent when
 * attachToParent is set, and passes it to bind. bind resolves every child by id in a fixed order
 * and either builds the binding or throws a NullPointerException naming the first missing id.
 * Beyond these final references, each set once in the constructor, the binding keeps no state.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ModuleNewsActivityRedPacketV2HomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * coordinator is the root view itself, not a child found by id, so it equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout errorConetent;

  @NonNull
  public final RelativeLayout errorTopbar;

  /**
   * Typed as plain View, so any kind of view with this id is accepted.
   */
  @NonNull
  public final View errorView;

  @NonNull
  public final LinearLayout flError;

  @NonNull
  public final ImageView ivErrorBack;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivSpandBack;

  @NonNull
  public final ImageView ivTopBarBack;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final Toolbar moduleMeRedPacketToolbar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlMyPacket;

  @NonNull
  public final RelativeLayout rlSpandTopbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvMyPacket;

  @NonNull
  public final TextView tvTopBarTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind calls this private constructor, and only after every child lookup has returned
   * non-null.
   */
  private ModuleNewsActivityRedPacketV2HomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout errorConetent, @NonNull RelativeLayout errorTopbar,
      @NonNull View errorView, @NonNull LinearLayout flError, @NonNull ImageView ivErrorBack,
      @NonNull ImageView ivHeader, @NonNull ImageView ivSpandBack, @NonNull ImageView ivTopBarBack,
      @NonNull ImageView ivUser, @NonNull RelativeLayout llTop,
      @NonNull Toolbar moduleMeRedPacketToolbar, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout rlMyPacket, @NonNull RelativeLayout rlSpandTopbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvMyPacket,
      @NonNull TextView tvTopBarTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.errorConetent = errorConetent;
    this.errorTopbar = errorTopbar;
    this.errorView = errorView;
    this.flError = flError;
    this.ivErrorBack = ivErrorBack;
    this.ivHeader = ivHeader;
    this.ivSpandBack = ivSpandBack;
    this.ivTopBarBack = ivTopBarBack;
    this.ivUser = ivUser;
    this.llTop = llTop;
    this.moduleMeRedPacketToolbar = moduleMeRedPacketToolbar;
    this.recycler = recycler;
    this.rlMyPacket = rlMyPacket;
    this.rlSpandTopbar = rlSpandTopbar;
    this.toolbarLayout = toolbarLayout;
    this.tvMyPacket = tvMyPacket;
    this.tvTopBarTitle = tvTopBarTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsActivityRedPacketV2HomeBinding bind(@NonNull View rootView) {
    // id is written before each lookup rather than only on failure, so whichever lookup returns
    // null leaves its own id behind. For example, if ll_top is absent, the first ten lookups
    // succeed, id is left at R.id.ll_top, and the exception names that resource.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // The root is cast after the app bar check but before the remaining lookups; a root that is
      // not a CoordinatorLayout throws ClassCastException at this point.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.error_conetent;
      FrameLayout errorConetent = rootView.findViewById(id);
      if (errorConetent == null) {
        break missingId;
      }

      id = R.id.error_topbar;
      RelativeLayout errorTopbar = rootView.findViewById(id);
      if (errorTopbar == null) {
        break missingId;
      }

      id = R.id.error_view;
      // findViewById searches the whole subtree under the root, so views nested inside the app bar
      // or error panel are found as well as direct children.
      View errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fl_error;
      LinearLayout flError = rootView.findViewById(id);
      if (flError == null) {
        break missingId;
      }

      id = R.id.iv_error_back;
      ImageView ivErrorBack = rootView.findViewById(id);
      if (ivErrorBack == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_spand_back;
      ImageView ivSpandBack = rootView.findViewById(id);
      if (ivSpandBack == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_back;
      ImageView ivTopBarBack = rootView.findViewById(id);
      if (ivTopBarBack == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.module_me_red_packet_toolbar;
      Toolbar moduleMeRedPacketToolbar = rootView.findViewById(id);
      if (moduleMeRedPacketToolbar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_my_packet;
      RelativeLayout rlMyPacket = rootView.findViewById(id);
      if (rlMyPacket == null) {
        break missingId;
      }

      id = R.id.rl_spand_topbar;
      RelativeLayout rlSpandTopbar = rootView.findViewById(id);
      if (rlSpandTopbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_my_packet;
      TextView tvMyPacket = rootView.findViewById(id);
      if (tvMyPacket == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_title;
      TextView tvTopBarTitle = rootView.findViewById(id);
      if (tvTopBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The same CoordinatorLayout is passed twice, once as the root and once as coordinator.
      return new ModuleNewsActivityRedPacketV2HomeBinding((CoordinatorLayout) rootView, appBar,
          coordinator, errorConetent, errorTopbar, errorView, flError, ivErrorBack, ivHeader,
          ivSpandBack, ivTopBarBack, ivUser, llTop, moduleMeRedPacketToolbar, recycler, rlMyPacket,
          rlSpandTopbar, toolbarLayout, tvMyPacket, tvTopBarTitle, tvUserName);
    }
    // This String shares its name with the block label without conflict, because Java keeps labels
    // and variables in separate namespaces; getResourceName gives the package:type/entry name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModuleNewsActivityRedPacketV2HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsActivityRedPacketV2HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root its layout parameters while returning the
    // root itself; addView then attaches it only on request, so attachToParent may be true only
    // with a non-null parent.
    View root = inflater.inflate(R.layout.module_news_activity_red_packet_v2_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
