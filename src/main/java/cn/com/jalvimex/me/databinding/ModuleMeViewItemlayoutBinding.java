/*
 * Binds the module_me_view_itemlayout content, which is inflated directly into a required parent.
 * The binding's root is that parent. bind locates a right-hand image, a divider and title and
 * subtitle texts by id beneath the given view. The binding exists only when all four views are
 * found; otherwise a NullPointerException names the first missing id. Callers may also bind a
 * container that already includes this layout, without inflating it again.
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

public final class ModuleMeViewItemlayoutBinding implements ViewBinding {
  /**
   * Holds the parent that was passed to inflate or bind, which can contain other views besides
   * these four.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView civItemLayoutRight;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView rtvItemLayoutSubTitle;

  @NonNull
  public final TextView rtvItemLayoutTitle;

  private ModuleMeViewItemlayoutBinding(@NonNull View rootView,
      @NonNull ImageView civItemLayoutRight, @NonNull View divider,
      @NonNull TextView rtvItemLayoutSubTitle, @NonNull TextView rtvItemLayoutTitle) {
    this.rootView = rootView;
    this.civItemLayoutRight = civItemLayoutRight;
    this.divider = divider;
    this.rtvItemLayoutSubTitle = rtvItemLayoutSubTitle;
    this.rtvItemLayoutTitle = rtvItemLayoutTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeViewItemlayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order of checks decides the error message: if the divider and the title are both absent,
    // the divider is reported because it is looked up first.
    missingId: {
      id = R.id.civ_itemLayout_right;
      ImageView civItemLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (civItemLayoutRight == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rtv_itemLayout_subTitle;
      TextView rtvItemLayoutSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (rtvItemLayoutSubTitle == null) {
        break missingId;
      }

      id = R.id.rtv_itemLayout_title;
      TextView rtvItemLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (rtvItemLayoutTitle == null) {
        break missingId;
      }

      // No cast on rootView, since this layout does not supply a root of a specific type.
      return new ModuleMeViewItemlayoutBinding(rootView, civItemLayoutRight, divider,
          rtvItemLayoutSubTitle, rtvItemLayoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModuleMeViewItemlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs before inflating, so a null parent fails fast with the message parent
    // instead of failing inside LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent with no attach flag makes LayoutInflater add the layout's views to
    // parent.
    inflater.inflate(R.layout.module_me_view_itemlayout, parent);
    // parent now contains the new views, so bind can find them beneath it.
    return bind(parent);
  }
}
