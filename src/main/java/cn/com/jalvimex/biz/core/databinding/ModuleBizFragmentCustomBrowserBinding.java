/*
 * Binds the custom browser layout, whose four children are a load placeholder, two back image
 * views and a web view. The inflate overloads create the root and pass it to bind. bind looks up
 * each child by id and builds the binding only after all four are found. On the first missing
 * child it throws a NullPointerException naming that child's resource id instead.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleBizFragmentCustomBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ImageView moduleBizCrystalIvBack;

  @NonNull
  public final ImageView moduleBizIvBack;

  @NonNull
  public final CommonWebView moduleBizWebView;

  @NonNull
  public static ModuleBizFragmentCustomBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizFragmentCustomBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params while still
    // returning the root. The addView below then attaches it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_biz_fragment_custom_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleBizFragmentCustomBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull ImageView moduleBizCrystalIvBack,
      @NonNull ImageView moduleBizIvBack, @NonNull CommonWebView moduleBizWebView) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleBizCrystalIvBack = moduleBizCrystalIvBack;
    this.moduleBizIvBack = moduleBizIvBack;
    this.moduleBizWebView = moduleBizWebView;
  }

  @NonNull
  public static ModuleBizFragmentCustomBrowserBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. With both load_placeholder and
      // module_biz_web_view absent, the message names load_placeholder.
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_biz_crystal_iv_back;
      ImageView moduleBizCrystalIvBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCrystalIvBack == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_back;
      ImageView moduleBizIvBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvBack == null) {
        break missingId;
      }

      id = R.id.module_biz_web_view;
      CommonWebView moduleBizWebView = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizWebView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all four
      // lookups have passed.
      return new ModuleBizFragmentCustomBrowserBinding((ConstraintLayout) rootView,
          loadPlaceholder, moduleBizCrystalIvBack, moduleBizIvBack, moduleBizWebView);
    }
    // id is the one whose lookup returned null, because the break happens right after that lookup
    // assigned it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
