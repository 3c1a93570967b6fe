/*
 * Binds the tab container layout: a sliding tab strip and a view pager, plus search, publish and
 * make-friend controls, all under one ConstraintLayout. clContainer is not found by a search but
 * is the root view itself, cast, so getRoot and clContainer return the same object. inflate
 * delegates to bind, which resolves the other eight ids in order and throws an exception that
 * names the first missing one.
 */
package zjol.com.cn.fashion.databinding;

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

import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.fashion.R;
import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ModuleFashionFragmentTideCircleContainerBinding implements ViewBinding {
  /**
   * Same object as clContainer, because both are filled from the one root view that bind receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set by casting the root rather than by an id lookup, so it can never trigger the missing-view
   * error. A root of another type throws ClassCastException at the start of bind instead.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clMakeFriend;

  @NonNull
  public final ImageView ivMakeFriend;

  @NonNull
  public final ImageView moduleFashionFloatPublish;

  @NonNull
  public final ImageView moduleFashionIvSearch;

  @NonNull
  public final ConstraintLayout rlTab;

  /**
   * bind does not link this tab strip to viewPager; it only finds the two by their ids.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvMakeFriend;

  @NonNull
  public final CompatViewPager viewPager;

  private ModuleFashionFragmentTideCircleContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clMakeFriend,
      @NonNull ImageView ivMakeFriend, @NonNull ImageView moduleFashionFloatPublish,
      @NonNull ImageView moduleFashionIvSearch, @NonNull ConstraintLayout rlTab,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView tvMakeFriend,
      @NonNull CompatViewPager viewPager) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clMakeFriend = clMakeFriend;
    this.ivMakeFriend = ivMakeFriend;
    this.moduleFashionFloatPublish = moduleFashionFloatPublish;
    this.moduleFashionIvSearch = moduleFashionIvSearch;
    this.rlTab = rlTab;
    this.tabLayout = tabLayout;
    this.tvMakeFriend = tvMakeFriend;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFashionFragmentTideCircleContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionFragmentTideCircleContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind needs for its
    // cast.
    View root = inflater.inflate(R.layout.module_fashion_fragment_tide_circle_container, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFashionFragmentTideCircleContainerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup below breaks out to the shared error path. The cast of the root runs
    // before any lookup, so a wrongly typed root fails first.
    missingId: {
      // The root layout itself is the container.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // This is the first id looked up, so it is the one reported when it and later views are all
      // absent.
      id = R.id.cl_make_friend;
      ConstraintLayout clMakeFriend = ViewBindings.findChildViewById(rootView, id);
      if (clMakeFriend == null) {
        break missingId;
      }

      id = R.id.iv_make_friend;
      ImageView ivMakeFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeFriend == null) {
        break missingId;
      }

      id = R.id.module_fashion_float_publish;
      ImageView moduleFashionFloatPublish = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionFloatPublish == null) {
        break missingId;
      }

      id = R.id.module_fashion_iv_search;
      ImageView moduleFashionIvSearch = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionIvSearch == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      ConstraintLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_make_friend;
      TextView tvMakeFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeFriend == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CompatViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView goes into the constructor twice in effect, once as the root and once as
      // clContainer, both from the same cast.
      return new ModuleFashionFragmentTideCircleContainerBinding((ConstraintLayout) rootView,
          clContainer, clMakeFriend, ivMakeFriend, moduleFashionFloatPublish,
          moduleFashionIvSearch, rlTab, tabLayout, tvMakeFriend, viewPager);
    }
    // id is assigned before every break. Since clContainer needs no lookup, the reported id is
    // always one of the eight that were searched, for example ":id/view_pager" when only the pager
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
