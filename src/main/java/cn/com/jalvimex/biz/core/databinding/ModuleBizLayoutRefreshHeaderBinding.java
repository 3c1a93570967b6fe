/*
 * Binds the refresh header layout by inflating its views directly into a parent the caller
 * supplies. That parent becomes the root, and the loading animation view and the text are exposed.
 * inflate requires a parent and binds against it. bind looks up the two children in order and
 * fails on the first that is absent.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.LoadingLogoView;

public final class ModuleBizLayoutRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadingLogoView animRefresh;

  @NonNull
  public final TextView tvRefresh;

  private ModuleBizLayoutRefreshHeaderBinding(@NonNull View rootView,
      @NonNull LoadingLogoView animRefresh, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.animRefresh = animRefresh;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation is tried.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, then binds parent itself. Any same-id view already
    // earlier among parent's children would be found instead of the new one.
    inflater.inflate(R.layout.module_biz_layout_refresh_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ModuleBizLayoutRefreshHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.anim_refresh;
      // Cast to LoadingLogoView on assignment, so a view of another type with this id throws a
      // ClassCastException.
      LoadingLogoView animRefresh = ViewBindings.findChildViewById(rootView, id);
      if (animRefresh == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new ModuleBizLayoutRefreshHeaderBinding(rootView, animRefresh, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
