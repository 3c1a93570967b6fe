/*
 * Binds the six child views of the module_list_recommend_event_focus_holder layout to typed final
 * fields under a ConstraintLayout root. Both inflate overloads build the view tree and hand its
 * root to bind, and bind can also be called directly on a root that is already inflated. bind
 * looks up each child by id in a fixed order. It either returns a binding that holds all six or
 * throws a NullPointerException naming the first id it could not find. Once built, an instance
 * only holds references and does no further lookups.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.carousel.CarouseRecyclerView;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.RoundCornerConstraintLayout;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommonIndicator;

public final class ModuleListRecommendEventFocusHolderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once in the constructor and is never null, because bind returns
   * an instance only after every lookup has succeeded.
   */
  @NonNull
  public final CommonIndicator moduleListBannerIndicator;

  @NonNull
  public final RoundCornerConstraintLayout moduleListClBg;

  @NonNull
  public final ImageView moduleListIvBg;

  @NonNull
  public final CarouseRecyclerView moduleListRvBanner;

  @NonNull
  public final Space moduleListSpaceAsianGames;

  @NonNull
  public final CommonWebView moduleListWebView;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found under rootView.
   */
  private ModuleListRecommendEventFocusHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonIndicator moduleListBannerIndicator,
      @NonNull RoundCornerConstraintLayout moduleListClBg, @NonNull ImageView moduleListIvBg,
      @NonNull CarouseRecyclerView moduleListRvBanner, @NonNull Space moduleListSpaceAsianGames,
      @NonNull CommonWebView moduleListWebView) {
    this.rootView = rootView;
    this.moduleListBannerIndicator = moduleListBannerIndicator;
    this.moduleListClBg = moduleListClBg;
    this.moduleListIvBg = moduleListIvBg;
    this.moduleListRvBanner = moduleListRvBanner;
    this.moduleListSpaceAsianGames = moduleListSpaceAsianGames;
    this.moduleListWebView = moduleListWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root, so the caller supplies
   * them when adding the view somewhere.
   */
  @NonNull
  public static ModuleListRecommendEventFocusHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendEventFocusHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so the root gets layout params suited to parent
    // but is not added by the inflater. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.module_list_recommend_event_focus_holder, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendEventFocusHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labelled block to the throw below, with id still holding
    // the id that failed. So the order of the lookups decides which id is reported when several
    // are absent.
    missingId: {
      id = R.id.module_list_banner_indicator;
      CommonIndicator moduleListBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBannerIndicator == null) {
        break missingId;
      }

      id = R.id.module_list_cl_bg;
      RoundCornerConstraintLayout moduleListClBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClBg == null) {
        break missingId;
      }

      id = R.id.module_list_iv_bg;
      ImageView moduleListIvBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvBg == null) {
        break missingId;
      }

      id = R.id.module_list_rv_banner;
      CarouseRecyclerView moduleListRvBanner = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRvBanner == null) {
        break missingId;
      }

      id = R.id.module_list_space_asian_games;
      Space moduleListSpaceAsianGames = ViewBindings.findChildViewById(rootView, id);
      if (moduleListSpaceAsianGames == null) {
        break missingId;
      }

      id = R.id.module_list_web_view;
      CommonWebView moduleListWebView = ViewBindings.findChildViewById(rootView, id);
      if (moduleListWebView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the root view itself to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new ModuleListRecommendEventFocusHolderBinding((ConstraintLayout) rootView,
          moduleListBannerIndicator, moduleListClBg, moduleListIvBg, moduleListRvBanner,
          moduleListSpaceAsianGames, moduleListWebView);
    }
    // getResourceName gives package:type/entry, for example
    // "jalvimex.com.cn.list:id/module_list_web_view" when the web view is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure: callers get an exception instead of a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
