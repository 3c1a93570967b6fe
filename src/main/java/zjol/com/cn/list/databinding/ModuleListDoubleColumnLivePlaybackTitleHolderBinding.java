/*
 * Binds one inflated layout holding an indicator image and a title text view under a
 * ConstraintLayout root. inflate creates the tree and hands its root to bind, which looks up both
 * children, throws naming the first missing id, and otherwise builds the instance.
 */
package zjol.com.cn.list.databinding;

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

import zjol.com.cn.list.R;

public final class ModuleListDoubleColumnLivePlaybackTitleHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListIvIndicator;

  @NonNull
  public final TextView moduleListTvTitle;

  /**
   * Private, so every instance comes through bind after both children have been found.
   */
  private ModuleListDoubleColumnLivePlaybackTitleHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleListIvIndicator, @NonNull TextView moduleListTvTitle) {
    this.rootView = rootView;
    this.moduleListIvIndicator = moduleListIvIndicator;
    this.moduleListTvTitle = moduleListTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListDoubleColumnLivePlaybackTitleHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListDoubleColumnLivePlaybackTitleHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root for bind; attaching happens by
    // hand just below.
    View root = inflater.inflate(R.layout.module_list_double_column_live_playback_title_holder, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListDoubleColumnLivePlaybackTitleHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break leaves it holding the missing child's id.
    missingId: {
      id = R.id.module_list_iv_indicator;
      ImageView moduleListIvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvIndicator == null) {
        break missingId;
      }

      id = R.id.module_list_tv_title;
      TextView moduleListTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ModuleListDoubleColumnLivePlaybackTitleHolderBinding((ConstraintLayout) rootView,
          moduleListIvIndicator, moduleListTvTitle);
    }
    // For example, if the indicator is present but the title is not, id holds the title's id and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
