/*
 * Wraps a layout whose root is a single TextView with no child views to look up, exposing it only
 * through getRoot. inflate builds the view, adds it to the parent only on request and passes it to
 * bind, which checks for null and casts.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.fashion.R;

public final class ModuleFashionPpwDragPictureGuideBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public static ModuleFashionPpwDragPictureGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionPpwDragPictureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_fashion_ppw_drag_picture_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private ModuleFashionPpwDragPictureGuideBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ModuleFashionPpwDragPictureGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a TextView; no ids are looked
    // up, so bind never reports a missing view.
    return new ModuleFashionPpwDragPictureGuideBinding((TextView) rootView);
  }
}
