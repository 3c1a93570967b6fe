/*
 * Binds a layout whose root is itself a single TextView: inflate builds the view and hands it to
 * bind, which casts the root and wraps it. The public text field and getRoot refer to the same
 * TextView object, so changing one changes what the other shows.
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

public final class ModuleFashionLayoutLocationItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public static ModuleFashionLayoutLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionLayoutLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply only layout params, so the returned
    // view is the layout root; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.module_fashion_layout_location_item, parent, false);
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

  private ModuleFashionLayoutLocationItemBinding(@NonNull TextView rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public static ModuleFashionLayoutLocationItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the root itself is the text view; the cast throws
    // ClassCastException if the layout root is not a TextView.
    TextView text = (TextView) rootView;

    return new ModuleFashionLayoutLocationItemBinding((TextView) rootView, text);
  }
}
