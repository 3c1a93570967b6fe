/*
 * Binds the capable person list layout to three typed fields: a load placeholder, a RecyclerView
 * and a toolbar. Both inflate methods funnel into bind, which looks up each required view under
 * the root and either builds the holder or throws, naming the first id it could not find.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailActivityCommunityCapablePersonListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvCapablePerson;

  @NonNull
  public final CommonToolbar toolBar;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ModuleDetailActivityCommunityCapablePersonListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull RecyclerView rvCapablePerson, @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.rvCapablePerson = rvCapablePerson;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailActivityCommunityCapablePersonListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityCommunityCapablePersonListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout parameters come from parent while
    // attachment stays under the flag below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_activity_community_capable_person_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityCommunityCapablePersonListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so after a break it names the missing view; the order is
    // load_placeholder, rv_capable_person, tool_bar.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_capable_person;
      RecyclerView rvCapablePerson = ViewBindings.findChildViewById(rootView, id);
      if (rvCapablePerson == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ModuleDetailActivityCommunityCapablePersonListBinding((ConstraintLayout) rootView,
          loadPlaceholder, rvCapablePerson, toolBar);
    }
    // For example, with rv_capable_person absent but load_placeholder present, the break leaves id
    // at R.id.rv_capable_person, and the thrown message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
