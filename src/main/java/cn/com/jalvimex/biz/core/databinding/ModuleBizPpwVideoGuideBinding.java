/*
 * Wraps the video guide layout behind typed fields; its root is a ConstraintLayout holding an
 * image, a tip text and a plain view. Both inflate overloads build a fresh root and funnel into
 * bind, which looks up each child and either returns a complete binding or throws, naming the
 * missing id. Here the root is the inflated layout itself, never the caller's parent.
 */
package cn.com.jalvimex.biz.core.databinding;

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

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizPpwVideoGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleBizIvGuide;

  @NonNull
  public final TextView moduleBizTvTip;

  @NonNull
  public final View moduleBizView;

  private ModuleBizPpwVideoGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleBizIvGuide, @NonNull TextView moduleBizTvTip,
      @NonNull View moduleBizView) {
    this.rootView = rootView;
    this.moduleBizIvGuide = moduleBizIvGuide;
    this.moduleBizTvTip = moduleBizTvTip;
    this.moduleBizView = moduleBizView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizPpwVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout_ attributes are not turned into layout params, and
    // the returned root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizPpwVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while still returning the new root; attaching is left to addView, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.module_biz_ppw_video_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizPpwVideoGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.module_biz_iv_guide;
      ImageView moduleBizIvGuide = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvGuide == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_tip;
      TextView moduleBizTvTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvTip == null) {
        break missingId;
      }

      id = R.id.module_biz_view;
      View moduleBizView = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other view type fails here with
      // ClassCastException even when every child was found.
      return new ModuleBizPpwVideoGuideBinding((ConstraintLayout) rootView, moduleBizIvGuide,
          moduleBizTvTip, moduleBizView);
    }
    // id still holds the failed lookup, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
