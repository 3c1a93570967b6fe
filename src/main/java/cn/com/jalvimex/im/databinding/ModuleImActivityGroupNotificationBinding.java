/*
 * Binds the group notice screen layout, holding its CardView, EditText and toolbar. inflate builds
 * the view tree from the layout resource, and bind looks up the three children by id and throws if
 * any is missing; only then does the private constructor store them.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleImActivityGroupNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvNotice;

  @NonNull
  public final EditText etNotice;

  @NonNull
  public final CommonToolbar toolBar;

  private ModuleImActivityGroupNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvNotice, @NonNull EditText etNotice, @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.cvNotice = cvNotice;
    this.etNotice = etNotice;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImActivityGroupNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImActivityGroupNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, and parent is used only for layout params, so the
    // root passed to bind is the layout's own ConstraintLayout. Attaching with attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.module_im_activity_group_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImActivityGroupNotificationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a failed lookup can report which one is missing.
    int id;
    // Lookups run in the order cv_notice, et_notice, tool_bar. The first one that comes back null
    // leaves id at its value and exits the block.
    missingId: {
      id = R.id.cv_notice;
      CardView cvNotice = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvNotice == null) {
        break missingId;
      }

      id = R.id.et_notice;
      EditText etNotice = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etNotice == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = (CommonToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Because the root is cast, bind also fails with ClassCastException if the layout's top view
      // is not a ConstraintLayout.
      return new ModuleImActivityGroupNotificationBinding((ConstraintLayout) rootView, cvNotice,
          etNotice, toolBar);
    }
    // The id is converted to its resource name so that the NullPointerException message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
