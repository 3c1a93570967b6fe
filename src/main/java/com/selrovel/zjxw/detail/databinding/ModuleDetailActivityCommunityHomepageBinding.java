/*
 * Binds the community homepage layout to thirteen typed fields: three tab containers with their
 * icons and labels, a bottom tab container, a FragmentContainerView, a load placeholder and an
 * unread count text. Callers get an instance either from inflate, which creates the view tree and
 * always ends in bind, or from bind on an existing root. bind resolves every required child by id.
 * It either returns a holder whose fields are all non-null or throws naming the missing id, so
 * screen code never has to null-check these views.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailActivityCommunityHomepageBinding implements ViewBinding {
  /**
   * Returned by getRoot as the top of the inflated tree; it is the root passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomTabs;

  @NonNull
  public final ImageView ivTabHome;

  @NonNull
  public final ImageView ivTabLife;

  @NonNull
  public final ImageView ivTabMine;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final FragmentContainerView pageContainer;

  /**
   * tabHome, tabLife and tabMine are looked up as views separate from their icons and labels, so
   * each container, ImageView and TextView must carry its own id in the layout.
   */
  @NonNull
  public final ConstraintLayout tabHome;

  @NonNull
  public final ConstraintLayout tabLife;

  @NonNull
  public final ConstraintLayout tabMine;

  @NonNull
  public final TextView tvTabHome;

  @NonNull
  public final TextView tvTabLife;

  @NonNull
  public final TextView tvTabMine;

  @NonNull
  public final TextView tvUnreadMessageCount;

  /**
   * Only bind calls this constructor, and only after all thirteen lookups returned non-null views.
   */
  private ModuleDetailActivityCommunityHomepageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomTabs, @NonNull ImageView ivTabHome,
      @NonNull ImageView ivTabLife, @NonNull ImageView ivTabMine,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull FragmentContainerView pageContainer,
      @NonNull ConstraintLayout tabHome, @NonNull ConstraintLayout tabLife,
      @NonNull ConstraintLayout tabMine, @NonNull TextView tvTabHome, @NonNull TextView tvTabLife,
      @NonNull TextView tvTabMine, @NonNull TextView tvUnreadMessageCount) {
    this.rootView = rootView;
    this.bottomTabs = bottomTabs;
    this.ivTabHome = ivTabHome;
    this.ivTabLife = ivTabLife;
    this.ivTabMine = ivTabMine;
    this.loadPlaceholder = loadPlaceholder;
    this.pageContainer = pageContainer;
    this.tabHome = tabHome;
    this.tabLife = tabLife;
    this.tabMine = tabMine;
    this.tvTabHome = tvTabHome;
    this.tvTabLife = tvTabLife;
    this.tvTabMine = tvTabMine;
    this.tvUnreadMessageCount = tvUnreadMessageCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailActivityCommunityHomepageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated without parent layout parameters and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityCommunityHomepageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is created unattached and added by
    // hand below, which needs parent to be non-null whenever the flag is true.
    View root = inflater.inflate(R.layout.module_detail_activity_community_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityCommunityHomepageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before searching, so a break leaves id naming the first absent view in
    // the alphabetical order used here, from bottom_tabs to tv_unread_message_count.
    missingId: {
      id = R.id.bottom_tabs;
      ConstraintLayout bottomTabs = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabs == null) {
        break missingId;
      }

      id = R.id.iv_tab_home;
      ImageView ivTabHome = ViewBindings.findChildViewById(rootView, id);
      if (ivTabHome == null) {
        break missingId;
      }

      id = R.id.iv_tab_life;
      ImageView ivTabLife = ViewBindings.findChildViewById(rootView, id);
      if (ivTabLife == null) {
        break missingId;
      }

      id = R.id.iv_tab_mine;
      ImageView ivTabMine = ViewBindings.findChildViewById(rootView, id);
      if (ivTabMine == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.page_container;
      FragmentContainerView pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.tab_home;
      ConstraintLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_life;
      ConstraintLayout tabLife = ViewBindings.findChildViewById(rootView, id);
      if (tabLife == null) {
        break missingId;
      }

      id = R.id.tab_mine;
      ConstraintLayout tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }

      id = R.id.tv_tab_home;
      TextView tvTabHome = ViewBindings.findChildViewById(rootView, id);
      if (tvTabHome == null) {
        break missingId;
      }

      id = R.id.tv_tab_life;
      TextView tvTabLife = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLife == null) {
        break missingId;
      }

      id = R.id.tv_tab_mine;
      TextView tvTabMine = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMine == null) {
        break missingId;
      }

      id = R.id.tv_unread_message_count;
      TextView tvUnreadMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadMessageCount == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout throws ClassCastException if bind is given a root
      // of another type, even when every child view was found.
      return new ModuleDetailActivityCommunityHomepageBinding((ConstraintLayout) rootView,
          bottomTabs, ivTabHome, ivTabLife, ivTabMine, loadPlaceholder, pageContainer, tabHome,
          tabLife, tabMine, tvTabHome, tvTabLife, tvTabMine, tvUnreadMessageCount);
    }
    // Example: a layout lacking tv_unread_message_count passes the first twelve checks, breaks
    // with id equal to R.id.tv_unread_message_count, and the exception message ends with that
    // resource's full name of the form package:id/tv_unread_message_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
