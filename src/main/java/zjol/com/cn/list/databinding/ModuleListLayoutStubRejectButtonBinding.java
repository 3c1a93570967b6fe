/*
 * Binds the single text view of a layout rooted in a RelativeLayout. Both inflate overloads funnel
 * into bind, which finds the text view by id or else throws an exception naming that id. The class
 * adds nothing beyond holding these two references.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListLayoutStubRejectButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView rejectTypeText;

  private ModuleListLayoutStubRejectButtonBinding(@NonNull RelativeLayout root,
      @NonNull TextView rejectTypeText) {
    this.root = root;
    this.rejectTypeText = rejectTypeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleListLayoutStubRejectButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds the layout detached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutStubRejectButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the root is added at most once, by the branch below
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.module_list_layout_stub_reject_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListLayoutStubRejectButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.tv_reject_type;
      TextView rejectTypeText = rootView.findViewById(id);
      if (rejectTypeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ModuleListLayoutStubRejectButtonBinding((RelativeLayout) rootView,
          rejectTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
