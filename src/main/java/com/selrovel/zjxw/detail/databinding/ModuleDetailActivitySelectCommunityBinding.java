/*
 * Gives typed access to the views of the select-community screen layout: a ConstraintLayout root,
 * a city group, a load placeholder, a community list, a toolbar and three text views. A binding is
 * made in one of two ways. inflate builds the layout and passes its root to bind, or bind is
 * called directly on a root inflated elsewhere. bind finds each view once and stores it in a final
 * field, so a binding stays tied to one inflated layout.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;
import com.selrovel.zjxw.detail.R;

/**
 * View binding for module_detail_activity_select_community, written from its callers: the views they use.
 */
public final class ModuleDetailActivitySelectCommunityBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view it references.
   */
  @NonNull
  public final Group groupCity;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvCommunity;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSwitchCity;

  /**
   * Private, so instances come only from bind after every view has been found; no field is ever
   * null.
   */
  private ModuleDetailActivitySelectCommunityBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupCity, @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rvCommunity, @NonNull CommonToolbar toolBar, @NonNull TextView tvCity, @NonNull TextView tvConfirm, @NonNull TextView tvSwitchCity) {
    this.rootView = rootView;
    this.groupCity = groupCity;
    this.loadPlaceholder = loadPlaceholder;
    this.rvCommunity = rvCommunity;
    this.toolBar = toolBar;
    this.tvCity = tvCity;
    this.tvConfirm = tvConfirm;
    this.tvSwitchCity = tvSwitchCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailActivitySelectCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivitySelectCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attaching is asked for; the parent only
    // supplies layout params. The root is added by hand afterwards, which means a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_activity_select_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivitySelectCommunityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves this block, id
    // names the first view not found; the checks run in the order written below.
    missingId: {
      id = R.id.group_city;
      Group groupCity = ViewBindings.findChildViewById(rootView, id);
      if (groupCity == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_community;
      RecyclerView rvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunity == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_switch_city;
      TextView tvSwitchCity = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCity == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast needs the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ModuleDetailActivitySelectCommunityBinding((ConstraintLayout) rootView, groupCity, loadPlaceholder, rvCommunity, toolBar, tvCity, tvConfirm, tvSwitchCity);
    }
    // Turns the numeric id into its resource name, in the form package:id/tv_city, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
