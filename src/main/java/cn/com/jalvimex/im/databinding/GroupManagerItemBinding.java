/*
 * Binds the group_manager_item layout, exposing a TextView, a ShadeImageView and a plain View
 * under a ConstraintLayout root. The inflate methods build the view tree and pass it to bind. bind
 * checks the three ids in a fixed order and throws on the first one it cannot find. getRoot
 * returns the root with its concrete type.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

import com.tencent.qcloud.tuiconversation.gatherimage.ShadeImageView;

public final class GroupManagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupManageName;

  @NonNull
  public final ShadeImageView groupManagerFace;

  @NonNull
  public final View viewLine;

  private GroupManagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView groupManageName, @NonNull ShadeImageView groupManagerFace,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.groupManageName = groupManageName;
    this.groupManagerFace = groupManagerFace;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is never attached by the inflater; attachToParent only controls the manual
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.group_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupManagerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the throw after the block, and the last id assigned is the one
    // reported.
    missingId: {
      id = R.id.group_manage_name;
      TextView groupManageName = ViewBindings.findChildViewById(rootView, id);
      if (groupManageName == null) {
        break missingId;
      }

      id = R.id.group_manager_face;
      ShadeImageView groupManagerFace = ViewBindings.findChildViewById(rootView, id);
      if (groupManagerFace == null) {
        break missingId;
      }

      // viewLine is typed as a bare View, so only the id matters here, not the widget class.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found. A root of
      // another type throws ClassCastException instead of the missing-view error.
      return new GroupManagerItemBinding((ConstraintLayout) rootView, groupManageName,
          groupManagerFace, viewLine);
    }
    // Example: if group_manager_face is absent, the lookup stops before view_line, and the message
    // names group_manager_face even if view_line is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
