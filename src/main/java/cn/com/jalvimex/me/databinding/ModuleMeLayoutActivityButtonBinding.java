/*
 * Binds a layout whose children are inflated straight into a caller's parent, so that parent
 * serves as the binding's root. inflate adds the children to the parent and then calls bind on it,
 * which looks up the one required TextView and throws a NullPointerException naming the resource
 * if it is absent.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ModuleMeLayoutActivityButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textView;

  private ModuleMeLayoutActivityButtonBinding(@NonNull View rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeLayoutActivityButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single exit for failure: id holds the resource being looked up,
    // so the message after the block names the missing view.
    missingId:
    {
      id = R.id.tv;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ModuleMeLayoutActivityButtonBinding(rootView, textView);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  // The layout is a <merge> layout, so it is inflated directly into the parent.
  @NonNull
  public static ModuleMeLayoutActivityButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so a parent must exist to receive its children; this
    // check fails early with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.module_me_layout_activity_button, parent);
    // bind runs on parent, not on a new root, so the lookup searches everything the parent holds,
    // including the children just added.
    return bind(parent);
  }
}
