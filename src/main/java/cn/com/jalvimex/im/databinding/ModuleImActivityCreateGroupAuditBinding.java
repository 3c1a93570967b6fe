/*
 * Binds a ConstraintLayout screen layout with a button, two text views, a state image and a
 * toolbar. inflate builds R.layout.module_im_activity_create_group_audit, attaches it to a parent
 * only on request, and passes it to bind. bind resolves all five views by id. It either returns a
 * binding holding them with the root, or throws, naming the first id it could not find.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleImActivityCreateGroupAuditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnKnow;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final CommonToolbar toolBar;

  /**
   * Private; the only caller is bind after every lookup has succeeded, so all fields are non-null
   * and final for the binding's lifetime.
   */
  private ModuleImActivityCreateGroupAuditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnKnow, @NonNull TextView content, @NonNull ImageView stateIcon,
      @NonNull TextView title, @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.content = content;
    this.stateIcon = stateIcon;
    this.title = title;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root's layout params are not generated
   * from any container.
   */
  @NonNull
  public static ModuleImActivityCreateGroupAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImActivityCreateGroupAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_im_activity_create_group_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImActivityCreateGroupAuditBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    // Ids are checked as btnKnow, content, stateIcon, title, tool_bar; example: with title and
    // tool_bar both absent, the block exits at title and the message names that id.
    missingId: {
      id = R.id.btnKnow;
      Button btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.stateIcon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ModuleImActivityCreateGroupAuditBinding((ConstraintLayout) rootView, btnKnow,
          content, stateIcon, title, toolBar);
    }
    // getResourceName gives the package-qualified name of the id, so the exception text names the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
