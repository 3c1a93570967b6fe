/*
 * Ties the home-default-channel layout to typed references for its root ConstraintLayout, a
 * RecyclerView and a toolbar. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or call bind on a view tree they already hold. bind fails
 * fast with a NullPointerException naming the first required child it cannot find.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityHomeDefaultChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView moduleMeRvChannel;

  @NonNull
  public final CommonToolbar toolBar;

  /**
   * Private, so instances come only from bind, and only after every child has been found non-null.
   */
  private ModuleMeActivityHomeDefaultChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView moduleMeRvChannel, @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.moduleMeRvChannel = moduleMeRvChannel;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityHomeDefaultChannelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityHomeDefaultChannelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachToRoot
    // stays false because with true the inflater would return the parent instead of the new root
    // that bind expects.
    View root = inflater.inflate(R.layout.module_me_activity_home_default_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityHomeDefaultChannelBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds that lookup's ID.
    missingId: {
      id = R.id.module_me_rv_channel;
      RecyclerView moduleMeRvChannel = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeRvChannel == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ModuleMeActivityHomeDefaultChannelBinding((ConstraintLayout) rootView,
          moduleMeRvChannel, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
