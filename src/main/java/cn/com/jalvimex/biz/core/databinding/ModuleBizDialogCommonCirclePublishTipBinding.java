/*
 * Gives typed access to the four child views of the module_biz_dialog_common_circle_publish_tip
 * layout (one image view and three text views), plus its ConstraintLayout root. Both inflate
 * overloads build the tree from that layout and end in bind. bind looks up each child by id, stops
 * at the first one that is absent and throws a NullPointerException naming it. A successful bind
 * yields an instance whose final fields are all non-null and never change.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

/**
 * Each field name is the camel-case form of its layout id. For example,
 * moduleBizCommonCirclePublishTipTitle is the view with id
 * module_biz_common_circle_publish_tip_title, so renaming an id in the layout renames the field.
 */
public final class ModuleBizDialogCommonCirclePublishTipBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, as the root passed to bind cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleBizCommonCirclePublishTipAction;

  @NonNull
  public final TextView moduleBizCommonCirclePublishTipDesc;

  @NonNull
  public final ImageView moduleBizCommonCirclePublishTipPic;

  @NonNull
  public final TextView moduleBizCommonCirclePublishTipTitle;

  @NonNull
  public static ModuleBizDialogCommonCirclePublishTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root has no container-derived layout params until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogCommonCirclePublishTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only, with attaching switched off. When
    // attachToParent is true, addView does the attaching, and a null parent then throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.module_biz_dialog_common_circle_publish_tip, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so the only way to obtain an instance is through bind, which checks every child
   * before calling it.
   */
  private ModuleBizDialogCommonCirclePublishTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleBizCommonCirclePublishTipAction,
      @NonNull TextView moduleBizCommonCirclePublishTipDesc,
      @NonNull ImageView moduleBizCommonCirclePublishTipPic,
      @NonNull TextView moduleBizCommonCirclePublishTipTitle) {
    this.rootView = rootView;
    this.moduleBizCommonCirclePublishTipAction = moduleBizCommonCirclePublishTipAction;
    this.moduleBizCommonCirclePublishTipDesc = moduleBizCommonCirclePublishTipDesc;
    this.moduleBizCommonCirclePublishTipPic = moduleBizCommonCirclePublishTipPic;
    this.moduleBizCommonCirclePublishTipTitle = moduleBizCommonCirclePublishTipTitle;
  }

  @NonNull
  public static ModuleBizDialogCommonCirclePublishTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.module_biz_common_circle_publish_tip_action;
      TextView moduleBizCommonCirclePublishTipAction = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCommonCirclePublishTipAction == null) {
        break missingId;
      }

      id = R.id.module_biz_common_circle_publish_tip_desc;
      TextView moduleBizCommonCirclePublishTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCommonCirclePublishTipDesc == null) {
        break missingId;
      }

      id = R.id.module_biz_common_circle_publish_tip_pic;
      ImageView moduleBizCommonCirclePublishTipPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCommonCirclePublishTipPic == null) {
        break missingId;
      }

      id = R.id.module_biz_common_circle_publish_tip_title;
      TextView moduleBizCommonCirclePublishTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCommonCirclePublishTipTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ModuleBizDialogCommonCirclePublishTipBinding((ConstraintLayout) rootView,
          moduleBizCommonCirclePublishTipAction, moduleBizCommonCirclePublishTipDesc,
          moduleBizCommonCirclePublishTipPic, moduleBizCommonCirclePublishTipTitle);
    }
    // Reports the id whose lookup failed, in package:type/entry form. If both the action and the
    // title views are absent, the message names the action view, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
