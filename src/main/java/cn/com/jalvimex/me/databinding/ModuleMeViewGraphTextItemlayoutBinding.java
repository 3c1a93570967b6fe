/*
 * Binds the module_me_view_graph_text_itemlayout content, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate therefore needs a parent,
 * adds the layout's views to it and then binds the parent itself. bind can also be called on a
 * container that already holds these views. It finds two images, two texts and a plain view by id,
 * and it throws naming the first one that is absent.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeViewGraphTextItemlayoutBinding implements ViewBinding {
  /**
   * Holds the parent container that was passed in, not a view from this layout, so getRoot returns
   * that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivGraphic;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final View moduleMeViewDot;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTip;

  private ModuleMeViewGraphTextItemlayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivGraphic, @NonNull ImageView ivTip, @NonNull View moduleMeViewDot,
      @NonNull TextView tvText, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivGraphic = ivGraphic;
    this.ivTip = ivTip;
    this.moduleMeViewDot = moduleMeViewDot;
    this.tvText = tvText;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeViewGraphTextItemlayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Searches below rootView, so the five views must be its descendants; lookups run in field
    // order and stop at the first miss.
    missingId: {
      id = R.id.iv_graphic;
      ImageView ivGraphic = ViewBindings.findChildViewById(rootView, id);
      if (ivGraphic == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.module_me_view_dot;
      View moduleMeViewDot = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeViewDot == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when every view was found; rootView is kept without any cast, so any View
      // type is accepted.
      return new ModuleMeViewGraphTextItemlayoutBinding(rootView, ivGraphic, ivTip,
          moduleMeViewDot, tvText, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * There is no overload without a parent, because the inflated views have nowhere to go without
   * one.
   */
  @NonNull
  public static ModuleMeViewGraphTextItemlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater attaches the inflated views to
    // parent.
    inflater.inflate(R.layout.module_me_view_graph_text_itemlayout, parent);
    // Binding parent works because the views just added are now its descendants.
    return bind(parent);
  }
}
