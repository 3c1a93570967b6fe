/*
 * Binds a layout whose root is a ConstraintLayout to eleven typed child views, among them a
 * collapsing toolbar, an app bar, a toolbar, two image views, a text view and two RecyclerViews.
 * Callers either inflate the layout through one of the two inflate overloads, which both end in
 * bind, or hand an already inflated root to bind directly. bind looks up each child by id in a
 * fixed order and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first id that was not found. The resulting object only holds
 * references and does no further work.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailFragmentEditorSelectedBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the view passed to bind, so it is the same
   * object the inflate overloads created.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once by the constructor and stays non-null for the life of
   * the binding, because bind refuses to construct the object when any lookup returned null.
   */
  @NonNull
  public final CollapsingToolbarLayout ctl;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final AppBarLayout moduleNewsEditorSelectedAppBar;

  @NonNull
  public final LinearLayout moduleNewsEditorSelectedCalendar;

  @NonNull
  public final ImageView moduleNewsEditorSelectedHeader;

  @NonNull
  public final Toolbar moduleNewsEditorSelectedToolbar;

  @NonNull
  public final ConstraintLayout moduleNewsEditorSelectedTop;

  @NonNull
  public final ImageView moduleNewsEditorSelectedTopBarClose;

  @NonNull
  public final TextView moduleNewsEditorSelectedWeek;

  @NonNull
  public final RecyclerView moduleNewsEditorSelectedWeekDateList;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor itself stores the references without checks.
   */
  private ModuleDetailFragmentEditorSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollapsingToolbarLayout ctl, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull AppBarLayout moduleNewsEditorSelectedAppBar,
      @NonNull LinearLayout moduleNewsEditorSelectedCalendar,
      @NonNull ImageView moduleNewsEditorSelectedHeader,
      @NonNull Toolbar moduleNewsEditorSelectedToolbar,
      @NonNull ConstraintLayout moduleNewsEditorSelectedTop,
      @NonNull ImageView moduleNewsEditorSelectedTopBarClose,
      @NonNull TextView moduleNewsEditorSelectedWeek,
      @NonNull RecyclerView moduleNewsEditorSelectedWeekDateList, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.ctl = ctl;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleNewsEditorSelectedAppBar = moduleNewsEditorSelectedAppBar;
    this.moduleNewsEditorSelectedCalendar = moduleNewsEditorSelectedCalendar;
    this.moduleNewsEditorSelectedHeader = moduleNewsEditorSelectedHeader;
    this.moduleNewsEditorSelectedToolbar = moduleNewsEditorSelectedToolbar;
    this.moduleNewsEditorSelectedTop = moduleNewsEditorSelectedTop;
    this.moduleNewsEditorSelectedTopBarClose = moduleNewsEditorSelectedTopBarClose;
    this.moduleNewsEditorSelectedWeek = moduleNewsEditorSelectedWeek;
    this.moduleNewsEditorSelectedWeekDateList = moduleNewsEditorSelectedWeekDateList;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * detached for the caller to add to a hierarchy.
   */
  @NonNull
  public static ModuleDetailFragmentEditorSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailFragmentEditorSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters that fit
    // parent while leaving the view detached, so the attach decision below is made separately.
    View root = inflater.inflate(R.layout.module_detail_fragment_editor_selected, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children carry the expected ids, including one inflated elsewhere, but
   * the root itself must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ModuleDetailFragmentEditorSelectedBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id reported in the exception.
    int id;
    // Every successful lookup falls through to the return inside this block, and a break jumps
    // past it to the error path, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.ctl;
      // findChildViewById returns null rather than throwing when no view beneath rootView has the
      // id.
      CollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      // Example: if ctl and the placeholder are found but this lookup fails, id still equals
      // R.id.module_news_editor_selected_app_bar at the break, the message names that id, and the
      // eight later lookups never run.
      id = R.id.module_news_editor_selected_app_bar;
      AppBarLayout moduleNewsEditorSelectedAppBar = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsEditorSelectedAppBar == null) {
        break missingId;
      }

      id = R.id.module_news_editor_selected_calendar;
      LinearLayout moduleNewsEditorSelectedCalendar = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsEditorSelectedCalendar == null) {
        break missingId;
      }

      id = R.id.module_news_editor_selected_header;
      ImageView moduleNewsEditorSelectedHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsEditorSelectedHeader == null) {
        break missingId;
      }

      id = R.id.module_news_editor_selected_toolbar;
      Toolbar moduleNewsEditorSelectedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsEditorSelectedToolbar == null) {
        break missingId;
      }

      id = R.id.module_news_editor_selected_top;
      ConstraintLayout moduleNewsEditorSelectedTop = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsEditorSelectedTop == null) {
        break missingId;
      }

      id = R.id.module_news_editor_selected_top_bar_close;
      ImageView moduleNewsEditorSelectedTopBarClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsEditorSelectedTopBarClose == null) {
        break missingId;
      }

      id = R.id.module_news_editor_selected_week;
      TextView moduleNewsEditorSelectedWeek = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsEditorSelectedWeek == null) {
        break missingId;
      }

      id = R.id.module_news_editor_selected_week_date_list;
      RecyclerView moduleNewsEditorSelectedWeekDateList = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsEditorSelectedWeekDateList == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; a root of another type fails here with a
      // ClassCastException instead of the missing-view message.
      return new ModuleDetailFragmentEditorSelectedBinding((ConstraintLayout) rootView, ctl,
          loadPlaceholder, moduleNewsEditorSelectedAppBar, moduleNewsEditorSelectedCalendar,
          moduleNewsEditorSelectedHeader, moduleNewsEditorSelectedToolbar,
          moduleNewsEditorSelectedTop, moduleNewsEditorSelectedTopBarClose,
          moduleNewsEditorSelectedWeek, moduleNewsEditorSelectedWeekDateList, recycler);
    }
    // getResourceName gives the full package:type/entry form of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
