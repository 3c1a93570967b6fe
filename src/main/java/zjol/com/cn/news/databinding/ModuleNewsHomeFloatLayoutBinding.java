/*
 * Binds a LinearLayout root that holds a BannerView, a FloatFrameLayout and a close ImageView.
 * Both inflate forms inflate without attaching and add the root to the parent only when asked,
 * then call bind. bind finds the three views by ID in turn and either builds the binding or
 * throws, naming the first ID it could not find.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obribex.view.banner.BannerView;

import zjol.com.cn.news.R;
import zjol.com.cn.news.common.widget.FloatFrameLayout;

public final class ModuleNewsHomeFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ID: R.id.bannerView<br>
   * View Type: BannerView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final BannerView bannerView;

  /**
   * ID: R.id.float_item<br>
   * View Type: FloatFrameLayout<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final FloatFrameLayout floatItem;

  /**
   * ID: R.id.iv_close<br>
   * View Type: ImageView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * Only bind calls this, once all three lookups have succeeded and the root has been cast.
   */
  private ModuleNewsHomeFloatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BannerView bannerView, @NonNull FloatFrameLayout floatItem,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.floatItem = floatItem;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsHomeFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsHomeFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still applies parent's layout parameters to the root.
    // addView then attaches it when requested, which fails if parent is null.
    View root = inflater.inflate(R.layout.module_news_home_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsHomeFloatLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID in id.
    int id;
    missingId: {
      // Views are checked in the order bannerView, float_item, iv_close. If float_item and
      // iv_close are both missing, the message names only float_item.
      id = R.id.bannerView;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.float_item;
      // The declared type decides the cast, so a view with this ID that is not a FloatFrameLayout
      // throws ClassCastException.
      FloatFrameLayout floatItem = ViewBindings.findChildViewById(rootView, id);
      if (floatItem == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a LinearLayout
      // therefore throws ClassCastException even when every child view was found.
      return new ModuleNewsHomeFloatLayoutBinding((LinearLayout) rootView, bannerView, floatItem,
          ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
