/*
 * Wraps the inflated logo flipper item layout, whose root is a FrameLayout holding a Lottie
 * animation view found by ID. The inflate methods build the view tree and pass it to bind, which
 * looks up the child and constructs the holder. bind can also be called directly on a view
 * inflated elsewhere.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import zjol.com.cn.news.R;

public final class ModuleNewsLogoFlipperItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView ivLogo;

  @NonNull
  public static ModuleNewsLogoFlipperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLogoFlipperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps root as the item
    // view rather than the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_news_logo_flipper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ModuleNewsLogoFlipperItemBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView ivLogo) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
  }

  @NonNull
  public static ModuleNewsLogoFlipperItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends any failed lookup to one error path, with id still holding the ID
    // that was not found.
    missingId: {
      id = R.id.iv_logo;
      LottieAnimationView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ModuleNewsLogoFlipperItemBinding((FrameLayout) rootView, ivLogo);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
