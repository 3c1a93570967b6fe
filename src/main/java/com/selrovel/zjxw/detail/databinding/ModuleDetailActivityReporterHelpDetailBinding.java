/*
 * Binds the reporter help detail layout to fourteen typed views spanning a collapsing header, a
 * toolbar, a list and a bottom bar. inflate creates the tree from the layout resource, optionally
 * adds it to a parent, and always ends in bind. bind looks up each required id in a fixed order
 * among the root's descendants. It builds the binding through the private constructor only when
 * all fourteen are found. The first absent id stops the lookup and is thrown as a
 * NullPointerException carrying its resource name, so no partially filled binding can exist.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.widget.ReporterHelpDetailBottomView;

public final class ModuleDetailActivityReporterHelpDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is separate from
   * moduleDetailHelpDetailToolbar, which is also a ConstraintLayout but is a descendant found by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final CoordinatorLayout moduleDetailClHeader;

  @NonNull
  public final CollapsingToolbarLayout moduleDetailCtl;

  @NonNull
  public final ImageView moduleDetailHelpDetailHeader;

  @NonNull
  public final TextView moduleDetailHelpDetailNumber;

  @NonNull
  public final ConstraintLayout moduleDetailHelpDetailToolbar;

  @NonNull
  public final ImageView moduleDetailHelpDetailTopBarBack;

  @NonNull
  public final ImageView moduleDetailHelpDetailTopBarMore;

  @NonNull
  public final TextView moduleDetailHelpDetailTopBarTitle;

  @NonNull
  public final ImageView moduleDetailIvReporterHelp;

  @NonNull
  public final LinearLayout moduleDetailLlNumber;

  @NonNull
  public final AppBarLayout moduleDetailReporterHelpDetailAppBar;

  /**
   * This field is typed as ReporterHelpDetailBottomView, so the layout element under this id must
   * be that class or a subclass. A different view type makes the typed lookup in bind fail with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ReporterHelpDetailBottomView moduleDetailReporterHelpDetailBottomContainer;

  @NonNull
  public final RecyclerView moduleDetailReporterHelpDetailView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ModuleDetailActivityReporterHelpDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull CoordinatorLayout moduleDetailClHeader,
      @NonNull CollapsingToolbarLayout moduleDetailCtl,
      @NonNull ImageView moduleDetailHelpDetailHeader,
      @NonNull TextView moduleDetailHelpDetailNumber,
      @NonNull ConstraintLayout moduleDetailHelpDetailToolbar,
      @NonNull ImageView moduleDetailHelpDetailTopBarBack,
      @NonNull ImageView moduleDetailHelpDetailTopBarMore,
      @NonNull TextView moduleDetailHelpDetailTopBarTitle,
      @NonNull ImageView moduleDetailIvReporterHelp, @NonNull LinearLayout moduleDetailLlNumber,
      @NonNull AppBarLayout moduleDetailReporterHelpDetailAppBar,
      @NonNull ReporterHelpDetailBottomView moduleDetailReporterHelpDetailBottomContainer,
      @NonNull RecyclerView moduleDetailReporterHelpDetailView) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleDetailClHeader = moduleDetailClHeader;
    this.moduleDetailCtl = moduleDetailCtl;
    this.moduleDetailHelpDetailHeader = moduleDetailHelpDetailHeader;
    this.moduleDetailHelpDetailNumber = moduleDetailHelpDetailNumber;
    this.moduleDetailHelpDetailToolbar = moduleDetailHelpDetailToolbar;
    this.moduleDetailHelpDetailTopBarBack = moduleDetailHelpDetailTopBarBack;
    this.moduleDetailHelpDetailTopBarMore = moduleDetailHelpDetailTopBarMore;
    this.moduleDetailHelpDetailTopBarTitle = moduleDetailHelpDetailTopBarTitle;
    this.moduleDetailIvReporterHelp = moduleDetailIvReporterHelp;
    this.moduleDetailLlNumber = moduleDetailLlNumber;
    this.moduleDetailReporterHelpDetailAppBar = moduleDetailReporterHelpDetailAppBar;
    this.moduleDetailReporterHelpDetailBottomContainer = moduleDetailReporterHelpDetailBottomContainer;
    this.moduleDetailReporterHelpDetailView = moduleDetailReporterHelpDetailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailActivityReporterHelpDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityReporterHelpDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached in every case, so the returned root is this layout's own top
    // view. Attaching happens next only if asked, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.module_detail_activity_reporter_help_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityReporterHelpDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and whichever fails first decides the error. Example: a layout
    // that has the header views but no module_detail_help_detail_toolbar breaks at the sixth check
    // with id holding that id. The top bar, list and bottom views are then never searched.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, not rootView itself, so nested views such as
      // the coordinator, collapsing toolbar and app bar are all reached from the single root.
      id = R.id.module_detail_cl_header;
      CoordinatorLayout moduleDetailClHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClHeader == null) {
        break missingId;
      }

      id = R.id.module_detail_ctl;
      CollapsingToolbarLayout moduleDetailCtl = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailCtl == null) {
        break missingId;
      }

      id = R.id.module_detail_help_detail_header;
      ImageView moduleDetailHelpDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailHelpDetailHeader == null) {
        break missingId;
      }

      id = R.id.module_detail_help_detail_number;
      TextView moduleDetailHelpDetailNumber = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailHelpDetailNumber == null) {
        break missingId;
      }

      id = R.id.module_detail_help_detail_toolbar;
      ConstraintLayout moduleDetailHelpDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailHelpDetailToolbar == null) {
        break missingId;
      }

      id = R.id.module_detail_help_detail_top_bar_back;
      ImageView moduleDetailHelpDetailTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailHelpDetailTopBarBack == null) {
        break missingId;
      }

      id = R.id.module_detail_help_detail_top_bar_more;
      ImageView moduleDetailHelpDetailTopBarMore = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailHelpDetailTopBarMore == null) {
        break missingId;
      }

      id = R.id.module_detail_help_detail_top_bar_title;
      TextView moduleDetailHelpDetailTopBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailHelpDetailTopBarTitle == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_reporter_help;
      ImageView moduleDetailIvReporterHelp = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvReporterHelp == null) {
        break missingId;
      }

      id = R.id.module_detail_ll_number;
      LinearLayout moduleDetailLlNumber = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailLlNumber == null) {
        break missingId;
      }

      id = R.id.module_detail_reporter_help_detail_app_bar;
      AppBarLayout moduleDetailReporterHelpDetailAppBar = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailReporterHelpDetailAppBar == null) {
        break missingId;
      }

      id = R.id.module_detail_reporter_help_detail_bottom_container;
      ReporterHelpDetailBottomView moduleDetailReporterHelpDetailBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailReporterHelpDetailBottomContainer == null) {
        break missingId;
      }

      id = R.id.module_detail_reporter_help_detail_view;
      RecyclerView moduleDetailReporterHelpDetailView = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailReporterHelpDetailView == null) {
        break missingId;
      }

      // The root cast is unchecked until here. A top element other than ConstraintLayout throws
      // ClassCastException only after all fourteen lookups pass.
      return new ModuleDetailActivityReporterHelpDetailBinding((ConstraintLayout) rootView,
          loadPlaceholder, moduleDetailClHeader, moduleDetailCtl, moduleDetailHelpDetailHeader,
          moduleDetailHelpDetailNumber, moduleDetailHelpDetailToolbar,
          moduleDetailHelpDetailTopBarBack, moduleDetailHelpDetailTopBarMore,
          moduleDetailHelpDetailTopBarTitle, moduleDetailIvReporterHelp, moduleDetailLlNumber,
          moduleDetailReporterHelpDetailAppBar, moduleDetailReporterHelpDetailBottomContainer,
          moduleDetailReporterHelpDetailView);
    }
    // Reached only through a break, so id holds the missing view's id. getResourceName expands it
    // to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
