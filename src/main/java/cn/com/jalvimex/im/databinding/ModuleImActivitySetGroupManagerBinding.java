/*
 * Binds the set-group-manager layout to typed references for eight children. These are two
 * LinearLayouts, three TextViews, a RecyclerView, a ShadeImageView and a TitleBarLayout. inflate
 * builds the tree from module_im_activity_set_group_manager and forwards the root to bind. bind
 * resolves each child by id in a fixed order and passes them all to a private constructor. If any
 * lookup returns null, no binding is made and a NullPointerException names the first id that
 * failed. The root must be a LinearLayout, and getRoot returns it with that type.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

import com.tencent.qcloud.tuiconversation.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;

public final class ModuleImActivitySetGroupManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout setGroupManagerAddManager;

  @NonNull
  public final LinearLayout setGroupManagerGroupOwner;

  @NonNull
  public final TextView setGroupManagerManagerLabel;

  @NonNull
  public final RecyclerView setGroupManagerManagerList;

  @NonNull
  public final ShadeImageView setGroupManagerOwnerFace;

  @NonNull
  public final TextView setGroupManagerOwnerLabel;

  @NonNull
  public final TextView setGroupManagerOwnerName;

  @NonNull
  public final TitleBarLayout setGroupManagerTitleBar;

  @NonNull
  public static ModuleImActivitySetGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. The caller then adds getRoot() to a container on
    // its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImActivitySetGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so attaching happens only through the addView below. With
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.module_im_activity_set_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout itself, not a copy, so changes to it affect the displayed
    // tree.
    return rootView;
  }

  /**
   * Private constructor; bind is its only caller and null-checks all eight views before calling
   * it, so every public field is non-null.
   */
  private ModuleImActivitySetGroupManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout setGroupManagerAddManager,
      @NonNull LinearLayout setGroupManagerGroupOwner, @NonNull TextView setGroupManagerManagerLabel,
      @NonNull RecyclerView setGroupManagerManagerList,
      @NonNull ShadeImageView setGroupManagerOwnerFace, @NonNull TextView setGroupManagerOwnerLabel,
      @NonNull TextView setGroupManagerOwnerName,
      @NonNull TitleBarLayout setGroupManagerTitleBar) {
    this.rootView = rootView;
    this.setGroupManagerAddManager = setGroupManagerAddManager;
    this.setGroupManagerGroupOwner = setGroupManagerGroupOwner;
    this.setGroupManagerManagerLabel = setGroupManagerManagerLabel;
    this.setGroupManagerManagerList = setGroupManagerManagerList;
    this.setGroupManagerOwnerFace = setGroupManagerOwnerFace;
    this.setGroupManagerOwnerLabel = setGroupManagerOwnerLabel;
    this.setGroupManagerOwnerName = setGroupManagerOwnerName;
    this.setGroupManagerTitleBar = setGroupManagerTitleBar;
  }

  @NonNull
  public static ModuleImActivitySetGroupManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id still
    // holding the id that was just tried. The remaining lookups are skipped.
    missingId: {
      // Lookups follow the statement order add_manager, group_owner, manager_label, manager_list,
      // owner_face, owner_label, owner_name, title_bar. That order decides which id is reported
      // when several are absent.
      id = R.id.set_group_manager_add_manager;
      LinearLayout setGroupManagerAddManager = ViewBindings.findChildViewById(rootView, id);
      if (setGroupManagerAddManager == null) {
        break missingId;
      }

      id = R.id.set_group_manager_group_owner;
      LinearLayout setGroupManagerGroupOwner = ViewBindings.findChildViewById(rootView, id);
      if (setGroupManagerGroupOwner == null) {
        break missingId;
      }

      id = R.id.set_group_manager_manager_label;
      TextView setGroupManagerManagerLabel = ViewBindings.findChildViewById(rootView, id);
      if (setGroupManagerManagerLabel == null) {
        break missingId;
      }

      id = R.id.set_group_manager_manager_list;
      RecyclerView setGroupManagerManagerList = ViewBindings.findChildViewById(rootView, id);
      if (setGroupManagerManagerList == null) {
        break missingId;
      }

      // Example: if owner_face and title_bar are both missing, the check here breaks first, so the
      // message names owner_face and title_bar is never looked up.
      id = R.id.set_group_manager_owner_face;
      ShadeImageView setGroupManagerOwnerFace = ViewBindings.findChildViewById(rootView, id);
      if (setGroupManagerOwnerFace == null) {
        break missingId;
      }

      id = R.id.set_group_manager_owner_label;
      TextView setGroupManagerOwnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (setGroupManagerOwnerLabel == null) {
        break missingId;
      }

      id = R.id.set_group_manager_owner_name;
      TextView setGroupManagerOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (setGroupManagerOwnerName == null) {
        break missingId;
      }

      // Last lookup. Reaching past this check means all eight children were found.
      id = R.id.set_group_manager_title_bar;
      TitleBarLayout setGroupManagerTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (setGroupManagerTitleBar == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every child is found. A root of another type
      // throws ClassCastException rather than the NullPointerException used for missing ids.
      return new ModuleImActivitySetGroupManagerBinding((LinearLayout) rootView,
          setGroupManagerAddManager, setGroupManagerGroupOwner, setGroupManagerManagerLabel,
          setGroupManagerManagerList, setGroupManagerOwnerFace, setGroupManagerOwnerLabel,
          setGroupManagerOwnerName, setGroupManagerTitleBar);
    }
    // id is the id of the failed lookup. getResourceName renders it in the form
    // package:id/set_group_manager_owner_face for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
