/*
 * Wraps the more list item, whose layout root is a single TextView with no children to look up, so
 * bind only checks for null and casts.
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

public final class ModuleListItemMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public static ModuleListItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attaching happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_item_more, parent, false);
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

  private ModuleListItemMoreBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ModuleListItemMoreBinding bind(@NonNull View rootView) {
    // Given null, this throws with the message rootView before the cast is reached. A root that is
    // not a TextView throws ClassCastException on the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModuleListItemMoreBinding((TextView) rootView);
  }
}
