/*
 * Binds the group notify screen layout: a RecyclerView and a toolbar under a ConstraintLayout
 * root. inflate creates the tree, and bind finds both children by id and throws if either is
 * absent.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleImActivityGroupNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final CommonToolbar toolBar;

  private ModuleImActivityGroupNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImActivityGroupNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImActivityGroupNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root and not parent. When
    // attachToParent is true, the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.module_im_activity_group_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImActivityGroupNotifyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a failed lookup can report which one is missing.
    int id;
    missingId: {
      // recycleView is looked up before tool_bar. If both are missing, only recycleView is
      // reported, because the block exits at the first null.
      id = R.id.recycleView;
      RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = (CommonToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ModuleImActivityGroupNotifyBinding((ConstraintLayout) rootView, recycleView,
          toolBar);
    }
    // getResourceName gives the id's full resource name for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
