/*
 * Holds direct references to the six views of the selected-channel header layout, so callers avoid
 * repeated lookups. inflate builds the tree from module_news_layout_selected_channel_header and
 * hands it to bind. bind can also be called on a tree inflated elsewhere. bind looks up every
 * child by ID and either returns a complete binding or throws, so no instance exists with a view
 * left unset.
 */
package zjol.com.cn.news.databinding;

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

import zjol.com.cn.news.R;

public final class ModuleNewsLayoutSelectedChannelHeaderBinding implements ViewBinding {
  /**
   * The outermost ConstraintLayout of the layout and the value returned by getRoot; bind searches
   * for every public view below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvShareChannel;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewContainer;

  @NonNull
  public final View viewDivider;

  private ModuleNewsLayoutSelectedChannelHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull ImageView ivTip, @NonNull TextView tvShareChannel,
      @NonNull TextView tvTip, @NonNull View viewContainer, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivTip = ivTip;
    this.tvShareChannel = tvShareChannel;
    this.tvTip = tvTip;
    this.viewContainer = viewContainer;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsLayoutSelectedChannelHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_* attributes take effect only once some container adds it with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutSelectedChannelHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards still lets the inflater use parent's
    // layout params, yet returns the inflated root rather than the parent; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_news_layout_selected_channel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsLayoutSelectedChannelHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of the labeled block leaves
    // id naming the first view not found; lookups run in field order, so if both tv_tip and
    // view_divider are absent, tv_tip is reported.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_share_channel;
      TextView tvShareChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvShareChannel == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_container;
      View viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree passed in does not have a ConstraintLayout
      // at its root.
      return new ModuleNewsLayoutSelectedChannelHeaderBinding((ConstraintLayout) rootView, ivLogo,
          ivTip, tvShareChannel, tvTip, viewContainer, viewDivider);
    }
    // getResourceName turns the integer ID back into a name of the form package:id/entry, for
    // example ending in id/iv_tip, so the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
