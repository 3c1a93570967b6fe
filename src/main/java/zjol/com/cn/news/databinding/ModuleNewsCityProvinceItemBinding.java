/*
 * Binds the province row layout, exposing its expand-state icon and province name text as typed
 * fields on top of a ConstraintLayout root. inflate builds the row and passes it to bind, while
 * bind alone serves a row view that already exists, such as one being reused. Both paths end with
 * the same two lookups and the same failure when either child is absent.
 */
package zjol.com.cn.news.databinding;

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

import zjol.com.cn.news.R;

public final class ModuleNewsCityProvinceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleNewsIvProvinceExpandStatus;

  @NonNull
  public final TextView moduleNewsTvProvinceName;

  @NonNull
  public static ModuleNewsCityProvinceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsCityProvinceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since the explicit addView below
    // dereferences it. Inflating with attach false keeps the returned view as the row root rather
    // than the parent.
    View root = inflater.inflate(R.layout.module_news_city_province_item, parent, false);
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

  private ModuleNewsCityProvinceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleNewsIvProvinceExpandStatus,
      @NonNull TextView moduleNewsTvProvinceName) {
    this.rootView = rootView;
    this.moduleNewsIvProvinceExpandStatus = moduleNewsIvProvinceExpandStatus;
    this.moduleNewsTvProvinceName = moduleNewsTvProvinceName;
  }

  @NonNull
  public static ModuleNewsCityProvinceItemBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up before the name, so a row missing both reports the icon's resource
    // name. The exception message uses the full resource name from getResourceName, not the
    // numeric ID.
    missingId: {
      id = R.id.module_news_iv_province_expand_status;
      ImageView moduleNewsIvProvinceExpandStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvProvinceExpandStatus == null) {
        break missingId;
      }

      id = R.id.module_news_tv_province_name;
      TextView moduleNewsTvProvinceName = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvProvinceName == null) {
        break missingId;
      }

      return new ModuleNewsCityProvinceItemBinding((ConstraintLayout) rootView,
          moduleNewsIvProvinceExpandStatus, moduleNewsTvProvinceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
