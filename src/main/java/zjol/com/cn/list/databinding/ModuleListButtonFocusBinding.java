/*
 * Binds an image view and a text view that a layout adds straight into a caller-supplied parent.
 * Unlike the other inflate forms, inflate here always attaches the layout to parent and then binds
 * the parent itself, so getRoot returns the parent rather than a view of the layout.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListButtonFocusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView focusImage;

  @NonNull
  public final TextView focusText;

  private ModuleListButtonFocusBinding(@NonNull View rootView, @NonNull ImageView focusImage,
      @NonNull TextView focusText) {
    this.rootView = rootView;
    this.focusImage = focusImage;
    this.focusText = focusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListButtonFocusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front with the parameter name as the message, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.module_list_button_focus, parent);
    // The lookup runs over the whole parent, so a view with the same id already in the parent
    // could be found instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ModuleListButtonFocusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.module_list_focus;
      ImageView focusImage = rootView.findViewById(id);
      if (focusImage == null) {
        break missingId;
      }

      id = R.id.module_list_focus_text;
      TextView focusText = rootView.findViewById(id);
      if (focusText == null) {
        break missingId;
      }

      return new ModuleListButtonFocusBinding(rootView, focusImage, focusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
