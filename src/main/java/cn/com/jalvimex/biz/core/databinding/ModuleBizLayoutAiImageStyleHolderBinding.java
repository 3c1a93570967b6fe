/*
 * Wraps the inflated style-holder layout so callers reach the picture, name and border views
 * through fields instead of repeated lookups. Both inflate forms end in bind, which looks up the
 * three views once and fails fast if any of them is absent; the binding then only holds those
 * references.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

/**
 * Binds module_biz_layout_ai_image_style_holder: the style's picture, its name and the selection border.
 */
public final class ModuleBizLayoutAiImageStyleHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewBorder;

  private ModuleBizLayoutAiImageStyleHolderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPic, @NonNull TextView tvName, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvName = tvName;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutAiImageStyleHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutAiImageStyleHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToParent is passed as false and
    // attaching is done by hand below. Passing attachToParent true needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.module_biz_layout_ai_image_style_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutAiImageStyleHolderBinding bind(@NonNull View rootView) {
    // findViewById can also match the root itself; each lookup returns null when the id is not in
    // this view tree.
    ImageView ivPic = rootView.findViewById(R.id.iv_pic);
    TextView tvName = rootView.findViewById(R.id.tv_name);
    View viewBorder = rootView.findViewById(R.id.view_border);
    // All three views must exist; the message names the layout rather than the specific id that
    // was missing.
    if (ivPic == null || tvName == null || viewBorder == null) {
      throw new NullPointerException("Missing required view in module_biz_layout_ai_image_style_holder");
    }
    // The cast throws ClassCastException if the given root is not a FrameLayout.
    return new ModuleBizLayoutAiImageStyleHolderBinding((FrameLayout) rootView, ivPic, tvName, viewBorder);
  }
}
