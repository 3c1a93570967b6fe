/*
 * Binds the news header views, which are inflated straight into a caller's container instead of
 * under a root of their own. inflate adds the layout's views to parent and then calls bind on
 * parent, so the binding's root is that container and getRoot returns it. bind finds seven
 * children by id and fails on the first one missing, naming it in a NullPointerException.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CustomAdapterViewFlipper;
import com.selrovel.core.ui.widget.CustomViewFlipper;

import zjol.com.cn.news.R;

public final class ModuleNewsHeaderLayoutBinding implements ViewBinding {
  /**
   * Typed as View, not a specific layout class, because the root is whatever container the caller
   * passes in or hands to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView moduleNewsNavIcon;

  @NonNull
  public final CustomViewFlipper moduleNewsViewFlipperLogo;

  @NonNull
  public final View moduleNewsViewSearch;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final CustomAdapterViewFlipper vScrollLayout;

  private ModuleNewsHeaderLayoutBinding(@NonNull View rootView, @NonNull ImageView ivSearch,
      @NonNull ImageView ivService, @NonNull ImageView moduleNewsNavIcon,
      @NonNull CustomViewFlipper moduleNewsViewFlipperLogo, @NonNull View moduleNewsViewSearch,
      @NonNull TextView tvHint, @NonNull CustomAdapterViewFlipper vScrollLayout) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.ivService = ivService;
    this.moduleNewsNavIcon = moduleNewsNavIcon;
    this.moduleNewsViewFlipperLogo = moduleNewsViewFlipperLogo;
    this.moduleNewsViewSearch = moduleNewsViewSearch;
    this.tvHint = tvHint;
    this.vScrollLayout = vScrollLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message parent,
    // before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so the new views join parent's
    // children and stay there even if bind then fails.
    inflater.inflate(R.layout.module_news_header_layout, parent);
    // Inflating with an attaching root returns that root, so binding parent uses the same view the
    // inflater hands back. The lookups then search all of parent's descendants, including views it
    // held before.
    return bind(parent);
  }

  @NonNull
  public static ModuleNewsHeaderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.module_news_nav_icon;
      ImageView moduleNewsNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsNavIcon == null) {
        break missingId;
      }

      id = R.id.module_news_view_flipper_logo;
      CustomViewFlipper moduleNewsViewFlipperLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewFlipperLogo == null) {
        break missingId;
      }

      id = R.id.module_news_view_search;
      View moduleNewsViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewSearch == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.v_scroll_layout;
      CustomAdapterViewFlipper vScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (vScrollLayout == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View works as the root here, unlike the bindings
      // whose root must be a ConstraintLayout.
      return new ModuleNewsHeaderLayoutBinding(rootView, ivSearch, ivService, moduleNewsNavIcon,
          moduleNewsViewFlipperLogo, moduleNewsViewSearch, tvHint, vScrollLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
