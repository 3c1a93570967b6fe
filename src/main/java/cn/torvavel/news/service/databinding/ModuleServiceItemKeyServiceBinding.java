/*
 * Binds a small item layout whose LinearLayout root holds a name label and an image, and exposes
 * both as final fields. bind checks service_name and then service_pic, and constructs the object
 * only when both are found.
 */
package cn.torvavel.news.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.service.R;

public final class ModuleServiceItemKeyServiceBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root here is a LinearLayout, so getRoot returns
   * that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final ImageView servicePic;

  private ModuleServiceItemKeyServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView serviceName, @NonNull ImageView servicePic) {
    this.rootView = rootView;
    this.serviceName = serviceName;
    this.servicePic = servicePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleServiceItemKeyServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleServiceItemKeyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the addView below runs only when the flag is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.module_service_item_key_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleServiceItemKeyServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If neither child exists, id holds service_name's ID when the block is left, so the exception
    // reports only that one.
    missingId: {
      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.service_pic;
      ImageView servicePic = ViewBindings.findChildViewById(rootView, id);
      if (servicePic == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ModuleServiceItemKeyServiceBinding((LinearLayout) rootView, serviceName, servicePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
