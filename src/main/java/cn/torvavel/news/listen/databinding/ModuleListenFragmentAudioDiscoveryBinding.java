/*
 * Binds the module_listen_fragment_audio_discovery layout into thirteen typed child fields plus
 * the ConstraintLayout root. The children cover a load placeholder, a Material app bar with a
 * collapsing toolbar and an appcompat Toolbar, a nested top ConstraintLayout, several text and
 * image views, a FrameLayout container and a RecyclerView. The inflate methods create the tree and
 * hand its root to bind. bind resolves every child in a fixed order and throws on the first
 * missing one, so a returned binding has all thirteen set.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleListenFragmentAudioDiscoveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final AppBarLayout moduleListenAppBar;

  @NonNull
  public final TextView moduleListenListeningTotalTime;

  @NonNull
  public final TextView moduleListenListeningTotalTimePre;

  @NonNull
  public final FrameLayout moduleListenRedPacketContainer;

  @NonNull
  public final TextView moduleListenRedPacketStatus;

  @NonNull
  public final TextView moduleListenRule;

  @NonNull
  public final ImageView moduleListenRuleArrow;

  @NonNull
  public final ImageView moduleListenTide;

  @NonNull
  public final Toolbar moduleListenToolbar;

  @NonNull
  public final CollapsingToolbarLayout moduleListenToolbarLayout;

  @NonNull
  public final ConstraintLayout moduleListenTop;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Parameter order matches the order of the arguments in bind. Several parameters share a type,
   * so a swap would still compile but would point fields at the wrong views.
   */
  private ModuleListenFragmentAudioDiscoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull AppBarLayout moduleListenAppBar,
      @NonNull TextView moduleListenListeningTotalTime,
      @NonNull TextView moduleListenListeningTotalTimePre,
      @NonNull FrameLayout moduleListenRedPacketContainer,
      @NonNull TextView moduleListenRedPacketStatus, @NonNull TextView moduleListenRule,
      @NonNull ImageView moduleListenRuleArrow, @NonNull ImageView moduleListenTide,
      @NonNull Toolbar moduleListenToolbar,
      @NonNull CollapsingToolbarLayout moduleListenToolbarLayout,
      @NonNull ConstraintLayout moduleListenTop, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleListenAppBar = moduleListenAppBar;
    this.moduleListenListeningTotalTime = moduleListenListeningTotalTime;
    this.moduleListenListeningTotalTimePre = moduleListenListeningTotalTimePre;
    this.moduleListenRedPacketContainer = moduleListenRedPacketContainer;
    this.moduleListenRedPacketStatus = moduleListenRedPacketStatus;
    this.moduleListenRule = moduleListenRule;
    this.moduleListenRuleArrow = moduleListenRuleArrow;
    this.moduleListenTide = moduleListenTide;
    this.moduleListenToolbar = moduleListenToolbar;
    this.moduleListenToolbarLayout = moduleListenToolbarLayout;
    this.moduleListenTop = moduleListenTop;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenFragmentAudioDiscoveryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenFragmentAudioDiscoveryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root comes back from inflate because attachToRoot is false; parent, when given,
    // only supplies layout params at this point.
    View root = inflater.inflate(R.layout.module_listen_fragment_audio_discovery, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenFragmentAudioDiscoveryBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // Thirteen lookups follow. Each assigns id before searching, so a break always leaves id
    // naming the view that failed.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_listen_app_bar;
      AppBarLayout moduleListenAppBar = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAppBar == null) {
        break missingId;
      }

      id = R.id.module_listen_listening_total_time;
      TextView moduleListenListeningTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenListeningTotalTime == null) {
        break missingId;
      }

      id = R.id.module_listen_listening_total_time_pre;
      TextView moduleListenListeningTotalTimePre = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenListeningTotalTimePre == null) {
        break missingId;
      }

      id = R.id.module_listen_red_packet_container;
      FrameLayout moduleListenRedPacketContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenRedPacketContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_red_packet_status;
      TextView moduleListenRedPacketStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenRedPacketStatus == null) {
        break missingId;
      }

      id = R.id.module_listen_rule;
      TextView moduleListenRule = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenRule == null) {
        break missingId;
      }

      id = R.id.module_listen_rule_arrow;
      ImageView moduleListenRuleArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenRuleArrow == null) {
        break missingId;
      }

      id = R.id.module_listen_tide;
      ImageView moduleListenTide = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTide == null) {
        break missingId;
      }

      id = R.id.module_listen_toolbar;
      Toolbar moduleListenToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenToolbar == null) {
        break missingId;
      }

      id = R.id.module_listen_toolbar_layout;
      // The search covers the whole subtree below rootView, so the layout can nest this view
      // inside the app bar.
      CollapsingToolbarLayout moduleListenToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenToolbarLayout == null) {
        break missingId;
      }

      id = R.id.module_listen_top;
      // Any ConstraintLayout below the root with this id passes; the outer root itself is not
      // checked against it.
      ConstraintLayout moduleListenTop = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTop == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups succeeded; the root cast needs a ConstraintLayout
      // layout root.
      return new ModuleListenFragmentAudioDiscoveryBinding((ConstraintLayout) rootView,
          loadPlaceholder, moduleListenAppBar, moduleListenListeningTotalTime,
          moduleListenListeningTotalTimePre, moduleListenRedPacketContainer,
          moduleListenRedPacketStatus, moduleListenRule, moduleListenRuleArrow, moduleListenTide,
          moduleListenToolbar, moduleListenToolbarLayout, moduleListenTop, recycler);
    }
    // For example, if every view up to module_listen_rule is found but module_listen_rule_arrow is
    // not, the message names module_listen_rule_arrow, and tide, the toolbars, top and recycler
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
