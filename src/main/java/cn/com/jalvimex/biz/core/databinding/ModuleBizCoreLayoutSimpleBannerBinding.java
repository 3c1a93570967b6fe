/*
 * Binds the banner layout to typed fields. inflate loads the layout resource and hands its root to
 * bind, which looks up the indicator by ID, casts the root to BannerView and wraps both in an
 * immutable holder. The root itself serves as bannerView, so getRoot() and bannerView return the
 * same object.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerView;

public final class ModuleBizCoreLayoutSimpleBannerBinding implements ViewBinding {
  @NonNull
  private final BannerView rootView;

  @NonNull
  public final BannerIndicatorLayout bannerIndicator;

  @NonNull
  public final BannerView bannerView;

  private ModuleBizCoreLayoutSimpleBannerBinding(@NonNull BannerView rootView,
      @NonNull BannerIndicatorLayout bannerIndicator, @NonNull BannerView bannerView) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public BannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizCoreLayoutSimpleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizCoreLayoutSimpleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching is done
    // by the addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_biz_core_layout_simple_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizCoreLayoutSimpleBannerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id set to the lookup that failed, and the lines
    // after the block turn it into a resource name for the exception.
    missingId: {
      id = R.id.banner_indicator;
      BannerIndicatorLayout bannerIndicator = (BannerIndicatorLayout) rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      // No lookup is needed here: the root must itself be a BannerView, otherwise the cast throws
      // ClassCastException.
      BannerView bannerView = (BannerView) rootView;

      return new ModuleBizCoreLayoutSimpleBannerBinding((BannerView) rootView, bannerIndicator,
          bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
