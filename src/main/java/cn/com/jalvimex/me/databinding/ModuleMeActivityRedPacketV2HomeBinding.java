/*
 * Exposes the fifteen children of the red packet home layout as final fields beside its
 * ConstraintLayout root, among them an app bar, a collapsing toolbar layout, a toolbar, a
 * RecyclerView and a load placeholder. Both inflate methods inflate the layout and hand the
 * resulting root to bind, which can also be called on a hierarchy the caller already has. bind
 * looks the children up one by one and builds the instance only after every lookup succeeds, so no
 * field is ever null. Nothing here configures the views; this class only collects references.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleMeActivityRedPacketV2HomeBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppBarLayout appBar;

  /**
   * container is a CoordinatorLayout found by id below the root; it is a separate view from the
   * ConstraintLayout held in rootView.
   */
  @NonNull public final CoordinatorLayout container;

  @NonNull public final ImageView ivExpandBack;

  @NonNull public final ImageView ivHeader;

  @NonNull public final ImageView ivTopBarBack;

  @NonNull public final ImageView ivUser;

  @NonNull public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull public final Toolbar moduleMeRedPacketToolbar;

  /**
   * Only the reference is held; no adapter or layout manager is set here, so both must be supplied
   * elsewhere before the list can show items.
   */
  @NonNull public final RecyclerView recycler;

  @NonNull public final RelativeLayout rlExpandTopbar;

  @NonNull public final RelativeLayout rlMyPacket;

  @NonNull public final CollapsingToolbarLayout toolbarLayout;

  @NonNull public final TextView tvMyPacket;

  @NonNull public final TextView tvTopBarTitle;

  @NonNull public final TextView tvUserName;

  /**
   * The parameter order matches the lookup order in bind; four ImageView and three TextView
   * parameters sit side by side, so a reordering mistake would compile and swap views silently.
   */
  private ModuleMeActivityRedPacketV2HomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout container,
      @NonNull ImageView ivExpandBack, @NonNull ImageView ivHeader, @NonNull ImageView ivTopBarBack,
      @NonNull ImageView ivUser, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull Toolbar moduleMeRedPacketToolbar, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout rlExpandTopbar, @NonNull RelativeLayout rlMyPacket,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvMyPacket,
      @NonNull TextView tvTopBarTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.ivExpandBack = ivExpandBack;
    this.ivHeader = ivHeader;
    this.ivTopBarBack = ivTopBarBack;
    this.ivUser = ivUser;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleMeRedPacketToolbar = moduleMeRedPacketToolbar;
    this.recycler = recycler;
    this.rlExpandTopbar = rlExpandTopbar;
    this.rlMyPacket = rlMyPacket;
    this.toolbarLayout = toolbarLayout;
    this.tvMyPacket = tvMyPacket;
    this.tvTopBarTitle = tvTopBarTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityRedPacketV2HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout parameters declared on the root in XML
    // are not applied until the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityRedPacketV2HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated view rather than parent;
    // parent, when given, only supplies layout parameters, and it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_me_activity_red_packet_v2_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityRedPacketV2HomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id being
    // searched for, which the error path below turns into a name.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The lookup searches the descendants of rootView, so this id has to sit on a child view
      // rather than on the root itself.
      id = R.id.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_expand_back;
      ImageView ivExpandBack = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandBack == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_back;
      ImageView ivTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarBack == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_me_red_packet_toolbar;
      Toolbar moduleMeRedPacketToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeRedPacketToolbar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_expand_topbar;
      RelativeLayout rlExpandTopbar = ViewBindings.findChildViewById(rootView, id);
      if (rlExpandTopbar == null) {
        break missingId;
      }

      id = R.id.rl_my_packet;
      RelativeLayout rlMyPacket = ViewBindings.findChildViewById(rootView, id);
      if (rlMyPacket == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_my_packet;
      TextView tvMyPacket = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPacket == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_title;
      TextView tvTopBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ModuleMeActivityRedPacketV2HomeBinding((ConstraintLayout) rootView, appBar,
          container, ivExpandBack, ivHeader, ivTopBarBack, ivUser, loadPlaceholder,
          moduleMeRedPacketToolbar, recycler, rlExpandTopbar, rlMyPacket, toolbarLayout, tvMyPacket,
          tvTopBarTitle, tvUserName);
    }
    // Example: if app_bar through iv_user resolve but load_placeholder does not, id is
    // R.id.load_placeholder, and getResourceName gives the package-qualified name ending in
    // ":id/load_placeholder" that the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
