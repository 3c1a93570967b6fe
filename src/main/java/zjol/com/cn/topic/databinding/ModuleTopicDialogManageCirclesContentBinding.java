/*
 * Binds the manage-circles dialog layout to fourteen typed child views around its ConstraintLayout
 * root. Twelve of them come in four groups, named change board, remove, selected and top, and each
 * group has a ConstraintLayout, an ImageView and a TextView. The other two are a close ImageView
 * and a title TextView. Inflation always ends in bind, which finds the children in a fixed order
 * and creates the object only when none of them is missing. Otherwise it throws a
 * NullPointerException that names the first absent ID. The object holds no other state, so each
 * binding is simply a set of fixed references to one inflated view tree.
 */
package zjol.com.cn.topic.databinding;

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

import zjol.com.cn.topic.R;

public final class ModuleTopicDialogManageCirclesContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the three below it are typed as ConstraintLayout. findChildViewById returns a
   * generic type, so if the layout gives one of these IDs to some other kind of view, bind fails
   * with ClassCastException at the assignment rather than returning a null.
   */
  @NonNull
  public final ConstraintLayout moduleBizClChangeBoard;

  @NonNull
  public final ConstraintLayout moduleBizClRemove;

  @NonNull
  public final ConstraintLayout moduleBizClSelected;

  @NonNull
  public final ConstraintLayout moduleBizClTop;

  /**
   * This ImageView and its three siblings pair with the ConstraintLayout fields above by name.
   */
  @NonNull
  public final ImageView moduleBizIvChangeBoard;

  @NonNull
  public final ImageView moduleBizIvRemove;

  @NonNull
  public final ImageView moduleBizIvSelected;

  @NonNull
  public final ImageView moduleBizIvTop;

  @NonNull
  public final TextView moduleBizTvChangeBoard;

  @NonNull
  public final TextView moduleBizTvRemove;

  @NonNull
  public final TextView moduleBizTvSelected;

  @NonNull
  public final TextView moduleBizTvTop;

  /**
   * This is separate from the four groups and has its own ID prefix, module_topic rather than
   * module_biz.
   */
  @NonNull
  public final ImageView moduleTopicIvClose;

  @NonNull
  public final TextView tvManageCirclesTitle;

  private ModuleTopicDialogManageCirclesContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleBizClChangeBoard,
      @NonNull ConstraintLayout moduleBizClRemove,
      @NonNull ConstraintLayout moduleBizClSelected, @NonNull ConstraintLayout moduleBizClTop,
      @NonNull ImageView moduleBizIvChangeBoard, @NonNull ImageView moduleBizIvRemove,
      @NonNull ImageView moduleBizIvSelected, @NonNull ImageView moduleBizIvTop,
      @NonNull TextView moduleBizTvChangeBoard, @NonNull TextView moduleBizTvRemove,
      @NonNull TextView moduleBizTvSelected, @NonNull TextView moduleBizTvTop,
      @NonNull ImageView moduleTopicIvClose, @NonNull TextView tvManageCirclesTitle) {
    this.rootView = rootView;
    this.moduleBizClChangeBoard = moduleBizClChangeBoard;
    this.moduleBizClRemove = moduleBizClRemove;
    this.moduleBizClSelected = moduleBizClSelected;
    this.moduleBizClTop = moduleBizClTop;
    this.moduleBizIvChangeBoard = moduleBizIvChangeBoard;
    this.moduleBizIvRemove = moduleBizIvRemove;
    this.moduleBizIvSelected = moduleBizIvSelected;
    this.moduleBizIvTop = moduleBizIvTop;
    this.moduleBizTvChangeBoard = moduleBizTvChangeBoard;
    this.moduleBizTvRemove = moduleBizTvRemove;
    this.moduleBizTvSelected = moduleBizTvSelected;
    this.moduleBizTvTop = moduleBizTvTop;
    this.moduleTopicIvClose = moduleTopicIvClose;
    this.tvManageCirclesTitle = tvManageCirclesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicDialogManageCirclesContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent and left detached, so the caller must add getRoot()
    // to a container, such as a dialog's content, itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicDialogManageCirclesContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that the inflater returns the layout root and not the
    // parent. Any attach is done by the addView call below.
    View root = inflater.inflate(R.layout.module_topic_dialog_manage_circles_content, parent, false);
    // When this flag is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicDialogManageCirclesContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The lookup order decides which ID is reported when several are missing, because only the
    // first failure is named. For example, if both module_biz_iv_top and module_topic_iv_close are
    // absent, the break happens at module_biz_iv_top, id still holds that ID, and the close icon
    // is never looked up.
    missingId: {
      id = R.id.module_biz_cl_change_board;
      ConstraintLayout moduleBizClChangeBoard = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizClChangeBoard == null) {
        break missingId;
      }

      id = R.id.module_biz_cl_remove;
      ConstraintLayout moduleBizClRemove = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizClRemove == null) {
        break missingId;
      }

      id = R.id.module_biz_cl_selected;
      ConstraintLayout moduleBizClSelected = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizClSelected == null) {
        break missingId;
      }

      id = R.id.module_biz_cl_top;
      ConstraintLayout moduleBizClTop = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizClTop == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_change_board;
      ImageView moduleBizIvChangeBoard = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvChangeBoard == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_remove;
      ImageView moduleBizIvRemove = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvRemove == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_selected;
      ImageView moduleBizIvSelected = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvSelected == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_top;
      ImageView moduleBizIvTop = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvTop == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_change_board;
      TextView moduleBizTvChangeBoard = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvChangeBoard == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_remove;
      TextView moduleBizTvRemove = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvRemove == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_selected;
      TextView moduleBizTvSelected = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvSelected == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_top;
      TextView moduleBizTvTop = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvTop == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_close;
      ImageView moduleTopicIvClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvClose == null) {
        break missingId;
      }

      id = R.id.tv_manage_circles_title;
      TextView tvManageCirclesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvManageCirclesTitle == null) {
        break missingId;
      }

      // This line is reached only after all fourteen lookups succeed. The root is cast without a
      // check, so a root that is not a ConstraintLayout throws ClassCastException here.
      return new ModuleTopicDialogManageCirclesContentBinding((ConstraintLayout) rootView,
          moduleBizClChangeBoard, moduleBizClRemove, moduleBizClSelected, moduleBizClTop,
          moduleBizIvChangeBoard, moduleBizIvRemove, moduleBizIvSelected, moduleBizIvTop,
          moduleBizTvChangeBoard, moduleBizTvRemove, moduleBizTvSelected, moduleBizTvTop,
          moduleTopicIvClose, tvManageCirclesTitle);
    }
    // The value of id is the last one assigned before the break, which is the missing view's ID.
    // getResourceName expands it to package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
