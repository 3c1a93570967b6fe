/*
 * Binds the location entry layout's four child views (an image, a list, a text and a divider) to
 * typed final fields, so callers skip repeated id lookups. inflate adds the layout's contents
 * straight into a caller-supplied parent and then hands that same parent to bind, so the binding's
 * root is the parent itself and not a new view. bind resolves each id in a fixed order and either
 * returns a fully populated instance or throws, naming the first id it could not find.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLocationEntryViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLocationMore;

  @NonNull
  public final RecyclerView rvLocation;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final View viewLocationDivider;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private ModuleBizLocationEntryViewBinding(@NonNull View rootView,
      @NonNull ImageView ivLocationMore, @NonNull RecyclerView rvLocation,
      @NonNull TextView tvLocation, @NonNull View viewLocationDivider) {
    this.rootView = rootView;
    this.ivLocationMore = ivLocationMore;
    this.rvLocation = rvLocation;
    this.tvLocation = tvLocation;
    this.viewLocationDivider = viewLocationDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLocationEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // NonNull is only an annotation and is not enforced at run time, so this check turns a null
    // parent into an immediate NullPointerException labelled "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent and its return value is ignored; bind
    // then searches parent, which now holds the inflated views.
    inflater.inflate(R.layout.module_biz_location_entry_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ModuleBizLocationEntryViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_location_more;
      ImageView ivLocationMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationMore == null) {
        break missingId;
      }

      id = R.id.rv_location;
      RecyclerView rvLocation = ViewBindings.findChildViewById(rootView, id);
      if (rvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.view_location_divider;
      View viewLocationDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationDivider == null) {
        break missingId;
      }

      return new ModuleBizLocationEntryViewBinding(rootView, ivLocationMore, rvLocation, tvLocation,
          viewLocationDivider);
    }
    // This line is reached only through a break, so id holds the lookup that failed, and
    // getResourceName turns it into a readable name such as package:id/rv_location for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
