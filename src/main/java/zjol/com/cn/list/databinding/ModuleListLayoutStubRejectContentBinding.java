/*
 * Binds a layout whose root is itself a TextView, so there are no children to look up and binding
 * only checks and casts the root.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListLayoutStubRejectContentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView contentText;

  private ModuleListLayoutStubRejectContentBinding(@NonNull TextView rootView,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListLayoutStubRejectContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the TextView detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutStubRejectContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_layout_stub_reject_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListLayoutStubRejectContentBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps a null root out of the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentText and the root are the same view object; a root of another type throws
    // ClassCastException here.
    TextView contentText = (TextView) rootView;

    return new ModuleListLayoutStubRejectContentBinding((TextView) rootView, contentText);
  }
}
